/*
 * Sealed root of these models; scroller and viewAll default false.
 */
package app.dashboard.model

sealed class BaseModel(var scroller:Boolean = false,var viewAll:Boolean = false)
