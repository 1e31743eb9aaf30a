// Stand-in for CameraX's ReadableConfig, the base of the config interfaces that declare options.
package F;

/**
 * Declares no members, while CameraX's ReadableConfig declares option lookups such as
 * retrieveOption.
 */
public interface H0_2 {
}
