/*
 * Turns a JSON error body into a list of message strings. parseErrors looks for the first key from
 * errorClasses that the body has at top level. For the key errors it first tries
 * collectArrayErrors, which reads an object mapping field names to message arrays. Otherwise, or
 * when that yields nothing, Gson maps the whole body onto the ErrorsContainer class registered for
 * the key. Messages are inserted at the front of the list, so they come out in the reverse of the
 * order they were read.
 */
package app.response.parse;

import errors.ResponseErrorParser;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import com.google.gson.Gson;
import com.quickblox.core.exception.QBResponseException;
import errortypes.ErrorCode;
import errortypes.ErrorList;
import errortypes.ErrorResponse;
import errortypes.ErrorsContainer;
import errortypes.BaseError;
import errortypes.OnErrorInfo;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ErrorMessageParser implements ResponseErrorParser {
    /**
     * Maps top-level JSON keys to ErrorsContainer classes. Being a HashMap, it is walked in hash
     * order, not in the order of the puts, and that order decides which key wins when a body has
     * several.
     */
    public static HashMap errorClasses = new HashMap();

    static {
        errorClasses.put("error", ErrorResponse.class);
        errorClasses.put("errors", ErrorList.class);
        errorClasses.put("code", ErrorCode.class);
        errorClasses.put("base", BaseError.class);
        errorClasses.put("onError", OnErrorInfo.class);
    }

    public final List<String> parseErrors(String json) throws QBResponseException {
        ArrayList errors = new ArrayList();
        try {
            JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(json);
            Iterator it = errorClasses.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // Only the first key present in the response is used
                if (jsonObjectWrapper.has((String) entry.getKey())) {
                    if (!collectArrayErrors((String) entry.getKey(), jsonObjectWrapper, errors)) {
                        // Every mapped class must implement ErrorsContainer or this cast throws
                        // ClassCastException; a null result from Gson adds nothing.
                        ErrorsContainer errorsContainer = (ErrorsContainer) new Gson().fromJson(json, (Class) entry.getValue());
                        if (errorsContainer != null) {
                            Iterator it2 = errorsContainer.getErrors().iterator();
                            while (it2.hasNext()) {
                                // Inserting at index 0 reverses the order: getErrors() of [a, b]
                                // gives [b, a].
                                errors.add(0, (String) it2.next());
                            }
                        }
                    }
                    // Returning here ends the search even when the matched key added no messages.
                    return errors;
                }
            }
            // A body with none of the known keys gives an empty list, not an exception.
            return errors;
        } catch (JSONException e) {
            // A JSONException raised while wrapping or reading the body reaches the caller as a
            // QBResponseException with the same message.
            throw new QBResponseException(e.getLocalizedMessage());
        }
    }

    /**
     * Returns true only for the key errors whose value is a non-empty object. For any other key,
     * an empty object or a JSONException it returns false, and parseErrors then falls back to
     * Gson.
     */
    public final boolean collectArrayErrors(String key, JsonObjectWrapper jsonObjectWrapper, List<String> list) {
        String errorsKey = "errors";
        boolean collected = false;
        if (errorsKey.equals(key)) {
            try {
                JsonObjectWrapper object = jsonObjectWrapper.getObject(errorsKey);
                if (object != null && object.length() > 0) {
                    JsonArrayWrapper names = object.names();
                    for (int i = 0; i < names.length(); i++) {
                        String name = names.get(i).toString();
                        JsonArrayWrapper array = object.getArray(name);
                        for (int j = 0; j < array.length(); j++) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(name);
                            sb.append(" ");
                            sb.append(array.getString(j));
                            // Each message is prefixed by its field name and a space, so
                            // {"email":["is invalid"]} gives "email is invalid".
                            list.add(0, sb.toString());
                        }
                    }
                    collected = true;
                }
            } catch (JSONException e) {
            }
        }
        return collected;
    }
}
