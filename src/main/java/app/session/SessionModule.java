/*
 * Has only a private constructor, so no code outside it can make an instance.
 */
package app.session;

/**
 * The session part of the chat service, named when the chat logs out.
 */
public final class SessionModule {
    private SessionModule() {
    }
}
