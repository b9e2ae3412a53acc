package je;

import com.squareup.picasso.Callback;

/**
 * Thin interface standing in for com.squareup.picasso.Callback under its shortened name je.e_2:
 * a(Exception) = onError, b() = onSuccess. Picasso's calls are handed on to them.
 */
public interface e_2 extends Callback {
    void a(Exception e);

    void b();

    @Override
    default void onSuccess() {
        b();
    }

    @Override
    default void onError(Exception e) {
        a(e);
    }
}
