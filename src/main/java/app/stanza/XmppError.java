/*
 * Builds a CANCEL-type stanza error from a local enum that wraps Smack's conditions. Only
 * not_allowed is offered, and the remaining constructor arguments are passed as null.
 */
package app.stanza;

import org.jivesoftware.smack.packet.StanzaError;

/**
 * An error of a refused request, with its condition.
 */
public final class XmppError extends StanzaError {
    public enum Condition {
        not_allowed(StanzaError.Condition.not_allowed);

        public final StanzaError.Condition condition;

        Condition(StanzaError.Condition condition) {
            this.condition = condition;
        }
    }

    public XmppError(Condition condition) {
        super(condition.condition, null, null, StanzaError.Type.CANCEL, null, null);
    }
}
