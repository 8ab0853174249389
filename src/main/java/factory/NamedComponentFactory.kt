package factory

import app.inject.ComponentDefinition
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

/**
 * The factory of a named component: it makes the component with the component's own factory, and
 * keeps the name (and the kind of wrapper) that it was wrapped under.
 */
class NamedComponentFactory(
    val name: String,
    val kind: Int,
    val component: ComponentDefinition<*>
) : ComponentFactory<Any?> {

    override fun create(container: ComponentContainer): Any? = component.factory.create(container)
}
