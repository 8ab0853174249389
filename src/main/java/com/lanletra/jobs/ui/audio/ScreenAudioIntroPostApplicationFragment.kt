/*
 * Shows an audio intro screen that the host dashboard reaches by navigation, and reacts to taps,
 * back presses and an upload result. onCreate reads the "source" and "upfront" arguments, logs an
 * analytics event with them and records the banner interaction. onCreateView builds the binding
 * from six child views, or throws naming the first one missing. onViewCreated then relies on that
 * binding to underline a label, register a back callback and click handlers, and observe the
 * "AUDIO_UPLOAD" result.
 */
package com.lanletra.jobs.ui.audio

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.y3_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.n0_2
import callbacks.ScreenAudioBaseFragment
import app.audio.callbacks.ScreenAudioClickHandler
import app.config.AppPreferences
import app.core.CallbackObserver
import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.logEventWithDefaults
import extensions.setClickListener
import androidx.viewbinding.ViewBindings as ViewLookup
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.dashboard.DashboardActivity

class ScreenAudioIntroPostApplicationFragment : ScreenAudioBaseFragment() {

    /**
     * Null until onCreateView succeeds; onViewCreated dereferences it with !!, so it depends on
     * onCreateView having run first.
     */
    var binding: y3_2? = null
    /**
     * Keeps "" when the argument is absent; a "source" key stored with a null value leaves this
     * null.
     */
    var source: String? = ""
    var upfront: Boolean = false
    var isScreenShown: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The containsKey checks keep the defaults when an argument is absent, instead of
            // overwriting them.
            if (it.containsKey("source")) {
                source = it.getString("source")
            }
            if (it.containsKey("upfront"))
                upfront = it.getBoolean("upfront")
        }
        // Must follow the argument parsing so the event carries the passed values; nothing is
        // logged when no context is attached.
        context?.let {
            it.logEventWithDefaults(
                AnalyticsEvent.AUDIO_INTRO_SCREENING_INFO_SHOWN,
                EventParams.mapOfParams("source" to source, "upfront" to upfront)
            )
        }
        // Runs on every onCreate, including recreation of the fragment.
        AppPreferences.setAudioIntroBannerInteracted()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and attachToRoot false; the fragment manager attaches the
        // returned view.
        val view = inflater.inflate(
            R.layout.fragment_screen_audio_intro_post_application_fragment, null, false
        )
        // Id of the view being looked up, reported when it is missing
        var missingId = R.id.addAudio
        (ViewLookup.findChildViewById(view, missingId) as Chip?)?.let { addAudio ->
            missingId = R.id.audioIntroDescription
            (ViewLookup.findChildViewById(view, missingId) as TextView?)?.let { audioIntroDescription ->
                missingId = R.id.audioIntroImg
                (ViewLookup.findChildViewById(view, missingId) as ImageView?)?.let { audioIntroImg ->
                    missingId = R.id.audioIntroTitle
                    (ViewLookup.findChildViewById(view, missingId) as TextView?)?.let { audioIntroTitle ->
                        missingId = R.id.crossBottomSheet
                        (ViewLookup.findChildViewById(view, missingId) as ImageView?)?.let { crossBottomSheet ->
                            missingId = R.id.skipTextView
                            (ViewLookup.findChildViewById(view, missingId) as TextView?)?.let { skipTextView ->
                                y3_2(
                                    view as ConstraintLayout,
                                    addAudio,
                                    audioIntroDescription,
                                    audioIntroImg,
                                    audioIntroTitle,
                                    crossBottomSheet,
                                    skipTextView,
                                    18
                                )
                            }
                        }
                    }
                }
            }
        }?.let {
            binding = it
            (activity as DashboardActivity).apply {
                setBottomNavHidden(true, false)
                setStatusBarColor2(R.color.colorWhite)
            }
            // Reached only when all six lookups returned views; this return leaves onCreateView
            // before the throw below.
            return it.o()
        }
        // Reached when any lookup returned null, and missingId then holds that view's id. For
        // example, if addAudio and audioIntroDescription exist but audioIntroImg does not, the
        // message names audioIntroImg.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copies the current text into a span and underlines its whole range, from 0 to its
        // length. Inclusive-inclusive flags also extend the underline to text inserted at either
        // edge.
        val content: SpannableString =
            SpannableString((binding!!.h as TextView).text)
        content.setSpan(UnderlineSpan(), 0, (binding!!.h as TextView).text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        (binding!!.h as TextView).text = content

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed;
        // nothing is registered when no activity is attached.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            n0_2(this, 6)
        )

        (binding!!.h as TextView).setClickListener(
            ScreenAudioClickHandler(
                this,
                0
            )
        )

        (binding!!.g as ImageView).setClickListener(
            ScreenAudioClickHandler(
                this,
                1
            )
        )
        (binding!!.c as Chip).setClickListener(
            ScreenAudioClickHandler(
                this,
                2
            )
        )

        // Listens for a Boolean that another destination can set under "AUDIO_UPLOAD" in this
        // entry's savedStateHandle. The observer stops with the view lifecycle, and nothing is
        // observed when there is no current back stack entry.
        EventParams.findNavController(this)
            .currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<Boolean?>("AUDIO_UPLOAD")
            ?.observe(viewLifecycleOwner, CallbackObserver(10, ScreenAudioClickHandler(
            this,
            3
        ) ))
    }
}
