/*
 * Final subtype of ValueTypeC exposing five fixed shared instances. They are created once when the
 * class is initialized and carry no fields of their own.
 */
package core.values;

public final class ValueConstants extends ValueTypeC {
    public static final ValueConstants first = new ValueConstants();
    public static final ValueConstants second = new ValueConstants();
    public static final ValueConstants third = new ValueConstants();
    public static final ValueConstants fourth = new ValueConstants();
    public static final ValueConstants fifth = new ValueConstants();
}
