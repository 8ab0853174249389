package app.dashboard.model

/** The home row shown once the fraud question is answered: thanks for the answer. */
data class AfterFraudModel(val askedForMoney: Boolean = false) : BaseModel()
