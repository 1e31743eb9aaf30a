// Stand-in for Firebase's user-agent publisher type, handed deferred to the heartbeat controller.
package deferred;

public interface DeferredProvider {
}
