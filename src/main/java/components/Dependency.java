/*
 * The container reads only type, resolving it before the owning factory runs. kind and injection
 * are stored but never consulted by ComponentContainerImpl.
 */
package components;

/**
 * A type a component needs. kind 1 = required; injection 0 = the instance itself.
 */
public final class Dependency {
    public final Class<?> type;
    public final int kind;
    public final int injection;

    public Dependency(Class<?> type, int kind, int injection) {
        this.type = type;
        this.kind = kind;
        this.injection = injection;
    }
}
