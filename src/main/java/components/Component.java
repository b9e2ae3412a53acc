/*
 * Describes one component: its type, the dependencies to resolve first and a factory.
 * ComponentBuilder gathers dependencies and produces the Component, which ComponentContainerImpl
 * indexes by type. The builder passes its own list to the constructor, which wraps it read-only
 * without copying. As a result, add() calls on the same builder after build() also show up in the
 * built component.
 */
package components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * How to make an instance of one type: the types it needs and the factory that makes it.
 */
public final class Component<T> {
    public final Class<T> type;
    public final List<Dependency> dependencies;
    public final ComponentFactory factory;

    public Component(Class<T> type, List<Dependency> dependencies, ComponentFactory factory) {
        this.type = type;
        // unmodifiableList is a view, not a copy. Callers cannot change the list through this
        // field, but changes to the passed list still show through.
        this.dependencies = Collections.unmodifiableList(dependencies);
        this.factory = factory;
    }

    public static <T> ComponentBuilder<T> builder(Class<T> type) {
        return new ComponentBuilder<>(type);
    }

    public static final class ComponentBuilder<T> {
        public final Class<T> type;
        public final List<Dependency> dependencies = new ArrayList<>();
        /**
         * Set directly on the field before build(). build() passes it on as it is, null included.
         */
        public ComponentFactory factory;

        public ComponentBuilder(Class<T> type) {
            this.type = type;
        }

        public ComponentBuilder<T> add(Dependency dependency) {
            // Duplicates are kept, and the container resolves each one again.
            dependencies.add(dependency);
            return this;
        }

        public Component<T> build() {
            return new Component<>(type, dependencies, factory);
        }
    }
}
