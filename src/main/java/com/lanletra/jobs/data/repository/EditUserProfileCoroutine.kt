/*
 * Pushes a user's profile edits to the server through up to three sequential API calls, then
 * copies the returned user into the local user store and preferences. The optional calls run
 * first, and only the profile edit's response data is kept. An exception from any call skips the
 * remaining steps and is returned rather than thrown.
 */
package com.lanletra.jobs.data.repository

import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkSuccess
import app.config.AppPreferences
import app.requestbody.EditUserBody
import app.util.UserDaoImpl

/**
 * Saves an edited user profile:
 *   - If the body has assets → editAssets(assets).
 *   - If the body has prior experience → savePriorExp(profileBody).
 *   - Always → editUserProfile(profileBody).
 *   - Side effects on the resulting response.data:
 *       * insert/update user row
 *       * AppPreferences.setIsAudioAllowed(user.isAudioAllowed)
 *       * "is_ffj_eligible" ← user.isFfjEligible
 *       * "show_ffj_empty_state" ← user.showFfjEmptyState
 *       * AppPreferences.setShowBottomNavOtherCity(user.showBottomNavOtherCity)
 *       * "user_skilled" ← user.isSkilled
 * Any exception is returned as [NetworkError].
 */
class EditUserProfileCoroutine(
    private val editBody: EditUserBody,
    private val profileRepository: ProfileRepository
) {
    suspend operator fun invoke(): Any {
        return try {
        // The results of editAssets and savePriorExp are discarded, but a failure in either still
        // stops the main edit from running.
        editBody.assets?.let { assets ->
            profileRepository.apiInterface.editAssets(assets as Map<String, Any>)
        }
        editBody.priorExp?.let {
            // This body is scoped to the block; the main edit builds its own from the same
            // editBody.
            val profileBody = profileRepository.buildProfileBody(editBody)
            profileRepository.apiInterface.savePriorExp(profileBody)
        }
        val profileBody = profileRepository.buildProfileBody(editBody)
        val response = profileRepository.apiInterface.editUserProfile(profileBody)
        val user = response.data
        // Null data skips the insert, but the preferences below are still written, each falling
        // back to false.
        user?.let { (profileRepository.userDao as UserDaoImpl).insertUser(it) }
        AppPreferences.setAudioAllowed(user?.isAudioAllowed == true)
        // Each flag uses its own editor and apply, so each write is committed separately and
        // asynchronously.
        val ffjEligibleEditor = AppPreferences.getPreferences().edit()
        ffjEligibleEditor.putBoolean("is_ffj_eligible", user?.isFfjEligible ?: false)
        ffjEligibleEditor.apply()
        val ffjEmptyStateEditor = AppPreferences.getPreferences().edit()
        ffjEmptyStateEditor.putBoolean("show_ffj_empty_state", user?.showQuaravikEmptyState ?: false)
        ffjEmptyStateEditor.apply()
        AppPreferences.setShowBottomNavOtherCity(user?.showBottomNavOtherCity == true)
        val skilledEditor = AppPreferences.getPreferences().edit()
        skilledEditor.putBoolean("user_skilled", user?.isSkilledUser == true)
        skilledEditor.apply()
        // The success result can wrap a null user.
        NetworkSuccess(user)
    } catch (e: Exception) {
        NetworkError(e)
    }
    }
}
