package b9;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Thin interface standing in for com.google.android.gms.tasks.OnFailureListener under its
 * shortened name b9.d_2, whose method the app's callbacks name b.
 */
public interface d_2 extends OnFailureListener {
    void b(Exception e);

    @Override
    default void onFailure(Exception e) {
        b(e);
    }
}
