package app.sdk

/** The workspace that an SDK instance reports to. */
class AppCredentials(val appId: String)
