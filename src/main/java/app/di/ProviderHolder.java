package app.di;

import factory.ObjectFactory;

/**
 * Holds a DependencyProvider together with an integer id. Both fields are final and set only by
 * the constructor.
 */
public final class ProviderHolder implements ObjectFactory {

    public final int id;

    public final DependencyProvider dependencyProvider;

    public ProviderHolder(DependencyProvider dependencyProvider, int id) {
        this.id = id;
        this.dependencyProvider = dependencyProvider;
    }
}
