package app.talrara

import android.view.View
import app.config.AppPreferences
import com.airbnb.lottie.LottieAnimationView
import com.google.common.collect.c0_2
import java.util.AbstractMap

/*
 * The names that TalraRaAdapter and its row handlers use for stored settings and for the job row's
 * promoted tag, over what this version holds.
 */

/** Whether the first job card shows the partner tooltip card; its close button turns it off. */
var AppPreferences.isTalraRaTooltipShown: Boolean
    get() = preferences.getBoolean("talra_ra_tooltip_shown", false)
    set(value) = preferences.edit().putBoolean("talra_ra_tooltip_shown", value).apply()

/** Whether the first job card shows the LCS partner banner; its close button turns it off. */
var AppPreferences.isLcsJobCardShown: Boolean
    get() = preferences.getBoolean("lcs_job_card_shown", false)
    set(value) = preferences.edit().putBoolean("lcs_job_card_shown", value).apply()

/** The setting that holds the session in which the top-match education was played. */
val AppPreferences.tmjEducationSessionId: Map.Entry<String, String>
    get() = AbstractMap.SimpleImmutableEntry("show_tmj_education", "")

/** The promoted tag's animation (include_job_promoted). */
val c0_2.tvPromotedJob: LottieAnimationView
    get() = d as LottieAnimationView

/** The promoted tag's layout, whose background follows the tag's kind. */
val c0_2.promotedJobLayout: View
    get() = c as View
