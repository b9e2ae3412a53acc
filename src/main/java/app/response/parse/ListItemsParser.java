package app.response.parse;

import result.ResultHolder;
import request.AbstractQbRequest;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListItemsParser<T> extends ArrayResponseParser {
    public ListItemsParser(AbstractQbRequest abstractQbRequest) {
        super(abstractQbRequest);
    }

    /**
     * Every element of the input list must be a ResultHolder, or the cast throws
     * ClassCastException. The output keeps the input order. An empty body (null) gives null.
     */
    @Override
    public final Object unwrap(Object obj) {
        if (obj == null) {
            return null;
        }
        ArrayList holders = (ArrayList) obj;
        ArrayList results = new ArrayList();
        Iterator it = holders.iterator();
        while (it.hasNext()) {
            results.add(((ResultHolder) it.next()).getResult());
        }
        return results;
    }
}
