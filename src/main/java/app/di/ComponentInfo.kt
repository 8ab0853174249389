package app.di

/** The coupon nudge's event properties: the same properties type as the app's other events. */
typealias ComponentInfo = AnimationUpdateListener
