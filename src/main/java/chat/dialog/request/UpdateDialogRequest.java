/*
 * Updates a chat dialog with a POST on the inherited chat Dialog path, turning the dialog's fields
 * into request parameters. prepareParams reads the dialog only when the request is built. It adds
 * name, photo, comma-joined occupant ids and type straight to the map. It routes the custom-data
 * class name and each custom field through putParam, which adds nothing unless the sender field is
 * set.
 */
package chat.dialog.request;

import android.text.TextUtils;

import app.messages.ChatDialog;
import app.net.RestRequest;

import model.CustomData;

import java.util.List;
import java.util.Map;
import java.util.Set;

import handler.DialogRequestHandler;

import http.HttpMethod;

public final class UpdateDialogRequest extends BaseDialogRequest {

    public DialogRequestHandler sender;
    public Map params;
    public ChatDialog dialog;

    /**
     * The dialog may be null. Then no parameter is sent.
     */
    public UpdateDialogRequest(ChatDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void setHttpMethod(RestRequest httpRequest) {
        httpRequest.method = HttpMethod.POST;
    }

    @Override
    public final void prepareParams(RestRequest httpRequest) {
        // The request's map is kept in the params field, and the custom fields below are written
        // into that same map.
        params = httpRequest.getParams();

        if (dialog != null) {
            String name = dialog.name;
            if (name != null) {
                params.put("name", name);
            }
            if (dialog.getPhoto() != null) {
                params.put("photo", dialog.getPhoto());
            }
            List<Integer> ids = dialog.getOccupantsIds();
            // A null or empty occupant list sends no occupants_ids. Ids 5 and 7 are sent as "5,7".
            if (ids != null && ids.size() > 0) {
                String idsString = TextUtils.join(",", ids);
                params.put("occupants_ids", idsString);
            }

            CustomData customData = dialog.customData;
            Map fields = null;
            if (customData != null) {
                fields = customData.fields;
            }
            // Without custom fields, class_name is not sent either, even if a class name is set.
            if (fields != null) {
                if (customData != null) {
                    String className = customData.className;
                    if (className != null) {
                        putParam(params, "class_name", className);
                    }
                }
                for (String key : (Set<String>) fields.keySet()) {
                    Object value = fields.get(key);
                    // List values are joined with commas like the occupants. Any other value is
                    // sent as its toString(), a null (cleared) value as "".
                    if (value instanceof List) {
                        putParam(params, key, TextUtils.join(",", (List) value));
                    } else {
                        putParam(params, key, value == null ? "" : value.toString());
                    }
                }
            }
            // type is sent whenever a dialog is present, even when none of the other fields are.
            httpRequest.getParams().put("type", DialogTypes.code(dialog.getType()));
        }
    }

    // Custom fields are sent as data[key] unless the key is already wrapped that way.
    public final void putParam(Map map, String key, Object val) {
        // With sender null the pair is dropped. A key counts as wrapped only if it starts with
        // "data[" and ends with "]", so "color" becomes "data[color]" and "data[color]" stays as
        // it is.
        if (sender != null) {
            addParam(
                    map,
                    key.indexOf("data[", 0) == 0 && key.lastIndexOf("]") == key.length() - 1
                            ? key
                            : String.format("data[%s]", key),
                    val
            );
        }
    }
}
