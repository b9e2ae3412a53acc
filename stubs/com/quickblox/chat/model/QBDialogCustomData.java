package com.quickblox.chat.model;

import java.io.Serializable;
import java.util.Map;

/**
 * Stand-in for the QuickBlox SDK (not served): the custom data of a dialog, kept under a class
 * name, field by field.
 */
public class QBDialogCustomData implements Serializable {
    public String className;
    public Map<String, Object> fields;
}
