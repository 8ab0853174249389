package app.bindings

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import com.lanletra.jobs.R
import com.lanletra.jobs.utils.custom.playpause.PlayPauseMorphView

/**
 * The views of rv_profile_work_ex, the profile's work experience section: the roles' list, the
 * add button and the update reminder.
 */
class ProfileWorkExBinding(
    val root: LinearLayout,
    val workExList: RecyclerView,
    val addWorkEx: TextView,
    val updateWorkExLayout: RelativeLayout,
    val workExAlarmText: TextView,
    val workExAlarmUpdate: TextView,
    val workExAlarmClose: View,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ProfileWorkExBinding(
            view as LinearLayout, view.findViewById(R.id.workExList), view.findViewById(R.id.addWorkEx),
            view.findViewById(R.id.updateWorkExLayout), view.findViewById(R.id.workExAlarmText),
            view.findViewById(R.id.workExAlarmUpdate), view.findViewById(R.id.workExAlarmClose),
        )
    }
}

/**
 * The views of rv_profile_audio, the profile's audio introduction: [topLayout] the add prompt
 * ([yearsField] its button), [innerLayout] the player ([ivTrash] play/pause, [ivAction] the
 * position, [monthsField] the time, [checkBox] record again, [errorText] delete).
 */
class ProfileAudioBinding(
    val root: LinearLayout,
    val topLayout: View,
    val yearsField: TextView,
    val innerLayout: View,
    val ivTrash: PlayPauseMorphView,
    val ivAction: Slider,
    val monthsField: TextView,
    val checkBox: TextView,
    val errorText: TextView,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ProfileAudioBinding(
            view as LinearLayout, view.findViewById(R.id.topLayout), view.findViewById(R.id.yearsField),
            view.findViewById(R.id.innerLayout), view.findViewById(R.id.ivTrash), view.findViewById(R.id.ivAction),
            view.findViewById(R.id.monthsField), view.findViewById(R.id.checkBox), view.findViewById(R.id.errorText),
        )
    }
}
