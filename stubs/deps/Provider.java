// Stand-in for Firebase's heartbeat consumer type: the set members the heartbeat controller is given.
package deps;

public interface Provider {
}
