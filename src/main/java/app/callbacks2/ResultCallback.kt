/*
 * Receives a result for the success screen. Type 0 takes a network result for the user: on success
 * it stores profile fields and job-category data in AppPreferences, and on failure it shows an
 * error dialog. Any other type treats the value as a message and shows it as a toast.
 */
package app.callbacks2

import app.config.AppPreferences
import app.util.EventParams
import app.util2.listToJson
import app.util2.logAndShowToast
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.network.NetworkResult as DataState
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.login.SuccessFragment
import app.errors.ErrorDialogUtils

class ResultCallback(private val fragment : SuccessFragment , private val type : Int) : Function1<
	Any , Unit>
{
	override fun invoke(value : Any)
	{
		when(type)
		{
			0 ->
			{
				val result = value as DataState<User>
				when(result)
				{
					is NetworkSuccess ->
					{
						val name = result.data?.name?.trim()
						AppPreferences.updateName(name)
						val minQualification =
							result.data?.qualification?.name
						AppPreferences.updateMinQualification(minQualification)
						AppPreferences.updatePhoto(result.data?.photo)
						AppPreferences.updateFresher(result.data?.isFresher ?: false)
						AppPreferences.updateShowLearnTab(result.data?.showLearnTab ?: false)
						AppPreferences.updateShowBottomNavOtherCity(result.data?.showBottomNavOtherCity == true)
						AppPreferences.updateJobCategoryList(
							listToJson(fragment.moshi , JobCategory::class.java , result.data?.jobCategories))
						// This is null when there is no data or no category list. Preferences then
						// get false, but the event parameter receives the null itself.
						val bool =
							result.data?.jobCategories?.any { it?.type == "BLUE_COLLAR_QUESTION" }
						AppPreferences.updateContainsBlueCollarQuestions(bool ?: false)
						EventParams.add("containsBlueCollarQuestions" to bool)
						// The fragment's runnable runs 3000 ms later, and only after a successful
						// load.
						fragment.handler.postDelayed(fragment.runnable , 3000)
					}
					is NetworkError ->
					{
						// No dialog is shown when the fragment has no attached context.
						fragment.context?.let()
						{
							ErrorDialogUtils.showErrorDialog(result , it)
						}
					}
					else ->
					{}
				}
			}
			else ->
			{
				val message = value as String
				fragment.context?.logAndShowToast(message)
			}
		}
	}
}
