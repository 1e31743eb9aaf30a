/*
 * Holds the two Kotlin callbacks of one capture request as public final fields, set once by the
 * constructor and never replaced.
 */
package com.leisure.pnotes.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The callbacks of one capture: onResult gets the payload map, onError (code, message). */
public final class CaptureResultCallback {
    public final Function1 onResult;
    public final Function2 onError;

    public CaptureResultCallback(Function1 onResult, Function2 onError) {
        this.onResult = onResult;
        this.onError = onError;
    }
}
