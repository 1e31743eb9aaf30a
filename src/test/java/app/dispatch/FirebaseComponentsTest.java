/*
 * Builds a ComponentContainer from fixed registrations and checks that SessionDependencies is
 * assembled from the others. It then checks that a SessionEvent is serialised to UTF-8 JSON.
 * component wraps factoryTarget and kind in a DispatchHandler installed as the factory for type.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentDependency;
import deps.SessionDependencies;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sessions.SessionEvent;
import sessions.SessionEventTransport;
import sessions.SessionEventType;

@RunWith(RobolectricTestRunner.class)
public class FirebaseComponentsTest {
    static z2.a_2 component(Class type, int setMember, Object factoryTarget, int kind) {
        T3.i_2 builder = z2.a_2.a(type);
        builder.e = setMember;
        builder.f = new DispatchHandler(factoryTarget, kind);
        return builder.f();
    }

    @Test
    public void heartbeatControllerIsBuiltFromTheContainer() {
        Context context = RuntimeEnvironment.getApplication();
        Executor executor = Runnable::run;
        deps.Provider consumerA = new deps.Provider() {};
        deps.Provider consumerB = new deps.Provider() {};
        deferred.DeferredProvider userAgent = new deferred.DeferredProvider() {};
        // Both deps.Provider registrations use setMember 1 and both end up in heartbeat.consumers.
        // SessionDependencies is registered with kind 2 and a dependency on Executor.
        ComponentContainer container = new ComponentContainer(List.of(
                component(Context.class, 0, context, 0),
                component(options.AppOptions.class, 0, new options.AppOptions("[DEFAULT]"), 0),
                component(deps.Provider.class, 1, consumerA, 0),
                component(deps.Provider.class, 1, consumerB, 0),
                component(deferred.DeferredProvider.class, 0, userAgent, 0),
                component(Executor.class, 0, executor, 0),
                component(SessionDependencies.class, 0, ComponentDependency.of(Executor.class), 2)));
        // Resolving SessionDependencies pulls in the context, app name, provider set, deferred
        // user agent and executor from the other registrations.
        SessionDependencies heartbeat = (SessionDependencies) container.get(SessionDependencies.class);
        assertSame(context, heartbeat.context);
        assertEquals("[DEFAULT]", heartbeat.name);
        assertEquals(Set.of(consumerA, consumerB), heartbeat.consumers);
        // userAgent is held behind a provider, so get is needed to reach the registered instance.
        assertSame(userAgent, heartbeat.userAgent.get());
        assertSame(executor, heartbeat.executor);
    }

    @Test
    public void sessionEventIsEncodedToUtf8Json() {
        // The é in the session id shows whether the bytes are UTF-8 rather than another charset.
        SessionEvent event = new SessionEvent(SessionEventType.SESSION_START, "s\u00e91", "s0", 2, 1234L);
        byte[] bytes = (byte[]) new DispatchHandler(new SessionEventTransport(), 0).transform(event);
        // Expected layout: eventType as a number, here 1 for SESSION_START, then sessionData with
        // four fields in exactly this order.
        String json = "{\"eventType\":1,\"sessionData\":{\"sessionId\":\"s\u00e91\",\"firstSessionId\":\"s0\","
                + "\"sessionIndex\":2,\"eventTimestampUs\":1234}}";
        assertArrayEquals(json.getBytes(StandardCharsets.UTF_8), bytes);
    }
}
