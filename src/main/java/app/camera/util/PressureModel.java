/*
 * Estimates pressure from pointer speed, with a floor and easing so the value changes gradually
 * from one sample to the next.
 */
package app.camera.util;

import app.drawing.StrokeSample;

/**
 * Pressure for input that reports none (a finger): the faster the pointer moves, the lighter the
 * line. Sample timestamps are in microseconds.
 */
public abstract class PressureModel {
    // Lightest pressure a fast move can give, so a line never vanishes.
    public static final float MIN_PRESSURE = 0.1f;
    // Share of the way from the previous pressure to the speed's pressure taken per sample.
    public static final float EASING = 0.4f;

    /**
     * Speed is measured in density-independent px per millisecond (distance times zoom, which is
     * 1/density); a resting pointer aims at 1, a speed of 1 dp/ms at 0.5, 3 dp/ms at 0.25. The
     * result eases from the previous sample's pressure towards that aim. Samples with no time
     * between them keep the previous pressure.
     */
    public static float fromVelocity(StrokeSample previous, StrokeSample current, float zoom) {
        // Clamping the old pressure into 0.1..1 keeps the easing from starting below the floor; a
        // previous pressure of 0 starts from 0.1.
        float previousPressure = Math.min(Math.max(previous.pressure, MIN_PRESSURE), 1.0f);
        long elapsed = current.timestamp - previous.timestamp;
        // Guards the division by elapsed time, which also covers timestamps that go backwards.
        if (elapsed <= 0) {
            return previousPressure;
        }
        float dx = current.x - previous.x;
        float dy = current.y - previous.y;
        float distance = (float) Math.sqrt(dx * dx + dy * dy) * zoom;
        // elapsed / 1000 turns microseconds into milliseconds; e.g. 6 px at zoom 0.5 over 1000 µs
        // is 3 dp/ms.
        float speed = distance / (elapsed / 1000.0f);
        // e.g. speed 3 gives aim 0.25, and from a previous pressure of 1 the result is 1 + (0.25 -
        // 1) * 0.4 = 0.7; very high speeds stop at 0.1.
        float aim = Math.max(1.0f / (1.0f + speed), MIN_PRESSURE);
        return previousPressure + (aim - previousPressure) * EASING;
    }
}
