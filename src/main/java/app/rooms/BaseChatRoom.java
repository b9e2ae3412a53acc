/*
 * Adds participant-listener registration to the ChatRoom contract for group rooms. Subclasses keep
 * the listeners and expose them through getParticipantListeners.
 */
package app.rooms;

import java.util.Collection;

import app.chat.ChatRoom;
import app.chat.GroupChatRoom;
import app.listeners.RoomParticipantListener;

/**
 * A group-chat room that also tells its listeners who is in it.
 */
public abstract class BaseChatRoom implements ChatRoom<GroupChatRoom> {
    public abstract Collection<RoomParticipantListener<GroupChatRoom>> getParticipantListeners();

    public abstract void addParticipantListener(RoomParticipantListener<GroupChatRoom> listener);
}
