package b9;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Thin interface standing in for com.google.android.gms.tasks.OnCompleteListener under its
 * shortened name b9.c, whose method the app's FCM-token callbacks name d: onComplete hands the
 * task on to d, wrapped as b9.g_2.
 */
public interface c<T> extends OnCompleteListener<T> {
    void d(g_2<T> task);

    @Override
    default void onComplete(Task<T> task) {
        d(new g_2<>(task));
    }
}
