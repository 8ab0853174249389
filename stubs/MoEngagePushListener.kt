// Stands in for the push message listener of MoEngage's push base module (com.moengage.pushbase.push).
package com.moengage.pushbase.push

open class PushMessageListener
