// Stands in for the app status of MoEngage's core SDK (com.moengage.core.model), which no registry serves.
package com.moengage.core.model

/** Whether the app was installed or updated. */
enum class AppStatus {
    INSTALL,
    UPDATE
}
