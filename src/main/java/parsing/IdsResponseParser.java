/*
 * A ResponseParser whose unwrap step turns the parsed reply into the list of deleted ids; the
 * request and the ids entity are kept from construction.
 */
package parsing;

import app.response.parse.ResponseParser;

import entity.UserEntity;

import java.util.ArrayList;

import model.DeleteResult;
import request.AbstractQbRequest;

/**
 * Parses the reply to a dialog delete into the ids the server deleted, out of the ids asked for.
 */
public final class IdsResponseParser extends ResponseParser<ArrayList<String>> {
    public final UserEntity ids;

    public IdsResponseParser(AbstractQbRequest request, UserEntity ids) {
        super(request);
        this.ids = ids;
    }

    @Override
    public ArrayList<String> unwrap(Object obj) {
        // Any other reply, null included because instanceof is false for null, yields a fresh
        // empty list instead of failing on the cast.
        if (!(obj instanceof DeleteResult)) {
            return new ArrayList<>();
        }
        return ((DeleteResult) obj).getDeletedIds();
    }
}
