package listing

import app.models.HomeFeedItemType

/** The top-match list's row kinds under the list's own names: each a HomeFeedItemType of the rows the job search sends. */
object ItemType {
    val FOOTER = HomeFeedItemType.TYPE_FOOTER
    val CONTENT_ITEM = HomeFeedItemType.TYPE_JOB_TUPLE
    val LOADING = HomeFeedItemType.TYPE_TOP_MATCH_BANNER
    val MATCH_FOUND = HomeFeedItemType.TYPE_HEADER
}
