// Stands in for the container style of MoEngage's in-app module (ContainerStyle), which no registry serves.
package style

import inapp.model.Animation2

/** How a campaign's container looks: the [animation] it comes in and goes out with (null: none). */
class ContainerStyle(val animation: Animation2?)
