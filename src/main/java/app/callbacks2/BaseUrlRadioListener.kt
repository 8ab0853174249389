/*
 * Sets the shared URL holder from the checked radio button (the custom option reads its text
 * input), then rebuilds the final-URL label from URL and PORT.
 */
package app.callbacks2

import android.widget.RadioGroup
import app.bindings.FragmentResponsesBinding
import holders.MonthHolder

class BaseUrlRadioListener(private val layout : FragmentResponsesBinding , private val URL : MonthHolder ,
                           private val PORT : MonthHolder) : RadioGroup.OnCheckedChangeListener
{
	override fun onCheckedChanged(group : RadioGroup? , checkedId : Int)
	{
		when(checkedId)
		{
			layout.firstUrlRadio.id ->
			{
				URL.value = layout.firstUrlRadio.text.toString()
			}
			layout.secondUrlRadio.id ->
			{
				URL.value = layout.secondUrlRadio.text.toString()
			}
			layout.customUrlRadio.id ->
			{
				URL.value = layout.customUrlInput.text.toString()
			}
		}
		// An empty port drops the colon: URL "h" with port "" shows "Final - h/", and with port
		// "80" shows "Final - h:80/".
		val finalURL = if ((PORT.value as CharSequence).length == 0) "Final - ${URL.value}/" else "Final - ${URL.value}:${PORT.value}/"
		layout.finalUrlText.text = finalURL
	}
}
