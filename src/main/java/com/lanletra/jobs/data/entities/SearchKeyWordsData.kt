/*
 * Room entity storing a search word, its original keyword and a search count, keyed by key.
 */
package com.lanletra.jobs.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SearchKeyWordsData(
    @PrimaryKey
    val key: Int = 0 ,
    val id: Int = 0,
    val word: String,
    val originalKeyword : String,
    val searchCount : Long = 0,
)
