// Stands in for the handler of MoEngage's in-app module (com.moengage.inapp.internal).
package com.moengage.inapp.internal

class InAppHandlerImpl
