package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanletra.jobs.data.entities.Locality
import com.lanletra.jobs.data.entities.LocationCity
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.data.repository.LocationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The cities the app serves and the localities of the city the user picked. */
class LocationViewModel(private val locationRepository: LocationRepository) : ViewModel() {

    private val cities = MutableLiveData<List<LocationCity>?>()
    private val localities = MutableLiveData<List<Locality>?>()
    private var citiesLoaded = false

    /** The cities, loaded on the first call; a failed load leaves the value unset. */
    fun getCities(): LiveData<List<LocationCity>?> {
        if (!citiesLoaded) {
            citiesLoaded = true
            viewModelScope.launch(Dispatchers.IO) {
                val result = locationRepository.getCities()
                if (result is NetworkSuccess) cities.postValue(result.data) else citiesLoaded = false
            }
        }
        return cities
    }

    fun getLocalities(): LiveData<List<Locality>?> = localities

    /** Loads the localities of [cityId], nearest to the user's coordinates first. */
    fun setUserLocation(cityId: String?, latitude: Float, longitude: Float) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = locationRepository.getLocalities(cityId, latitude, longitude)
            if (result is NetworkSuccess) localities.postValue(result.data)
        }
    }

    fun clearState() {
        localities.value = null
    }
}
