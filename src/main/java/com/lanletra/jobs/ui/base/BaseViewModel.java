package com.lanletra.jobs.ui.base;

import androidx.lifecycle.ViewModel;

import common.LiveEvent;

public abstract class BaseViewModel extends ViewModel {

    /**
     * Each instance creates its own progress and error events, so subclasses never share them.
     */
    private LiveEvent<Boolean> progressLiveEvent;
    private LiveEvent<String> errorMessage;

    public BaseViewModel() {
        progressLiveEvent = new LiveEvent<>();
        errorMessage = new LiveEvent<>();
    }
}
