package org.jivesoftware.smack;

import org.jivesoftware.smack.packet.Stanza;

/**
 * Thin class standing in for Smack's StanzaCollector under its shortened name b_2:
 * b() = nextResultOrThrow(). An interrupted wait is told as a missing reply.
 */
public final class b_2 {
    public final StanzaCollector collector;

    public b_2(StanzaCollector collector) {
        this.collector = collector;
    }

    public Stanza b() throws SmackException, XMPPException.XMPPErrorException {
        try {
            return collector.nextResultOrThrow();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw SmackException.NoResponseException.newWith(SmackConfiguration.getDefaultReplyTimeout(), collector, false);
        }
    }
}
