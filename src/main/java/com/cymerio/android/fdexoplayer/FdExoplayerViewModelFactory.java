/*
 * Supplies ViewModelProvider with an FdExoplayerViewModel built from the stored URL and HLS flag.
 * That class needs constructor arguments a no-argument factory cannot give.
 */
package com.cymerio.android.fdexoplayer;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.cymerio.android.FdApplication;

public class FdExoplayerViewModelFactory implements ViewModelProvider.Factory {
    private String mediaUrl;
    private boolean hlsEnabled;

    public FdExoplayerViewModelFactory(@NonNull String mediaUrl,
                                       boolean hlsEnabled) {
        this.mediaUrl = mediaUrl;
        this.hlsEnabled = hlsEnabled;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Ignores modelClass and always builds the player ViewModel, using the application
        // instance from FdApplication.
        return (T) new FdExoplayerViewModel(FdApplication.getAppInstance(), mediaUrl, hlsEnabled);
    }
}
