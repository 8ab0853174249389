package app.dashboard.model

/** The home row that invites the user to the TAMO screening questions. */
data class TamoModel(val title: String? = null, val description: String? = null) : BaseModel()
