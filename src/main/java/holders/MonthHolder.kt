package holders

import java.io.Serializable

/**
 * A value that several callbacks share and change: the base URL dialog's host and port.
 */
class MonthHolder : Serializable {
    lateinit var value: String
}
