/*
 * Deletes one or more chat dialogs with an HTTP DELETE whose last path segment is the ids joined
 * by commas. The reply is parsed by an ids parser typed as DeleteResult into a list of strings.
 */
package chat.dialog.request;

import android.text.TextUtils;

import app.net.RestRequest;

import model.DeleteResult;

import query.AbstractQbRequest;

import java.util.ArrayList;
import java.util.Objects;

import parsing.IdsResponseParser;

import http.HttpMethod;

import entity.UserEntity;

public final class DeleteDialogRequest extends AbstractQbRequest<ArrayList<String>> {

    public UserEntity<String> ids;
    public boolean force;

    public DeleteDialogRequest(UserEntity ids) {
        this.ids = ids;
        this.force = false;

        IdsResponseParser p = new IdsResponseParser(this, ids);
        p.resultType = DeleteResult.class;

        parser = p;
    }

    @Override
    public final String endpoint() {
        // A null ids fails here with NullPointerException before any path is built.
        return buildEndpoint("chat", "Dialog", TextUtils.join(",", Objects.requireNonNull(ids)));
    }

    @Override
    public final void setHttpMethod(RestRequest httpRequest) {
        httpRequest.method = HttpMethod.DELETE;
    }

    @Override
    public final void prepareParams(RestRequest httpRequest) {
        // force stays false unless a caller sets the public field before params are prepared; only
        // then is force=1 sent.
        if (force) {
            httpRequest.getParams().put("force", 1);
        }
    }
}
