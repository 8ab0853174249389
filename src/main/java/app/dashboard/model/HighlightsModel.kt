/*
 * Wraps a non-null Highlight so it can act as a BaseModel.
 */
package app.dashboard.model

data class HighlightsModel(val highlightData: Highlight):BaseModel()
