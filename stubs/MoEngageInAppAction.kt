// Stands in for the action model of MoEngage's in-app module (com.moengage.inapp.internal.model.actions), which no registry serves.
package action

import actiontype.ActionType

/** An action that a campaign's view asks for. */
class CampaignAction(val actionType: ActionType)
