/*
 * Helpers for broadcasts with options: configure returns the options unchanged, and
 * sendWithOptions sends the intent with no receiver permission and the given options bundle.
 */
package broadcast;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class BroadcastCompat {
    public static BroadcastOptions configure(BroadcastOptions options) {
        return options;
    }

    public static void sendWithOptions(Context context, Intent intent, Bundle options) {
        context.sendBroadcast(intent, null, options);
    }
}
