package tasks;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;

/**
 * Thin class standing in for com.google.android.gms.tasks.TaskCompletionSource under the name
 * the ML Kit task code gives it, which reads the task as the field task (= getTask()).
 */
public class TaskCompletionSource<T> extends com.google.android.gms.tasks.TaskCompletionSource<T> {
    public final Task<T> task = getTask();

    public TaskCompletionSource() {
    }

    public TaskCompletionSource(CancellationToken token) {
        super(token);
    }
}
