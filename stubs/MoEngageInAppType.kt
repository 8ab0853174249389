// Stands in for the in-app type enum of MoEngage's in-app module, which no registry serves.
package dimensions

/** What kind of in-app message a campaign shows. */
enum class InAppType {
    GENERAL,
    NATIVE,
    HTML
}
