// Stands in for the base view engine of MoEngage's in-app module (BaseViewEngine), which no registry serves.
package base

import android.app.Activity
import inapp.model.Payload
import meta.ViewCreationMeta

/** What every in-app view engine is built on: the [activity] its campaign shows over. */
abstract class ViewEngineBase(
    val activity: Activity,
    payload: Payload,
    viewCreationMeta: ViewCreationMeta
)
