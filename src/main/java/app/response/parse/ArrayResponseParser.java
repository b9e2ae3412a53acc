/*
 * Fixes a parser's result type to ArrayList of T, adding no parsing of its own.
 */
package app.response.parse;

import request.AbstractQbRequest;

import java.util.ArrayList;

public class ArrayResponseParser<T> extends ResponseParser<ArrayList<T>> {
    public ArrayResponseParser(AbstractQbRequest abstractQbRequest) {
        super(abstractQbRequest);
    }
}
