/*
 * Each instance formats its id once, in the constructor, and returns it from toString.
 */
package app.tasks;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A new message id: 24 hex digits, the seconds since 1970, a random part fixed for the process
 * and a counter, so ids made later sort after earlier ones.
 */
public final class UniqueId {
    private static final int RANDOM = new SecureRandom().nextInt() & 0xffffff;
    private static final AtomicInteger COUNTER = new AtomicInteger(new SecureRandom().nextInt());

    private final String id;

    public UniqueId() {
        long seconds = System.currentTimeMillis() / 1000;
        // The fields are 8, 10 and 6 hex digits, zero-padded. The seconds keep only their low 32
        // bits and the counter only its low 24, so the counter part repeats after 16,777,216 ids.
        id = String.format("%08x%010x%06x", seconds & 0xffffffffL, (long) RANDOM, COUNTER.getAndIncrement() & 0xffffff);
    }

    @Override
    public String toString() {
        return id;
    }
}
