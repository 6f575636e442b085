/*
 * A text view whose text and content description are given as localization keys, resolved through
 * DataManager and optionally filled with format parameters.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.FontRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.core.utils.Logger;

import java.util.IllegalFormatException;

public class FdTextView extends AppCompatTextView {
    public FdTextView(Context context) {
        this(context, null);
    }
    
    public FdTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }
    
    /**
     * Reads textKey and contentDescriptionKey without the default style, and applies textKey only
     * when it is not empty.
     */
    public FdTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FdTextView);
        String textKey = typedArray.getString(R.styleable.FdTextView_textKey);
        if (!TextUtils.isEmpty(textKey)) {
            setTextKey(textKey);
        }
        setContentDescriptionKey(typedArray.getString(R.styleable.FdTextView_contentDescriptionKey));
        typedArray.recycle();
    }
    
    /**
     * A null key becomes an empty string, so setTextKey always has a non-null pattern.
     */
    @NonNull
    protected String getStringForKey(@Nullable String key) {
        if (key == null) {
            return "";
        } else {
            return DataManager.getInstance().getLocalization(key);
        }
    }
    
    public void setContentDescriptionKey(@Nullable String key) {
        if (!TextUtils.isEmpty(key)) {
            setContentDescription(getStringForKey(key));
        }
    }
    
    /**
     * Formats directly, so a bad format throws here, unlike setTextKey, which catches the error.
     */
    public void setText(String format, Object... args) {
        super.setText(String.format(format, args));
    }
    
    public void setTextKey(@StringRes int textKeyRes, Object... params) {
        setTextKey(getContext().getString(textKeyRes), params);
    }
    
    /**
     * Example: "%count% items" with parameter 3 becomes "%s items" and shows "3 items". Without
     * parameters the localized text is shown as it is.
     */
    public void setTextKey(@Nullable String keyText, Object... params) {
        keyText = getStringForKey(keyText);
        if (params != null && params.length > 0) {
            try {
                String pattern = keyText.replaceAll("%.*%", "%s");
                setText(String.format(pattern, params));
            } catch (IllegalFormatException e) {
                Logger.e(e);
                setText(keyText);
            }
        } else {
            setText(keyText);
        }
    }
    
    public void setTypeface(@FontRes int res) {
        setTypeface(FormattingUtils.getFont(getContext(), res));
    }
}
