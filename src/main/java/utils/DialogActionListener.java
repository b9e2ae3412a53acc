/*
 * Two callbacks with the same QBChatDialog argument, letting the implementer tell new chats from
 * existing ones.
 */
package utils;

import com.quickblox.chat.model.QBChatDialog;

/**
 * Told when a chat dialog with another user is ready: onDialogCreated for a dialog just created
 * (the chat screen opens it as new), openDialog for one that already existed.
 */
public interface DialogActionListener {
    void onDialogCreated(QBChatDialog dialog);

    void openDialog(QBChatDialog dialog);
}
