/*
 * Single-method interface handing back an untyped Object on each call.
 */
package support;

/**
 * Supplies a value each time it is asked.
 */
public interface Supplier {
    Object get();
}
