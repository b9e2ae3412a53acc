package j5;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: class j5.s_2, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class s_2 {
    public static final Object m = null;
    public static final c j = new c();

    public s_2(Object accessToken, String path, Object parameters, y_2 method, b_2 callback, int flags) {
    }

    public void d() {
    }

    public interface b_2 {
        void a(x response);
    }

    public static final class c {
        public s_2 i(Object accessToken, String path, aj.b_2 payload, Object callback) {
            return new s_2(accessToken, path, payload, y_2.GET, null, 0);
        }

        public void d(w_2 requests) {
        }
    }
}
