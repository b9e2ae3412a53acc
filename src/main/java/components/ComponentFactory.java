/*
 * Called by ComponentContainerImpl.get after dependencies are resolved, with that container passed
 * in.
 */
package components;

/**
 * Makes a component's instance from the instances of its dependencies.
 */
public interface ComponentFactory {
    Object create(ComponentContainer container);
}
