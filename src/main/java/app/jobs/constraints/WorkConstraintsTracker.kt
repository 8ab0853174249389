/*
 * Tracks, for each work spec id, whether any of a fixed set of constraint controllers currently
 * matches it, and reports the specs that pass to an optional callback. All public methods run
 * under one lock object. notifyUnconstrained re-enters that lock through isUnconstrained, which
 * works because JVM monitors are reentrant. replaceWorkSpecs swaps every controller's spec set
 * while callbacks are detached, and reset unhooks controllers from their trackers.
 */
package app.jobs.constraints

import app.db.update.Trackers
import app.db.update.WorkSpec
import logging.Logger
import controllers.ConstraintController
import controllers.NetworkMeteredController
import controllers.StorageNotLowController
import controllers.TrackerController

class WorkConstraintsTracker(
    trackers: Trackers,
    val callback: WorkConstraintsCallback?
) {
    /**
     * isUnconstrained checks controllers in this order and stops at the first hit, so the order
     * decides which controller gets logged. Three of the seven read the same networkTracker.
     */
    val constraintControllers: Array<ConstraintController<*>> = arrayOf(
        TrackerController(trackers.batteryNotLowTracker, 0),
        TrackerController(trackers.batteryChargingTracker),
        TrackerController(trackers.networkRoamingTracker, 4),
        TrackerController(trackers.networkTracker, 2),
        TrackerController(trackers.networkTracker, 3),
        StorageNotLowController(trackers.storageNotLowTracker),
        NetworkMeteredController(trackers.networkTracker)
    )
    /**
     * Guards the controllers' spec sets, callbacks and listeners across all four methods.
     */
    val lock = Any()

    /**
     * Returns false when some controller has a non-null current value, isWithinConstraints accepts
     * it, and its matchingWorkSpecIds holds the id. Returns true when no controller meets all
     * three, including when every currentValue is null.
     */
    fun isUnconstrained(workSpecId: String): Boolean {
        synchronized(lock) {
            var unconstrainedController: ConstraintController<*>? = null
            for (controller in constraintControllers) {
                val currentValue = controller.currentValue
                if (currentValue != null && controller.isWithinConstraints(
                        currentValue
                    ) && controller.matchingWorkSpecIds.contains(workSpecId)
                ) {
                    unconstrainedController = controller
                    break
                }
            }
            unconstrainedController?.let {
                Logger.get().debug(WorkConstraintsTag.TAG, "Work $workSpecId constrained by ${it.javaClass.simpleName}")
            }
            return unconstrainedController == null
        }
    }

    fun notifyUnconstrained(workSpecs: ArrayList<WorkSpec>) {
        synchronized(lock) {
            val unconstrainedSpecs = mutableListOf<WorkSpec>()
            // Input order is kept, and a spec listed twice that passes is reported twice.
            for (workSpec in workSpecs) {
                if (isUnconstrained(workSpec.id)) {
                    unconstrainedSpecs.add(workSpec)
                }
            }
            for (workSpec in unconstrainedSpecs) {
                Logger.get().debug(WorkConstraintsTag.TAG, "Constraints met for $workSpec")
            }
            // Called even with an empty list when no spec passes, and skipped when callback is
            // null.
            callback?.onAllConstraintsMet(unconstrainedSpecs)
        }
    }

    fun replaceWorkSpecs(workSpecs: Iterable<WorkSpec>) {
        synchronized(lock) {
            // Callbacks come off first, so each controller's replaceWorkSpecs runs with none
            // attached; the third loop then attaches this tracker to every controller, passing its
            // current value.
            for (controller in constraintControllers) {
                if (controller.callback != null) {
                    controller.callback = null
                    controller.updateCallback(null, controller.currentValue)
                }
            }
            for (controller in constraintControllers) {
                controller.replaceWorkSpecs(workSpecs)
            }
            for (controller in constraintControllers) {
                if (controller.callback != this) {
                    controller.callback = this
                    controller.updateCallback(this, controller.currentValue)
                }
            }
        }
    }

    fun reset() {
        synchronized(lock) {
            for (controller in constraintControllers) {
                // Only controllers that still have listeners are removed from their trackers, so a
                // second reset call skips them all.
                if (controller.listeners.isNotEmpty()) {
                    controller.listeners.clear()
                    controller.tracker.removeListener(controller)
                }
            }
        }
    }
}
