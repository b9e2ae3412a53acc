package entity;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * A list that the server reads and writes as one comma-joined string, e.g. "3,7".
 */
public class UserEntity<T> extends ArrayList<T> {
    @Override
    public String toString() {
        return TextUtils.join(",", this);
    }
}
