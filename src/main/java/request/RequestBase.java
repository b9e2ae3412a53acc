/*
 * Adds only a public no-argument constructor to users.api.ResourceHolder.
 */
package request;

import users.api.ResourceHolder;

/**
 * A request builder: the rules (extra parameters) added to a request.
 */
public class RequestBase extends ResourceHolder {
    public RequestBase() {
    }
}
