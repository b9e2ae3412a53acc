/*
 * Single accessor; the content comes back untyped, so callers cast it.
 */
package result;

/**
 * A chat server reply that wraps its content (a session, a user, a page of items): getResult
 * hands out the content.
 */
public interface ResultHolder {
    Object getResult();
}
