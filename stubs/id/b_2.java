package id;

/**
 * Thin interface standing in for a QuickBlox request (the stand-in in stubs/com/quickblox) under
 * its shortened name id.b_2; hc.l_2 is the one the chat-dialog callbacks run.
 */
public interface b_2 {
}
