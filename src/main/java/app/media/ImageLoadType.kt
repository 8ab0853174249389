package app.media

/** How an image is loaded: a thumbnail keeps its crop, a full image is shown whole. */
enum class ImageLoadType {
    THUMBNAIL,
    FULL
}
