/*
 * Handles the outcome of creating a chat dialog. On the b path the new dialog is stored in
 * DialogRepository. The listener is then told about it either at once, when the chat service is
 * logged in, or after a login run through DialogLoginCallback. On the a path a fixed error message
 * is shown.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.quickblox.auth.session.QBSessionManager;
import com.quickblox.auth.session.QBSessionParameters;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;

import app.holders.DialogRepository;
import utils.AppUtils;
import utils.DialogActionListener;

public final class DialogCreateNotifier implements xc.b_2 {
    public final Context context;
    public final DialogActionListener listener;

    @Override
    public final void b(Object o, Bundle bundle) {
        QBChatDialog dialog = (QBChatDialog) o;
        Log.d("Create", "Creating Dialog Successful");
        ArrayList<QBChatDialog> dialogs = new ArrayList<>();
        dialogs.add(dialog);
        // The dialog is stored before any user check, so it is saved even when no one is notified.
        DialogRepository.INSTANCE.addDialogs(dialogs);
        // Without a current user the method stops here, and the listener never hears of the
        // dialog.
        if (ChatUserSession.hasCurrentUser()) {
            if (SessionManager.INSTANCE.isChatLoggedIn()) {
                listener.onDialogCreated(dialog);
            } else {
                QBUser user = ChatUserSession.getCurrentUser();
                // With no session, user is nulled under the chatService lock, so no login
                // follows.
                QBSessionParameters session = QBSessionManager.getInstance().getSessionParameters();
                if (session == null) {
                    QBChatService chatService = SessionManager.chatService;
                    synchronized (chatService) {
                        user = null;
                    }
                } else {
                    int userId = session.getUserId();
                    if (user != null) {
                        // Copies the session's user id onto the user before logging in.
                        user.setId(userId);
                    }
                }
                // A null user, whether from a missing session or from ChatUserSession, ends the
                // flow silently.
                if (user != null) {
                    // DialogLoginCallback closes this progress dialog and then notifies the
                    // listener once the login reaches its b path.
                    AppUtils.showProgressDialog(context);
                    SessionManager.INSTANCE.loginUserToChat(user, new DialogLoginCallback(listener, dialog, user, context));
                }
            }
        }
    }

    public DialogCreateNotifier(Context context, DialogActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void a(QBResponseException error) {
        // The error's own message is ignored.
        AppUtils.showMessage("Error In Creation");
    }
}
