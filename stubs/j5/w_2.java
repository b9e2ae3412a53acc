package j5;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook Android SDK's internals, which the app names by shortened names that
 * the served SDK does not have: class j5.w_2, with only the members that the app's merged callback
 * classes name in branches that no screen creates. They do nothing.
 */
public class w_2 {
    public final List<a_2> g = new ArrayList<>();

    public w_2(List<s_2> requests) {
    }

    public interface a_2 {
        void b(w_2 requests);
    }

    public interface b_2 extends a_2 {
        void a();
    }
}
