/*
 * Handles back-key presses for two in-app view engines, chosen by mode. Mode 0 casts the owner to
 * HtmlViewEngine and dismisses it through a DISMISS campaign action. Any other mode casts the
 * owner to ViewEngine, plays an optional exit animation, detaches the view and reports the
 * dismissal. Both branches act only on ACTION_DOWN of KEYCODE_BACK. They return true to consume
 * that event and false for every other key, event or caught failure.
 */
package inapp.nudge.view

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import action.CampaignAction
import actiontype.ActionType
import base.ViewEngineBase
import app.inapp2.ControllerWidgetCreator
import app.inapp2.InAppControllers
import controller.KeyEventLogTask
import logging.Logger
import style.ContainerStyle

class BackKeyListener(val owner: ViewEngineBase, val mode:Int):View.OnKeyListener {

    override fun onKey(
        v: View,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
       when(mode){
           0->{
               owner as HtmlViewEngine
                       try {
                           // Every key event is logged in this mode, before the back-key filter
                           // below.
                           Logger.print(
                               owner.sdkInstance.logger,
                               0,
                               KeyEventLogTask(owner, keyCode, event, 1),
                               3
                           )
                           if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                               Logger.print(
                                   owner.sdkInstance.logger,
                                   0,
                                   BackKeyLogTask(owner, 4),
                                   3
                               )
                               // With no container layout the back press is still consumed (true),
                               // but nothing is dismissed.
                               val containerLayout = owner.containerLayout ?: return true
                               val controllerWidgetCreator = ControllerWidgetCreator(
                                   owner.activity as Activity,
                                   owner.sdkInstance
                               )
                               val campaignAction = CampaignAction(ActionType.DISMISS)
                               // The dismissal goes through the same action path as a DISMISS
                               // campaign action, using the owner's activity, SDK instance and
                               // payload.
                               controllerWidgetCreator.performAction(
                                   containerLayout,
                                   owner.payload,
                                   campaignAction
                               )
                               return true
                           }
                       } catch (e: Exception) {
                           owner.sdkInstance.logger.log(1, e, BackKeyLogTask(owner, 5))
                       }

                       // Reached for non-back keys, ACTION_UP events and caught exceptions, so the
                       // event passes on to other handlers.
                       return false
           }
           else->{
               owner as ViewEngine

               try {
                   if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                       owner.sdkInstance.logger.logMessage(ViewEngineLogTask(0))
                       // The cast assumes the primary container's style is a ContainerStyle. Any
                       // other type throws, is caught below, and the method returns false.
                       val primaryContainer =
                           owner.payload.primaryContainer.style as ContainerStyle
                       val primaryContainerExitAnimation =
                           primaryContainer.animation
                       // An exit resource of -1 means no exit animation, so the view is then
                       // removed without one.
                       if (primaryContainerExitAnimation != null && primaryContainerExitAnimation.exit != -1) {
                           val placementContainerAnimation =
                               AnimationUtils.loadAnimation(
                                   owner.context,
                                   primaryContainerExitAnimation.exit
                               )
                           // fillAfter keeps the view in the animation's final state once it ends.
                           placementContainerAnimation.fillAfter = true
                           v.animation = placementContainerAnimation
                       }
                       // The listener's view must have a ViewGroup parent, because it is removed
                       // from that parent directly.
                       val rootParentView = v.parent as ViewGroup
                       rootParentView.removeView(v)
                       val eventBuilder = InAppControllers.getInstance(owner.sdkInstance)
                       // After the view is detached, the view handler is told the payload's view
                       // was dismissed.
                       eventBuilder.viewHandler.onViewDismissed(owner.payload)
                       return true
                   }
               } catch (t: Throwable) {
                   owner.sdkInstance.logger.log(1, t, ViewEngineLogTask(1))
               }

               return false
           }

       }

    }
}
