package models;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: model feature models.ModelFeature, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class ModelFeature {
    public static final ModelFeature INSTANCE = new ModelFeature();
    public static boolean enabled;

    public void enable() {
    }
}
