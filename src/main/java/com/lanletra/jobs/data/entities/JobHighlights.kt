/*
 * Holds up to eleven optional LabelIsSelectedObject values that a job's JSON supplies under fixed
 * keys, and lets the object travel through Android Parcels. Moshi reads and writes it by the key
 * names in the @Json annotations. writeToParcel and the private Parcel constructor encode the same
 * eleven fields in one fixed order, each behind a presence flag. Each nested value's bytes are
 * written and read by LabelIsSelectedObject itself, so the two sides must stay in step field by
 * field.
 */
package com.lanletra.jobs.data.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi finds JobHighlightsJsonAdapter by name in this package. Every
 * property defaults to null, so a JSON object missing any of these keys still decodes.
 */
@JsonClass(generateAdapter = true)
data class JobHighlights(
    @Json(name = "education") val education: LabelIsSelectedObject? = null,
    @Json(name = "gender") val gender: LabelIsSelectedObject? = null,
    @Json(name = "skills") val skills: LabelIsSelectedObject? = null,
    @Json(name = "jd_assets") val asset: LabelIsSelectedObject? = null,
    @Json(name = "timings") val timings: LabelIsSelectedObject? = null,
    @Json(name = "company_perks") val companyPerks: LabelIsSelectedObject? = null,
    @Json(name = "deposit_reason") val depositReason: LabelIsSelectedObject? = null,
    @Json(name = "regional_language")
    val regionalLanguage: LabelIsSelectedObject? = null,
    @Json(name = "sales_type") val salesType: LabelIsSelectedObject? = null,
    @Json(name = "delivery_types") val deliveryTypes: LabelIsSelectedObject? = null,
    @Json(name = "prior_exp_type") val priorExpType: LabelIsSelectedObject? = null,
) : Parcelable {
    // Each field is preceded by an int flag: 0 for null, 1 when the value follows.
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else LabelIsSelectedObject.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LabelIsSelectedObject.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LabelIsSelectedObject.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LabelIsSelectedObject.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LabelIsSelectedObject.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LabelIsSelectedObject.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LabelIsSelectedObject.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LabelIsSelectedObject.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LabelIsSelectedObject.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LabelIsSelectedObject.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LabelIsSelectedObject.CREATOR.createFromParcel(parcel),
    )

    /**
     * Writes the fields in declaration order, education through priorExpType, which is the order
     * the private constructor reads them back. Adding, removing or reordering a field here without
     * the same change there shifts every later read. For example, with only skills set the parcel
     * gets 0, 0, 1, then the skills bytes, then eight more 0 flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (education == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // flags is passed through unchanged to the nested object's own writer.
            education.writeToParcel(parcel, flags)
        }
        if (gender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gender.writeToParcel(parcel, flags)
        }
        if (skills == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            skills.writeToParcel(parcel, flags)
        }
        if (asset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            asset.writeToParcel(parcel, flags)
        }
        if (timings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            timings.writeToParcel(parcel, flags)
        }
        if (companyPerks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            companyPerks.writeToParcel(parcel, flags)
        }
        if (depositReason == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            depositReason.writeToParcel(parcel, flags)
        }
        if (regionalLanguage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            regionalLanguage.writeToParcel(parcel, flags)
        }
        if (salesType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            salesType.writeToParcel(parcel, flags)
        }
        if (deliveryTypes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deliveryTypes.writeToParcel(parcel, flags)
        }
        if (priorExpType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            priorExpType.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the outer class gets the static CREATOR field that Android's Parcel looks
     * up when recreating a JobHighlights. createFromParcel simply delegates to the private
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<JobHighlights> {
        override fun createFromParcel(parcel: Parcel): JobHighlights {
            return JobHighlights(parcel)
        }

        /**
         * Only allocates a typed array of nulls of the requested size; the caller fills the slots.
         */
        override fun newArray(size: Int): Array<JobHighlights?> {
            return arrayOfNulls(size)
        }
    }
}
