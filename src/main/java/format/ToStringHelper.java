/*
 * Appends key=value pairs to one StringBuilder, with ", " before every pair but the first. The
 * closing brace is added only when toString is called.
 */
package format;

/**
 * Builds "Name{key=value, key=value}" for a toString.
 */
public final class ToStringHelper {
    public final StringBuilder builder;
    public boolean first = true;

    public ToStringHelper(String name) {
        builder = new StringBuilder(name).append('{');
    }

    public ToStringHelper add(String key, int value) {
        return add(key, (Object) value);
    }

    /**
     * Example: new ToStringHelper("P").add("a", 1).add("b", null) gives "P{a=1, b=null}".
     */
    public ToStringHelper add(String key, Object value) {
        if (!first) {
            builder.append(", ");
        }
        first = false;
        builder.append(key).append('=');
        // Object arrays are expanded element by element, nested ones too; an int[] is not an
        // Object[], so it goes through append.
        if (value instanceof Object[]) {
            builder.append(java.util.Arrays.deepToString((Object[]) value));
        } else {
            builder.append(value);
        }
        return this;
    }

    @Override
    public String toString() {
        // The brace goes on a new string, not the builder, so pairs added after a toString still
        // come out right on the next call.
        return builder.toString() + '}';
    }
}
