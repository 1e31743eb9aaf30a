// Stand-in for Crashlytics' handler of the deferred analytics connector: once the connector is
// available, the bridge's breadcrumb source and event logger are served by it.
package B2;

import app.crashlytics.EventBridge;

public final class a_2 {
    public final EventBridge bridge;

    public a_2(EventBridge bridge) {
        this.bridge = bridge;
    }

    public final void a(javax.inject.Provider provider) {
        Object connector = provider.get();
        bridge.storage = connector;
        bridge.queue = connector;
    }
}
