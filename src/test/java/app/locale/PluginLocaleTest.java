/*
 * Checks how locales reach Dart. A configuration change makes the engine send setLocale on
 * flutter/localization with four strings per system locale. LocaleSender.parseLocale turns tags
 * separated by dashes or underscores into Locale objects.
 */
package app.locale;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodCall;

import static org.junit.Assert.*;

import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PluginLocaleTest {
    @Test public void engineSendsFourStringsPerSystemLocale() {
        FlutterActivity act = Robolectric.buildActivity(FlutterActivity.class).create().get();
        List<Object> sent = new ArrayList<>();
        // Replacing the Dart-side handler captures the method name and arguments, and replying
        // null completes the call.
        act.messenger.setDartHandler("flutter/localization", (m, reply) -> {
            sent.add(((MethodCall) m).method);
            sent.add(((MethodCall) m).arguments);
            reply.reply(null);
        });
        Configuration config = new Configuration(act.getResources().getConfiguration());
        config.setLocales(LocaleList.forLanguageTags("zh-Hant-TW,en-US"));
        act.onConfigurationChanged(config);
        // Per locale the order is language, region, script, variant, with empty strings for absent
        // parts: zh-Hant-TW gives zh, TW, Hant and an empty variant.
        assertEquals(List.of("setLocale", List.of("zh", "TW", "Hant", "", "en", "US", "", "")), sent);
    }

    @Test public void parseLocaleReadsLanguageScriptAndRegion() {
        assertEquals(new Locale.Builder().setLanguage("zh").setScript("Hant").setRegion("TW").build(), LocaleSender.parseLocale("zh_Hant_TW"));
        assertEquals(Locale.US, LocaleSender.parseLocale("en-US"));
        assertEquals(new Locale.Builder().setLanguage("sr").setScript("Latn").build(), LocaleSender.parseLocale("sr-Latn"));
        // A three-digit region such as 419 is read as the region.
        assertEquals(new Locale("es", "419"), LocaleSender.parseLocale("es_419"));
        // A second part that is neither a script nor a region is dropped, leaving the language
        // only.
        assertEquals(new Locale("de"), LocaleSender.parseLocale("de-variant"));
    }
}
