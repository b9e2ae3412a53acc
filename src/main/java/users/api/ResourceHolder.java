/*
 * Holds one final list of RequestParam, starting empty, declared as Object.
 */
package users.api;

import java.util.ArrayList;

import request.RequestParam;

/**
 * The rules of a request builder, each sent as one extra parameter of the request.
 */
public class ResourceHolder {
    public final Object resource = new ArrayList<RequestParam>();
}
