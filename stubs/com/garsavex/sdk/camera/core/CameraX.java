package com.garsavex.sdk.camera.core;

/**
 * Stand-in for the identity-verification SDK (made-up name garsavex; not served): its internal
 * camera, with only the members that the app's merged listener and runnable classes name in
 * branches that no screen creates. They change nothing.
 */
public class CameraX {
}
