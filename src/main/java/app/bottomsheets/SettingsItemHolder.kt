/*
 * Holds one settings row built from its binding, and offers a helper that opens the rate-us sheet
 * from any caller.
 */
package app.bottomsheets

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.y3_2
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics

class SettingsItemHolder(val adapter: SettingsAdapter, val binding: y3_2) :
    RecyclerView.ViewHolder(binding.n()) {

    companion object {
        /**
         * Passes source=settings as arguments and leaves a Crashlytics breadcrumb before showing
         * the sheet. The context must be an AppCompatActivity, because the cast needs its fragment
         * manager.
         */
        fun openRateUsSheet(context: Context?) {
            val data = Bundle().apply { putString("source", "settings") }
            val rateUsBottomSheet = RateUsBottomSheet()
            FirebaseCrashlytics.getInstance().log("Log : opening RateUsBottomSheet")
            rateUsBottomSheet.arguments = data
            rateUsBottomSheet.show(
                (context as AppCompatActivity).supportFragmentManager,
                "RateUsBottomSheet"
            )
        }
    }
}
