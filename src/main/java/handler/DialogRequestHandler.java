package handler;

/**
 * The sender of a dialog request's custom data.
 */
public interface DialogRequestHandler {
}
