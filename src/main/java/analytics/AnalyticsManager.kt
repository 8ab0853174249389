package analytics

/**
 * What the splash screen is injected with under this name: the impression store's
 * [app.util.AuxiliaryHelper] view, of which the screen asks nothing yet.
 */
typealias AnalyticsManager = app.util.AuxiliaryHelper
