/*
 * Each constant keeps the lowercase JSON name in platformName, such as "ios" for IOS.
 */
package messaging;

/**
 * The device platform of a push subscription, as the server names it in its JSON.
 */
public enum Platform {
    ANDROID("android"),
    IOS("ios");

    public final String platformName;

    Platform(String platformName) {
        this.platformName = platformName;
    }
}
