package yg;

import kotlin.jvm.functions.Function0;

/**
 * Thin interface standing in for kotlin.jvm.functions.Function0 under its shortened name yg.a_2,
 * as the app's merged click classes name it in branches that no screen creates.
 */
public interface a_2<R> extends Function0<R> {
}
