/*
 * Adds no behaviour of its own: construction and lookup are those of ComponentContainerImpl, where
 * values take precedence over components of the same type.
 */
package components;

import java.util.List;
import java.util.Map;

/**
 * The container of the ML Kit context: the application's values and the registered components.
 */
public final class ComponentRuntime extends ComponentContainerImpl {
    public ComponentRuntime(Map<Class<?>, Object> values, List<Component<?>> components) {
        super(values, components);
    }
}
