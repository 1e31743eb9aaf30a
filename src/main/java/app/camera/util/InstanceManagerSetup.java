/*
 * Builds component descriptors and registers two instance-manager channels. One helper wraps a
 * fixed name/value pair, the other wraps a name plus provider and declares a Context dependency.
 * Both are built through a z2.a_2 builder keyed by e3.a_2. setUp binds removeStrongReference and
 * clear to handlers over one api, using a lazily created shared codec.
 */
package app.camera.util;

import android.content.Context;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public abstract class InstanceManagerSetup {

   /**
    * The pair becomes an e3.a_2, and builder.f holds a T.e_2 around it, so the built descriptor
    * carries that fixed instance.
    */
   public static z2.a_2 versionComponent(String name, String value) {
      e3.a_2 version = new e3.a_2(name, value);
      T3.i_2 builder = z2.a_2.a(e3.a_2.class);
      builder.e = 1;
      builder.f = new T.e_2(version, 20);
      return builder.f();
   }

   /**
    * The shape matches versionComponent, but Context.class is declared on the builder before
    * build, and f holds an E.n_2 over name and provider instead of a fixed pair.
    */
   public static z2.a_2 contextComponent(String name, e3.d_2 provider) {
      T3.i_2 builder = z2.a_2.a(e3.a_2.class);
      builder.e = 1;
      builder.e(z2.i_2.a(Context.class));
      builder.f = new E.n_2(name, 19, provider);
      return builder.f();
   }

   public static void setUp(BinaryMessenger binaryMessenger, F4.r_2 api) {
      BasicMessageChannel channel;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binaryMessenger, "binaryMessenger");
      // A Kotlin Lazy hands back the same instance on each getValue, so both channels share one
      // codec created on first use.
      kotlin.Lazy codecLazy = F4.t_2.b;
      Object codec = codecLazy.getValue();
      channel = new BasicMessageChannel(
            binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.PigeonInternalInstanceManager.removeStrongReference", (MessageCodec)codec, null, 0);
      // The handler indices 0 and 1 tie each channel to its own handler over the same api. A null
      // api clears both channels.
      if (api != null) {
         channel.setMessageHandler(new F4.s_2(api, 0));
      }
      else {
         channel.setMessageHandler(null);
      }

      codec = codecLazy.getValue();
      channel = new BasicMessageChannel(
            binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.PigeonInternalInstanceManager.clear", (MessageCodec)codec, null, 0);
      if (api != null) {
         channel.setMessageHandler(new F4.s_2(api, 1));
      }
      else {
         channel.setMessageHandler(null);
      }
   }

}
