/*
 * Single-method callback that takes a variable list of untyped arguments.
 */
package net.valroza.engine;

public interface SocketListener {
    void call(Object... args);
}
