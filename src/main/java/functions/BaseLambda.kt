package functions

/** The base of the app's function classes: Kotlin's lambda base, which carries the arity. */
typealias BaseLambda = kotlin.jvm.internal.Lambda<Any?>
