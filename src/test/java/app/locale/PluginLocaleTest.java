package app.locale;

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
        q4.d_2 act = Robolectric.buildActivity(q4.d_2.class).create().get();
        List<Object> sent = new ArrayList<>();
        act.messenger.setDartHandler("flutter/localization", (m, reply) -> {
            sent.add(((A4.o_2) m).a);
            sent.add(((A4.o_2) m).b);
            reply.g(null);
        });
        Configuration config = new Configuration(act.getResources().getConfiguration());
        config.setLocales(LocaleList.forLanguageTags("zh-Hant-TW,en-US"));
        act.onConfigurationChanged(config);
        assertEquals(List.of("setLocale", List.of("zh", "TW", "Hant", "", "en", "US", "", "")), sent);
    }

    @Test public void parseLocaleReadsLanguageScriptAndRegion() {
        assertEquals(new Locale.Builder().setLanguage("zh").setScript("Hant").setRegion("TW").build(), LocaleSender.parseLocale("zh_Hant_TW"));
        assertEquals(Locale.US, LocaleSender.parseLocale("en-US"));
        assertEquals(new Locale.Builder().setLanguage("sr").setScript("Latn").build(), LocaleSender.parseLocale("sr-Latn"));
        assertEquals(new Locale("es", "419"), LocaleSender.parseLocale("es_419"));
        assertEquals(new Locale("de"), LocaleSender.parseLocale("de-variant"));
    }
}
