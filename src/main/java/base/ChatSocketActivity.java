/*
 * Gives every chat screen one shared static socket field, which stays null until a room assigns it
 * and persists across activities.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;

import net.valroza.engine.SocketClient;

/**
 * Parent of the chat screens. It holds the socket.io connection of the chat that the open chat
 * room uses (MyApplication's socket, set by the room when it opens).
 */
public abstract class ChatSocketActivity extends AppCompatActivity {

    public static SocketClient socket;
}
