package app.profile.edit

/**
 * An item of the other-details sheet's list (OtherDetailsAdapter): the sheet's sections
 * (OtherDetailsModel, AssetDetailModel, SkillModel) each say what they hold.
 */
abstract class ProfileItem
