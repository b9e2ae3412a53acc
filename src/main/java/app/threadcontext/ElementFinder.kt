/*
 * Folds a coroutine context to its first ThreadContextElement. Once one is found it is kept and
 * later elements are ignored; null means the context has none.
 */
package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

object ElementFinder : (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? {
    override fun invoke(
        lastElement: ThreadContextElement<*>?,
        element: CoroutineContext.Element
    ): ThreadContextElement<*>? =
        lastElement ?: element as? ThreadContextElement<*>
}
