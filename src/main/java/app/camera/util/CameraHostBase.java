/*
 * Abstract base for a host object: subclasses supply its showing state, context, title,
 * keep-screen-on flag, create/destroy lifecycle, enabled state and key handling. Optional
 * capabilities (floating, supported, focusable, key dispatch and session creation) default to
 * false or null until a subclass overrides them. The static setUp registers five Pigeon message
 * channels on the given messenger, each answered by a handler bound to the same api object.
 */
package app.camera.util;

import android.content.Context;
import android.view.KeyEvent;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public abstract class CameraHostBase {
    public abstract boolean isShowing();

    public abstract void setShowing(boolean showing);

    public boolean isFloating() {
       return false;
    }

    public boolean isSupported() {
       return false;
    }

    public abstract int getCurrentMode();

    public void init() {
    }

    public abstract Context getContext();

    public abstract void setTitle(CharSequence title);

    public abstract void setKeepScreenOn(boolean screenOn);

    public abstract void onCreate();

    public abstract void onDestroy();

    public abstract void setEnabledState(boolean state);

    /**
     * Returning false tells the caller the event was not consumed; a subclass returns true once it
     * has handled the key.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
       return false;
    }

    public abstract boolean onKeyEvent(int keyCode, KeyEvent event);

    public boolean isFocusable() {
       return false;
    }

    /**
     * With no override the result is null, so callers of the base must cope with a missing
     * session.
     */
    public j.a_2 onCreateSession(P.q_2 callback) {
       return null;
    }

    /**
     * The messenger is checked first, so a null messenger fails before any channel exists; a null
     * api is allowed and means every channel's handler is cleared.
     */
    public static void setUp(BinaryMessenger binaryMessenger, F4.f_2 api) {
      pigeon.ProxyApiRegistrar axisStrategy;
      BasicMessageChannel channel;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binaryMessenger, "binaryMessenger");
      MessageCodec codec;
      // When api or its a field is null, a fresh PigeonCodec(0) is used; otherwise the registrar's
      // codec is used. Either way one codec is shared by all five channels.
      if (api == null || (axisStrategy = api.a) == null) {
         codec = new pigeon.PigeonCodec(0);
      }
      else {
         codec = axisStrategy.getCodec();
      }

      // A channel name must match the one the Dart side sends on character for character, or its
      // messages get no reply.
      channel = new BasicMessageChannel(
            binaryMessenger,
            "dev.flutter.pigeon.camera_android_camerax.AspectRatioStrategy.pigeon_defaultConstructor",
            codec, null, 0);

      // Each handler gets the same api and a distinct index, 0 to 4 in registration order. Passing
      // null to setMessageHandler unregisters any handler left from an earlier setUp.
      if (api != null) {
         channel.setMessageHandler(new F4.J_2(api, 0));
      }
      else {
         channel.setMessageHandler(null);
      }

      channel = new BasicMessageChannel(
            binaryMessenger,
            "dev.flutter.pigeon.camera_android_camerax.AspectRatioStrategy.ratio_16_9FallbackAutoStrategy",
            codec, null, 0);
      if (api != null) {
         channel.setMessageHandler(new F4.J_2(api, 1));
      }
      else {
         channel.setMessageHandler(null);
      }

      channel = new BasicMessageChannel(
            binaryMessenger,
            "dev.flutter.pigeon.camera_android_camerax.AspectRatioStrategy.ratio_4_3FallbackAutoStrategy",
            codec, null, 0);
      if (api != null) {
         channel.setMessageHandler(new F4.J_2(api, 2));
      }
      else {
         channel.setMessageHandler(null);
      }

      channel = new BasicMessageChannel(
            binaryMessenger,
            "dev.flutter.pigeon.camera_android_camerax.AspectRatioStrategy.getFallbackRule",
            codec, null, 0);
      if (api != null) {
         channel.setMessageHandler(new F4.J_2(api, 3));
      }
      else {
         channel.setMessageHandler(null);
      }

      channel = new BasicMessageChannel(
            binaryMessenger,
            "dev.flutter.pigeon.camera_android_camerax.AspectRatioStrategy.getPreferredAspectRatio",
            codec, null, 0);
      if (api != null) {
         channel.setMessageHandler(new F4.J_2(api, 4));
      }
      else {
         channel.setMessageHandler(null);
      }

   }
}
