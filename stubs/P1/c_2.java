// Stand-in for the transport runtime's synchronization guard, a type the default scheduler (M1.a_2) is built with.
package P1;

public interface c_2 {
}
