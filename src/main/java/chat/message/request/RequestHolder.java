/*
 * Pairs a message request body with a new ApiClient made in the constructor, so each holder has
 * its own client.
 */
package chat.message.request;

import app.network.ApiClient;

import body.MessageRequestBody;

public final class RequestHolder {

    public final MessageRequestBody messageRequestBody;
    public final ApiClient client;

    public RequestHolder(MessageRequestBody messageRequestBody) {
        this.client = new ApiClient();
        this.messageRequestBody = messageRequestBody;
    }


}
