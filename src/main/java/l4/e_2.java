package l4;

import java.io.OutputStream;

/**
 * Writes a loaded resource to a stream for the disk cache; false when nothing was written. getId
 * names the encoder in cache keys.
 */
public interface e_2 {
    boolean a(Object data, OutputStream os);

    String getId();
}
