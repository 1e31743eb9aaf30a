/*
 * Holds two constants, each built from a string key, a value class (String and Class) and null.
 */
package app.camerax.core;

import F.H0_2;
import F.g_2;

public interface TargetConfig extends H0_2 {
   g_2 TARGET_NAME = new g_2("camerax.core.target.name", String.class, null);
   g_2 TARGET_CLASS = new g_2("camerax.core.target.class", Class.class, null);
}
