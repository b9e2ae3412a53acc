package b9;

import com.google.android.gms.tasks.Task;

/**
 * Thin class standing in for com.google.android.gms.tasks.Task under its shortened name b9.g_2,
 * as b9.c hands it on: p() = isSuccessful(), k() = getException(), l() = getResult().
 */
public final class g_2<T> {
    public final Task<T> task;

    public g_2(Task<T> task) {
        this.task = task;
    }

    public boolean p() {
        return task.isSuccessful();
    }

    public Exception k() {
        return task.getException();
    }

    public T l() {
        return task.getResult();
    }
}
