// Stands in for the app's backend: the learn tab's content, with each user's saves, likes, views, impressions and feedback.
package backend

/**
 * The learn content that the server holds: articles with images ("IMAGE") and videos ("VIDEO"),
 * each a map of the app's LearnFeedItem JSON fields ("content_type", "label", "media_url",
 * "thumbnail", "tags", "likes", ...), kept in the order they were added. Each tag label gets an id
 * the first time a content names it. Saves, likes and views are kept per user and answered in
 * each item's "is_saved", "is_liked" and "is_viewed".
 *
 * Paths (ApiInterface): getLearnFeed (POST user/learn/learn-content), markLearnTabActivity (POST
 * user/learn/mark-user-activity), markHelpful (POST user/learn/mark-helpful), getSingleLearnContent
 * (POST user/learn/get-one-content), getRecommendedContent (POST user/learn/recommended-content),
 * shareContent (POST user/learn/v2/share-content), saveFeedback (POST user/learn/v2/save-feedback),
 * saveVideoFeedback (POST user/learn/v2/save-video-feedback), getSeekhoUnreadCount (POST
 * /user/learn/seekho-tab-visited), markSeekhoImpression (POST user/learn/learn-tab-impression);
 * the server routes getLearnFeedbackOptions (GET v2/metadata/getlearnfeedbackoptions) to
 * [feedbackOptions].
 */
class LearnArea internal constructor(private val server: BackendServer) : BackendArea {

    private class UserLearnState {
        val saved = LinkedHashSet<Int>()
        val liked = HashSet<Int>()
        val viewed = HashMap<Int, Map<String, Any?>>()
        val impressions = ArrayList<Any?>()
        val feedback = ArrayList<Any?>()
        val videoFeedback = ArrayList<Any?>()
        var lastVisitedCount = 0
    }

    private val contents = LinkedHashMap<Int, MutableMap<String, Any?>>()
    private val tagIds = LinkedHashMap<String, Int>()
    private val states = HashMap<Int, UserLearnState>()
    private var nextContentId = 1
    private var positiveOptions = emptyList<String>()
    private var negativeOptions = emptyList<String>()

    /** Adds a content (LearnFeedItem's JSON fields) and returns its id: the "content_id" given, else a new one. */
    fun add(content: Map<String, Any?>): Int = synchronized(server.lock) {
        val id = (content["content_id"] as? Number)?.toInt() ?: nextContentId++
        if (id >= nextContentId) nextContentId = id + 1
        contents[id] = LinkedHashMap(content).apply {
            put("content_id", id)
            putIfAbsent("content_type", "VIDEO")
            putIfAbsent("likes", 0L)
            putIfAbsent("views", 0)
        }
        tagsOf(contents.getValue(id)).forEach { tagIds.getOrPut(it) { tagIds.size + 1 } }
        id
    }

    /** The id the server gave the tag [label], or null if no content names it. */
    fun tagId(label: String): Int? = synchronized(server.lock) { tagIds[label] }

    /** The ids of the contents that user [userId] saved, in the order saved. */
    fun savedBy(userId: Int): List<Int> = synchronized(server.lock) { states[userId]?.saved?.toList().orEmpty() }

    /** The ids of the contents that user [userId] liked. */
    fun likedBy(userId: Int): Set<Int> = synchronized(server.lock) { states[userId]?.liked?.toSet().orEmpty() }

    /** The feedback bodies user [userId] sent (save-feedback), oldest first. */
    fun feedbackOf(userId: Int): List<Any?> = synchronized(server.lock) { states[userId]?.feedback?.toList().orEmpty() }

    /** The options the learn tab's feedback page offers (MetaLearnFeedback's feedbackOptions); none until set. */
    fun setFeedbackOptions(positive: List<String>, negative: List<String>) = synchronized(server.lock) {
        positiveOptions = positive.toList()
        negativeOptions = negative.toList()
    }

    /** MetaLearnFeedback: the feedback options, or none while neither list holds any. */
    internal fun feedbackOptions(): BackendServer.Reply = synchronized(server.lock) {
        val options = if (positiveOptions.isEmpty() && negativeOptions.isEmpty()) null
        else linkedMapOf("positive" to positiveOptions, "negative" to negativeOptions)
        BackendServer.Reply(linkedMapOf("feedbackOptions" to options))
    }

    override fun route(request: BackendServer.Request): BackendServer.Reply? {
        if (request.method != "POST") return null
        return when (request.path) {
            "/user/learn/learn-content" -> feed(request)
            "/user/learn/mark-user-activity" -> markActivity(request)
            "/user/learn/mark-helpful" -> markHelpful(request)
            "/user/learn/get-one-content" -> oneContent(request)
            "/user/learn/recommended-content" -> recommended(request)
            "/user/learn/v2/share-content" -> share(request)
            "/user/learn/v2/save-feedback" -> state(request).let { it.feedback.add(request.body); BackendServer.Reply(null, "Feedback saved") }
            "/user/learn/v2/save-video-feedback" -> state(request).let { it.videoFeedback.add(request.body); BackendServer.Reply(null, "Feedback saved") }
            "/user/learn/seekho-tab-visited" -> visited(request)
            "/user/learn/learn-tab-impression" -> impressions(request)
            else -> null
        }
    }

    private fun state(request: BackendServer.Request): UserLearnState =
        states.getOrPut(server.requireUser(request).id) { UserLearnState() }

    @Suppress("UNCHECKED_CAST")
    private fun tagsOf(content: Map<String, Any?>): List<String> = (content["tags"] as? List<String>).orEmpty()

    private fun contentId(request: BackendServer.Request): Int =
        request.string("content_id")?.toDoubleOrNull()?.toInt() ?: throw BackendServer.HttpError(400, "content_id is required")

    private fun requireContent(id: Int): MutableMap<String, Any?> =
        contents[id] ?: throw BackendServer.HttpError(404, "Content not found")

    /** A content as the user sees it: the stored fields with the user's flags. */
    private fun itemFor(content: Map<String, Any?>, state: UserLearnState): Map<String, Any?> {
        val id = content["content_id"] as Int
        val viewed = state.viewed[id]
        return LinkedHashMap(content).apply {
            put("is_saved", id in state.saved)
            put("is_liked", id in state.liked)
            put("is_viewed", viewed != null)
            put("watch_time_array", viewed?.get("watch_time_array") ?: emptyList<Boolean>())
            put("watch_time_percentage", (viewed?.get("watch_percentage") as? Number)?.toDouble() ?: 0.0)
        }
    }

    /**
     * One page of the feed (LearnFeedResponse). tag_id (0 or none: every tag) filters by tag,
     * is_saved keeps the user's saved items, in the order saved. The ids in prev_content_ids are
     * left out; without them, page and size pick the page. The tags count the contents that name
     * them; the requested tag is the selected one.
     */
    private fun feed(request: BackendServer.Request): BackendServer.Reply {
        val state = state(request)
        val tagId = request.string("tag_id")?.toDoubleOrNull()?.toInt()?.takeIf { it != 0 }
        val savedOnly = request.field("is_saved") == true
        val size = request.string("size")?.toDoubleOrNull()?.toInt()?.takeIf { it > 0 } ?: 20
        val page = request.string("page")?.toDoubleOrNull()?.toInt() ?: 0
        val prev = (request.field("prev_content_ids") as? List<*>)?.mapNotNull { (it as? Number)?.toInt() }
        val label = tagId?.let { id -> tagIds.entries.firstOrNull { it.value == id }?.key }
        if (tagId != null && label == null) throw BackendServer.HttpError(404, "Tag not found")
        var matching = if (savedOnly) state.saved.mapNotNull { contents[it] } else contents.values.toList()
        if (label != null) matching = matching.filter { label in tagsOf(it) }
        val pageItems = if (prev != null) matching.filter { it["content_id"] !in prev }.take(size)
        else matching.drop(page * size).take(size)
        val tags = tagIds.entries.map { (name, id) ->
            linkedMapOf(
                "tag_id" to id,
                "label" to name,
                "is_selected" to (id == tagId),
                "count" to contents.values.count { name in tagsOf(it) },
                "order" to id,
            )
        }
        val shownIds = prev.orEmpty() + pageItems.map { it["content_id"] as Int }
        return BackendServer.Reply(
            linkedMapOf(
                "tags" to tags,
                "feed" to pageItems.map { itemFor(it, state) },
                "prev_content_ids" to shownIds,
            )
        )
    }

    /** Saves, likes or marks viewed one content, as the body's is_saved, is_liked or is_viewed says. */
    private fun markActivity(request: BackendServer.Request): BackendServer.Reply {
        val state = state(request)
        val id = contentId(request)
        val content = requireContent(id)
        (request.field("is_saved") as? Boolean)?.let { if (it) state.saved.add(id) else state.saved.remove(id) }
        (request.field("is_liked") as? Boolean)?.let { setLiked(state, content, id, it) }
        if (request.field("is_viewed") == true) {
            if (id !in state.viewed) content["views"] = ((content["views"] as? Number)?.toInt() ?: 0) + 1
            state.viewed[id] = linkedMapOf(
                "watch_percentage" to request.field("watch_percentage"),
                "watch_time_array" to request.field("watch_time_array"),
            )
        }
        return BackendServer.Reply(null, "Activity saved")
    }

    private fun setLiked(state: UserLearnState, content: MutableMap<String, Any?>, id: Int, liked: Boolean) {
        val changed = if (liked) state.liked.add(id) else state.liked.remove(id)
        if (changed) content["likes"] = ((content["likes"] as? Number)?.toLong() ?: 0L) + if (liked) 1 else -1
    }

    /** Marks one content helpful (liked) for the user. */
    private fun markHelpful(request: BackendServer.Request): BackendServer.Reply {
        val state = state(request)
        val id = contentId(request)
        setLiked(state, requireContent(id), id, true)
        return BackendServer.Reply(null, "Marked helpful")
    }

    /** The content of content_id, in a list of one. */
    private fun oneContent(request: BackendServer.Request): BackendServer.Reply {
        val state = state(request)
        return BackendServer.Reply(listOf(itemFor(requireContent(contentId(request)), state)))
    }

    /** Other contents that share a tag with content_id (or carry tag_id), as LearnVideoReco. */
    private fun recommended(request: BackendServer.Request): BackendServer.Reply {
        val state = state(request)
        val id = contentId(request)
        val tags = tagsOf(requireContent(id)).toSet()
        val tagLabel = request.string("tag_id")?.toDoubleOrNull()?.toInt()?.let { t -> tagIds.entries.firstOrNull { it.value == t }?.key }
        val related = contents.values.filter { it["content_id"] != id && (tagsOf(it).any { t -> t in tags } || tagLabel in tagsOf(it)) }
        return BackendServer.Reply(related.mapIndexed { index, content -> LinkedHashMap(itemFor(content, state)).apply { put("rn", index + 1) } })
    }

    /** The text and picture to share a content with (ShareTxt). */
    private fun share(request: BackendServer.Request): BackendServer.Reply {
        state(request)
        val content = requireContent(contentId(request))
        return BackendServer.Reply(
            linkedMapOf(
                "description" to "${content["label"]} - learn it on lanletra jobs",
                "thumbnail" to content["thumbnail"],
            )
        )
    }

    /** The contents added since the user's last visit to the tab (SeekhoUnreadCountBody). */
    private fun visited(request: BackendServer.Request): BackendServer.Reply {
        val state = state(request)
        val unread = contents.size - state.lastVisitedCount
        state.lastVisitedCount = contents.size
        return BackendServer.Reply(
            linkedMapOf(
                "nudge_with_text" to null,
                "nudge_video_count" to unread,
                "nudge_with_count" to (unread > 0),
                "show_nudge" to (unread > 0),
                "nudge_with_dot" to false,
            )
        )
    }

    private fun impressions(request: BackendServer.Request): BackendServer.Reply {
        val state = state(request)
        (request.field("impressions") as? List<*>)?.let { state.impressions.addAll(it) }
        return BackendServer.Reply(null, "Impressions saved")
    }
}
