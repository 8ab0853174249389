package app.talrara

import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.bottomsheets.KeyboardUtils
import app.config.AppPreferences
import app.dashboard.handlers.KeywordAdapter
import app.models.AnalyticsEvent
import app.models.SearchInputMethod
import app.util.EventParams
import app.util.logEvent
import app.util2.showTextToast
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.talrara.TalraRaFragment
// (kind 1, outside the build) import com.lanletra.jobs.ui.profile.edit.ProfileCategoryBottomSheet
import com.lanletra.jobs.ui.registration.experiment.RegistrationCategoryAFragment
import com.lanletra.jobs.ui.v4.home.HomeFragment
import com.lanletra.jobs.utils.custom.RegistrationAutoCompleteTextView

/**
 * One editor-action listener shared by several screens. Owner and extra must match the casts of
 * the chosen kind, or the action throws ClassCastException.
 */
internal class MultiEditorActionListener(
    private val kind: Int,
    private val owner: Any,
    private val extra: Any,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        view: TextView?,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        when (kind) {
            0 -> {
                val owner = owner as TalraRaFragment
                val adapter = extra as KeywordAdapter
                // Only IME_ACTION_SEARCH is consumed. Other actions return false so the default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    owner.srpViewModel.updateSearchTerm(owner.binding!!.searchInput.text.toString())
                    owner.searchQuery = owner.binding!!.searchInput.text.toString()

                    // An empty query only shows a toast, but the action is still consumed. The
                    // keyboard stays up and no search runs.
                    if (owner.searchQuery.isEmpty()) {
                        owner.context?.showTextToast(owner.getString(R.string.please_enter_a_keyword_to_search))
                    } else {
                        owner.binding!!.searchInput.clearFocus()
                        KeyboardUtils.hideKeyboard(owner.context, owner.binding!!.searchInput)
                        owner.srpType = "NEW_SEARCH"
                        owner.metadataViewModel.value.recordLabel(owner.searchQuery)
                        val bundle = Bundle()
                        bundle.putString("search_term", owner.binding!!.searchInput.text.toString())
                        // A search started from the keyboard is always recorded as Manual.
                        var focus3 = SearchInputMethod.Manual
                        owner.srpViewModel.updateSearchType(focus3.value)
                        bundle.putString("search_type", focus3.value)
                        owner.searchType = focus3.value
                        owner.searchQuery = owner.binding!!.searchInput.text.toString()
                        owner.searchSource = "srp"
                        owner.suggestionPosition = null
                        owner.typedSearchTerm = adapter.defaultKeyword
                        // No suggestion was tapped, so the position is logged as the literal
                        // string "null".
                        bundle.putString("suggestion_position", null.toString())
                        bundle.putString(
                            "typed_search_term",
                            owner.typedSearchTerm.toString()
                        )
                        bundle.putString("search_source", owner.searchSource)
                        owner.logEvent(AnalyticsEvent.SRP_SEARCH, bundle)
                        owner.jobLoadedFromSearch = true
                        TalraRaFragment.runSearch(owner)
                    }
                    return true
                }
                return false
            }
            /* Kinds 1 and 2 serve the profile's category sheet (outside the build) and another version of
               the registration categories screen (its binding has no searchInput).
            1 -> {
                val owner = owner as RegistrationAutoCompleteTextView
                val extra = extra as ProfileCategoryBottomSheet
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    owner.clearFocus()
                    KeyboardUtils.hideKeyboard(owner.context, extra.binding!!.autoComplete)
                    // Filters the category list by the typed text, then logs the term along with
                    // the other-city flag.
                    extra.profileCategoryAdapter.getFilter().filter(owner.getText().toString())
                    extra.logEvent(
                        AnalyticsEvent.REGISTRATION_JOB_ROLES_SEARCH_TERM,
                        EventParams.fromPairs(
                            Pair("search_term", owner.getText().toString()),
                            Pair("other_city", AppPreferences.isOtherCitySelected)
                        )
                    )
                    return true
                }
                return false
            }
            2 -> {
                val view = owner as RegistrationAutoCompleteTextView
                val fragment = extra as RegistrationCategoryAFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    view.clearFocus()
                    KeyboardUtils.hideKeyboard(view.getContext(), fragment.binding.searchInput)
                    // Same flow as kind 1, but without the other_city parameter in the event.
                    fragment.registrationCategoryAdapter.getFilter().filter(view.getText().toString())
                    fragment.logEvent(
                        AnalyticsEvent.REGISTRATION_JOB_ROLES_SEARCH_TERM,
                        EventParams.fromPairs(Pair("search_term", view.getText().toString()))
                    )
                    return true
                }
                return false
            }
            */
            else -> {
                // The return value from HomeFragment decides whether the action is consumed.
                return (owner as HomeFragment).onSearchEditorAction(extra as KeywordAdapter, actionId)
            }
        }
    }
}
