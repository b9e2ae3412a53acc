package w8;

import support.Supplier;

/**
 * A supplier whose value is asked for as n().
 */
public interface c2_2 extends Supplier {
    Object n();

    @Override
    default Object get() {
        return n();
    }
}
