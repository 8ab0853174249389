/*
 * Gives every view model two private single-fire events, one carrying a progress flag and one
 * carrying an error message, both created once in the constructor.
 */
package com.lanletra.jobs.ui.base;

import androidx.lifecycle.ViewModel;

import common.SingleLiveEvent;

public abstract class BaseViewModel extends ViewModel {

    private SingleLiveEvent<Boolean> progressLiveEvent;
    private SingleLiveEvent<String> errorMessage;

    public BaseViewModel() {
        progressLiveEvent = new SingleLiveEvent<>();
        errorMessage = new SingleLiveEvent<>();
    }
}
