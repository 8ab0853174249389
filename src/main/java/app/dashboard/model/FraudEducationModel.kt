package app.dashboard.model

/** The home row that teaches never to pay for a job. */
data object FraudEducationModel : BaseModel()
