/*
 * Decides whether an FFJ sync is due and runs it. Nothing happens unless the stored
 * is_ffj_eligible flag is true. Then the day and month that FfjSyncJob last saved under
 * lastFFJFetch are compared with the current date and hour. The sync runs on the IO dispatcher
 * when that check asks for it, or when the given user is flagged for FFJ.
 */
package com.lanletra.jobs.data.repository

import com.lanletra.jobs.data.entities.User
import app.config.AppPreferences
import java.util.Calendar
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import parser.NumberParser.parseInt

class FfjEligibilityCheck(private val profileRepository: ProfileRepository, private val user: User?) {


    suspend operator fun invoke() {

        val isFFJEligible = AppPreferences.preferences.getBoolean("is_ffj_eligible", false)



        if (isFFJEligible) {
            val calendarInstance = Calendar.getInstance()
            val currentDate = calendarInstance[Calendar.DAY_OF_MONTH]
            val currentMonth = calendarInstance[Calendar.MONTH]
            val currentHour = calendarInstance.get(Calendar.HOUR_OF_DAY)


            var shouldOpenToCheckAd = false


            if (AppPreferences.preferences.getString("lastFFJFetch", null) != null) {

                // Stored as "<day of month> <month>"
                val lastFetchedFfjOn = AppPreferences.preferences.getString("lastFFJFetch", null)?.split(" ")
                val lastFetchedFfjDate =
                    if ((lastFetchedFfjOn?.size ?: 0) >= 1) lastFetchedFfjOn?.get(0)?.let { parseInt(it) } ?: 0 else 0
                val lastFetchedFfjMonth =
                    if ((lastFetchedFfjOn?.size ?: 0) >= 1) lastFetchedFfjOn?.get(1)?.let { parseInt(it) } ?: 0 else 0


                // Fetching is skipped only when the month is the same and either the stored day is
                // today or it is before 10:00. For example, with "5 3" stored, day 7 of month 3 at
                // 09:00 skips, while 11:00 fetches. Calendar.MONTH is zero-based both here and
                // where the value is written.
                if (abs(lastFetchedFfjMonth - currentMonth) == 0 && (lastFetchedFfjDate == currentDate || currentHour < 10)) {
                    shouldOpenToCheckAd = false
                } else {
                    shouldOpenToCheckAd = true
                }

            } else {

                // With no stored fetch date, no sync has been recorded yet, so one is requested.
                shouldOpenToCheckAd = true

            }

            // A recent fetch is skipped unless the user is flagged for FFJ
            if (shouldOpenToCheckAd || user?.isFfjEligible == true) {
                withContext(Dispatchers.IO) {
                    FfjSyncJob(profileRepository.jobRepository).invoke()
                }
            }
        }
    }
}
