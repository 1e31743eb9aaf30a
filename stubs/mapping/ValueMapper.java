// Stand-in for a CameraX function step of a future chain: maps a value to a future of the next one.
package mapping;

public interface ValueMapper {
    Object map(Object value);
}
