package app.talrara

/** The filters that the filter sheet treats apart, by their filter_name. */
enum class FilterTypeEnum(val value: String) {
    BASICS("BASICS")
}
