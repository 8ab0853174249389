/*
 * Holds direct references to the views of one similar-job feed row, so callers can reach them
 * without repeated id lookups. The companion's inflate builds the row from
 * rv_similar_job_feed_item without attaching it, checks each required child by id in a fixed
 * order, wraps the three included views in helper objects, and passes everything to the
 * constructor. The constructor stores each view in a field and sets layoutVariant to 2. Many
 * fields are typed Any, so callers cast them back, and getRoot relies on itemLayout holding the
 * inflated LinearLayout. If any required child is absent, inflate throws and never returns a
 * partly filled binding.
 */
package app.bindings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import app.di.ComponentInfo
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.lanletra.jobs.R
import com.lanletra.jobs.utils.custom.JHTextInputEditText
import com.lanletra.jobs.utils.custom.TextViewDrawable
import androidx.viewbinding.ViewBindings as ViewLookup

// Every field is a shared slot; inflate (layoutVariant 2) fills them with the row's views.
class SimilarJobItemBinding {
    /**
     * Tells which constructor built this object and so what every slot holds; inflate's is 2.
     * Check it before casting any slot.
     */
    @JvmField
    var layoutVariant = 0

    /**
     * The fakeRecruiterLayout LinearLayout (layoutVariant 2), not the row's top view.
     */
    @JvmField val root: Any
    /**
     * Set from the break_line child; it is already typed LinearLayout, so no cast is needed.
     */
    @JvmField val breakLine: LinearLayout
    /**
     * The ImageView found under audioIV, stored as Any, so callers cast it back to ImageView
     * before use.
     */
    @JvmField val audioIcon: Any
    /**
     * Holds the inflated top view, which inflate casts to LinearLayout; getRoot reads this slot
     * and casts it back.
     */
    @JvmField val itemLayout: Any
    /**
     * The ImageView found under chevronIcon, kept as Any.
     */
    @JvmField val chevronIcon: Any
    /**
     * The TextView found under headingTV, kept as Any.
     */
    @JvmField val headingText: Any
    /**
     * The TextView found under salary.
     */
    @JvmField val salaryText: TextView
    /**
     * The HorizontalScrollView found under llTag, kept as Any, so scrolling calls need a cast
     * first.
     */
    @JvmField val tagScroll: Any
    /**
     * The TextViewDrawable found under seenTV, kept as Any.
     */
    @JvmField val seenText: Any
    /**
     * Built by inflate around the view found under include_opening.
     */
    @JvmField val openingBinding: ResponseViewHolder
    /**
     * The TextView found under srpMessageTV, kept as Any.
     */
    @JvmField val srpMessageText: Any

    /**
     * Set from the companyDistance child; this and the next two company fields are each required
     * by inflate and keep their TextView type.
     */
    @JvmField val companyDistance: TextView
    @JvmField val companyLocation: TextView
    @JvmField val companyName: TextView
    /**
     * The AppCompatImageView found under ivArrow, kept as Any.
     */
    @JvmField val arrowIcon: Any
    /**
     * The AppCompatTextView found under jobTitle, stored under the wider TextView type.
     */
    @JvmField val jobTitleText: TextView

    /**
     * The ImageView found under topMatchStarTV, kept as Any.
     */
    @JvmField val topMatchStar: Any
    /**
     * The ImageView found under tvVerified, kept as Any.
     */
    @JvmField val verifiedIcon: Any
    /**
     * The MaterialCardView found under layoutJobCard, typed directly, so it needs no cast.
     */
    @JvmField val jobCard: MaterialCardView
    /**
     * This slot and the next two hold the TextViewDrawable views found under text1, text2 and
     * text3, each kept as Any.
     */
    @JvmField val text1Drawable: Any
    @JvmField val text2Drawable: Any
    @JvmField val text3Drawable: Any

    /**
     * The include slots hold the wrappers that inflate builds around the included views.
     */
    @JvmField val jobDemandBinding: JobTypeDiffCallback
    /**
     * Built by inflate around the view found under include_new_job_tag.
     */
    @JvmField val newJobTagBinding: ComponentInfo

    /**
     * The row's top view. Variant 2, the one inflate builds, keeps it in itemLayout (root holds
     * fakeRecruiterLayout).
     */
    fun getRoot() = itemLayout as LinearLayout

    /**
     * Every parameter is non-null, so this constructor cannot be reached with a missing view; it
     * only stores the references and sets nothing on the views themselves.
     */
    constructor(
        itemLayout: LinearLayout,
        audioIcon: ImageView,
        breakLine: LinearLayout,
        chevronIcon: ImageView,
        companyDistance: TextView,
        companyLocation: TextView,
        companyName: TextView,
        fakeRecruiterLayout: LinearLayout,
        headingText: TextView,
        jobDemandBinding: JobTypeDiffCallback,
        newJobTagBinding: ComponentInfo,
        openingBinding: ResponseViewHolder,
        arrowIcon: AppCompatImageView,
        jobTitleText: AppCompatTextView,
        jobCard: MaterialCardView,
        tagScroll: HorizontalScrollView,
        salaryText: TextView,
        seenText: TextViewDrawable,
        srpMessageText: TextView,
        text1Drawable: TextViewDrawable,
        text2Drawable: TextViewDrawable,
        text3Drawable: TextViewDrawable,
        topMatchStar: ImageView,
        verifiedIcon: ImageView,
    ) {
        // Marks the slots as holding the types of this constructor's parameters, which tells
        // callers the casts on the Any fields will succeed.
        layoutVariant = 2

        // Each assignment keeps the exact object passed in; the binding holds no copies, so
        // changes made through a field show on screen.
        this.itemLayout = itemLayout
        this.audioIcon = audioIcon
        this.breakLine = breakLine
        this.chevronIcon = chevronIcon
        this.companyDistance = companyDistance
        this.companyLocation = companyLocation
        this.companyName = companyName
        // Code that wants the row's top view must call getRoot; reading root here yields the inner
        // fakeRecruiterLayout.
        this.root = fakeRecruiterLayout
        this.headingText = headingText
        this.jobDemandBinding = jobDemandBinding
        this.newJobTagBinding = newJobTagBinding
        this.openingBinding = openingBinding
        this.arrowIcon = arrowIcon
        this.jobTitleText = jobTitleText
        this.jobCard = jobCard
        this.tagScroll = tagScroll
        this.salaryText = salaryText
        this.seenText = seenText
        this.srpMessageText = srpMessageText
        this.text1Drawable = text1Drawable
        this.text2Drawable = text2Drawable
        this.text3Drawable = text3Drawable
        this.topMatchStar = topMatchStar
        this.verifiedIcon = verifiedIcon
    }

    /**
     * Holds inflate, the factory that looks up every child and calls the constructor.
     */
    companion object {
        /**
         * Lets Java callers write SimilarJobItemBinding.inflate(...) without going through
         * Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?): SimilarJobItemBinding {
            // Passing false for attachToRoot means root only supplies layout params; the caller
            // must add the returned view to a parent, and a null root leaves the row without
            // parent params.
            val rootView = inflater.inflate(com.lanletra.jobs.R.layout.rv_similar_job_feed_item,root , false)
            // i holds the id being checked; when a lookup comes back null, control falls to the
            // throw at the end with i still naming that id.
            var i = R.id.audioIV
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, and returns null when the id is absent; the nullable cast turns
            // that into null but throws ClassCastException if a view of another type has the id.
            val audioIV = ViewLookup.findChildViewById(rootView, i) as ImageView?
            if (audioIV != null) {
                // Up to include_opening, each step sets i before its lookup and has no else
                // branch, so a failed lookup drops straight to the throw with the right id already
                // in i.
                i = R.id.break_line
                val break_line = ViewLookup.findChildViewById(rootView, i) as LinearLayout?
                if (break_line != null) {
                    i = R.id.chevronIcon
                    val chevronIcon = ViewLookup.findChildViewById(rootView, i) as ImageView?
                    if (chevronIcon != null) {
                        i = R.id.companyDistance
                        val companyDistance = ViewLookup.findChildViewById(rootView, i) as TextView?
                        if (companyDistance != null) {
                            i = R.id.companyLocation
                            val companyLocation = ViewLookup.findChildViewById(rootView, i) as TextView?
                            if (companyLocation != null) {
                                i = R.id.companyName
                                val companyName = ViewLookup.findChildViewById(rootView, i) as TextView?
                                if (companyName != null) {
                                    i = R.id.fakeRecruiterLayout
                                    val fakeRecruiterLayout = ViewLookup.findChildViewById(rootView, i) as LinearLayout?
                                    if (fakeRecruiterLayout != null) {
                                        i = R.id.headingTV
                                        val headingTV = ViewLookup.findChildViewById(rootView, i) as TextView?
                                        if (headingTV != null) {
                                            i = R.id.include_job_demand
                                            // Included views are fetched as plain View and cast
                                            // only when their wrappers are built.
                                            val includeJobDemand = ViewLookup.findChildViewById<android.view.View>(rootView, i)
                                            if (includeJobDemand != null) {
                                                // The wrapper gets the same view twice, first cast
                                                // to TextView and then as the plain View, followed
                                                // by 0.
                                                val jobDemandBinding = JobTypeDiffCallback(
                                                    includeJobDemand as TextView,
                                                    includeJobDemand,
                                                    0,
                                                )
                                                i = R.id.include_new_job_tag
                                                val includeNewJobTag = ViewLookup.findChildViewById<android.view.View>(rootView, i)
                                                if (includeNewJobTag != null) {
                                                    // This wrapper takes 2, then the view cast to
                                                    // AppCompatTextView, then the same view as the plain
                                                    // View.
                                                    val newJobTagBinding = ComponentInfo(
                                                        2,
                                                        includeNewJobTag as AppCompatTextView,
                                                        includeNewJobTag,
                                                    )
                                                    i = R.id.include_opening
                                                    val openingIV = ViewLookup.findChildViewById<android.view.View>(rootView, i)
                                                    if (openingIV != null) {
                                                        // This wrapper takes only the view, cast to
                                                        // AppCompatTextView.
                                                        val openingBinding = ResponseViewHolder(
                                                            openingIV as AppCompatTextView,
                                                        )
                                                        // From here on, i is not set before each lookup; the
                                                        // else branches below write the failed id instead,
                                                        // so the error message comes out the same.
                                                        val ivArrow = ViewLookup.findChildViewById(rootView, R.id.ivArrow) as AppCompatImageView?
                                                        if (ivArrow != null) {
                                                            val jobTitle = ViewLookup.findChildViewById(rootView, R.id.jobTitle) as AppCompatTextView?
                                                            if (jobTitle != null) {
                                                                val layoutJobCard = ViewLookup.findChildViewById(rootView, R.id.layoutJobCard) as MaterialCardView?
                                                                if (layoutJobCard != null) {
                                                                    val llTag = ViewLookup.findChildViewById(rootView, R.id.llTag) as HorizontalScrollView?
                                                                    if (llTag != null) {
                                                                        val salary = ViewLookup.findChildViewById(rootView, R.id.salary) as TextView?
                                                                        if (salary != null) {
                                                                            val seenTV = ViewLookup.findChildViewById(rootView, R.id.seenTV) as TextViewDrawable?
                                                                            if (seenTV != null) {
                                                                                val srpMessageTV = ViewLookup.findChildViewById(rootView, R.id.srpMessageTV) as TextView?
                                                                                if (srpMessageTV != null) {
                                                                                    val text1 = ViewLookup.findChildViewById(rootView, R.id.text1) as TextViewDrawable?
                                                                                    if (text1 != null) {
                                                                                        val text2 = ViewLookup.findChildViewById(rootView, com.appsflyer.R.id.text2) as TextViewDrawable?
                                                                                        if (text2 != null) {
                                                                                            val text3 = ViewLookup.findChildViewById(rootView, R.id.text3) as TextViewDrawable?
                                                                                            if (text3 != null) {
                                                                                                val topMatchStarTV = ViewLookup.findChildViewById(rootView, R.id.topMatchStarTV) as ImageView?
                                                                                                if (topMatchStarTV != null) {
                                                                                                    val tvVerified = ViewLookup.findChildViewById(rootView, R.id.tvVerified) as ImageView?
                                                                                                    if (tvVerified != null) {
                                                                                                        // Reached only when all 23 lookups succeed; the top
                                                                                                        // view is cast to LinearLayout here, so a layout
                                                                                                        // with another root type throws ClassCastException.
                                                                                                        return SimilarJobItemBinding(
                                                                                                            itemLayout = rootView as LinearLayout,
                                                                                                            audioIcon = audioIV,
                                                                                                            breakLine = break_line,
                                                                                                            chevronIcon = chevronIcon,
                                                                                                            companyDistance = companyDistance,
                                                                                                            companyLocation = companyLocation,
                                                                                                            companyName = companyName,
                                                                                                            fakeRecruiterLayout = fakeRecruiterLayout,
                                                                                                            headingText = headingTV,
                                                                                                            jobDemandBinding = jobDemandBinding,
                                                                                                            newJobTagBinding = newJobTagBinding,
                                                                                                            openingBinding = openingBinding,
                                                                                                            arrowIcon = ivArrow,
                                                                                                            jobTitleText = jobTitle,
                                                                                                            jobCard = layoutJobCard,
                                                                                                            tagScroll = llTag,
                                                                                                            salaryText = salary,
                                                                                                            seenText = seenTV,
                                                                                                            srpMessageText = srpMessageTV,
                                                                                                            text1Drawable = text1,
                                                                                                            text2Drawable = text2,
                                                                                                            text3Drawable = text3,
                                                                                                            topMatchStar = topMatchStarTV,
                                                                                                            verifiedIcon = tvVerified,
                                                                                                        )
                                                                                                    }
                                                                                                    // When tvVerified is null the return is skipped and
                                                                                                    // this branch records its id; as the nesting
                                                                                                    // unwinds, only the else branch for the first
                                                                                                    // missing view runs, so i names that view.
                                                                                                    i = R.id.tvVerified
                                                                                                } else {
                                                                                                    i = R.id.topMatchStarTV
                                                                                                }
                                                                                            } else {
                                                                                                // Runs only when text1 and text2 were found but
                                                                                                // text3 was not.
                                                                                                i = R.id.text3
                                                                                            }
                                                                                        } else {
                                                                                            i = com.appsflyer.R.id.text2
                                                                                        }
                                                                                    } else {
                                                                                        i = R.id.text1
                                                                                    }
                                                                                } else {
                                                                                    i = R.id.srpMessageTV
                                                                                }
                                                                            } else {
                                                                                // Runs when every view before seenTV was found but
                                                                                // seenTV was not.
                                                                                i = R.id.seenTV
                                                                            }
                                                                        } else {
                                                                            i = R.id.salary
                                                                        }
                                                                    } else {
                                                                        i = R.id.llTag
                                                                    }
                                                                } else {
                                                                    // Runs when ivArrow and jobTitle were found but
                                                                    // layoutJobCard was not.
                                                                    i = R.id.layoutJobCard
                                                                }
                                                            } else {
                                                                i = R.id.jobTitle
                                                            }
                                                        } else {
                                                            // The outermost else of the later group; it runs
                                                            // when include_opening was found but ivArrow was
                                                            // not.
                                                            i = R.id.ivArrow
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName returns the full name in package:type/entry form. For example, if
            // audioIV through salary exist but seenTV is missing, i is R.id.seenTV and the message
            // ends with that full name; if audioIV itself is missing, nothing later is looked up
            // and i still holds R.id.audioIV.
            val name = rootView.resources.getResourceName(i)
            // Throwing here instead of returning null means inflate either returns a binding with
            // every field filled or does not return at all.
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
    }
}
