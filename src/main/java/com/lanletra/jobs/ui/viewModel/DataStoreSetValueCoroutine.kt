package com.lanletra.jobs.ui.viewModel

import androidx.datastore.preferences.core.edit
import datastore.BooleanPreferenceEdit
import app.coroutine.PreferencesDataStore

public suspend fun DataStoreSetValueCoroutine(dataStoreViewModel: DataStoreViewModel,
    value: Boolean): Unit {

    val preferencesStore = dataStoreViewModel.preferencesDataStore
    // The DataStore is an extension property declared in the store's companion object
    val dataStore = with(PreferencesDataStore) { preferencesStore.context.dataStore }
    // edit applies the change atomically and suspends until it is written; if it fails, the stored
    // preferences are left unchanged.
    dataStore.edit(BooleanPreferenceEdit(value))
}
