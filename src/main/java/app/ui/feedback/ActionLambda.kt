/*
 * Packs many small callbacks into one Function1 class, where the variant id given to the
 * constructor picks which cast and which helper invoke runs for its argument. invoke sends views
 * to an empty click handler and strings to handleText. It sends contacts to contactSortKey, Coil
 * request builders to configureImageLoader, crop option builders to configureCropOptions and lists
 * to pickWorkInfo. Several of these helpers branch on variant again. Shared instances for ids 0 to
 * 30 are built once in the companion object, and an instance's variant never changes after
 * construction.
 */
package app.ui.feedback

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import app.util2.logDebug
import collection.CollectionUtils
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Options
import com.lanletra.jobs.data.entities.UserContactItem
import com.lanletra.jobs.data.network.datasources.JobsDataSource
import com.canhub.cropper.CropImageView.Guidelines as CropGuidelines
import com.canhub.cropper.CropImageContractOptions as CropOptionsBuilder
import functions.BaseLambda
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import kotlin.jvm.functions.Function1
import androidx.work.WorkInfo as WorkInfoItem

class ActionLambda(id: Int) : BaseLambda(1), Function1<Any?, Any?> {

    @JvmField
    val variant = id

    /**
     * A cast that doesn't match the argument's type throws ClassCastException, so each id must
     * only be given the type its branch expects. Branches without a return fall through to return
     * Unit. Ids 4, 7, 12, 13 and 22 only check the argument's type and do nothing else.
     */
    override operator fun invoke(p: Any?): Any? {
        when (variant) {
            0 -> {
                onViewClicked(p as View)
            }
            1 -> {
                onViewClicked(p as View)
            }
            2 -> {
                onViewClicked(p as View)
            }
            3 -> {
                // Ids 3, 8 and 10 all reach handleText, but only id 3 logs the text.
                handleText(p as String)
            }
            4 -> {
                p as UserContactItem
            }
            5 -> {
                // Ids 5 and 6 share this call, and contactSortKey branches on variant again to
                // choose the key.
                return contactSortKey(p as UserContactItem)
            }
            6 -> {
                return contactSortKey(p as UserContactItem)
            }
            7 -> {
                p as UserContactItem?
            }
            8 -> {
                handleText(p as String)
            }
            9 -> {
                // Image-request ids form three groups inside configureImageLoader: 9 and 14 use
                // the brand logo, 16 to 19 leave the builder unchanged, and 23, 24, 25 and 28 set
                // the user placeholder.
                configureImageLoader(p as ImageRequestBuilder)
            }
            10 -> {
                handleText(p as String)
            }
            11 -> {
                // Ids 11 and 21 behave the same, and the returned WorkInfo may be null.
                return pickWorkInfo(p as List<*>)
            }
            12 -> {
                p as Boolean
            }
            13 -> {
                p as Boolean
            }
            14 -> {
                configureImageLoader(p as ImageRequestBuilder)
            }
            15 -> {
                return (p as JobsDataSource).network
            }
            16 -> {
                configureImageLoader(p as ImageRequestBuilder)
            }
            17 -> {
                configureImageLoader(p as ImageRequestBuilder)
            }
            18 -> {
                configureImageLoader(p as ImageRequestBuilder)
            }
            19 -> {
                configureImageLoader(p as ImageRequestBuilder)
            }
            20 -> {
                // Void cannot normally be instantiated, so only a null argument is expected here.
                p as Void?
                Log.i("LoginFragment", "started sms retriever")
            }
            21 -> {
                return pickWorkInfo(p as List<*>)
            }
            22 -> {
                p as Boolean
            }
            23 -> {
                configureImageLoader(p as ImageRequestBuilder)
            }
            24 -> {
                configureImageLoader(p as ImageRequestBuilder)
            }
            25 -> {
                configureImageLoader(p as ImageRequestBuilder)
            }
            26 -> {
                // Ids 26 and 27 apply the same crop settings.
                configureCropOptions(p as CropOptionsBuilder)
            }
            27 -> {
                configureCropOptions(p as CropOptionsBuilder)
            }
            28 -> {
                configureImageLoader(p as ImageRequestBuilder)
            }
            30 -> {
                // A page of jobs has arrived.
                return p != null
            }
            else -> {
                // Every other id ends up here. The string template turns a null value
                // into "null" rather than throwing.
                return "${(p as Options).value}"
            }
        }
        return Unit
    }

    /**
     * For id 5 the key is isWhatsapp == false, which is false for WhatsApp contacts and for a null
     * flag, and true only when the flag is false. Under natural Boolean order the first two
     * therefore come first. For every other id the key is an element picked from the name
     * collection through CollectionUtils, or null when the contact has no names.
     */
    fun contactSortKey(item: UserContactItem): Comparable<*>? {
        return when (variant) {
            5 -> item.isWhatsapp == false
            else -> {
                val names = item.name
                if (names != null) CollectionUtils.elementOf(names) as String? else null
            }
        }
    }

    /**
     * Casts whatever CollectionUtils.listItemOf returns, so a non-null item that is not a WorkInfo
     * throws ClassCastException.
     */
    fun pickWorkInfo(list: List<*>): WorkInfoItem? {
        return CollectionUtils.listItemOf(list) as WorkInfoItem?
    }

    fun onViewClicked(view: View) {
        // The clicked view is ignored by every variant.
    }

    /**
     * Mutates the builder's cropImageOptions in place. The source is picked through a chooser
     * titled "Select Source", the crop box is locked square (1:1 with fixAspectRatio) with
     * guidelines shown on touch, and the output is compressed as JPEG.
     */
    fun configureCropOptions(builder: CropOptionsBuilder) {
        val options = builder.cropImageOptions
        options.intentChooserTitle = "Select Source"
        options.showIntentChooser = true
        val cropOptions = builder.cropImageOptions
        cropOptions.guidelines = CropGuidelines.ON_TOUCH
        cropOptions.aspectRatioX = 1
        cropOptions.aspectRatioY = 1
        cropOptions.fixAspectRatio = true
        cropOptions.outputCompressFormat = Bitmap.CompressFormat.JPEG
    }

    /**
     * Only id 3 forwards the text to logDebug, and ids 8 and 10 drop it.
     */
    fun handleText(text: String) {
        when (variant) {
            3 -> logDebug(text)
            else -> {}
        }
    }

    /**
     * Sets drawables on the Coil request builder in place. Ids 9 and 14 show the brand logo both
     * while loading and on error, and ids 16 to 19 add nothing. Every other id, which means 23,
     * 24, 25 and 28 through invoke, shows the default user image while loading and sets no error
     * image here.
     */
    fun configureImageLoader(builder: ImageRequestBuilder) {
        val fallbackLogo = R.drawable.ic_default_brand_logo
        when (variant) {
            9, 14 -> {
                builder.placeholder(R.drawable.ic_default_brand_logo)
                builder.error(fallbackLogo)
            }
            16, 17, 18, 19 -> {}
            else -> builder.placeholder(R.drawable.ic_default_user)
        }
    }

    /**
     * Each field's number matches its variant id, except instance, which holds id 30.
     */
    companion object {
        @JvmField
        val ACTION_0 = ActionLambda(0)
        @JvmField
        val ACTION_1 = ActionLambda(1)
        @JvmField
        val ACTION_2 = ActionLambda(2)
        @JvmField
        val ACTION_3 = ActionLambda(3)
        @JvmField
        val ACTION_4 = ActionLambda(4)
        @JvmField
        val ACTION_5 = ActionLambda(5)
        @JvmField
        val ACTION_6 = ActionLambda(6)
        @JvmField
        val ACTION_7 = ActionLambda(7)
        @JvmField
        val ACTION_8 = ActionLambda(8)
        @JvmField
        val ACTION_9 = ActionLambda(9)
        @JvmField
        val ACTION_10 = ActionLambda(10)
        @JvmField
        val ACTION_11 = ActionLambda(11)
        @JvmField
        val ACTION_12 = ActionLambda(12)
        @JvmField
        val ACTION_13 = ActionLambda(13)
        @JvmField
        val ACTION_14 = ActionLambda(14)
        @JvmField
        val ACTION_15 = ActionLambda(15)
        @JvmField
        val ACTION_16 = ActionLambda(16)
        @JvmField
        val ACTION_17 = ActionLambda(17)
        @JvmField
        val ACTION_18 = ActionLambda(18)
        @JvmField
        val ACTION_19 = ActionLambda(19)
        @JvmField
        val ACTION_20 = ActionLambda(20)
        @JvmField
        val ACTION_21 = ActionLambda(21)
        @JvmField
        val ACTION_22 = ActionLambda(22)
        @JvmField
        val ACTION_23 = ActionLambda(23)
        @JvmField
        val ACTION_24 = ActionLambda(24)
        @JvmField
        val ACTION_25 = ActionLambda(25)
        @JvmField
        val ACTION_26 = ActionLambda(26)
        @JvmField
        val ACTION_27 = ActionLambda(27)
        @JvmField
        val ACTION_28 = ActionLambda(28)
        /**
         * Id 29 has no case of its own in invoke, so it falls to the else branch: given an Options
         * whose value is 5, it returns "5".
         */
        @JvmField
        val ACTION_29 = ActionLambda(29)

        /** Maps each page of the top-match jobs to true, once it has arrived. */
        @JvmField
        val instance = ActionLambda(30)
    }
}
