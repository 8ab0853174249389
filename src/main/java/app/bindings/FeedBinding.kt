package app.bindings

import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.lanletra.jobs.utils.animation.ShakingBell
import com.lanletra.jobs.utils.custom.RegistrationAutoCompleteTextView2
import databinding.TopMatchBannerBinding

/**
 * The search results screen (fragment_feed): the search box and bell above, the filter buttons and
 * chips, the top-match banner, the list of jobs, the loading shimmer and the two empty states.
 * TalraRaFragment looks each view up and hands them over in this order.
 */
class FeedBinding(
    val root: FrameLayout,
    val AudioIntroBanner: ImageView,
    val appBarLayout: AppBarLayout,
    val buttonFilter: TextView,
    val emptyLayout: NestedScrollView,
    val fixedFilterChipGroup: ChipGroup,
    val fixedFilterHSV: HorizontalScrollView,
    val floatingButtonFilter: TextView,
    val floatingFilterChipGroup: ChipGroup,
    val hideableFiltersLayout: LinearLayout,
    val includedTopMatchBanner: TopMatchBannerBinding,
    val talraRaRecyclerView: RecyclerView,
    val languageToggle: AppCompatImageView,
    val noResultLayout: LinearLayout,
    val notificationBellLayout: ConstraintLayout,
    val parentContextualFiltersLayout: ConstraintLayout,
    val parentShimmerLayout: ShimmerFrameLayout,
    val searchAutocompleteTV: RegistrationAutoCompleteTextView2,
    val shakeBell: ShakingBell,
    val toolbar: Toolbar,
    val tryAnotherChip: Chip,
    val tvNoJobs1: TextView
)
