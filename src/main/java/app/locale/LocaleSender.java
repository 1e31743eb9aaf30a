/*
 * Turns locale tags into Locale objects and sends the device's configured locales to Dart as a
 * flat string list over the method channel in the given h0_2 holder.
 */
package app.locale;

import android.content.res.Configuration;
import android.os.LocaleList;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Locale;

import n2.h0_2;

import o3.c_2;

public final class LocaleSender {
    public final FlutterActivity engineBinding;

    public LocaleSender(FlutterActivity engineBinding, h0_2 localeSendChannelHolder) {
        // The constructor stores a new c_2, built with this sender, in the holder's c field.
        c_2 engineAttachmentListener = new c_2(this, 2);
        this.engineBinding = engineBinding;
        this.channelHolder = localeSendChannelHolder;
        localeSendChannelHolder.c = engineAttachmentListener;
    }

    // Accepts '_' or '-' separators: language[-Script][-REGION].
    public static Locale parseLocale(String tag) {
        Locale.Builder b = new Locale.Builder();
        String[] subtags = tag.replace('_', '-').split("-");

        b.setLanguage(subtags[0]);

        int i = 1, l = subtags.length;
        // A four-letter second subtag becomes the script: zh_Hant_TW gives script Hant and region
        // TW, while en-US skips the script step and sets region US.
        if (l > 1 && subtags[1].length() == 4)
            b.setScript(subtags[i++]);

        // A two- or three-character subtag at this position, such as 419, becomes the region.
        // Later subtags are ignored, and Locale.Builder throws IllformedLocaleException for
        // subtags it rejects.
        if (l > i && subtags[i].length() >= 2 && subtags[i].length() <= 3)
            b.setRegion(subtags[i]);

        return b.build();
    }
    public final h0_2 channelHolder;

    public final void sendLocaleUpdate(Configuration configuration) {
        ArrayList<Locale> locales = new ArrayList<>();
        LocaleList systemLocales = configuration.getLocales();
        for (int i = 0, l = systemLocales.size(); i < l; ++i)
            locales.add(systemLocales.get(i));

        h0_2 channelHolder = this.channelHolder;
        // Each locale adds four entries (language, country, script, variant), so two locales give
        // eight strings. No callback is passed, so no reply is awaited.
        ArrayList<String> localeData = new ArrayList<>();
        for (Locale locale : locales) {
            locale.getLanguage();
            locale.getCountry();
            locale.getVariant();
            localeData.add(locale.getLanguage());
            localeData.add(locale.getCountry());
            localeData.add(locale.getScript());
            localeData.add(locale.getVariant());
        }
        ((MethodChannel) channelHolder.b).invokeMethod("setLocale", localeData, null);
    }
}
