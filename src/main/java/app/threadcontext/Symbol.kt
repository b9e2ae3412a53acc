/*
 * Named sentinel whose toString wraps the name in angle brackets for printing.
 */
package app.threadcontext

/**
 * A marker value compared by identity; its name is only for printing.
 */
class Symbol(val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
