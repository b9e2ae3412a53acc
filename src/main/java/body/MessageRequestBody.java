package body;

/**
 * The body of a chat message request.
 */
public class MessageRequestBody {
}
