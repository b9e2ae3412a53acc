/*
 * Fixes the predicate list at three, checked first to third, stopping at the first one that
 * rejects.
 */
package app.filter;

/**
 * Accepts a stanza that all three given predicates accept.
 */
public final class CombinedFilter extends AllOfFilter {
    public CombinedFilter(StanzaPredicate first, StanzaPredicate second, StanzaPredicate third) {
        super(new StanzaPredicate[]{first, second, third});
    }
}
