package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanletra.jobs.utils.custom.TextViewDrawable

/** The top-match banner (include_top_match_banner) that the search results show above the jobs. */
class TopMatchBannerBinding(
    val root: ConstraintLayout,
    val text1: TextViewDrawable,
    val text2: TextViewDrawable,
    val text3: TextViewDrawable,
    val text4: TextView,
    val text5: TextView,
    val textView: TextView,
    val topMatchTV: ImageView
)
