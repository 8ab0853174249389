package com.lanletra.jobs.ui.v4.home;

/**
 * A Hilt injector interface; the fragment component (ActivityComponentImpl) implements it.
 */
public interface HomeSheetInjector {
}
