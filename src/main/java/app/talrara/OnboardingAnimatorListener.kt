/*
 * Animation listener that acts only when an animation ends. Both actionType branches do the same
 * thing. They store the current or newly created session id under the education-session key, then
 * set the adapter's playCount to 2. Repeat, cancel and start are ignored, so a cancelled animation
 * records nothing.
 */
package app.talrara

import android.animation.Animator
import app.config.AppPreferences

class OnboardingAnimatorListener(
    private val adapter: TalraRaAdapter,
    private val actionType: Int
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(p0: Animator) {
    }

    override fun onAnimationEnd(p0: Animator) {
        when (actionType) {
            0 -> {
                val sessionId = AppPreferences.getOrCreateSessionId()
                // The inner apply is Kotlin's scope function that fills the editor. The outer
                // apply commits the SharedPreferences edit asynchronously.
                AppPreferences.preferences.edit().apply {
                    putString(AppPreferences.tmjEducationSessionId.key, sessionId)
                }.apply()
                adapter.playCount = 2
            }
            else -> {
                val sessionId = AppPreferences.getOrCreateSessionId()
                AppPreferences.preferences.edit().apply {
                    putString(AppPreferences.tmjEducationSessionId.key, sessionId)
                }.apply()
                adapter.playCount = 2
            }
        }
    }

    override fun onAnimationCancel(p0: Animator) {
    }

    override fun onAnimationStart(p0: Animator) {
    }
}
