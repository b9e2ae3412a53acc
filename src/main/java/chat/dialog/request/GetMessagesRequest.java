/*
 * Fetches a page of chat messages with a GET on the chat Message path, and the parser reads the
 * reply as a MessagesPage. The dialog passed in only sets a filter parameter.
 */
package chat.dialog.request;

import com.quickblox.chat.model.QBChatMessageDeserializer;

import app.messages.ChatDialog;
import app.messages.DialogMessage;
import app.messages.MessagesPage;
import app.net.RestRequest;

import query.AbstractQbListRequest;

import java.util.ArrayList;
import java.util.Map;

import http.HttpMethod;

/**
 * Lists messages, each deserialized as DialogMessage through QBChatMessageDeserializer.
 */
public final class GetMessagesRequest extends AbstractQbListRequest<ArrayList<DialogMessage>> {

    public ChatDialog dialog;

    public GetMessagesRequest(ChatDialog dialog) {
        super();
        // dialog is a public field and is read only when params are prepared, so it can still be
        // replaced before the request is built.
        this.dialog = dialog;

        // The response is parsed as a MessagesPage wrapper.
        parser.resultType = MessagesPage.class;
        parser.registerTypeAdapter(DialogMessage.class, new QBChatMessageDeserializer());
    }


    @Override
    public final String endpoint() {
        return buildEndpoint("chat", "Message");
    }

    @Override
    public final void setHttpMethod(RestRequest httpRequest) {
        httpRequest.method = HttpMethod.GET;
    }

    @Override
    public final void prepareParams(RestRequest httpRequest) {
        super.prepareParams(httpRequest);

        Map<String, Object> params = httpRequest.getParams();
        // A null dialog sends no chat_dialog_id. Otherwise the dialog's id is added after the
        // superclass's list parameters.
        if (dialog != null) {
            params.put("chat_dialog_id", dialog.getId());
        }
    }
}
