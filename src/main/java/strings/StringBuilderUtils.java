/*
 * Appends an int and a closing string to the builder and returns its full text.
 */
package strings;

/** The shrinker's outline of the end of a generated toString. */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static String appendTail(StringBuilder sb, int value, String tail) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }
}
