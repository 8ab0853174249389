package app.db.update

/** The set-up of one SDK workspace; a debuggable build reports to "<appId>_DEBUG". */
class SdkConfiguration(var appId: String)
