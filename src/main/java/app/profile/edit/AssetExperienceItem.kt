package app.profile.edit

import com.lanletra.jobs.data.network.responsebody.AssetDetails

/**
 * The other details sheet's assets row: the assets question and its options.
 */
class AssetExperienceItem(val asset: AssetDetails) : ProfileItem()
