/*
 * Wraps a LearnFeedItem list; a plain class, so equality is by reference.
 */
package app.dashboard.model

import com.lanletra.jobs.data.network.responsebody.LearnFeedItem

class LearnFeedModel(val list: List<LearnFeedItem>):BaseModel()
