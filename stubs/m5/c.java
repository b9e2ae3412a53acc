package m5;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: class m5.c, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class c implements j5.s_2.b_2 {
    public static final c a = new c();

    @Override
    public void a(j5.x response) {
    }
}
