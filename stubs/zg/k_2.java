package zg;

import kotlin.jvm.internal.Lambda;

/**
 * Thin class standing in for kotlin.jvm.internal.Lambda under its shortened name zg.k_2: the base
 * of a function object of the given arity.
 */
public abstract class k_2 extends Lambda<Object> {
    public k_2(int arity) {
        super(arity);
    }
}
