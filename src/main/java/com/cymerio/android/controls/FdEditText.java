/*
 * AppCompatEditText that resolves its hint and content description through localization keys and
 * can show a clear icon at the right end. When setHasClear enables it, a TextWatcher shows the
 * icon whenever the text is non-empty and hides it when the text is empty. A tap released over the
 * icon area empties the field and notifies the OnClearListener. Hint keys may carry %name%
 * placeholders that are filled from arguments, and a format error falls back to the rewritten
 * hint.
 */
package com.cymerio.android.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.core.utils.Logger;

import java.util.IllegalFormatException;

public class FdEditText extends AppCompatEditText {

    /**
     * Mirrors whether the clear icon is installed. onTouchEvent tests it, and updateClearIcon uses
     * it to skip redundant drawable updates.
     */
    private boolean clearVisible;
    private @Nullable OnClearListener clearListener;
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit re-evaluates the icon, so it appears at the first character and goes away
            // when the field empties.
            updateClearIcon(s.length() > 0);
        }
    };

    public FdEditText(Context context) {
        this(context, null);
    }

    public FdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public FdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FdEditText);

        // The textKey attribute sets the hint, not the text.
        String textKey = array.getString(R.styleable.FdEditText_textKey);
        if (!TextUtils.isEmpty(textKey)) {
            setHintKey(textKey);
        }
        String contentDescription = array.getString(R.styleable.FdEditText_contentDescriptionKey);
        setContentDescriptionKey(contentDescription);
        boolean hasClear = array.getBoolean(R.styleable.FdEditText_hasClear, false);
        setHasClear(hasClear);

        array.recycle();
    }

    private String getLocalizedString(String key) {
        if (key == null) {
            return "";
        }

        return DataManager.getInstance().getLocalization(key);
    }

    private void updateClearIcon(boolean clearVisible) {

        if (this.clearVisible == clearVisible) {
            return;
        }

        this.clearVisible = clearVisible;
        // Indices 0 to 3 are left, top, right and bottom. The other three are carried over, so
        // only the right slot changes.
        Drawable[] drawables = getCompoundDrawables();

        if (clearVisible) {
            setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], getResources().getDrawable(R.drawable.ic_clear_grey), drawables[3]);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], null, drawables[3]);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The hit area is a square at the right edge, as wide as the view is tall. With width 400
        // and height 48, an ACTION_UP at x greater than 352 clears the field.
        if (clearVisible &&
                event.getAction() == MotionEvent.ACTION_UP &&
                event.getX() > (getWidth() - getHeight())) {

            // The listener runs before the text is cleared, so it still sees the old content. The
            // empty text then fires the watcher, which hides the icon.
            if (clearListener != null) {
                clearListener.onClearClick(this);
            }

            setText("");

            // Returning here keeps the base class from handling this UP event.
            return true;
        }

        return super.onTouchEvent(event);
    }

    public void setContentDescriptionKey(@Nullable String contentDescriptionKey) {
        if (!TextUtils.isEmpty(contentDescriptionKey)) {
            setContentDescription(getLocalizedString(contentDescriptionKey));
        }
    }

    public void setHasClear(boolean hasClear) {

        if (hasClear) {
            addTextChangedListener(textWatcher);
        } else {
            removeTextChangedListener(textWatcher);
        }
    }

    public void setHintKey(int textId, Object... args) {
        // The resource string serves as the localization key.
        setHintKey(getContext().getString(textId), args);
    }

    public void setHintKey(String textKey, Object... args) {
        String hint = getLocalizedString(textKey);

        if (args != null && args.length > 0) {

            try {
                // Same rewrite as in FdButton: "Hello %name%!" becomes "Hello %s!". The match runs
                // from a percent sign to the next one on a line.
                hint = hint.replaceAll("%.*?%", "%s");
                setHint(String.format(hint, args));
            } catch (IllegalFormatException e) {
                Logger.e(e);
                // On failure the hint keeps its rewritten %s markers.
                setHint(hint);
            }
        } else {
            setHint(hint);
        }
    }

    public void setOnClearListener(@Nullable OnClearListener clearListener) {
        this.clearListener = clearListener;
    }

    public interface OnClearListener {
        void onClearClick(@NonNull FdEditText editText);
    }
}
