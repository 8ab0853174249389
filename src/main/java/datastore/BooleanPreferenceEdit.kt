package datastore

import androidx.datastore.preferences.core.MutablePreferences
import app.coroutine.PreferencesDataStore

/**
 * The edit that stores the final-scores flag of the app's DataStore.
 */
class BooleanPreferenceEdit(private val value: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PreferencesDataStore.FINAL_SCORES] = value
    }
}
