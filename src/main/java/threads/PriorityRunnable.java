/*
 * Thin wrapper: run calls the wrapped runnable directly on the current thread; kind is kept
 * alongside, but run never reads it.
 */
package threads;

/**
 * Wraps the work of a thread started by an ML Kit thread factory. Kind 5 (the only one made):
 * runs the work as given.
 */
public final class PriorityRunnable implements Runnable {
    public final Runnable runnable;
    public final int kind;

    public PriorityRunnable(Runnable runnable, int kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
