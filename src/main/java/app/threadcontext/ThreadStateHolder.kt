/*
 * Holds, for one coroutine context, n slots of thread context elements and n slots of saved
 * values, with an index that starts at zero.
 */
package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The old values of the thread context elements of one context, kept in update order so that
 * restore can undo them in reverse.
 */
class ThreadStateHolder(val context: CoroutineContext, n: Int) {
    val values = arrayOfNulls<Any>(n)
    val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    var index = 0
}
