package app.coroutine

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The app's Preferences DataStore, one file for the whole process.
 */
class PreferencesDataStore(val context: Context) {

    /**
     * Emits the stored flag each time it changes; false until it has been set.
     */
    fun finalScores(): Flow<Boolean> = context.dataStore.data.map { it[FINAL_SCORES] ?: false }

    suspend fun clear() {
        context.dataStore.edit { it.clear() }
    }

    companion object {
        val FINAL_SCORES = booleanPreferencesKey("final_scores")

        val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "jobseeker_datastore")
    }
}
