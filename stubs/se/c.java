package se;

/**
 * Stand-in for the identity-verification SDK's font setting (made-up name garsavex; not served):
 * the stand-in screens use the system font.
 */
public final class c {
}
