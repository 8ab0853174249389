package app.profile

import android.graphics.Bitmap
import android.location.Location
import android.view.View
import app.config.AppPreferences
import app.eventlog.EventLogConfigBuilder
import app.remoteconfig.RemoteConfig
import app.util2.logDebug
import a2.d_2
/* The cropper (com.canhub.cropper, f5) and the contacts library (contacts.core) are served by no registry here; lj is not in the tree.
import com.canhub.cropper.CropImageOptions
*/
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Options
/*
import contacts.core.entities.RawContact
import f5.c0_2
import f5.w_2
*/
import il.e0_2
import kotlin.jvm.internal.Lambda
/*
import lj.k1_2
import lj.q1_2
*/

/**
 * One function object per branch id n. invoke casts its argument to the type the chosen branch
 * expects, so passing another type for that n throws ClassCastException.
 */
class MultiActionHandler(val n : Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    companion object {
        /**
         * Shared instances for ids 0 to 29. Only 29 among them reaches the else branch of invoke.
         */
        @JvmField val INSTANCE0 = MultiActionHandler(0)
        @JvmField val INSTANCE1 = MultiActionHandler(1)
        @JvmField val INSTANCE2 = MultiActionHandler(2)
        @JvmField val INSTANCE3 = MultiActionHandler(3)
        @JvmField val INSTANCE4 = MultiActionHandler(4)
        @JvmField val INSTANCE5 = MultiActionHandler(5)
        @JvmField val INSTANCE6 = MultiActionHandler(6)
        @JvmField val INSTANCE7 = MultiActionHandler(7)
        @JvmField val INSTANCE8 = MultiActionHandler(8)
        @JvmField val INSTANCE9 = MultiActionHandler(9)
        @JvmField val INSTANCE10 = MultiActionHandler(10)
        @JvmField val INSTANCE11 = MultiActionHandler(11)
        @JvmField val INSTANCE12 = MultiActionHandler(12)
        @JvmField val INSTANCE13 = MultiActionHandler(13)
        @JvmField val INSTANCE14 = MultiActionHandler(14)
        @JvmField val INSTANCE15 = MultiActionHandler(15)
        @JvmField val INSTANCE16 = MultiActionHandler(16)
        @JvmField val INSTANCE17 = MultiActionHandler(17)
        @JvmField val INSTANCE18 = MultiActionHandler(18)
        @JvmField val INSTANCE19 = MultiActionHandler(19)
        @JvmField val INSTANCE20 = MultiActionHandler(20)
        @JvmField val INSTANCE21 = MultiActionHandler(21)
        @JvmField val INSTANCE22 = MultiActionHandler(22)
        @JvmField val INSTANCE23 = MultiActionHandler(23)
        @JvmField val INSTANCE24 = MultiActionHandler(24)
        @JvmField val INSTANCE25 = MultiActionHandler(25)
        @JvmField val INSTANCE26 = MultiActionHandler(26)
        @JvmField val INSTANCE27 = MultiActionHandler(27)
        @JvmField val INSTANCE28 = MultiActionHandler(28)
        @JvmField val INSTANCE29 = MultiActionHandler(29)

        /** The option callback of the chip adapter (m_2's mode 2): takes the option, does nothing. */
        @JvmField val INSTANCE = INSTANCE12
    }

    override fun invoke(p1: Any?): Any? {
        return when (n) {
            /* o3.h_2 (an image request builder) is not in the tree, nor its b and c.
            // For 24, loadImage matches no case and leaves the builder unchanged.
            17, 18, 10, 24 -> {
                loadImage(p1 as o3.h_2)
            }
            */

            0, 4, 5, 8, 7, 6, 1, 9, 20, 2, 3 -> {
                onClick(p1 as View)
            }

            /* lj.k1_2 is not in the tree.
            26 -> (p1 as k1_2).d()
            */

            25 -> {
                // Formats the byte as two lowercase hex digits
                val it = (p1 as Number).toByte()
                // For example, 10 gives "0a" and -1 gives "ff", because %x prints a negative Byte
                // as its unsigned value.
                d_2.u(arrayOf<Any>(it), 1, "%02x", "format(this, *args)")
            }

            // These ids return Unit. The non-null cast still throws when the argument is null or
            // of another type.
            12, 13, 14 -> {
                val it = p1 as Options
            }

            /* RawContact is the contacts library's and CropImageOptions the cropper's: no registry here serves them.
            28 -> {
                val it = p1 as RawContact
                e0_2.z(it.d)
            }

            11 -> {
                val options = p1 as w_2
                val b: CropImageOptions = options.b
                b.x0 = "Select Source"
                b.w0 = true
                b.h = c0_2.ON_TOUCH
                b.t = 1
                b.u = 1
                b.s = true
                b.O = Bitmap.CompressFormat.JPEG
            }
            */

            /* EventLogConfigBuilder here holds no restricted-event list, and il.e0_2 no l0.
            22 -> {
                val it = p1 as EventLogConfigBuilder
                val restrictedEvents = e0_2.l0(RemoteConfig.getRestrictedEvents())
                val builderEvents = it.restrictedEvents
                // Clearing before addAll replaces the list instead of appending to it, so repeated
                // invocations do not pile up entries from earlier runs.
                builderEvents.clear()
                builderEvents.addAll(restrictedEvents)
                it.build()
            }
            */

            15, 16 -> {
                // The nullable cast accepts null, so these ids never fail on a null argument.
                val it = p1 as Void?
            }

            /* qc.h_2 (the remote config's settings builder) is not in the tree.
            23 -> {
                val it = p1 as qc.h_2
                it.a(3_600)
            }
            */

            21 -> {
                val it = p1 as Location?
                if (it != null) {
                    AppPreferences.setLatitude(it.latitude.toFloat())
                    AppPreferences.setLongitude(it.longitude.toFloat())
                }
                Unit
            }

            /* lj.q1_2 is not in the tree.
            27 -> {
                val it = p1 as q1_2
                // Returns a new q1_2 built from it.a; the argument itself is not modified.
                q1_2(it.a, true)
            }
            */

            19 -> {
                logDebug(p1 as String?)
            }

            else -> {
                /* RawContact is the contacts library's, which no registry here serves.
                p1 as RawContact
                p1.h
                */
            }
        }
    }

    fun onClick(view: View) {
    }

    /* o3.h_2 (an image request builder) is not in the tree.
    fun loadImage(imageRequestBuilder: o3.h_2) {
        when (n) {
            17, 18 ->
                imageRequestBuilder.b()

            10 ->
                imageRequestBuilder.c(R.drawable.ic_default_user)
        }
    }
    */

}
