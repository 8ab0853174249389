package app.metadata

import org.json.JSONObject
import reporting.ErrorReporter

/**
 * Turns the settings JSON that the server sends into [SettingsData].
 */
interface SettingsParser {
    fun parseSettings(reporter: ErrorReporter, `object`: JSONObject): SettingsData
}
