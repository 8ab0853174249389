/*
 * Does for the port what the radio listener does for the URL: the checked chip sets the shared
 * PORT holder, and the final-URL label is rebuilt from both holders. The label stays current
 * whichever control changes last, because each listener writes only its own holder and reads the
 * other's.
 */
package app.callbacks2

import app.bindings.FragmentResponsesBinding
import com.google.android.material.chip.ChipGroup
import holders.MonthHolder
import com.google.android.material.chip.ChipGroup.OnCheckedChangeListener as ChipCheckedListener

class ChipSelectionListener(private val layout : FragmentResponsesBinding , private val PORT : MonthHolder ,
                            private val URL : MonthHolder) : ChipCheckedListener
{
	override fun onCheckedChanged(group : ChipGroup , checkedId : Int)
	{
		// An id that matches no chip, such as -1 when nothing is checked, leaves PORT unchanged,
		// but the label is still rebuilt.
		when(checkedId)
		{
			layout.noPortChip.id ->
			{
				PORT.value = ""
			}
			layout.firstPortChip.id ->
			{
				PORT.value = layout.firstPortChip.text.toString()
			}
			layout.secondPortChip.id ->
			{
				PORT.value = layout.secondPortChip.text.toString()
			}
			layout.thirdPortChip.id ->
			{
				PORT.value = layout.thirdPortChip.text.toString()
			}
			layout.fourthPortChip.id ->
			{
				PORT.value = layout.fourthPortChip.text.toString()
			}
			layout.fifthPortChip.id ->
			{
				PORT.value = layout.fifthPortChip.text.toString()
			}
			layout.sixthPortChip.id ->
			{
				PORT.value = layout.sixthPortChip.text.toString()
			}
			layout.customPortChip.id ->
			{
				// The input is read only when this chip becomes checked, so this listener does not
				// pick up later edits.
				PORT.value = layout.customPortInput.text.toString()
			}
		}
		val finalURL = if ((PORT.value as CharSequence).length == 0) "Final - ${URL.value}/" else "Final - ${URL.value}:${PORT.value}/"
		layout.finalUrlText.text = finalURL
	}
}
