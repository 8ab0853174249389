package binding;

import app.di.ApplicationComponentImpl;
import app.di.DependencyProvider;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The singleton component's scoped bindings: each id's DependencyProvider behind a DoubleCheck, so
 * the object is built once, on first use.
 */
public final class BindingProviders {
    private BindingProviders() {
    }

    public static Provider create(ApplicationComponentImpl component, int id) {
        return DoubleCheck.provider(new DependencyProvider(component, id));
    }
}
