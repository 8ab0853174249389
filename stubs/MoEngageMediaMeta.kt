// Stands in for the media meta of MoEngage's in-app module (MediaMeta: a video widget's media), which no registry serves.
package campaign

/** What a video widget's media holds: whether it [hasAudio]. */
class MediaMeta(val hasAudio: Boolean)
