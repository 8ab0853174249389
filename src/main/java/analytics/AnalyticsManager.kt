package analytics

/**
 * The analytics entry point injected into the splash screen; the screen logs through the app.util
 * helpers and asks nothing of it yet.
 */
class AnalyticsManager
