/*
 * Tracks a load: its target object, an atomic slot holding the pending TaskCompletionSource, and
 * an integer state written by mark. toTask returns the given source's Task. The state field is a
 * plain int with no volatile or locking, so writes are not guaranteed visible across threads.
 */
package loader;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicReference;

public class LoadState {
    public final Object target;
    public final AtomicReference<TaskCompletionSource<?>> pendingSource;
    public int state;

    public LoadState(Object target, TaskCompletionSource<?> source) {
        this.target = target;
        this.pendingSource = new AtomicReference<>(source);
    }

    public void mark(int state) {
        this.state = state;
    }

    public static Task<?> toTask(Object target, TaskCompletionSource<?> source) {
        return source.getTask();
    }
}
