/*
 * Implementations receive the data as Object and must check its type before writing to os.
 */
package encoder;

import java.io.OutputStream;

/**
 * Writes a loaded resource to a stream for the disk cache; false when nothing was written. getId
 * names the encoder in cache keys.
 */
public interface Encoder {
    boolean encode(Object data, OutputStream os);

    String getId();
}
