/*
 * Base view for this package's filter views: a FrameLayout exposing a minimal Lifecycle tied to
 * window attachment, which is CREATED after construction, RESUMED while attached and DESTROYED
 * after detach. FplExtRvView hands it to its FdListFilter, so results are published only while the
 * view is attached. Subclasses implement onChangeRequest to reload from the model.
 */
package com.cymerio.android.section.shop;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

public abstract class FplExtView extends FrameLayout {

    private Lifecycle.State state;
    // minimal lifecycle driven by window attach/detach; observers are not supported
    protected Lifecycle lifecycle = new Lifecycle() {
        @NonNull
        @Override
        public State getCurrentState() {
            return state;
        }

        @Override
        public void addObserver(@NonNull LifecycleObserver observer) {

        }

        @Override
        public void removeObserver(@NonNull LifecycleObserver observer) {

        }
    };

    public FplExtView(@NonNull Context context) {
        super(context);
        this.state = Lifecycle.State.CREATED;
    }

    public abstract void onChangeRequest();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.state = Lifecycle.State.RESUMED;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Reattaching sets RESUMED again, so DESTROYED is not final here.
        this.state = Lifecycle.State.DESTROYED;
    }
}
