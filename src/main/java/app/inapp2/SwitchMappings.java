/*
 * Holds four lookup tables that turn enum constants into small case labels: action types 1 to 14,
 * track types 1 to 2, navigation types 1 to 3 and rating widget types 1 to 2. Each table is
 * indexed by a constant's ordinal and filled once in the static initializer.
 */
package app.inapp2;

import inapp.model.enums.ActionType;
import inapp.model.enums.NavigationType;
import inapp.model.types.RatingWidgetType;
import inapp.model.types.TrackType;

public abstract class SwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        // Sizing by values().length gives every constant a slot, and Java zero-fills new int
        // arrays, so any constant not assigned below maps to 0. For example, ActionType.SMS maps
        // to 7, and an unlisted ActionType maps to 0.
        int[] actionTypes = new int[ActionType.values().length];
        actionTypes[ActionType.DISMISS.ordinal()] = 1;
        actionTypes[ActionType.TRACK_DATA.ordinal()] = 2;
        actionTypes[ActionType.NAVIGATE.ordinal()] = 3;
        actionTypes[ActionType.SHARE.ordinal()] = 4;
        actionTypes[ActionType.COPY_TEXT.ordinal()] = 5;
        actionTypes[ActionType.CALL.ordinal()] = 6;
        actionTypes[ActionType.SMS.ordinal()] = 7;
        actionTypes[ActionType.CUSTOM_ACTION.ordinal()] = 8;
        actionTypes[ActionType.CONDITION_ACTION.ordinal()] = 9;
        actionTypes[ActionType.USER_INPUT.ordinal()] = 10;
        actionTypes[ActionType.REQUEST_NOTIFICATION_PERMISSION.ordinal()] = 11;
        actionTypes[ActionType.NAVIGATE_SETTINGS_NOTIFICATIONS.ordinal()] = 12;
        actionTypes[ActionType.RATING_CHANGE.ordinal()] = 13;
        actionTypes[ActionType.SET_TEXT.ordinal()] = 14;
        $EnumSwitchMapping$0 = actionTypes;
        // Because each slot is found through ordinal() at run time, each table stays correct even
        // if an enum's constants are declared in a different order.
        int[] trackTypes = new int[TrackType.values().length];
        trackTypes[TrackType.EVENT.ordinal()] = 1;
        trackTypes[TrackType.USER_ATTRIBUTE.ordinal()] = 2;
        $EnumSwitchMapping$1 = trackTypes;
        int[] navigationTypes = new int[NavigationType.values().length];
        navigationTypes[NavigationType.SCREEN.ordinal()] = 1;
        navigationTypes[NavigationType.DEEP_LINKING.ordinal()] = 2;
        navigationTypes[NavigationType.RICH_LANDING.ordinal()] = 3;
        $EnumSwitchMapping$2 = navigationTypes;
        int[] ratingWidgetTypes = new int[RatingWidgetType.values().length];
        ratingWidgetTypes[RatingWidgetType.CUSTOM_RATING.ordinal()] = 1;
        ratingWidgetTypes[RatingWidgetType.RATING.ordinal()] = 2;
        $EnumSwitchMapping$3 = ratingWidgetTypes;
    }
}
