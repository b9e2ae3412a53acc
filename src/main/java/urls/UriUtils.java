/*
 * Splits a URI's query into decoded name and value pairs, keeping their order.
 */
package urls;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public final class UriUtils {
    private UriUtils() {
    }

    /**
     * The decoded name and value of each query parameter of uri, in order. A name without "="
     * gets an empty value.
     */
    public static Map<String, String> parseQuery(URI uri) throws UnsupportedEncodingException {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The raw query keeps its escapes, so encoded separators survive the split: "a=1&b=x%3Dy"
        // gives a=1 and b=x=y.
        String query = uri.getRawQuery();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            // Only the first = splits, and a repeated name keeps its first position with the last
            // value.
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }
}
