/*
 * Checks whether a named web feature is supported, and binds or clears the Pigeon message channels
 * of the DeviceOrientationManager API on a Flutter BinaryMessenger. isFeatureRestricted scans the
 * registered feature set for entries with exactly that name and returns true as soon as one is
 * supported by either the framework or the WebView. setUp creates five channels that share one
 * codec, each handled by a DeviceOrientationHandler whose integer selects the operation. Passing a
 * null api removes the handlers instead.
 */
package app.camera.util;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import pigeon.DeviceOrientationHandler;
import pigeon.PigeonCodec;
import pigeon.ProxyApi;
import webfeatures.FeatureCondition;
import webfeatures.FrameworkFeature;
import webfeatures.WebFeature;
import webfeatures.WebFeatureCatalog;

public abstract class DeviceOrientationSetup {
   public static boolean isFeatureRestricted(String featureName) {
      // touches the catalog so that all features are registered before the lookup
      FrameworkFeature catalogEntry = WebFeatureCatalog.FIRST_FEATURE;
      Collection allFeatures = Collections.unmodifiableSet(WebFeature.registeredFeatures);
      // Matches are collected first so that an unknown name, which throws, can be told apart from
      // a known but unsupported one, which returns false.
      HashSet matches = new HashSet();
      Iterator iterator = allFeatures.iterator();

      while(iterator.hasNext()) {
         FeatureCondition feature = (FeatureCondition)iterator.next();
         if (((WebFeature)feature).name.equals(featureName)) {
            matches.add(feature);
         }
      }

      if (!matches.isEmpty()) {
         iterator = matches.iterator();

         while(iterator.hasNext()) {
            WebFeature match = (WebFeature)((FeatureCondition)iterator.next());
            if (match.isSupportedByFramework() || match.isSupportedByWebView()) {
               return true;
            }
         }

         return false;
      } else {
         throw new RuntimeException("Unknown feature ".concat(featureName));
      }
   }

   public static void setUp(BinaryMessenger binaryMessenger, ProxyApi api) {
      Intrinsics.checkNotNullParameter(binaryMessenger, "binaryMessenger");
      MessageCodec codec;
      if (api != null) {
         codec = api.registrar.getCodec();
      } else {
         // With no api, a new PigeonCodec is built and the channels only have their handlers
         // cleared.
         codec = new PigeonCodec(0);
      }

      BasicMessageChannel channel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.DeviceOrientationManager.pigeon_defaultConstructor", codec, null, 0);
      if (api != null) {
         // The second argument, 0 to 4 across the five channels, tells each handler which
         // operation its channel carries, so it must stay paired with the matching channel name.
         channel.setMessageHandler(new DeviceOrientationHandler(api, 0));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.DeviceOrientationManager.startListeningForDeviceOrientationChange", codec, null, 0);
      if (api != null) {
         channel.setMessageHandler(new DeviceOrientationHandler(api, 1));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.DeviceOrientationManager.stopListeningForDeviceOrientationChange", codec, null, 0);
      if (api != null) {
         channel.setMessageHandler(new DeviceOrientationHandler(api, 2));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.DeviceOrientationManager.getDefaultDisplayRotation", codec, null, 0);
      if (api != null) {
         channel.setMessageHandler(new DeviceOrientationHandler(api, 3));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.DeviceOrientationManager.getUiOrientation", codec, null, 0);
      if (api != null) {
         channel.setMessageHandler(new DeviceOrientationHandler(api, 4));
      } else {
         channel.setMessageHandler(null);
      }
   }
}
