// Stands in for the view creation meta of MoEngage's in-app module (ViewCreationMeta), which no registry serves.
package meta

import geometry.Dimensions

/**
 * What a view engine builds a campaign's view for: the screen's [deviceDimensions], the status
 * bar's height ([topInset]), the id the view gets and the [dimension] it may take.
 */
class ViewCreationMeta(
    val deviceDimensions: Dimensions,
    val topInset: Int,
    val viewId: Int,
    val dimension: Any
)
