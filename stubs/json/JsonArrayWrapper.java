package json;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Stands in for org.json.JSONArray under the made-up name JsonArrayWrapper (see
 * JsonObjectWrapper): getJsonObject = getJSONObject.
 */
public class JsonArrayWrapper extends JSONArray {

    /**
     * Copies the items, so adding to or removing from this array leaves the source unchanged.
     */
    public JsonArrayWrapper(JSONArray source) {
        for (int i = 0; i < source.length(); i++) {
            put(source.opt(i));
        }
    }

    /**
     * Returns a copy, where getJSONObject returns the stored object, so puts on the result miss
     * this array.
     */
    public JsonObjectWrapper getJsonObject(int index) throws JSONException {
        return new JsonObjectWrapper(getJSONObject(index));
    }
}
