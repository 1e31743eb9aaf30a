// Stand-in for AndroidX's LifecycleObserver marker interface.
package lifecycle;

public interface LifecycleObserver {
}
