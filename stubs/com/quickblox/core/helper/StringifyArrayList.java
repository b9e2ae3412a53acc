package com.quickblox.core.helper;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Stand-in for the QuickBlox SDK (not served): a list the server reads and writes as one
 * comma-joined string.
 */
public class StringifyArrayList<T> extends ArrayList<T> {
    @Override
    public String toString() {
        return TextUtils.join(",", this);
    }
}
