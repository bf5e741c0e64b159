/*
 * Throws an AssertionError with the given message whenever the condition is false.
 */
package util;

public class Assertions {
    public static void hardAssert(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }
}
