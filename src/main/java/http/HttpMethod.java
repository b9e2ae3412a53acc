/*
 * Four fixed verbs; each constant's name() matches the HTTP method token.
 */
package http;

/**
 * The verb of a chat-SDK REST request.
 */
public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE
}
