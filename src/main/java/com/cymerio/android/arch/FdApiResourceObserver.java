/*
 * Turns each FdApiResource an Observer receives into one of three callbacks, chosen by its Status.
 * Subclasses must implement the tagless forms, and onChanged calls the tagged overloads. By
 * default those forward to the tagless ones, and a subclass can override them to read the tag.
 */
package com.cymerio.android.arch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.cymerio.apicalls.FdApiError;

import java.util.Objects;

public abstract class FdApiResourceObserver<T> implements Observer<FdApiResource<T>> {

    public abstract void onAvailable(@NonNull T data, boolean isUpdating);

    public void onAvailable(@NonNull T data, boolean isUpdating, @Nullable String tag) {
        onAvailable(data, isUpdating);
    }

    public abstract void onError(@NonNull FdApiError error);

    public void onError(@NonNull FdApiError error, @Nullable String tag) {
        onError(error);
    }

    @Override
    public void onChanged(@Nullable FdApiResource<T> result) {
        // UPDATING and AVAILABLE both reach onAvailable and differ only in isUpdating; LOADING and
        // UNAVAILABLE both reach onUnavailable and differ in isLoadingInitialData. requireNonNull
        // throws NullPointerException when the data or error does not match the status.
        if (result != null) {
            switch (result.getStatus()) {
                case UNAVAILABLE:
                    onUnavailable(false, result.getTag());
                    break;
                case LOADING:
                    onUnavailable(true, result.getTag());
                    break;
                case UPDATING:
                    onAvailable(Objects.requireNonNull(result.getData()), true, result.getTag());
                    break;
                case AVAILABLE:
                    onAvailable(Objects.requireNonNull(result.getData()), false, result.getTag());
                    break;
                case ERROR:
                    onError(Objects.requireNonNull(result.getError()), result.getTag());
                    break;
            }
        } else {
            // A null value counts as not loading and calls the tagless overload directly, so no
            // tag is passed.
            onUnavailable(false);
        }
    }

    public abstract void onUnavailable(boolean isLoadingInitialData);

    public void onUnavailable(boolean isLoadingInitialData, @Nullable String tag) {
        onUnavailable(isLoadingInitialData);
    }

}
