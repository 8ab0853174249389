/*
 * Pairs a log type and a time string with a ComponentInfo value.
 */
package logs

import app.di.ComponentInfo

class LogData(val logType: String, val time: String, val remoteMessage : ComponentInfo)
