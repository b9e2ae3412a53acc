/*
 * Immutable pair fixed at construction; the value can be any object, null included.
 */
package request;

/**
 * One rule of a request builder: a parameter name and its value.
 */
public final class RequestParam {
    public final String name;
    public final Object value;

    public RequestParam(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
