/*
 * Wraps a single ResumeItemType in an object that exposes it as a Java field.
 */
package app.profile

import app.models.ResumeItemType

class ItemTypeWrapper(
	@JvmField val itemType: ResumeItemType,
)
