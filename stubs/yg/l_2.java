package yg;

import kotlin.jvm.functions.Function1;

/**
 * Thin interface standing in for kotlin.jvm.functions.Function1 under its shortened name yg.l_2.
 */
public interface l_2 extends Function1<Object, Object> {
}
