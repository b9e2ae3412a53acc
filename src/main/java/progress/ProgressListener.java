/*
 * Single-method callback; implementors receive each progress step as a whole percent.
 */
package progress;

/**
 * Told how far an upload or a download has come, in percent (0 to 100).
 */
public interface ProgressListener {
    void onProgressUpdate(int progress);
}
