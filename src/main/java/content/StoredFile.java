/*
 * Adds only a status field to QBFile's. Status stays null until it is set or parsed.
 */
package content;

import com.quickblox.content.model.QBFile;

/**
 * A file kept on the chat server, with its upload state.
 */
public class StoredFile extends QBFile {
    public FileStatus status;
}
