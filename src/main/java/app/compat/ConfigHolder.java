/*
 * Immutable carrier of nine values (seven strings, a C_2 and an int) that the constructor assigns
 * once; every field is public and final, so callers read them directly.
 */
package app.compat;

import F2.C_2;

public final class ConfigHolder {
    public final String firstString;
    public final String secondString;
    public final String thirdString;
    public final String fourthString;
    public final C_2 component;
    public final String fifthString;
    public final String sixthString;
    public final String seventhString;
    public final int number;
    /**
     * Copies each argument into its field as given, with no checks, so null strings or a null
     * component are stored unchanged.
     */
    public ConfigHolder(String firstString, String secondString, String thirdString, String fourthString, C_2 component, String fifthString, String sixthString, String seventhString, int number) {
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.fourthString = fourthString;
        this.component = component;
        this.fifthString = fifthString;
        this.sixthString = sixthString;
        this.seventhString = seventhString;
        this.number = number;
    }
}
