/*
 * Plain mutable holder; every field starts null and is set directly by the caller.
 */
package multipart;

import java.io.File;
import java.util.Map;

/**
 * A multipart upload: its form fields, and the file sent under fieldName.
 */
public final class MultipartBody {
    public Map<String, Object> parameters;
    public String fieldName;
    public File file;
}
