package app.impression

import android.text.Spannable
import android.util.TypedValue
import androidx.navigation.p0_2
import androidx.navigation.v0_2
import binding.CategoryDetailsBinding
import com.google.android.gms.internal.measurement.zzne
import config.ConfigHolder
import descriptors.ClassDescriptor
import encoder.ResultEncoder
import engine.ViewEngine
import geometry.Range
import json.JsonReader
import json.JsonToken
import kotlin.coroutines.i_2
import logging.DefaultLogger
import members.MemberDescriptor
import options.OptionExperienceItem
import org.xmlpull.v1.XmlPullParserException
import specification.Specification
import specification.VerificationMode
import store.CleanupRegistration
import store.DataApi
import to.r_2
import tracking.MarkLearnTabActivityCoroutine
import java.security.MessageDigest

// Singletons of library classes that had been merged into ImpressionLogger, among them DataStore's
// migration runner, Navigation's argument type check, WindowManager's specification, Glide's empty
// cache-key updater, kotlin-reflect's throwing error reporter, Lottie's scale parser and a
// measurement flag supplier. Not in the build: the types it names stand under names that no library
// or file of the tree holds.
object LibrarySingletons : ViewEngine, CategoryDetailsBinding, ConfigHolder, ResultEncoder, i_2, OptionExperienceItem, r_2 {


    var tracker: MarkLearnTabActivityCoroutine? = null

    // Runs the update, then every collected cleanup; the first failure is thrown with later ones attached as suppressed.
    suspend fun runUpdateWithCleanups(migrations: List<Any?>, api: DataApi) {
        // Cleanups are registered during update and run only after it returns; if update throws,
        // none of them run.
        val cleanups = ArrayList<suspend () -> Unit>()
        api.update(CleanupRegistration(migrations, cleanups))

        // Every cleanup runs even when an earlier one fails, so one failure cannot skip the rest.
        var failure: Throwable? = null
        for (cleanup in cleanups) {
            try {
                cleanup()
            } catch (e: Throwable) {
                if (failure == null) {
                    failure = e
                } else {
                    failure.addSuppressed(e)
                }
            }
        }
        if (failure != null) {
            throw failure
        }
    }

    @Throws(XmlPullParserException::class)
    fun resolveNavType(
        value: TypedValue,
        navType: v0_2?,
        expectedNavType: p0_2,
        argType: String?,
        foundType: String,
    ): v0_2 {
        // An explicit type must be the same instance as the expected one; a null type falls back
        // to the expected type.
        if (navType != null && navType !== expectedNavType) {
            throw XmlPullParserException("Type is $argType but found $foundType: ${value.data}")
        }
        return navType ?: expectedNavType
    }

    fun createSpecification(value: Any, verificationMode: VerificationMode): Specification {
        return Specification(value, verificationMode, DefaultLogger)
    }
    override fun updateDigest(bytes: ByteArray, value: Any?, digest: MessageDigest) {
    }

    override fun reportCannotInferVisibility(descriptor: MemberDescriptor) {
        throw  IllegalStateException("Cannot infer visibility for $descriptor")

    }

    override fun reportIncompleteHierarchy(descriptor: ClassDescriptor, unresolvedSuperClasses: ArrayList<*>) {
        throw IllegalStateException("Incomplete hierarchy for class ${descriptor.name}, unresolved classes " + unresolvedSuperClasses)

    }

    fun canHandleSpan(span: Spannable): Boolean {
        return false
    }

    /**
     * Reads two percentages, optionally inside an array, and skips any further values; [50, 200]
     * with scale 2 gives Range(1.0, 4.0).
     */
    override fun parse(reader: JsonReader, scale: Float): Any {
        val isArray = reader.peek() === JsonToken.BEGIN_ARRAY
        if (isArray) {
            reader.beginArray()
        }
        var scaleX = reader.nextDouble().toFloat()
        var scaleY = reader.nextDouble().toFloat()
        while (reader.hasNext()) {
            reader.skipValue()
        }
        if (isArray) {
            reader.endArray()
        }
        scaleX /= 100f
        scaleY /= 100f
        return Range(scale * scaleX, scale * scaleY)
    }

    fun release() {
    }

    override fun get(): Any {
        return zzne.zzak()
    }

}
