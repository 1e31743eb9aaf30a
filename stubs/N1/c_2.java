// Stand-in for the transport runtime's work scheduler, a type the default scheduler (M1.a_2) is built with.
package N1;

/**
 * Declares no members, while the runtime's WorkScheduler declares schedule.
 */
public interface c_2 {
}
