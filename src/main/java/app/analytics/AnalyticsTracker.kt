package app.analytics

/**
 * What DeactivateOtpSheet is handed for its events; the sheet logs them itself
 * (logEventWithDefaults), so it calls nothing on this.
 */
class AnalyticsTracker
