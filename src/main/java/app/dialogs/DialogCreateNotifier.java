package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.quickblox.core.exception.QBResponseException;

import java.util.ArrayList;

import app.holders.DialogRepository;
import utils.AppUtils;
import utils.DialogActionListener;

/**
 * After a dialog is created, caches it and tells the listener. If chat is not yet logged in, it
 * logs in first.
 */
public final class DialogCreateNotifier implements xc.b_2 {
    public final Context context;
    public final DialogActionListener listener;

    @Override
    public final void b(Object o, Bundle bundle) {
        nc.b_2 dialog = (nc.b_2) o;
        Log.d("Create", "Creating Dialog Successful");
        // The repository only takes a list, so the single dialog is wrapped in one.
        ArrayList<nc.b_2> dialogs = new ArrayList<>();
        dialogs.add(dialog);
        DialogRepository.INSTANCE.addDialogs(dialogs);
        // Without a current user nothing further happens, and the listener is never notified.
        if (ChatUserSession.hasCurrentUser()) {
            if (SessionManager.INSTANCE.isChatLoggedIn()) {
                listener.onDialogCreated(dialog);
            } else {
                qd.a_2 user = ChatUserSession.getCurrentUser();
                // With no session, a task is started under the chatService lock and user is
                // nulled, so no login follows.
                hc.j_2 session = hc.i_2.a().b;
                if (session == null) {
                    ic.k_2 chatService = SessionManager.chatService;
                    synchronized (chatService) {
                        ic.j_2 task = new ic.j_2(chatService);
                        new ic.i_2(chatService, task);
                        user = null;
                    }
                } else {
                    int userId = session.d;
                    if (user != null) {
                        // Copies session.d onto the user before logging in.
                        user.c(userId);
                    }
                }
                if (user != null) {
                    AppUtils.showProgressDialog(context);
                    // In this path the listener is notified by DialogLoginCallback only after
                    // login succeeds.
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
        AppUtils.showMessage("Error In Creation");
    }
}
