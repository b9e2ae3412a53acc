package qc;

import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.core.QBEntityCallback;

/**
 * Thin class standing in for QuickBlox's create-dialog request (the stand-in's
 * QBRestChatService.createChatDialog in stubs/com/quickblox) under its shortened name qc.b_2:
 * k(callback) = createChatDialog(dialog).performAsync(callback). The field i (a request parser the
 * app sets) is kept but not needed by the stand-in.
 */
public class b_2 {
    private final QBChatDialog dialog;
    public Object i;

    public b_2(QBChatDialog dialog) {
        this.dialog = dialog;
    }

    @SuppressWarnings("unchecked")
    public void k(QBEntityCallback callback) {
        QBRestChatService.createChatDialog(dialog).performAsync(callback);
    }
}
