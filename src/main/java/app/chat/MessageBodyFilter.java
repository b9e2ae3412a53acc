/*
 * Accepts a message that has a body, or one whose body is null or empty but which carries an
 * ExtraParamsExtension with a non-empty attachments list.
 */
package app.chat;

import android.text.TextUtils;

import java.util.Collections;
import java.util.Iterator;

import app.filter.TypedStanzaFilter;
import app.messages.ExtraParamsExtension;
import app.stanza.XmppExtension;
import app.stanza.XmppMessage;
import app.stanza.XmppStanza;
import app.util.ChatUtils;

public final class MessageBodyFilter extends TypedStanzaFilter {
    @Override
    public final boolean acceptSpecific(XmppStanza stanza) {
        XmppMessage m = (XmppMessage) stanza;
        if (TextUtils.isEmpty(m.getBody())) {
            Iterator it = m.getExtensions().iterator();
            while (it.hasNext()) {
                XmppExtension e = (XmppExtension) it.next();
                // The first extension with attachments decides. With no extensions, or only empty
                // attachment lists, the loop ends and the message is rejected.
                if ((e instanceof ExtraParamsExtension) && !ChatUtils.isNullOrEmpty(Collections.unmodifiableList(((ExtraParamsExtension) e).attachments))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public MessageBodyFilter() {
        super(1);
    }
}
