package net;

/**
 * Told how far a file upload or download has come, in percent.
 */
public interface ProgressListener extends progress.ProgressListener {
}
