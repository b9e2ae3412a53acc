package t8;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: class t8.b_2, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class b_2 {
    public static void D(Exception error) {
    }

    /**
     * The set of the given elements in their order (Kotlin's setOf).
     */
    public static java.util.Set<String> z(String[] elements) {
        return new java.util.LinkedHashSet<>(java.util.Arrays.asList(elements));
    }
}
