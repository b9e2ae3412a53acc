package aj;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Stands in for org.json.JSONObject under its shortened name aj.b_2, which about a hundred lines
 * of the app's response handlers and chat code use with shortened member names. It is a
 * JSONObject (Android's org.json), and each member hands on to the real one: a get, b getBoolean,
 * c getDouble, d getInt, e getJSONArray, f getJSONObject, h getString, i has, x and z put.
 */
public class b_2 extends JSONObject {

    public b_2() {
    }

    public b_2(String json) throws JSONException {
        super(json);
    }

    /** The members of a JSONObject that arrived as one, e.g. a socket event's payload. */
    public b_2(JSONObject source) {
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

    public Object a(String name) throws JSONException {
        return get(name);
    }

    public boolean b(String name) throws JSONException {
        return getBoolean(name);
    }

    public double c(String name) throws JSONException {
        return getDouble(name);
    }

    public int d(String name) throws JSONException {
        return getInt(name);
    }

    public a_2 e(String name) throws JSONException {
        return new a_2(getJSONArray(name));
    }

    public b_2 f(String name) throws JSONException {
        return new b_2(getJSONObject(name));
    }

    public String h(String name) throws JSONException {
        return getString(name);
    }

    public boolean i(String name) {
        return has(name);
    }

    public b_2 x(String name, int value) throws JSONException {
        put(name, value);
        return this;
    }

    public b_2 z(String name, Object value) throws JSONException {
        put(name, value);
        return this;
    }
}
