/*
 * A switch whose text and content description come from localization keys looked up through
 * DataManager, with its font set from a font resource.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.FontRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.SwitchCompat;

import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.core.utils.Logger;

import java.util.IllegalFormatException;

public class FdSwitch extends SwitchCompat {
	public FdSwitch(Context context) {
		super(context);
		applyAttributes(context, null, 0);
	}

	public FdSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(context, attrs, 0);
	}

	public FdSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyAttributes(context, attrs, defStyleAttr);
	}

	/**
	 * textKey is applied only when it is not empty, so text set in XML otherwise remains. The font
	 * defaults to font_regular.
	 */
	private void applyAttributes(Context context, AttributeSet    attrs, int defStyleAttr) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FdSwitch, defStyleAttr, 0);
		String textKey = typedArray.getString(R.styleable.FdSwitch_textKey);
		if (!TextUtils.isEmpty(textKey)) {
			setTextKey(textKey);
		}
		setContentDescriptionKey(typedArray.getString(R.styleable.FdSwitch_contentDescriptionKey));
		setTypeface(typedArray.getResourceId(R.styleable.FdSwitch_switchFont, R.font.font_regular));
		typedArray.recycle();
	}

	/**
	 * A null key gives null, which setTextKey then passes on to setText.
	 */
	protected CharSequence getStringForKey(CharSequence key) {
		if (key != null) {
			return DataManager.getInstance().getLocalization((String) key);
		} else {
			return null;
		}
	}

	public void setContentDescriptionKey(@StringRes int resId) {
		setContentDescriptionKey(getContext().getString(resId));
	}

	/**
	 * Every span from one percent sign to the last becomes a single %s before formatting. Example:
	 * "Hi %name%" with "Ann" shows "Hi Ann". On a format error it logs and shows the unformatted
	 * localized text.
	 */
	public void setTextKey(String keyText, Object... params) {
		CharSequence text = getStringForKey(keyText);
		if (text != null && params != null && params.length > 0) {
			try {
				String pattern = ((String) text).replaceAll("%.*%", "%s");
				setText(String.format(pattern, params));
			} catch (IllegalFormatException e) {
				Logger.e(e);
				setText(text);
			}
		} else {
			setText(text);
		}
	}

	/**
	 * Does nothing in the layout editor.
	 */
	public void setTypeface(@FontRes int res) {
		if (!isInEditMode()) {
			setTypeface(FormattingUtils.getFont(getContext(), res));
		}
	}

	/**
	 * An empty or null key leaves the current description unchanged.
	 */
	public void setContentDescriptionKey(@Nullable String key) {
		if (!TextUtils.isEmpty(key)) {
			setContentDescription(getStringForKey(key));
		}
	}
}
