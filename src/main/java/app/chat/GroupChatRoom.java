/*
 * Represents one multi-user room bound to a RoomManager and to the RoomSession that the session
 * manager holds for its name. The add methods fill listener sets, ignoring null, and RoomManager
 * reads those sets when it routes incoming messages and subjects. A join with options goes through
 * JoinTask, which runs joinRoom on the ChatService executor and reports on the main handler.
 * joinRoom needs a login, rejoins the session under the user's id, and turns a rejection status in
 * the room's presence reply into an error.
 */
package app.chat;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

import app.callback.ChatCallback;
import app.filter.AddressFilter;
import app.filter.AllOfFilter;
import app.filter.StanzaClassFilter;
import app.filter.StanzaPredicate;
import app.listeners.RoomMessageListener;
import app.listeners.RoomParticipantListener;
import app.listeners.RoomSubjectListener;
import app.messages.DialogMessage;
import app.muc.JoinOptions;
import app.muc.RoomSession;
import app.muc.RoomSessionManager;
import app.mucuser.RoomUserExtension;
import app.rooms.BaseChatRoom;
import app.settings.Timeouts;
import app.stanza.XmppError;
import app.stanza.XmppMessage;
import app.stanza.XmppPresence;
import app.tasks.ExecutorTask;

@Deprecated
public final class GroupChatRoom extends BaseChatRoom {
    public RoomManager manager;
    public RoomSession muc;
    public String roomName;
    public final CopyOnWriteArraySet messageListeners = new CopyOnWriteArraySet();
    public CopyOnWriteArraySet participantListeners = new CopyOnWriteArraySet();
    public final CopyOnWriteArraySet subjectListeners = new CopyOnWriteArraySet();
    public final CopyOnWriteArraySet connectionListeners = new CopyOnWriteArraySet();

    /**
     * The constructor submits the task itself, so creating one starts the join. Options and
     * callback are set before execute, so the worker sees them.
     */
    public final class JoinTask extends ExecutorTask {
        public final JoinOptions options;
        public final ChatCallback callback;

        public JoinTask(JoinOptions options, ChatCallback callback) {
            super(ChatService.getInstance().executor);
            this.options = options;
            this.callback = callback;
            ChatService.getInstance().executor.execute(this);
        }

        /**
         * Joins the room, then tells the callback on the main thread.
         */
        @Override
        public void run() {
            try {
                joinRoom(options);
                ChatService.mainHandler.post(new ChatService.SuccessNotifier(callback));
            } catch (Exception e) {
                // Any failure in joinRoom, including a rejection, reaches the callback through
                // postError with only its message. With a null callback the error is dropped.
                if (callback != null) {
                    ChatService.postError(callback, e.getMessage());
                }
            }
        }
    }

    /**
     * Has no members. joinRoom adds a fresh instance to the session's listeners after each join
     * that is not rejected.
     */
    public final class RoomListener {
    }

    public GroupChatRoom(RoomManager manager, String roomName) {
        this.manager = manager;
        this.roomName = roomName;
        this.muc = RoomSessionManager.getInstanceFor(manager.getConnection()).getSession(roomName);
        Objects.requireNonNull(UserJidCodec.INSTANCE);
        // Only checks the room name format; a failure is just logged
        try {
            // For example, "x_y@z" yields "y", while a name with nothing after an underscore
            // before the @ throws an index exception that is caught here.
            String str = roomName.split("@")[0].split("_")[1];
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final Collection<RoomParticipantListener<GroupChatRoom>> getParticipantListeners() {
        // The returned read-only view is backed by the live set, so later additions show through,
        // but callers cannot change the set via it.
        return Collections.unmodifiableCollection(this.participantListeners);
    }

    @Override
    public final void join() throws XMPPException, SmackException.NotConnectedException {
        // Passes chat state 3 for this room name, typed groupchat, over the manager's connection
        // to its ChatStateSender; leave passes 2 the same way.
        this.manager.sender.sendChatState(this.manager.getConnection(), this.roomName, XmppMessage.Type.groupchat, 3);
    }

    @Override
    public final void leave() throws XMPPException, SmackException.NotConnectedException {
        this.manager.sender.sendChatState(this.manager.getConnection(), this.roomName, XmppMessage.Type.groupchat, 2);
    }

    @Override
    public final void addMessageListener(RoomMessageListener<GroupChatRoom> listener) {
        if (listener == null) {
            return;
        }
        this.messageListeners.add(listener);
    }

    @Override
    public final void addSubjectListener(RoomSubjectListener<GroupChatRoom> listener) {
        if (listener == null) {
            return;
        }
        this.subjectListeners.add(listener);
    }

    @Override
    public final void addParticipantListener(RoomParticipantListener<GroupChatRoom> listener) {
        if (listener == null) {
            return;
        }
        this.participantListeners.add(listener);
    }

    public final synchronized void joinRoom(JoinOptions options) throws XMPPException, SmackException, IllegalStateException {
        String jid = this.manager.getConnection().f();
        if (jid == null) {
            throw new IllegalStateException("You have not logged in");
        }
        String resource = String.valueOf(UserJidCodec.INSTANCE.parseUserId(jid));
        // The filter matches only presence stanzas for the full address room/resource; for
        // example, room "r@conf" and resource "42" give "r@conf/42".
        AllOfFilter filter = new AllOfFilter(new StanzaPredicate[]{AddressFilter.forAddress(this.roomName + "/" + resource), new StanzaClassFilter(XmppPresence.class)});
        org.jivesoftware.smack.b_2 collector = this.manager.getConnection().c(filter);
        RoomSession session = this.muc;
        // The timeout is a shared static, so a non-positive value is replaced with 5000 for this
        // call and every later one.
        if (Timeouts.replyTimeout <= 0) {
            Timeouts.replyTimeout = 5000;
        }
        long timeout = Timeouts.replyTimeout;
        // Locking the session makes leave-then-join one step for any other code that synchronizes
        // on it. An already joined session is left first, so the join starts fresh.
        synchronized (session) {
            if (session.joined) {
                session.leave();
            }
            session.join(resource, options, timeout);
        }
        // The collected reply is read as a presence. Only a REJECTED status code fails the join
        // with not_allowed; a missing extension or other codes count as success.
        RoomUserExtension userExtension = RoomUserExtension.from((XmppPresence) collector.b());
        if (userExtension != null && userExtension.statusCodes.contains(RoomUserExtension.Status.REJECTED)) {
            throw new XMPPException.XMPPErrorException(null, new XmppError(XmppError.Condition.not_allowed));
        }
        this.muc.listeners.add(new RoomListener());
    }

    @Override
    public final void sendMessage(DialogMessage message) throws XMPPException, SmackException.NotConnectedException, IllegalStateException {
        if (message.senderId == null) {
            throw new IllegalStateException("SenderId is null");
        }
        if (message.id == null) {
            throw new IllegalStateException("Id is null");
        }
        org.jivesoftware.smack.a_2 connection = this.manager.getConnection();
        // What goes out is the stanza from DialogMessage.createMarker, built from sender id,
        // message id and dialog id with the flag false.
        connection.e(DialogMessage.createMarker(false, message.senderId, message.id, message.dialogId));
    }

    @Override
    public final void sendMessageAsync(DialogMessage message) throws SmackException.NotConnectedException, IllegalStateException {
        if (!this.muc.joined) {
            throw new IllegalStateException("You have not joined chat room!");
        }
        this.manager.sendToRoom(message, this);
    }
}
