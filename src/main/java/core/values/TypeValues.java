/*
 * Final subtype of TypeBase exposing four fixed shared instances, created once at class
 * initialization and carrying no fields of their own.
 */
package core.values;

public final class TypeValues extends TypeBase {
    public static final TypeValues first = new TypeValues();
    public static final TypeValues second = new TypeValues();
    public static final TypeValues third = new TypeValues();
    public static final TypeValues fourth = new TypeValues();
}
