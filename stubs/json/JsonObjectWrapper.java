package json;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Stands in for org.json.JSONObject under the made-up name JsonObjectWrapper that the response
 * handlers use. It is a JSONObject (Android's org.json); the members named otherwise hand on to
 * the real ones: getJsonObject/getObject = getJSONObject, getJsonArray/getArray = getJSONArray,
 * requireKey = get (throws when the key is missing).
 */
public class JsonObjectWrapper extends JSONObject {

    public JsonObjectWrapper(String json) throws JSONException {
        super(json);
    }

    public JsonObjectWrapper(JSONObject source) {
        Iterator<String> names = source.keys();
        while (names.hasNext()) {
            String name = names.next();
            try {
                put(name, source.opt(name));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /**
     * Returns a copy, where JSONObject.getJSONObject returns the stored object itself, so keys put
     * into the result never reach this object; getJsonArray copies the same way.
     */
    public JsonObjectWrapper getJsonObject(String name) throws JSONException {
        return new JsonObjectWrapper(getJSONObject(name));
    }

    public JsonObjectWrapper getObject(String name) throws JSONException {
        return getJsonObject(name);
    }

    public JsonArrayWrapper getJsonArray(String name) throws JSONException {
        return new JsonArrayWrapper(getJSONArray(name));
    }

    public JsonArrayWrapper getArray(String name) throws JSONException {
        return getJsonArray(name);
    }

    public Object requireKey(String name) throws JSONException {
        return get(name);
    }

    @Override
    public JsonArrayWrapper names() {
        return super.names() == null ? null : new JsonArrayWrapper(super.names());
    }
}
