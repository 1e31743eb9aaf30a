// Stand-in for the transport runtime's event store, a type the default scheduler (M1.a_2) is built with.
package O1;

public interface d_2 {
}
