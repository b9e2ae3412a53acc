/*
 * Adds nothing to DialogsBaseCallback; its constructor only passes the wrapped callback through.
 */
package app.callbacks;

/**
 * The wrapping chat-SDK callback under the name the attachment and user callbacks extend; it is
 * DialogsBaseCallback.
 */
public abstract class BaseCallback extends DialogsBaseCallback {
    public BaseCallback(xc.b_2 target) {
        super(target);
    }
}
