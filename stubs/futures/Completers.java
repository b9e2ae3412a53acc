package futures;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * future completer futures.Completers (a repackaged androidx CallbackToFutureAdapter), with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class Completers {
    /** Attaches a completer. */
    public interface CompleterResolver {
        Object attachCompleter(CompleterHandle handle);
    }

    /** Completes a future. */
    public static class CompleterHandle {
    }
}
