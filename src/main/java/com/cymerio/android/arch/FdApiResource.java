/*
 * Wraps the outcome of an API request as a payload, an FdApiError, a Status and an optional tag.
 * Data and error are fixed when the object is built, while status and tag can change later. The
 * static factories set the pairing: AVAILABLE and UPDATING carry data, ERROR carries an error, and
 * LOADING and UNAVAILABLE carry neither. setLoading recomputes the status in place from the data
 * and error the instance holds. updating(LiveData) uses setLoading to move a LiveData's current
 * value into its in-progress form, and FdApiResourceObserver reads the status to pick a callback.
 */
package com.cymerio.android.arch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.cymerio.apicalls.FdApiError;

public class FdApiResource<T> {

    @Nullable
    private final T data;

    @Nullable
    private final FdApiError error;

    /**
     * Not final: setLoading and setTag change this instance, so every holder of the same object,
     * such as a LiveData, sees the new status.
     */
    @NonNull
    private Status status;

    @Nullable
    private String tag;

    /**
     * Private so that only the factories below build instances.
     */
    private FdApiResource(@Nullable T data,
                          @Nullable FdApiError error,
                          @NonNull Status status,
                          @Nullable String tag) {
        this.data = data;
        this.error = error;
        this.status = status;
        this.tag = tag;
    }

    @NonNull
    public static <T> FdApiResource<T> available(@NonNull T data) {
        return available(data, null);
    }

    @NonNull
    public static <T> FdApiResource<T> error(@NonNull FdApiError error) {
        return error(error, null);
    }

    /**
     * Copies error, status and tag from resource but swaps in data; status is copied as is and is
     * not derived from data, so the caller must pass data that matches it. FdApiResourceObserver
     * requires non-null data for AVAILABLE and UPDATING.
     */
    @NonNull
    public static <T> FdApiResource<T> hackData(@NonNull FdApiResource<T> resource,
                                                @Nullable T data) {
        return new FdApiResource<>(data, resource.error, resource.status, resource.tag);
    }

    /**
     * Same copy as hackData, but the payload type may change from T to V while error, status and
     * tag are kept.
     */
    @NonNull
    public static <T, V> FdApiResource<V> hackDataWithDifferentType(@NonNull FdApiResource<T> resource,
                                                                    @Nullable V data) {
        return new FdApiResource<>(data, resource.error, resource.status, resource.tag);
    }

    @NonNull
    public static <T> FdApiResource<T> loading() {
        return loading(null);
    }

    @NonNull
    public static <T> FdApiResource<T> unavailable() {
        return unavailable(null);
    }

    @NonNull
    public static <T> FdApiResource<T> updating(@NonNull T data) {
        return updating(data, null);
    }

    @Nullable
    public T getData() {
        return data;
    }

    @Nullable
    public FdApiError getError() {
        return error;
    }

    @NonNull
    public Status getStatus() {
        return status;
    }

    @Nullable
    public String getTag() {
        return tag;
    }

    /**
     * With loading true, a resource that holds data becomes UPDATING and one without data becomes
     * LOADING. With false, data takes priority over error, then error over nothing. For example,
     * an ERROR resource set loading true becomes LOADING, and set false again returns to ERROR
     * because its error is kept.
     */
    public void setLoading(boolean loading) {
        if(loading){
            status = data != null ? Status.UPDATING : Status.LOADING;
        }else {
            status = data != null ? Status.AVAILABLE : error != null ? Status.ERROR : Status.UNAVAILABLE;
        }
    }

    public void setTag(@Nullable String tag) {
        this.tag = tag;
    }

    @NonNull
    public static <T> FdApiResource<T> available(@NonNull T data, @Nullable String tag) {
        return new FdApiResource<>(data, null, Status.AVAILABLE, tag);
    }

    @NonNull
    public static <T> FdApiResource<T> error(@NonNull FdApiError error, @Nullable String tag) {
        return new FdApiResource<>(null, error, Status.ERROR, tag);
    }

    @NonNull
    public static <T> FdApiResource<T> loading(@Nullable String tag) {
        return new FdApiResource<>(null, null, Status.LOADING, tag);
    }

    @NonNull
    public static <T> FdApiResource<T> unavailable(@Nullable String tag) {
        return new FdApiResource<>(null, null, Status.UNAVAILABLE, tag);
    }

    @NonNull
    public static <T> FdApiResource<T> updating(@NonNull T data, @Nullable String tag) {
        return new FdApiResource<>(data, null, Status.UPDATING, tag);
    }

    /**
     * Changes and returns the very object the LiveData holds, not a copy. With no current value it
     * falls back to a fresh LOADING resource with no tag.
     */
    @NonNull
    public static <T> FdApiResource<T> updating(@NonNull LiveData<FdApiResource<T>> liveData) {
        FdApiResource<T> currentValue = liveData.getValue();
        if (currentValue != null){
            currentValue.setLoading(true);
            return currentValue;
        }

        return loading();
    }

    public enum Status {
        UNAVAILABLE, LOADING, UPDATING, AVAILABLE, ERROR
    }

}
