/*
 * Counts bytes as they are read and turns the running count into a whole percentage of total,
 * reporting only changes.
 */
package stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import progress.ProgressListener;

/**
 * Reads through to the wrapped stream and tells the listener each new whole percent of total
 * read. With an unknown total (0 or less) no progress is told.
 */
public final class ProgressInputStream extends FilterInputStream {
    public final ProgressListener listener;
    public final int total;
    public long transferred;
    public int lastProgress = -1;

    public ProgressInputStream(InputStream in, ProgressListener listener, int total) {
        super(in);
        this.listener = listener;
        this.total = total;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        // End of stream (-1) is not a byte, so nothing is counted.
        if (b != -1) {
            count(1);
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = super.read(buffer, offset, length);
        if (n > 0) {
            count(n);
        }
        return n;
    }

    private void count(int n) {
        transferred += n;
        if (total > 0) {
            // The long product cannot overflow on big files, and min caps it at 100 when more
            // arrives than total. With total 1000, the first 5 bytes give 0, which is still
            // reported because lastProgress starts at -1.
            int progress = (int) Math.min(100, transferred * 100 / total);
            if (progress != lastProgress) {
                lastProgress = progress;
                listener.onProgressUpdate(progress);
            }
        }
    }
}
