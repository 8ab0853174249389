package app.requestbody

/**
 * One job impression from the fields that the impression files hold, named as in those files; the
 * search audio flag keeps its default.
 */
fun ImpressionBody(
    jobId: String?,
    timestamp: Long?,
    position: Int?,
    source: String?,
    srpType: String?,
    activeHr: Boolean?,
    highDemand: Boolean?,
    searchType: String?,
    searchTerm: String?,
    searchSource: String?,
    suggestionPosition: Int?,
    typedSearchTerm: String?,
    srpScore: Float?,
    otherCity: Boolean?,
    topMatch: Boolean?,
    newJob: Boolean?,
    paid_job: Boolean?,
    current_language: String?
): ImpressionBody = ImpressionBody(
    job_id = jobId,
    timestamp = timestamp,
    position = position,
    source = source,
    srp_type = srpType,
    active_hr = activeHr,
    high_demand = highDemand,
    search_type = searchType,
    search_term = searchTerm,
    search_source = searchSource,
    suggestion_position = suggestionPosition,
    typed_search_query = typedSearchTerm,
    srp_score = srpScore,
    other_city = otherCity,
    top_match = topMatch,
    new_job = newJob,
    paid_job = paid_job,
    current_language = current_language
)
