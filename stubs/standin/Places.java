package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The REST stand-in's small data set of countries and cities (ids, names, dialling and ISO codes,
 * currencies).
 */
final class Places {
    /** id, name, dialling code, ISO code, currency, then the country's cities. */
    static final String[][] COUNTRIES = {
            {"1", "Pakistan", "+92", "PK", "PKR", "Karachi", "Lahore", "Islamabad"},
            {"2", "United Kingdom", "+44", "GB", "GBP", "London", "Manchester", "Birmingham"},
            {"3", "United Arab Emirates", "+971", "AE", "AED", "Dubai", "Abu Dhabi", "Sharjah"},
            {"4", "United States", "+1", "US", "USD", "New York", "Chicago", "Houston"},
            {"5", "Germany", "+49", "DE", "EUR", "Berlin", "Munich", "Hamburg"},
            {"6", "India", "+91", "IN", "INR", "Mumbai", "Delhi", "Bengaluru"},
    };

    private Places() {
    }

    static String[] country(String idOrName) {
        for (String[] c : COUNTRIES) {
            if (c[0].equals(idOrName) || c[1].equalsIgnoreCase(idOrName) || c[3].equalsIgnoreCase(idOrName)
                    || c[2].equals(idOrName) || c[2].equals("+" + idOrName)) {
                return c;
            }
        }
        return null;
    }

    /** Cities as {id, name}; a city's id is its country's id times 100 plus its place in the list. */
    static List<Map<String, Object>> cities(String[] country) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 5; i < country.length; i++) {
            list.add(item(Integer.parseInt(country[0]) * 100 + i - 4, country[i]));
        }
        return list;
    }

    /** A country or city name for an id or a name, as given when unknown. */
    static String name(String idOrName) {
        if (idOrName == null) {
            return "";
        }
        for (String[] c : COUNTRIES) {
            if (c[0].equals(idOrName)) {
                return c[1];
            }
            for (Map<String, Object> city : cities(c)) {
                if (String.valueOf(city.get("id")).equals(idOrName)) {
                    return (String) city.get("name");
                }
            }
        }
        return idOrName;
    }

    static Map<String, Object> item(int id, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        return m;
    }
}
