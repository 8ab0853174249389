package eventlog

/**
 * The properties that the event log adds to every event it stores. Each instance keeps its own
 * copy, so a later change to the map it was built from does not reach it.
 */
class CommonProperties(properties: Map<String, Any?>) {
    val properties: Map<String, Any?> = LinkedHashMap(properties)
}
