/*
 * Holds the session object Gson reads from the "session" JSON key and returns it as the generic
 * result.
 */
package app.model;

import result.ResultHolder;

import com.google.gson.annotations.SerializedName;

import core.Session;

public final class SessionWrapper implements ResultHolder {

    @SerializedName("session")
    public Session session;

    @Override
    public final Object getResult() {
        return session;
    }
}
