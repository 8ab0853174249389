package app.inject;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Dependency;

import java.util.Set;

/**
 * A component as a registrar declares it: its name (null for an unnamed one), the interfaces it
 * provides, what it depends on, when it is created, its type, the factory that makes it, and the
 * events it publishes.
 */
public final class ComponentDefinition<T> {
    public final String name;
    public final Set<Class<?>> providedInterfaces;
    public final Set<Dependency> dependencies;
    public final int instantiation;
    public final int type;
    public final ComponentFactory<T> factory;
    public final Set<Class<?>> publishedEvents;

    public ComponentDefinition(String name, Set<Class<?>> providedInterfaces, Set<Dependency> dependencies,
            int instantiation, int type, ComponentFactory<T> factory, Set<Class<?>> publishedEvents) {
        this.name = name;
        this.providedInterfaces = providedInterfaces;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.type = type;
        this.factory = factory;
        this.publishedEvents = publishedEvents;
    }
}
