/*
 * Counts bytes as they are written and reports each change in the whole percentage of total
 * reached.
 */
package stream;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import progress.ProgressListener;

/**
 * Writes through to the wrapped stream and tells the listener each new whole percent of total
 * written. With an unknown total (0 or less) no progress is told.
 */
public final class ProgressOutputStream extends FilterOutputStream {
    public final ProgressListener listener;
    public final int total;
    public long transferred;
    public int lastProgress = -1;

    public ProgressOutputStream(OutputStream out, ProgressListener listener, int total) {
        super(out);
        this.listener = listener;
        this.total = total;
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
        count(1);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        // Writes to out directly instead of calling super, whose array write sends each byte
        // through write(int) and would count it twice.
        out.write(buffer, offset, length);
        // Counting follows the write, so the bytes of a write that throws are never counted.
        count(length);
    }

    private void count(int n) {
        transferred += n;
        if (total > 0) {
            // Same arithmetic as reading: 250 of 1000 bytes gives 25.
            int progress = (int) Math.min(100, transferred * 100 / total);
            if (progress != lastProgress) {
                lastProgress = progress;
                listener.onProgressUpdate(progress);
            }
        }
    }
}
