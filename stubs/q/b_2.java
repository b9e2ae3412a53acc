package q;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * future completer q.b_2 (a repackaged androidx CallbackToFutureAdapter), with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class b_2 {
    public interface a_2 {
    }

    public interface c {
        Object attachCompleter(a_2 completer);
    }
}
