package com.garsavex.views;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * toolbar, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class GarsavexToolbar {
    public static final int i = 0;
}
