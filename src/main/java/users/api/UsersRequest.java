package users.api;

import com.quickblox.users.deserializer.QBStringifyArrayListDeserializer;

import app.net.RestRequest;

import chat.dialog.response.ChatDialogRequest;
import chat.dialog.response.UserWrapper;

import base.AbstractQbRequest;

import http.HttpMethod;

import entity.UserEntity;

public final class UsersRequest extends AbstractQbRequest<ChatDialogRequest> {

  public ChatDialogRequest params;

  public UsersRequest(ChatDialogRequest chatDialogRequest) {
    // The response is parsed as a UserWrapper holding UserEntity items.
    this.responseParser.setResultType(UserWrapper.class, UserEntity.class, new QBStringifyArrayListDeserializer());
    this.params = chatDialogRequest;
  }

  @Override
  public final String getPath() {
    // The path is built from "users" and the user id in params, so params must be set before this
    // is called.
    return buildPath("users", this.params.userId);
  }

  @Override
  public final void prepareRequest(RestRequest httpRequest) {
    // Always a GET; finishRequest adds no parameters.
    httpRequest.method = HttpMethod.GET;
  }

  @Override
  public final void finishRequest(RestRequest httpRequest) {
  }
}
