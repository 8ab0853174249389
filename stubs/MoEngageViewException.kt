// Stands in for the view exception of MoEngage's in-app module (CouldNotCreateViewException), which no registry serves.
package exception

/** A campaign's view could not be built; [code] says which part failed. */
class ViewException(message: String, val code: Int) : Exception(message)
