package app.profile;

import app.models.ResumeItemType;

/** Maps each profile item type to the case index used when switching over it. */
public abstract class ProfileWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Indexed by ordinal. Slots that are never set stay 0, which no case label uses.
        int[] mapping = new int[ResumeItemType.values().length];
        // Each entry is guarded separately. A constant missing from ResumeItemType at run time
        // then skips only its own slot instead of failing class initialisation.
        try {
            mapping[ResumeItemType.TYPE_HEADER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ResumeItemType.TYPE_AUDIO_INTRO_BANNER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ResumeItemType.TYPE_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ResumeItemType.TYPE_WORK_EX.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ResumeItemType.TYPE_SKILLS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ResumeItemType.TYPE_AUDIO_PLAYER_ADD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ResumeItemType.TYPE_CATEGORY_DETAILS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ResumeItemType.TYPE_BASIC_DETAILS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ResumeItemType.TYPE_PARENT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
