/*
 * Debug logger bound to one tag. String.format runs only when arguments are given, so a message
 * with a stray percent sign and no arguments logs verbatim.
 */
package connection;

import android.util.Log;

public class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void debug(String message, Throwable t, Object... args) {
        Log.d(tag, args == null || args.length == 0 ? message : String.format(message, args), t);
    }
}
