package com.lanletra.jobs.data.repository

import app.config.PreferencesManager
import app.util.CityDao
import com.lanletra.jobs.data.network.ApiInterface
import com.lanletra.jobs.data.network.NetworkCallExecutor

/** Cities and localities for the user's location. */
class LocationRepository(
    val apiInterface: ApiInterface,
    private val cityDao: CityDao,
    private val preferences: PreferencesManager
) : NetworkCallExecutor() {

    /** The cities the app serves, or null when the answer holds none. */
    suspend fun getCities() = safeApiCall { apiInterface.getCities().data?.cities?.options }

    /** The localities of [cityId] in order of distance from the given point. */
    suspend fun getLocalities(cityId: String?, latitude: Float, longitude: Float) =
        safeApiCall { apiInterface.getLocalities(latitude, longitude, cityId).data }

    companion object {
        const val TAG = "LocationRepository"
    }
}
