/*
 * Applies the stored theme before the activity is created, then registers the plugins in a fixed
 * order, on which the shared consent request code depends.
 */
package com.leisure.pnotes;

import android.os.Bundle;

import app.capture.OcrPlugin;
import app.capture.ScreenAnnotationPlugin;
import app.capture.ScreenCapturePlugin;
import app.theme.NightModeManager;
import app.theme.ThemeMode;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.BinaryMessenger;

/** The launcher: applies the saved theme, then hosts the engine with the app's three plugins. */
public class MainActivity extends FlutterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeMode saved = NightModeManager.getSavedThemeMode(this);
        // With nothing saved, the system theme is used.
        NightModeManager.applyNightMode(this, saved != null ? saved : ThemeMode.SYSTEM);
        NightModeManager.registerConfigReceiver(this);
        // Theme work runs before super.onCreate, so it is already in place when the activity is
        // created.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void configureFlutterEngine(BinaryMessenger messenger) {
        // Both capture plugins ask consent under request code 8412. The colour picker's takes a
        // result only while it waits for one, the annotation plugin's takes every 8412, so the
        // colour picker's listener must come first.
        registerPlugin(new ScreenCapturePlugin());
        registerPlugin(new ScreenAnnotationPlugin());
        registerPlugin(new OcrPlugin());
    }
}
