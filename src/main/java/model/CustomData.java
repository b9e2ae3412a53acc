package model;

import com.quickblox.chat.model.QBDialogCustomData;

/**
 * Custom data of a dialog: the class name it is kept under and its fields.
 */
public class CustomData extends QBDialogCustomData {
}
