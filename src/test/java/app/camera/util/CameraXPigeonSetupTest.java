/*
 * Checks that each Pigeon setUp call registers handlers on the channel names the Dart side uses.
 * Each handler should decode its arguments, call the matching API method and wrap the result, and
 * a null API must remove the handlers. send posts a message on the test BinaryMessenger and
 * returns whatever reply arrives before the call returns. The ProxyApi subclass returns fixed
 * strings and records the orientation start and stop calls, so each assertion can trace which
 * method ran with which argument. The second test checks CameraGeometry's capability lookup
 * against Robolectric's camera shadows.
 */
package app.camera.util;

import io.flutter.plugin.common.BinaryMessenger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import pigeon.*;

@RunWith(RobolectricTestRunner.class)
public class CameraXPigeonSetupTest {
    /**
     * A void call that succeeds replies with a one-element list holding null.
     */
    private static final List<Object> OK = Collections.singletonList(null);
    private final BinaryMessenger messenger = new BinaryMessenger();
    private final ProxyApiRegistrar registrar = new ProxyApiRegistrar();
    /**
     * The registrar's instance manager, so an identifier in a message resolves to the object its
     * constructor call stored.
     */
    private final InstanceManager instances = registrar.instanceManager;
    private final List<String> calls = new ArrayList<>();

    private Object send(String channel, Object... args) {
        // Starts as a marker string, so a handler that never replies can be told apart from a
        // reply of null.
        Object[] reply = {"no reply"};
        // Every channel gets the package's Pigeon prefix, and the arguments go as a list; the
        // reply is captured only if the callback runs before send returns.
        messenger.send("dev.flutter.pigeon.camera_android_camerax." + channel, List.of(args), r -> reply[0] = r);
        return reply[0];
    }

    /**
     * One object serves both the FallbackStrategy and DeviceOrientationManager setups; most
     * methods echo their own name and argument.
     */
    private final ProxyApi api = new ProxyApi(registrar) {
        public Object higherQualityOrLowerThan(Object q) { return "higherQualityOrLowerThan " + q; }
        public Object higherQualityThan(Object q) { return "higherQualityThan " + q; }
        public Object lowerQualityOrHigherThan(Object q) { return "lowerQualityOrHigherThan " + q; }
        public Object lowerQualityThan(Object q) { return "lowerQualityThan " + q; }
        public Object pigeon_defaultConstructor() { return "manager"; }
        public void startListeningForDeviceOrientationChange(Object m) { calls.add("start " + m); }
        public void stopListeningForDeviceOrientationChange(Object m) { calls.add("stop " + m); }
        public long getDefaultDisplayRotation(Object m) { return 90; }
        public String getUiOrientation(Object m) { return "PORTRAIT_UP"; }
    };

    @Test
    public void eachSetUpsChannelsReachTheirApiAndANullApiClearsThem() {
        // The first argument of each message is the identifier the new instance is stored under,
        // and later calls pass it back to fetch that instance.
        CameraHostBase.setUp(messenger, new F4.f_2(registrar) {
            public Object pigeon_defaultConstructor(Object ratio, Object rule) { return ratio + "/" + rule; }
            public Object ratio_16_9FallbackAutoStrategy() { return "16:9"; }
            public Object ratio_4_3FallbackAutoStrategy() { return "4:3"; }
            public Object getFallbackRule(Object s) { return "rule " + s; }
            public Object getPreferredAspectRatio(Object s) { return "ratio " + s; }
        });
        // Stores ratio 1 and rule 0 as "1/0" under id 1, so getPreferredAspectRatio on id 1
        // replies "ratio 1/0".
        send("AspectRatioStrategy.pigeon_defaultConstructor", 1, 1L, 0L);
        send("AspectRatioStrategy.ratio_16_9FallbackAutoStrategy", 2);
        send("AspectRatioStrategy.ratio_4_3FallbackAutoStrategy", 3);
        assertEquals(List.of("ratio 1/0"), send("AspectRatioStrategy.getPreferredAspectRatio", 1));
        // Id 3 holds "4:3" from the call two lines up, giving "rule 4:3".
        assertEquals(List.of("rule 4:3"), send("AspectRatioStrategy.getFallbackRule", 3));

        ResolutionStrategyPigeon.setUpResolutionStrategy(messenger, new ResolutionStrategyApi(registrar) {
            public Object pigeon_defaultConstructor(Object size, Object rule) { return size; }
            public Object highestAvailableStrategy() { return "highest"; }
            public Object getBoundSize(Object s) { return "bound " + s; }
            public Object getFallbackRule(Object s) { return "rule " + s; }
        });
        // The constructor returns its size argument, so id 10 holds "640x480"; id 11 holds
        // "highest".
        send("ResolutionStrategy.pigeon_defaultConstructor", 10, "640x480", 1L);
        send("ResolutionStrategy.highestAvailableStrategy", 11);
        assertEquals(List.of("bound 640x480"), send("ResolutionStrategy.getBoundSize", 10));
        assertEquals(List.of("rule highest"), send("ResolutionStrategy.getFallbackRule", 11));

        FallbackStrategySetup.setUp(messenger, api);
        int id = 20;
        // Ids 21 to 24 each end up holding the rule name plus " HD". The reply is OK because these
        // calls only store an instance.
        for (String rule : new String[] {"higherQualityOrLowerThan", "higherQualityThan", "lowerQualityOrHigherThan", "lowerQualityThan"}) {
            assertEquals(OK, send("FallbackStrategy." + rule, ++id, "HD"));
            assertEquals(rule + " HD", instances.getInstance(id));
        }

        DeviceOrientationSetup.setUp(messenger, api);
        // The constructor's "manager" is stored under id 5, so start and stop receive that string,
        // and calls records "start manager" then "stop manager".
        send("DeviceOrientationManager.pigeon_defaultConstructor", 5);
        send("DeviceOrientationManager.startListeningForDeviceOrientationChange", 5);
        send("DeviceOrientationManager.stopListeningForDeviceOrientationChange", 5);
        assertEquals(List.of("start manager", "stop manager"), calls);
        // The long 90 comes back as 90L inside the reply list.
        assertEquals(List.of(90L), send("DeviceOrientationManager.getDefaultDisplayRotation", 5));
        assertEquals(List.of("PORTRAIT_UP"), send("DeviceOrientationManager.getUiOrientation", 5));

        InstanceManagerSetup.setUp(messenger, new F4.r_2(instances));
        // Id 1 holds the aspect-ratio instance stored at the start of the test; after its strong
        // reference is dropped, the direct remove returns null.
        assertEquals(OK, send("PigeonInternalInstanceManager.removeStrongReference", 1));
        assertNull(instances.remove(1));
        // After clear, id 2, which held "16:9", is gone as well.
        send("PigeonInternalInstanceManager.clear");
        assertNull(instances.remove(2));

        // A null API unregisters the handlers. The reply is then null rather than the marker, so
        // the messenger still calls back.
        DeviceOrientationSetup.setUp(messenger, null);
        FallbackStrategySetup.setUp(messenger, null);
        assertNull(send("DeviceOrientationManager.getUiOrientation", 5));
        assertNull(send("FallbackStrategy.lowerQualityThan", 1, "HD"));
    }

    @Test
    public void backwardCompatibleCameraHasTheCapability() throws Exception {
        CameraManager manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        cameraaccess.CameraManagerAccess access = new cameraaccess.CameraManagerAccess(manager);
        // With no camera added and the default build fingerprint, an unknown id still counts as
        // backward compatible.
        assertTrue(CameraGeometry.isBackwardCompatible("9", access));
        ShadowBuild.setFingerprint("google/device/test:15/release-keys");
        for (int i = 0; i < 2; i++) {
            CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
            // Both cameras list 3; only camera 0 also lists 0, BACKWARD_COMPATIBLE, which is why
            // "0" passes and "1" fails.
            shadowOf(characteristics).set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, new int[] {3, i});
            shadowOf(manager).addCamera("" + i, characteristics);
        }
        assertTrue(CameraGeometry.isBackwardCompatible("0", access));
        assertFalse(CameraGeometry.isBackwardCompatible("1", access));
        try {
            // Once cameras exist and the fingerprint is set, the unknown id "9" throws an
            // InitError that wraps CameraUnavailableError.
            CameraGeometry.isBackwardCompatible("9", access);
            fail();
        } catch (cameracore.InitError e) {
            assertTrue(e.getCause() instanceof cameracore.CameraUnavailableError);
        }
    }
}
