/*
 * Wraps the bookmark view model as a function that passes a learn-feed request to its repository,
 * with the work tied to viewModelScope.
 */
package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.viewModelScope
import com.lanletra.jobs.data.network.datasources.LearnFeedRequestBody

public class LearnFeedRequestMapper(
  bookmarkViewModel: BookmarkViewModel,
) : Function1<LearnFeedRequestBody?, Any?> {
  private val bookmarkViewModel: BookmarkViewModel =
      bookmarkViewModel

  public override fun invoke(reqBody: LearnFeedRequestBody?): Any? {
    val bookmarkRepo = bookmarkViewModel.bookmarkRepository
    // A null reqBody throws NullPointerException before the repository is reached.
    return bookmarkRepo.fetchLearnFeed(reqBody!!, bookmarkViewModel.viewModelScope)
  }
}
