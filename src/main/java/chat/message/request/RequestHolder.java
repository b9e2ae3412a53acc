package chat.message.request;

import client.RestClient;

import body.MessageRequestBody;

/**
 * Each holder creates its own RestClient, so holders share no client.
 */
public final class RequestHolder {

    public final MessageRequestBody messageRequestBody;
    public final RestClient client;

    public RequestHolder(MessageRequestBody messageRequestBody) {
        this.client = new RestClient();
        this.messageRequestBody = messageRequestBody;
    }


}
