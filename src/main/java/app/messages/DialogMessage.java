/*
 * Builds outgoing stanzas for dialog messages. toStanza turns this message into an XmppMessage,
 * and createMarker builds the read or delivered marker addressed to a message's sender. Both tag
 * the stanza with an ExtraParamsExtension carrying the dialog id, so the receiver can file it
 * under its dialog.
 */
package app.messages;

import com.quickblox.chat.model.QBChatMessage;

import app.chat.UserJidCodec;
import app.stanza.XmppMessage;
import app.tasks.UniqueId;

/**
 * A chat message of a dialog, as the chat code sends it.
 */
public class DialogMessage extends QBChatMessage {

    /**
     * A body-less marker message to the sender of message messageId: read (displayed) or only
     * delivered (received), with the dialog it belongs to.
     */
    public static XmppMessage createMarker(boolean read, Integer senderId, String messageId, String dialogId) {
        XmppMessage marker = new XmppMessage();
        // Each marker gets a fresh id from UniqueId, unrelated to the id of the message it marks.
        marker.setStanzaId(new UniqueId().toString());
        marker.type = XmppMessage.Type.chat;
        marker.to = UserJidCodec.INSTANCE.formatJid(senderId);
        marker.addExtension(new ChatMarker(read ? 3 : 2, messageId));
        ExtraParamsExtension extraParams = new ExtraParamsExtension();
        // A null dialog id still adds the extension, just with no dialog_id child, so an empty
        // extraParams element is written.
        if (dialogId != null) {
            extraParams.params.put("dialog_id", dialogId);
        }
        marker.addExtension(extraParams);
        return marker;
    }

    /**
     * This message as a stanza: its id (a new one when it has none), body and dialog id.
     */
    public XmppMessage toStanza() {
        XmppMessage stanza = new XmppMessage();
        stanza.setStanzaId(id != null ? id : new UniqueId().toString());
        stanza.body = body;
        ExtraParamsExtension extraParams = new ExtraParamsExtension();
        if (dialogId != null) {
            extraParams.params.put("dialog_id", dialogId);
        }
        stanza.addExtension(extraParams);
        return stanza;
    }
}
