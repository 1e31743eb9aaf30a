// Stand-in for the transport runtime's backend registry, a type the default scheduler (M1.a_2) is built with.
package I1;

/**
 * Declares no members, while the transport runtime's BackendRegistry declares get(backendName).
 */
public interface f_2 {
}
