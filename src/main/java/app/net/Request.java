package app.net;

/**
 * One HTTP call of the chat and storage requests. HttpResponse keeps the call it came from.
 */
public interface Request {
}
