/*
 * Fetches a page of chat dialogs with a GET on the chat Dialog path. The parser reads the reply as
 * a DialogsPage, with deserializers registered for the dialogs and their custom-data extension.
 * prepareParams adds an optional type filter on top of the list parameters the superclass sets.
 */
package chat.dialog.request;

import com.quickblox.chat.model.QBDialogCustomDataDeserializer;
import com.quickblox.chat.model.QBDialogDeserializer;

import app.messages.DialogsPage;
import app.messages.ChatDialog;
import app.messages.Extension;
import app.net.RestRequest;

import query.AbstractQbListRequest;

import java.util.ArrayList;
import java.util.Map;

import http.HttpMethod;

public final class GetDialogsRequest extends AbstractQbListRequest<ArrayList<ChatDialog>> {

    public int dialogType;

    public GetDialogsRequest() {
        super();
        // The response is parsed as a DialogsPage wrapper and not as a bare list.
        parser.resultType = DialogsPage.class;
        parser.registerTypeAdapter(Extension.class, new QBDialogCustomDataDeserializer());
        parser.registerTypeAdapter(ChatDialog.class, new QBDialogDeserializer());

        dialogType = 0;
    }

    @Override
    public final void prepareParams(RestRequest httpRequest) {
        // Called first so the superclass's list parameters stay in the map next to the type.
        super.prepareParams(httpRequest);

        Map<String, Object> params = httpRequest.getParams();
        // dialogType 0 means no filter, so type is sent only for a non-zero value, as converted by
        // DialogTypes.code.
        if (dialogType != 0) {
            params.put("type", DialogTypes.code(dialogType));
        }
    }

    @Override
    public final String endpoint() {
        return buildEndpoint("chat", "Dialog");
    }

    @Override
    public final void setHttpMethod(RestRequest httpRequest) {
        httpRequest.method = HttpMethod.GET;
    }


}
