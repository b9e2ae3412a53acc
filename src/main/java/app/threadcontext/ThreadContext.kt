/*
 * Applies and undoes the thread-local state of a coroutine context's ThreadContextElements around
 * a run. updateThreadContext returns a state object that the caller must pass unchanged to
 * restoreThreadContext with the same context. noThreadElements marks that there was nothing to
 * change.
 */
package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

val noThreadElements = Symbol("NO_THREAD_ELEMENTS")

val countReducer: (Any?, CoroutineContext.Element) -> Any? = CountReducer
val elementFinder: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? = ElementFinder
val stateUpdater: (Any?, CoroutineContext.Element) -> Any = StateUpdater

fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // The fold gives 0 for no thread elements, the element itself for exactly one, or the count
    // for two or more.
    val state = oldState ?: initialThreadState(context)
    // a count of zero means the context holds no thread context elements
    if (state === 0) return noThreadElements
    // An Int here is a count of at least 2, so each element's old value goes into a holder; a
    // single element is updated directly.
    return when (state) {
        is Int -> context.fold(ThreadStateHolder(context, state), stateUpdater)
        else -> (state as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // Nothing was updated, so there is nothing to restore.
    if (oldState === noThreadElements) return
    if (oldState is ThreadStateHolder) {
        // Undo in the reverse of the order applied, so the first element updated is restored last.
        for (i in oldState.elements.size - 1 downTo 0) { // << iterate in reverse
            oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
        }
    } else {
        // Finds the same first element that the single-element update changed.
        val element = context.fold(null, elementFinder) as ThreadContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }
}

/**
 * Passing a non-null oldState to updateThreadContext skips this fold.
 */
fun initialThreadState(context: CoroutineContext): Any =
    context.fold(0, countReducer)!!
