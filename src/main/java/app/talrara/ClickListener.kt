package app.talrara

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.bottomsheets.KeyboardUtils
import app.config.AppPreferences
// (left out, kind 5 is block-commented) import app.extensions.setChipCloseListener
import app.extensions.setClickListener
import app.ui.FontLoader
import app.util2.dpToPixels
import app.util2.hideView
import app.util2.showView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
// (left out, kind 5 is block-commented) import com.google.android.material.search.n_2
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.FilterItem
import com.lanletra.jobs.data.entities.FilterOptionsItem
import com.lanletra.jobs.data.entities.HrFeedbackOptions
import com.lanletra.jobs.data.entities.Qualification
import com.lanletra.jobs.ui.profile.edit.BasicDetailsBottomSheet
import com.lanletra.jobs.utils.custom.JHTextInputEditText
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.DefaultPlayerUiController
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import jobdetails.FeedbackTextWatcher
import jobdetails.ReportCallFeedbackSheet
import jobdetails.ReportFeedbackHandler

/**
 * A single click listener shared by several screens. kind chooses the branch and fixes what first,
 * second and third must hold. Every branch casts them, so a kind paired with the wrong arguments
 * throws ClassCastException on the first click.
 */
class ClickListener(
    val first: Any,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val firstArg = first
        val secondArg = second
        val thirdArg = third

        // Only kinds 0 to 5 are matched by value. Any other kind falls through to the YouTube
        // branch.
        when (kind) {
/* left out: kinds 5 and 4 need other versions' chip group and basic details sheet (see the README) */ /*
            5 -> {
                firstArg as ChipGroup
                secondArg as Function1<Chip?, Unit>?
                thirdArg as Chip?

                firstArg.h.f()
                // The callback is optional. The close listener is removed afterwards whether or
                // not the callback ran.
                if (secondArg != null) {
                    secondArg(thirdArg)
                }
                firstArg.setChipCloseListener(null)
            }
            4 -> {
                firstArg as Chip
                secondArg as BasicDetailsBottomSheet
                thirdArg as Qualification
                firstArg.isChecked = true
                // apply() writes the flag asynchronously, so the disk write can finish after this
                // click returns.
                val editor = AppPreferences.getPreferences().edit()
                editor.putBoolean("is_language_changed", true)
                editor.apply()
                // The qualification id is parsed with toInt(). A non-numeric id throws
                // NumberFormatException here.
                secondArg.experienceYears = thirdArg.id.toInt()
                // Save stays enabled only while hasUnsavedChanges() reports a difference from the
                // saved values.
                secondArg.binding!!.saveButton.isEnabled = secondArg.hasUnsavedChanges()
            }

            */
            3 -> {
                firstArg as Chip
                secondArg as ReportCallFeedbackSheet
                thirdArg as HrFeedbackOptions

                firstArg.isChecked = true
                firstArg.isChecked = true
                secondArg.selectedOption = firstArg.id
                firstArg.setCloseIconSizeResource(R.dimen.default_13dp)
                firstArg.setCloseIconEndPaddingResource(R.dimen.default_6dp)
                firstArg.setCloseIconStartPaddingResource(R.dimen.default_3dp)
                firstArg.setTextEndPaddingResource(R.dimen.default_4dp)
                firstArg.setTextStartPaddingResource(R.dimen.default_5dp)
                secondArg.binding.actionChipGroup.setClickListener(
                    ReportFeedbackHandler(
                        secondArg,
                        4
                    )
                )

                secondArg.binding.lly2.hideView()
                secondArg.binding.rupeeText.hideView()
                secondArg.binding.rupeeEdit.hideView()
                secondArg.binding.detailText.hideView()
                secondArg.binding.detailTextEdit.hideView()
                // thirdArg.id decides which inputs appear. Id 4 shows all five views. Id 6 and
                // unmatched ids keep m and l hidden. Id -1 hides everything and clears both
                // reasons.
                when (thirdArg.id) {
                    4 -> {
                        secondArg.binding.lly2.showView()
                        secondArg.binding.rupeeText.showView()
                        secondArg.binding.rupeeEdit.showView()
                        secondArg.binding.detailText.showView()
                        secondArg.binding.detailTextEdit.showView()
                        secondArg.binding.detailText.setText(R.string.anything_else_you_want_to_tell_us)
                        // reportCompleted makes the 150dp scroll happen once per sheet, however
                        // often option 4 is picked again.
                        if (!secondArg.reportCompleted) {
                            secondArg.binding.scrollView.smoothScrollBy(
                                0,
                                dpToPixels(150f, firstArg.context)
                            )
                            secondArg.reportCompleted = true
                        }
                        secondArg.binding.rupeeEdit.requestFocus()
                        KeyboardUtils.showKeyboard(
                            secondArg.requireContext(),
                            secondArg.binding.rupeeEdit
                        )
                        secondArg.binding.rupeeEdit.addTextChangedListener(
                            FeedbackTextWatcher(
                                secondArg,
                                1
                            )
                        )
                        secondArg.binding.detailTextEdit.addTextChangedListener(
                            FeedbackTextWatcher(
                                secondArg,
                                2
                            )
                        )
                    }
                    6 -> {
                        secondArg.binding.lly2.showView()
                        secondArg.binding.rupeeText.hideView()
                        secondArg.binding.rupeeEdit.hideView()
                        secondArg.binding.detailText.showView()
                        secondArg.binding.detailTextEdit.showView()
                        secondArg.binding.detailText.setText(R.string.anything_else_you_want_to_tell_us)
                        secondArg.binding.detailTextEdit.requestFocus()
                        KeyboardUtils.showKeyboard(
                            secondArg.binding.detailTextEdit.context,
                            secondArg.binding.detailTextEdit
                        )
                        secondArg.binding.detailTextEdit.addTextChangedListener(
                            FeedbackTextWatcher(
                                secondArg,
                                3
                            )
                        )
                        secondArg.binding.chipSubmit.isEnabled = true
                    }
                    -1 -> {
                        secondArg.binding.lly2.hideView()
                        secondArg.binding.rupeeText.hideView()
                        secondArg.binding.rupeeEdit.hideView()
                        secondArg.binding.detailText.hideView()
                        secondArg.binding.detailTextEdit.hideView()
                        secondArg.binding.chipSubmit.isEnabled = false
                        // Clearing both reasons means text typed under an earlier option is not
                        // kept once -1 is chosen.
                        secondArg.otherReason = ""
                        secondArg.detailReason = ""
                        secondArg.binding.scrollView.scrollBy(
                            0,
                            dpToPixels(-300f, secondArg.requireContext())
                        )
                        // The keyboard is hidden through the chip group's window, because the text
                        // fields that held focus have just been hidden.
                        KeyboardUtils.hideKeyboard(firstArg.context, secondArg.binding.actionChipGroup)
                    }
                    else -> {
                        secondArg.binding.lly2.showView()
                        secondArg.binding.rupeeText.hideView()
                        secondArg.binding.rupeeEdit.hideView()
                        secondArg.binding.detailText.showView()
                        secondArg.binding.detailTextEdit.showView()
                        secondArg.binding.detailText.text =
                            secondArg.getString(R.string.please_tell_us_more)
                        secondArg.binding.chipSubmit.isEnabled = true
                        secondArg.binding.detailTextEdit.requestFocus()
                        KeyboardUtils.showKeyboard(
                            secondArg.binding.detailTextEdit.context,
                            secondArg.binding.detailTextEdit
                        )
                        secondArg.binding.detailTextEdit.addTextChangedListener(
                            FeedbackTextWatcher(
                                secondArg,
                                4
                            )
                        )
                    }
                }
            }
            0 -> {
                firstArg as FilterItemHolder
                secondArg as FilterMasterAdapter
                thirdArg as FilterItem
                // Clicking the row that is already selected does nothing, so liveData is not set
                // again with the same item.
                if (!firstArg.binding.root.isSelected) {
                    // The previously selected row is redrawn before selectedPosition moves, so it
                    // rebinds as unselected. selectedPosition must still hold the old index at
                    // this point.
                    secondArg.notifyItemChanged(secondArg.selectedPosition)
                    firstArg.binding.root.isSelected = true
                    // adapterPosition is RecyclerView.NO_POSITION (-1) while the holder has no
                    // bound position.
                    secondArg.selectedPosition = firstArg.adapterPosition
                    secondArg.liveData.value = thirdArg
                }
            }
/* left out: kinds 1 and 2 are another version's filter options rows, the other kinds a YouTube player's internals (see the README) */ /*
            1 -> {
                val viewHolder = firstArg as MultiSelectViewHolder
                val item = secondArg as FilterOptionsItem
                val adapter = thirdArg as FilterOptionsAdapter
                with(viewHolder) {
                    if (binding.checkBox.isChecked) {
                        item.isSelected = true
                        binding.root.isSelected = true
                        // Weight 600 marks a selected option and 400 an unselected one. The same
                        // rule appears in the single-select branch.
                        binding.checkBox.typeface =
                            FontLoader.getFont(
                                adapter.context,
                                R.font.sourcepro_600
                            )
                    } else {
                        item.isSelected = false
                        binding.root.isSelected = false
                        binding.checkBox.typeface = FontLoader.getFont(
                            adapter.context,
                            R.font.sourcepro_400
                        )
                    }

                    // The empty string carries no data. Only the emission tells observers that a
                    // selection changed.
                    adapter.liveData.value = ""
                }
            }
            2 -> {
                val adapter = firstArg as FilterOptionsAdapter
                val viewHolder = secondArg as SingleSelectViewHolder
                val item = thirdArg as FilterOptionsItem
                with(viewHolder) {
                    // The old option is cleared and its row redrawn before selectedIndex moves, so
                    // only one option stays selected. On the first pick selectedOption is null and
                    // the safe call skips the clear.
                    adapter.selectedOption?.isSelected = false
                    adapter.notifyItemChanged(adapter.selectedIndex)
                    adapter.selectedIndex = absoluteAdapterPosition
                    binding.root.isSelected = true
                    binding.radioButton.isChecked = true
                    binding.radioButton.typeface = FontLoader.getFont(
                        adapter.context,
                        R.font.sourcepro_600
                    )
                    item.isSelected = true
                    // The new option replaces selectedOption only after the old one was cleared
                    // above.
                    adapter.selectedOption = item
                    adapter.liveData.value = ""
                }
            }
            else -> {
                firstArg as String
                secondArg as DefaultPlayerUiController
                thirdArg as AbstractYouTubePlayerListener
                val youtubeUrl = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.youtube.com/watch?v=" + firstArg + "#t=" + secondArg.o.seekBar.progress)
                )
                // startActivity throws ActivityNotFoundException when nothing can open the URL.
                // The exception is logged under the listener's class name instead of ending the
                // app.
                try {
                    secondArg.m.context.startActivity(youtubeUrl)
                } catch (e: Exception) {
                    Log.e(
                        thirdArg::class.java.simpleName,
                        e.message ?: "Can't open url to YouTube"
                    )
                }
            }
            */
        }
    }
}
