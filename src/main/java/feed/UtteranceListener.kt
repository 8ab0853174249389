package feed

import android.os.Bundle
import android.speech.tts.UtteranceProgressListener
import app.models.AnalyticsEvent
import app.util.logFragmentEvent
import com.lanletra.jobs.ui.talrara.TalraRaFragment

/** Hears a job read aloud on the search results; its end is logged with the job's [bundle]. */
class UtteranceListener(private val fragment: TalraRaFragment, private val bundle: Bundle) : UtteranceProgressListener() {

    override fun onStart(utteranceId: String?) {}

    override fun onDone(utteranceId: String?) {
        val params = Bundle(bundle)
        params.putString("state", "complete")
        fragment.activity?.runOnUiThread { if (fragment.isAdded) logFragmentEvent(fragment, AnalyticsEvent.SRP_AUDIO_ACTION, params) }
    }

    @Deprecated("Deprecated in UtteranceProgressListener")
    override fun onError(utteranceId: String?) {}
}
