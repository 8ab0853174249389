package app.bottomsheets

import app.models.SettingsItemType

/** One card of the settings list; its type picks the row layout. */
class SettingsCard(val type: SettingsItemType)
