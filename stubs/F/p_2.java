// Stand-in for a CameraX listener that is told an int value (a state or error code).
package F;

public interface p_2 {
    void a(int value);
}
