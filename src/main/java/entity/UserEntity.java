package entity;

import com.quickblox.core.helper.StringifyArrayList;

/**
 * A list that the server reads and writes as one comma-joined string, e.g. "3,7".
 */
public class UserEntity<T> extends StringifyArrayList<T> {
}
