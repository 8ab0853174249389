/*
 * Handles taps on the profile's add buttons, with the mode n picking which profile field a tap
 * stands for. invoke casts its argument to View and hands it to onClick. onClick logs
 * PROFILE_ADD_CTA_CLICKED with a section parameter holding that field's value, then asks the
 * holder to open the edit section for the same value. Modes 0 to 5 map to salary, email, gender,
 * age, overall and education, and mode 6 or any other number falls through to language.
 */
package app.profile

import android.view.View
import android.widget.TextView
import app.models.AnalyticsEvent
import app.models.ProfileField
import app.util.EventParams
import app.util.logEventWithDefaults
import kotlin.jvm.internal.Lambda

class ProfileAddCtaClickHandler(val holder: DetailsViewHolder, val n: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit {
        return when (n) {
            0, 1, 2, 3, 5, 6, 4 -> {
                onClick(p1 as View)
            }

            else -> {
                // Any n outside 0 to 6 also forwards to onClick, which then takes its language
                // branch.
                onClick(p1 as View)
            }
        }
    }

        /**
         * Each branch takes the Context for the analytics call from a different view of the
         * holder's binding and casts that view to TextView first, so the cast throws
         * ClassCastException if that view is not a TextView; the view argument itself is not read.
         */
        fun onClick(it: View) {
            when (n) {
                0 -> {
                    val sectionType = ProfileField.SALARY
                    (this.holder.binding.extraView as TextView).context.logEventWithDefaults(
                        AnalyticsEvent.PROFILE_ADD_CTA_CLICKED,
                        EventParams.of("section" to sectionType.value)
                    )
                    this.holder.openEditSection(sectionType.value)
                }

                1 -> {
                    val sectionType = ProfileField.EMAIL
                    (this.holder.binding.firstSection as TextView).context.logEventWithDefaults(
                        AnalyticsEvent.PROFILE_ADD_CTA_CLICKED,
                        EventParams.of("section" to sectionType.value)
                    )
                    this.holder.openEditSection(sectionType.value)
                }

                2 -> {
                    val sectionType = ProfileField.GENDER
                    (this.holder.binding.secondSection as TextView).context.logEventWithDefaults(
                        AnalyticsEvent.PROFILE_ADD_CTA_CLICKED,
                        EventParams.of("section" to sectionType.value)
                    )
                    this.holder.openEditSection(sectionType.value)
                }

                3 -> {
                    val sectionType = ProfileField.AGE
                    (this.holder.binding.contentContainer as TextView).context.logEventWithDefaults(
                        AnalyticsEvent.PROFILE_ADD_CTA_CLICKED,
                        EventParams.of("section" to sectionType.value)
                    )
                    this.holder.openEditSection(sectionType.value)
                }

                4 -> {
                    val sectionType = ProfileField.OVERALL
                    // Mode 4 takes the context from the binding's root view, so this branch needs
                    // no cast.
                    this.holder.binding.rootView.context.logEventWithDefaults(
                        AnalyticsEvent.PROFILE_ADD_CTA_CLICKED,
                        EventParams.of("section" to sectionType.value)
                    )
                    this.holder.openEditSection(sectionType.value)
                }

                5 -> {
                    val sectionType = ProfileField.EDUCATION
                    (this.holder.binding.appBarView as TextView).context.logEventWithDefaults(
                        AnalyticsEvent.PROFILE_ADD_CTA_CLICKED,
                        EventParams.of("section" to sectionType.value)
                    )
                    this.holder.openEditSection(sectionType.value)
                }

                else -> {
                    val sectionType = ProfileField.LANGUAGE
                    (this.holder.binding.collapsingView as TextView).context.logEventWithDefaults(
                        AnalyticsEvent.PROFILE_ADD_CTA_CLICKED,
                        EventParams.of("section" to sectionType.value)
                    )
                    this.holder.openEditSection(sectionType.value)
                }
            }
        }

    }
