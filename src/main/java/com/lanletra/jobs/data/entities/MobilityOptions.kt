/*
 * Holds a job's metro and bus locations. Moshi reads it from JSON by the @Json key names, and
 * Android passes it between components by writing and reading both strings in a Parcel.
 */
package com.lanletra.jobs.data.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobilityOptions(

    @Json(name = "metro_location")
    val metroLocation: String? = null,

    @Json(name = "bus_location")
    val busLocation: String? = null

) : Parcelable {

    /**
     * The field order here must match createFromParcel, because a Parcel carries no field names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(metroLocation)
        dest.writeString(busLocation)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MobilityOptions> {
        override fun createFromParcel(parcel: Parcel): MobilityOptions {
            // Reads the fields in the order writeToParcel writes them
            return MobilityOptions(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<MobilityOptions?> {
            return arrayOfNulls(size)
        }
    }
}
