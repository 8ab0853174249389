package app.dashboard.model

/** A placeholder row while the dashboard loads. */
data object ParentShimmerModel : BaseModel()
