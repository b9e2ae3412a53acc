package org.jivesoftware.smack;

/**
 * Thin interface standing in for Smack's StanzaListener under its shortened name d_2.
 */
public interface d_2 extends StanzaListener {
}
