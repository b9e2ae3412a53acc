/*
 * Each constant keeps the lowercase string used in the JSON; name() gives the uppercase Java name
 * instead, for example DEVELOPMENT against "development".
 */
package messaging;

/**
 * Push environment of a subscription, as the server names it in its JSON.
 */
public enum Environment {
    DEVELOPMENT("development"),
    PRODUCTION("production");

    public final String value;

    Environment(String value) {
        this.value = value;
    }
}
