package aj;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Stands in for org.json.JSONArray under its shortened name aj.a_2 (see aj.b_2). It is a
 * JSONArray, and each member hands on to the real one: d getJSONObject, f getString, g length.
 */
public class a_2 extends JSONArray {

    /** The elements of a JSONArray that arrived as one, e.g. a socket event's payload. */
    public a_2(JSONArray source) {
        for (int index = 0; index < source.length(); index++) {
            put(source.opt(index));
        }
    }

    public b_2 d(int index) throws JSONException {
        return new b_2(getJSONObject(index));
    }

    public String f(int index) throws JSONException {
        return getString(index);
    }

    public int g() {
        return length();
    }
}
