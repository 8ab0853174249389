package app.profile.edit

import android.content.SharedPreferences
import app.config.AppPreferences
import app.remoteconfig.RemoteConfig
import com.lanletra.jobs.JobSeekerApplication

/**
 * Holds the app's stored options once they are read. The application attaches its preference
 * files in onCreate, where they start loading in the background; constructing this (off the main
 * thread) waits for that load, so that the screens' first reads don't wait on the disk.
 */
class OptionHolder(application: JobSeekerApplication) {

    val appOptions: Map<String, *> = loaded(AppPreferences.getPreferences())

    val remoteOptions: Map<String, *> = loaded(RemoteConfig.preferences)

    private fun loaded(preferences: SharedPreferences): Map<String, *> = preferences.all
}
