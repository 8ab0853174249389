/*
 * Pairs a timestamp with a JSON payload that can be swapped later.
 */
package app.inbox2

import org.json.JSONObject

class PayloadRecord(val time: Long, var payload: JSONObject)
