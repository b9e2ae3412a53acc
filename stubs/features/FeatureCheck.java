package features;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: feature check features.FeatureCheck, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class FeatureCheck {
    public interface Listener {
        void onFlagChanged(boolean enabled);
    }
}
