package app.dashboard.model

/** The home row that asks whether an employer asked the user for money. */
data object FraudInteractionModel : BaseModel()
