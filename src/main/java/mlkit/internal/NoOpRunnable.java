/*
 * A runnable whose run method does nothing, shared through the single NO_OP instance.
 */
package mlkit.internal;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable NO_OP = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
