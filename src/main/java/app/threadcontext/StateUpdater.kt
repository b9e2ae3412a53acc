/*
 * Folds a coroutine context into a ThreadStateHolder. Each ThreadContextElement sets its value on
 * the current thread, and the previous value it returns is stored with the element at the next
 * index.
 */
package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

object StateUpdater : (Any?, CoroutineContext.Element) -> Any {
    override fun invoke(state: Any?, element: CoroutineContext.Element): Any {
        // The cast throws ClassCastException unless the fold starts with a ThreadStateHolder.
        state as ThreadStateHolder
        if (element is ThreadContextElement<*>) {
            val contextElement = element as ThreadContextElement<Any?>
            val oldValue = contextElement.updateThreadContext(state.context)
            state.values[state.index] = oldValue
            // index advances only for thread context elements, so values and elements stay paired
            // slot for slot.
            state.elements[state.index++] = contextElement
        }
        return state
    }
}
