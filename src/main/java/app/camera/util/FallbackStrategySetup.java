/*
 * Builds an error message from arbitrary arguments without letting a failing toString escape, and
 * binds or clears the four Pigeon channels of the FallbackStrategy API. lenientFormat first turns
 * every argument into a string in place, then fills in the fixed template. setUp picks a codec and
 * attaches a FallbackStrategyHandler, indexed 0 to 3, to each channel, or removes the handlers
 * when api is null.
 */
package app.camera.util;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import kotlin.jvm.internal.Intrinsics;
import java.util.logging.Level;
import java.util.logging.Logger;
import pigeon.FallbackStrategyHandler;
import pigeon.PigeonCodec;
import pigeon.ProxyApi;
import pigeon.ProxyApiRegistrar;

public abstract class FallbackStrategySetup {
   public static String lenientFormat(Object... args) {
      for(int index = 0; index < args.length; ++index) {
         Object arg = args[index];
         if (arg == null) {
            arg = "null";
         } else {
            try {
               arg = arg.toString();
            } catch (Exception exception) {
               // A throwing toString is replaced by the class name and identity hash in hex. The
               // failure is logged at WARNING, and the argument becomes "<name threw
               // ExceptionClass>".
               String objectName = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
               Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(objectName), exception);
               arg = "<" + objectName + " threw " + exception.getClass().getName() + ">";
            }
         }

         // args is overwritten in place, so the caller's array holds the string forms afterwards.
         args[index] = arg;
      }

      // The capacity allows about 16 chars per argument plus the 29-char template.
      StringBuilder builder = new StringBuilder(args.length * 16 + 29);
      int templateStart = 0;

      int argIndex;
      for(argIndex = 0; argIndex < args.length; ++argIndex) {
         // The template contains no %s, so this loop stops on its first pass and every argument
         // goes into the bracketed tail.
         int placeholderStart = "expected a non-null reference".indexOf("%s", templateStart);
         if (placeholderStart == -1) {
            break;
         }

         builder.append("expected a non-null reference", templateStart, placeholderStart);
         builder.append(args[argIndex]);
         templateStart = placeholderStart + 2;
      }

      builder.append("expected a non-null reference", templateStart, 29);
      // Leftover arguments are listed after the template; e.g. ("a", null) gives "expected a
      // non-null reference [a, null]", and no arguments gives the bare template.
      if (argIndex < args.length) {
         builder.append(" [");
         builder.append(args[argIndex]);

         for(int remaining = argIndex + 1; remaining < args.length; ++remaining) {
            builder.append(", ");
            builder.append(args[remaining]);
         }

         builder.append(']');
      }

      return builder.toString();
   }

   public static void setUp(BinaryMessenger binaryMessenger, ProxyApi api) {
      Intrinsics.checkNotNullParameter(binaryMessenger, "binaryMessenger");
      ProxyApiRegistrar registrar;
      MessageCodec codec;
      // The registrar's codec is used only when both api and its registrar are non-null; otherwise
      // a new PigeonCodec is built.
      if (api != null && (registrar = api.registrar) != null) {
         codec = registrar.getCodec();
      } else {
         codec = new PigeonCodec(0);
      }

      BasicMessageChannel channel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FallbackStrategy.higherQualityOrLowerThan", codec, null, 0);
      if (api != null) {
         // Handler index 0 to 3 selects the strategy operation for each channel, so it must stay
         // matched with the channel name.
         channel.setMessageHandler(new FallbackStrategyHandler(api, 0));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FallbackStrategy.higherQualityThan", codec, null, 0);
      if (api != null) {
         channel.setMessageHandler(new FallbackStrategyHandler(api, 1));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FallbackStrategy.lowerQualityOrHigherThan", codec, null, 0);
      if (api != null) {
         channel.setMessageHandler(new FallbackStrategyHandler(api, 2));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FallbackStrategy.lowerQualityThan", codec, null, 0);
      if (api != null) {
         channel.setMessageHandler(new FallbackStrategyHandler(api, 3));
      } else {
         channel.setMessageHandler(null);
      }
   }
}
