package com.lanletra.jobs.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.core.content.res.ResourcesCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.lanletra.jobs.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartScreensBindingTest {
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        R.style.AppTheme,
    )
    private val inflater = LayoutInflater.from(context)

    @Test
    fun splashLayoutBindsItsIconAndTheIconAnimationLoads() {
        val binding = ActivitySplashBinding.inflate(inflater)
        assertSame(binding.root, binding.ivSplash.parent)
        assertNotNull(AnimatedVectorDrawableCompat.create(context, R.drawable.anim_splash_icon))
    }

    @Test
    fun signInTextsKeepTheirArgumentsAndTheFontLoads() {
        assertEquals("Resend OTP in 00:30", context.getString(R.string.resend, "00", "30"))
        assertEquals(3, context.resources.getStringArray(R.array.tncprivacy).size)
        assertEquals(4, context.resources.getInteger(R.integer.otp_pin_length))
        assertNotNull(ResourcesCompat.getFont(context, R.font.sourcepro_700))
    }
}
