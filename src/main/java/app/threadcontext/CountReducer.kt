package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

// Yields 0 for no elements, the element itself for exactly one, else the element count
object CountReducer : (Any?, CoroutineContext.Element) -> Any? {
    /**
     * For three elements the accumulator runs 0, the first element, 2, then 3; a non-Int
     * accumulator counts as 1.
     */
    override fun invoke(countOrElement: Any?, element: CoroutineContext.Element): Any? =
        if (element is ThreadContextElement<*>) {
            (countOrElement as? Int ?: 1).let {
                if (it == 0) element else it + 1
            }
        } else countOrElement
}
