package app.profile.edit

import com.lanletra.jobs.data.network.responsebody.OptionDetails

/**
 * The other details sheet's prior experience row: the options of each of the user's categories.
 */
class OptionExperienceItem(val data: CategoryOptions) : ProfileItem() {

    class CategoryOptions(val categories: List<OptionDetails>?)
}
