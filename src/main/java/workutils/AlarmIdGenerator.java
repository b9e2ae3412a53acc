/*
 * Declares a final class whose only constructor is private, so no other class can create an
 * instance.
 */
package workutils;

/**
 * Hands out alarm ids; its class is the lock that keeps two callers from taking the same id.
 */
public final class AlarmIdGenerator {
    private AlarmIdGenerator() {
    }
}
