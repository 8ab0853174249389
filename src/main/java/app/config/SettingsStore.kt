package app.config

/** The app's stored settings, as the sheets that are handed it name them: [AppPreferences]. */
typealias SettingsStore = AppPreferences
