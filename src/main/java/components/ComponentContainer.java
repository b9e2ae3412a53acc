package components;

/**
 * Hands out the instance of a component by its type.
 */
public interface ComponentContainer {
    <T> T get(Class<T> type);
}
