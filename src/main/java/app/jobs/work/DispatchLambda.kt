/*
 * One class bundles many small callbacks, and the constructor's kind picks which behaviour runs.
 * The generic invoke(Any?) is the entry point. Kinds 0, 5, 6, 8, 9, 18 and 19 go to
 * invoke(Throwable?) as completion handlers, and kinds 1, 2, 3, 4, 7, 10 and 11 compute a value or
 * update state in place. Every other kind is treated as a click and goes to onClick(View), where
 * outer is cast to the sheet, card, adapter or row it acts on.
 */
package app.jobs.work

import analytics.eventParamsOf
import app.util.logEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.a1
import androidx.navigation.fragment.FragmentNavigator
import com.lanletra.jobs.JobSeekerApplication
import com.lanletra.jobs.R
import com.lanletra.jobs.TnCBottomSheet
import com.lanletra.jobs.ui.login.AppLanguageBottomSheet
import com.lanletra.jobs.utils.custom.TextViewDrawable
import config.AppConfig
import education.CallEducationSheet
import info.InfoSheet
import java.io.IOException
import java.util.concurrent.CancellationException
import loading.LoaderFragment
import loading.ResultsLoaderFragment
import app.models.AnalyticsEvent
import model.ExpandState
import no.w0_2
import prompts.PromptSheet
import rows.DetailRow
import rows.FooterRow
import rows.HeaderRow
import rows.OptionRow
import rows.RowsAdapter
import rows.TitleRow
import s0.v0_2
import sheets.ActionBanner
import sheets.ActionDialog
import sheets.ChoiceSheet
import sheets.ConfirmationSheet
import sheets.ExpandableCard
import tasks.TaskHandle
import u1.c1_2
import u1.d1_2
import u1.s4_2
import u1.y0_2
import utils.hide
import utils.show
import utils.showToast

/**
 * Each branch casts outer to the type it expects, so pairing a kind with the wrong outer object
 * fails with ClassCastException only when that branch runs.
 */
class DispatchLambda(@JvmField val kind: Int, @JvmField val outer: Any) : (Any?) -> Any? {

    fun onClick(view: View) {
        when (kind) {
            12 -> androidx.navigation.fragment.NavHostFragment.findNavController(outer as TnCBottomSheet).popBackStack()
            13 -> {
                val sheet = outer as ConfirmationSheet
                // Cleared first, and onConfirm also runs before dismiss, so the sheet no longer
                // has cancelOnDismiss set by the time dismiss is called.
                sheet.cancelOnDismiss = false
                sheet.onConfirm.invoke()
                sheet.dismiss()
            }
            14 -> {
                val sheet = outer as ChoiceSheet
                ChoiceSheet.select(sheet, false)
            }
            15 -> {
                val dialog = outer as ActionDialog
                val action = dialog.onActionClick
                // A null onActionClick means the click does nothing.
                action?.invoke()
            }
            16 -> (outer as ActionBanner).onActionClick?.invoke()
            17 -> {
                val card = outer as ExpandableCard
                // Flips between the two angles: 0 becomes 180, and 180 or any other non-zero value
                // becomes 0.
                card.arrowRotation = if (card.arrowRotation != 0.0f) 0.0f else 180.0f // toggle arrow rotation
                val binding = card.binding
                (binding.arrowIcon as ImageView).animate().rotation(card.arrowRotation).setDuration(500L).start()
                // The layout's tag holds the expand state, so any other tag, including null,
                // counts as visible and collapses the three text views.
                if ((binding.detailsLayout as LinearLayout).tag == ExpandState.HIDDEN) {
                    (binding.text1 as TextViewDrawable).show()
                    (binding.text2 as TextViewDrawable).show()
                    (binding.text3 as TextViewDrawable).show()
                    (binding.detailsLayout as LinearLayout).tag = ExpandState.VISIBLE
                } else {
                    (binding.text1 as TextViewDrawable).hide()
                    (binding.text2 as TextViewDrawable).hide()
                    (binding.text3 as TextViewDrawable).hide()
                    (binding.detailsLayout as LinearLayout).tag = ExpandState.HIDDEN
                }
            }
            20 -> (outer as InfoSheet).dismiss()
            21 -> {
                val sheet = outer as CallEducationSheet
                // job_id comes from the arg_text argument and is null when the sheet has no
                // arguments.
                sheet.logEvent(
                    AnalyticsEvent.CALL_EDUCATION_CALL_NOW_CLICKED,
                    eventParamsOf("job_id" to sheet.arguments?.getString("arg_text"), "upfront" to sheet.upfront)
                )

                // The listener is told true before the sheet is dismissed; with no listener set,
                // the sheet is only dismissed.
                sheet.listener?.onAction(true)
                sheet.dismiss()
            }

            22 -> {
                val sheet = outer as PromptSheet
                val listener = sheet.listener
                if (listener != null) {
                    // The listener receives a new plain Any, so it gets no data from the sheet.
                    listener.onAction(Any())
                }
            }

            23 -> {
                (outer as AppLanguageBottomSheet).dismiss()
            }

            24 -> {
                val adapter = outer as RowsAdapter
                adapter.onActionClick?.invoke()
            }

            25 -> {
                val row = outer as HeaderRow
                // Forwarding the click to the row's root lets the root view's own click listener
                // handle every part of the row.
                row.itemBinding.root().performClick()
            }

            26 -> {
                val row = outer as TitleRow
                row.itemBinding.rootView.performClick()
            }

            27 -> {
                val row = outer as DetailRow
                row.itemBinding.rootView.performClick()
            }

            28 -> {
                val row = outer as OptionRow
                row.itemBinding.rootView.performClick()
            }

            else -> {
                // Catches every kind not listed above, so an unexpected kind ends up here and
                // fails the cast unless outer is a FooterRow.
                val row = outer as FooterRow
                row.itemBinding.rootView.performClick()
            }
        }
    }

    /**
     * Completion handler: a null e means the work finished normally.
     */
    fun invoke(e: Throwable?) {
        when (kind) {
            0 -> {
                val store = outer as FileStore
                if (e != null) {
                    // FinalState is recorded only on failure; the path is removed from activeFiles
                    // in both cases, under the shared lock, so the same file can be registered
                    // again.
                    store.state.k(FinalState(e))
                }
                synchronized(FileStore.activeFilesLock) {
                    FileStore.activeFiles.remove(store.storeFile().absolutePath)
                }
            }
            5 -> ((outer as TaskHandle).job as w0_2).f(null)
            6 -> (outer as s4_2).d(null)
            8 -> {
                val request = outer as q2.q_2
                if (e == null) {
                    // Normal completion requires the future to be done already; otherwise require
                    // throws IllegalArgumentException.
                    require(request.a.isDone)
                } else if (e is CancellationException) {
                    request.a.cancel(true)
                } else {
                    // Reports the cause when there is one, so a wrapper around an IOException
                    // passes on the IOException itself.
                    request.a.j(e.cause ?: e)
                }
            }
            9 -> (outer as t9.m_2).cancel(false)
            18 -> {
                val fragment = outer as LoaderFragment
                // Warn when loading has taken a minute or longer.
                if (fragment.loadingDurationMillis() >= 60000) {
                    val context = fragment.context
                    // A null context skips only the toast; onLoadingFinished still runs.
                    if (context != null) {
                        context.showToast(fragment.getString(R.string.slow_internet_connection))
                    }
                }
                fragment.onLoadingFinished()
            }
            else -> {
                // Kind 19 reaches this branch because invoke(Throwable?) has no case of its own
                // for it.
                val fragment = outer as ResultsLoaderFragment
                if (fragment.loadingDurationMillis() >= 60000) {
                    val context = fragment.context
                    if (context != null) {
                        context.showToast(fragment.getString(R.string.slow_internet_connection))
                    }
                }
                fragment.onLoadingFinished()
            }
        }
    }

    /**
     * Returns Unit for the kinds that only cause side effects, a Boolean for kinds 1 and 4, and
     * the value of s0.q_2 for kind 3.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0, 5, 6, 8, 9, 18, 19 -> {
                invoke(p1 as Throwable?)
                Unit
            }
            1 -> {
                // Predicate over map entries: true when outer contains the value v0_2.k gives for
                // the entry's View.
                val entry = p1 as Map.Entry<*, *>
                val view = entry.value as View
                @Suppress("UNCHECKED_CAST")
                (outer as Iterable<Any?>).contains(v0_2.k(view))
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (outer as a1<Any?>).k(p1)
                Unit
            }
            3 -> {
                val entry = p1 as androidx.navigation.NavBackStackEntry
                val navigator = outer as FragmentNavigator
                s0.q_2(2, navigator, entry)
            }
            4 -> {
                val item = p1 as u1.b_2
                // True when the item's a field equals the load type held in outer.
                item.a == (outer as d1_2)
            }
            7 -> {
                val accessorState = p1 as u1.d_2
                val refresh = accessorState.b(d1_2.REFRESH)
                val append = accessorState.b(d1_2.APPEND)
                val prepend = accessorState.b(d1_2.PREPEND)
                // The argument order is refresh, prepend, append, so below loadStates.b is prepend
                // and loadStates.c is append.
                val loadStates = c1_2(refresh, prepend, append)
                val refreshFailed = loadStates.a is y0_2
                val errors = accessorState.b
                // Every slot in accessorState.b is set to null before the states read above are
                // acted on.
                for (i in errors.indices) {
                    errors[i] = null
                }
                @Suppress("UNCHECKED_CAST")
                val loadTypes = outer as MutableList<Any?>
                // After a refresh failure only REFRESH is added to the list. For example, if
                // refresh and append both failed, the list gets REFRESH alone, but a(APPEND) is
                // still called.
                if (refreshFailed) {
                    loadTypes.add(d1_2.REFRESH)
                    accessorState.c(d1_2.REFRESH, u1.a_2.UNBLOCKED)
                }
                if (loadStates.c is y0_2) {
                    if (!refreshFailed) {
                        loadTypes.add(d1_2.APPEND)
                    }
                    accessorState.a(d1_2.APPEND)
                }
                if (loadStates.b is y0_2) {
                    if (!refreshFailed) {
                        loadTypes.add(d1_2.PREPEND)
                    }
                    accessorState.a(d1_2.PREPEND)
                }
                Unit
            }
            10 -> {
                p1 as IOException
                (outer as h3.i_2).k = true
                Unit
            }
            11 -> {
                p1 as qc.b_2
                (outer as JobSeekerApplication).configState.i(AppConfig.current())
                Unit
            }
            else -> {
                // Any kind not matched above is treated as a click on the given View.
                onClick(p1 as View)
                Unit
            }
        }
}
