/*
 * A mutable holder for one chat message, with two constructors. The shorter one leaves udid at -1.
 * The longer one chains to it and then sets udid, so all other fields are assigned in one place.
 */
package messages;

/**
 * One message of a socket chat room, as the room's socket events carry it: the server id, the
 * text or attachment, the read state and times, and for the user's own messages the udid that
 * ties the server's copy to the one shown before it was sent. isNewDay marks the first message of
 * a day, which gets a date header.
 */
public class ChatMessage {
    /**
     * Fields are public as well as exposed through getters, so code can change them directly after
     * construction, for example to set isRead once a read event arrives.
     */
    public int id;
    public String message;
    public String attachment;
    public boolean isRead;
    public String readAt;
    public String createdAt;
    /**
     * -1 marks a message built without a udid, that is, one made with the shorter constructor.
     */
    public long udid = -1;
    public boolean isNewDay;

    public ChatMessage(int id, String message, String attachment, boolean isRead, String readAt,
                       String createdAt, boolean isNewDay) {
        this.id = id;
        this.message = message;
        this.attachment = attachment;
        this.isRead = isRead;
        this.readAt = readAt;
        this.createdAt = createdAt;
        this.isNewDay = isNewDay;
    }

    /** One of the user's own messages, which also carries its udid. */
    public ChatMessage(int id, String message, String attachment, boolean isRead, String readAt,
                       String createdAt, long udid, boolean isNewDay) {
        // udid is set after the chained call because the shorter constructor never touches it and
        // would otherwise leave -1.
        this(id, message, attachment, isRead, readAt, createdAt, isNewDay);
        this.udid = udid;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getAttachment() {
        return attachment;
    }

    public boolean isRead() {
        return isRead;
    }

    public String getReadAt() {
        return readAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public long getUdid() {
        return udid;
    }

    public boolean isNewDay() {
        return isNewDay;
    }
}
