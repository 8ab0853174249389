// Stands in for the base of MoEngage's callback data (BaseData, under its renamed name q0.k_2), which no registry serves.
package q0

import b7.b_2

/** Data that the SDK hands to the app's callbacks; [b] is the workspace's account meta. */
open class k_2(@JvmField val b: b_2)
