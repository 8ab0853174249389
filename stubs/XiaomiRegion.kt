// Stands in for the region enum of Xiaomi's MiPush SDK (com.xiaomi.channel.commonutils.android).
package com.xiaomi.channel.commonutils.android

enum class Region { Global, Europe, Russia, India }
