package handlers;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: consumer interface handlers.ItemConsumer, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public interface ItemConsumer {
    void accept(Object value);
}
