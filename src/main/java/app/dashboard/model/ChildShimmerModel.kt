package app.dashboard.model

/** A smaller placeholder row while a section of the dashboard loads. */
data object ChildShimmerModel : BaseModel()
