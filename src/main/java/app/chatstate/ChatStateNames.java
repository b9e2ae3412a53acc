/*
 * Maps a numeric chat-state code to its element name. It is a static-only holder, so the private
 * constructor keeps it from being instantiated.
 */
package app.chatstate;

/**
 * The element name of a chat state: 1 active, 2 composing, 3 paused, 4 inactive, 5 gone.
 */
public final class ChatStateNames {
    private ChatStateNames() {
    }

    public static String elementName(int state) {
        switch (state) {
            case 1:
                return "active";
            case 2:
                return "composing";
            case 3:
                return "paused";
            case 4:
                return "inactive";
            case 5:
                return "gone";
            default:
                // Any code outside 1 to 5, such as 0, throws instead of falling back to a name.
                throw new IllegalArgumentException("Unknown chat state " + state);
        }
    }
}
