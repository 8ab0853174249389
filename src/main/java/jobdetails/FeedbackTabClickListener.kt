/*
 * Acts as a click callback on the feedback sheet that switches which of three tabs is highlighted,
 * and the constructor's mode fixes the tab for each instance. On each call it writes the sheet's
 * selectedTab and clears the colour filter on the chosen tab's icon, while the other two icons get
 * the filter passed in. The chosen label gets the sourcepro_700 font and the first colour, and the
 * other two get sourcepro_400 and the second colour. It reads the sheet's binding with !!, so it
 * must run only while the sheet's view exists.
 */
package jobdetails

import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.view.View
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.talrara.jobdescription.PostCallFeedbackBottomSheet
import app.ui.FontLoader
import kotlin.jvm.internal.Lambda

/**
 * The mode picks the tab from three branches: 0, 1 and any other value, so a mode of 7 behaves
 * exactly like 2. The same filter instance is assigned to two icons in every branch.
 */
class FeedbackTabClickListener(
    private val sheet: PostCallFeedbackBottomSheet,
    private val greyscaleFilter: ColorMatrixColorFilter,
    private val mode: Int
) : Lambda<Unit>(1),
    Function1<View, Unit> {
    /**
     * The clicked view is not read, so the result depends only on mode. selectedTab takes the
     * values 1, 3 or 5, not the mode itself, so readers of selectedTab see those numbers.
     */
    fun selectTab(view: View) {
        when (mode) {
            // For mode 0, selectedTab becomes 1, audioIcon loses its filter and companyLocation
            // gets sourcepro_700 and the first colour.
            0 -> {
                val binding = sheet.binding!!
                sheet.selectedTab = 1
                binding.audioIcon.colorFilter = null
                binding.openingBinding.colorFilter = greyscaleFilter
                binding.verifiedIcon.colorFilter = greyscaleFilter

                binding.companyLocation.setTypeface(
                    FontLoader.loadFont(
                        sheet.requireContext(),
                        R.font.sourcepro_700
                    )
                )
                binding.srpMessageText.setTypeface(
                    FontLoader.loadFont(
                        sheet.requireContext(),
                        R.font.sourcepro_400
                    )
                )
                binding.companyName.setTypeface(
                    FontLoader.loadFont(
                        sheet.requireContext(),
                        R.font.sourcepro_400
                    )
                )

                // Only the selected label takes the first colour, and the two others take the
                // second, matching the font weights set just above.
                binding.companyLocation.setTextColor(Color.parseColor("#2E2E36"))

                binding.srpMessageText.setTextColor(Color.parseColor("#898F9D"))

                binding.companyName.setTextColor(Color.parseColor("#898F9D"))

            }

            // Mirror of the branch above for openingBinding and srpMessageText. Each branch sets
            // all three icons and all three labels, because it has to overwrite whatever styling a
            // previous click applied.
            1 -> {
                val binding = sheet.binding!!
                sheet.selectedTab = 3
                binding.audioIcon.colorFilter = greyscaleFilter
                binding.openingBinding.colorFilter = null
                binding.verifiedIcon.colorFilter = greyscaleFilter

                binding.srpMessageText.setTypeface(
                    FontLoader.loadFont(
                        sheet.requireContext(),
                        R.font.sourcepro_700
                    )
                )
                binding.companyLocation.setTypeface(
                    FontLoader.loadFont(
                        sheet.requireContext(),
                        R.font.sourcepro_400
                    )
                )
                binding.companyName.setTypeface(
                    FontLoader.loadFont(
                        sheet.requireContext(),
                        R.font.sourcepro_400
                    )
                )

                binding.companyLocation.setTextColor(Color.parseColor("#898F9D"))

                binding.srpMessageText.setTextColor(Color.parseColor("#2E2E36"))

                binding.companyName.setTextColor(Color.parseColor("#898F9D"))

            }

            else -> {
                val binding = sheet.binding!!
                sheet.selectedTab = 5
                binding.audioIcon.colorFilter = greyscaleFilter
                binding.openingBinding.colorFilter = greyscaleFilter
                binding.verifiedIcon.colorFilter = null
                binding.companyLocation.setTypeface(
                    FontLoader.loadFont(
                        sheet.requireContext(),
                        R.font.sourcepro_400
                    )
                )
                binding.srpMessageText.setTypeface(
                    FontLoader.loadFont(
                        sheet.requireContext(),
                        R.font.sourcepro_400
                    )
                )
                binding.companyName.setTypeface(
                    FontLoader.loadFont(
                        sheet.requireContext(),
                        R.font.sourcepro_700
                    )
                )

                binding.companyLocation.setTextColor(Color.parseColor("#898F9D"))
                binding.srpMessageText.setTextColor(Color.parseColor("#898F9D"))
                binding.companyName.setTextColor(Color.parseColor("#2E2E36"))
            }
        }
    }

    /**
     * Function1 entry point, which delegates so the same logic can also be called directly as
     * selectTab.
     */
    override fun invoke(view: View): Unit = this.selectTab(view)

}
