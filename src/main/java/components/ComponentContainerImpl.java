/*
 * Resolves instances by type. A pre-supplied value comes straight from the instances map.
 * Otherwise the registered Component is found, its dependencies are resolved recursively, its
 * factory runs and the result is stored for reuse. The whole lookup holds the container's lock,
 * and because Java monitors are reentrant, the recursive calls and a factory's own calls to get on
 * the same thread proceed.
 */
package components;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds given instances and components; an instance of a component is made on first use, after
 * the instances of its dependencies, and kept.
 */
public class ComponentContainerImpl implements ComponentContainer {
    public final Map<Class<?>, Object> instances = new HashMap<>();
    public final Map<Class<?>, Component<?>> components = new HashMap<>();

    public ComponentContainerImpl(Map<Class<?>, Object> values, List<Component<?>> components) {
        // Given values take precedence, because get checks instances before components.
        instances.putAll(values);
        for (Component<?> component : components) {
            // A later component with the same type replaces an earlier one.
            this.components.put(component.type, component);
        }
    }

    @Override
    public synchronized <T> T get(Class<T> type) {
        // containsKey is used rather than a null check, so a stored null counts as resolved and is
        // returned.
        if (instances.containsKey(type)) {
            return (T) instances.get(type);
        }
        Component<?> component = components.get(type);
        if (component == null) {
            // Also thrown for a dependency that no component provides, which aborts the outer get
            // before its factory runs.
            throw new IllegalArgumentException("No component provides " + type.getName());
        }
        // Dependencies are created before the factory runs and are cached, so the factory can
        // fetch them from this container. A dependency cycle recurses until StackOverflowError.
        for (Dependency dependency : component.dependencies) {
            get(dependency.type);
        }
        Object instance = component.factory.create(this);
        // Because of this cache, a factory that returns normally runs at most once per type in
        // this container.
        instances.put(type, instance);
        return (T) instance;
    }
}
