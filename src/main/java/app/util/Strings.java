/*
 * Joins three strings in order; size only sets the builder's starting capacity.
 */
package app.util;

public final class Strings {
    public static String concat(int size, String first, String second, String other) {
        return new StringBuilder(size).append(first).append(second).append(other).toString();
    }

}
