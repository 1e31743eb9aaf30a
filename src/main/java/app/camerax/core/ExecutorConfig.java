/*
 * Holds one constant, built from a string key, the Executor class and null.
 */
package app.camerax.core;

import F.H0_2;
import F.g_2;

import java.util.concurrent.Executor;

public interface ExecutorConfig extends H0_2 {
   g_2 BACKGROUND_EXECUTOR = new g_2("camerax.core.thread.backgroundExecutor", Executor.class, null);
}
