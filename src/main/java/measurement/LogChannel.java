/*
 * Logs messages at a fixed Android log priority and tag. The multi-argument forms append a colon
 * and comma-separated values, so log("Size", 3, 4) writes "Size: 3, 4"; logValue appends one value
 * the same way. The message methods only forward to the matching log call.
 */
package measurement;

import android.util.Log;

public class LogChannel {
    private final int priority;
    private final String tag;

    public LogChannel(int priority, String tag) {
        this.priority = priority;
        this.tag = tag;
    }

    public void log(String message) {
        Log.println(priority, tag, message);
    }

    public void log(String message, Object a, Object b) {
        // String concatenation prints a null argument as "null" instead of throwing.
        log(message + ": " + a + ", " + b);
    }

    public void log(String message, Object a, Object b, Object c) {
        log(message + ": " + a + ", " + b + ", " + c);
    }

    public void logValue(Object value, String message) {
        log(message + ": " + value);
    }

    public void message(String message) {
        log(message);
    }

    public void messageWithValue(Object value, String message) {
        logValue(value, message);
    }

    public void messageWithTwoValues(String message, Object a, Object b) {
        log(message, a, b);
    }

    public void messageWithThreeValues(String message, Object a, Object b, Object c) {
        log(message, a, b, c);
    }
}
