/*
 * Base for requests that return one ChatDialog. The constructor points the inherited parser at
 * ChatDialog with its deserializer, and the endpoint is fixed to the chat Dialog path.
 */
package chat.dialog.request;

import app.messages.ChatDialog;

import com.quickblox.chat.model.QBDialogDeserializer;

import query.AbstractQbRequest;

public abstract class BaseDialogRequest extends AbstractQbRequest<ChatDialog> {

    public BaseDialogRequest() {
        super();
        parser.resultType = ChatDialog.class;
        parser.registerTypeAdapter(ChatDialog.class, new QBDialogDeserializer());
    }

    @Override
    public final String endpoint() {
        return buildEndpoint("chat", "Dialog");
    }
}
