package y5;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: class y5.m_2, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class m_2 {
    public static final m_2 a = new m_2();

    public static void a(b_2 feature, a_2 callback) {
    }

    public static boolean c(b_2 feature) {
        return false;
    }

    public enum b_2 {
        CrashReport,
        ErrorReport,
        AnrReport,
        CrashShield,
        ThreadCheck
    }

    public interface a_2 {
        void b(boolean enabled);
    }
}
