package com.garsavex.sdk.internal;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * class k20, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class k20 {
}
