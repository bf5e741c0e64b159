/*
 * Creates an asynchronous Handler on the given looper, which exempts its messages from sync
 * barriers.
 */
package support;

import android.os.Handler;
import android.os.Looper;

public class AsyncHandlers {
    public static Handler create(Looper looper) {
        return Handler.createAsync(looper);
    }
}
