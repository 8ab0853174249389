package app.inject;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/**
 * Rewrites the components that a registrar declares before they are registered.
 */
public interface ComponentWrapper {
    List<ComponentDefinition<?>> wrapComponents(ComponentRegistrar components);
}
