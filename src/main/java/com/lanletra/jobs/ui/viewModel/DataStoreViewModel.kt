package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.ViewModel
import app.coroutine.PreferencesDataStore
import kotlinx.coroutines.flow.Flow

/**
 * Reads and writes the app's Preferences DataStore.
 */
class DataStoreViewModel(val preferencesDataStore: PreferencesDataStore) : ViewModel() {

    /**
     * Set at the start of a new session; the learn screen offers its feedback sheet while it holds.
     */
    suspend fun setFinalScores(value: Boolean) = DataStoreSetValueCoroutine(this, value)

    fun showLearnFeedback(): Flow<Boolean> = preferencesDataStore.finalScores()

    suspend fun clearDataStore() = preferencesDataStore.clear()
}
