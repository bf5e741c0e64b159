/*
 * Supplies a Play services Task.
 */
package loader;

import com.google.android.gms.tasks.Task;

public interface TaskSupplier {
    Task<?> getTask();
}
