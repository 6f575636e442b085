/*
 * MaterialButton that takes its text and content description from localization keys and can follow
 * app-wide theme changes. initAttrs reads the styled attributes and decides whether the button is
 * pinned to a forced theme or listens to ThemeManager. It then records the text colors and
 * background tint as the defaults to restore later. Listener registration follows the enabled
 * state and the attach, inflate and detach callbacks, and each theme switch is posted to the
 * view's message queue. If the matching attributes ask for it, the typeface swaps between two
 * fonts when the button is enabled or activated.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.FontRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.cymerio.android.R;
import com.cymerio.android.ThemeHandler;
import com.cymerio.android.ThemeManager;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.core.utils.Logger;
import com.google.android.material.button.MaterialButton;

import java.util.IllegalFormatException;

public class FdButton extends MaterialButton implements ThemeManager.OnThemeChangedListener {

    /**
     * Non-null only when the theme attribute holds a positive value, and a forced theme turns
     * listening off.
     */
    private ThemeManager.Theme forcedTheme = null;
    private boolean boldOnActivate;
    /**
     * Captured at the end of initAttrs, after any text key is applied, and restored by
     * applyDefaultTheme.
     */
    private ColorStateList defaultTextColors;
    private ColorStateList defaultTintList;
    /**
     * Cleared in edit mode, when ThemeHandler reports none, or when a theme is forced. setEnabled
     * keeps it set while disabled so that a later enable can register again.
     */
    private boolean listenForThemeChanges;
    private boolean typefaceOnEnable;

    public FdButton(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public FdButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public FdButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * Routes through onThemeChanged, so the forced look is posted once more before it is applied.
     */
    private void applyForcedTheme() {
        onThemeChanged(this.forcedTheme);
    }

    private void applyDefaultTheme() {
        setTextColor(defaultTextColors);
        setBackgroundTintList(defaultTintList);
    }

    private void applyDressingRoomTheme() {
        setTextColor(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.primary_light_5)));
        setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.color_state_list_transparent_white_blue_active));
    }

    /**
     * A null key gives an empty string and never reaches the localization lookup.
     */
    protected String getStringForKey(String key) {
        if (key == null) {
            return "";
        }

        return DataManager.getInstance().getLocalization(key);
    }

    public void initAttrs(Context context, AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, every read below returns its
        // default: typeface switching on, bold-on-activate off, listening off and no forced theme.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FdButton);
        int theme;
        typefaceOnEnable = typedArray.getBoolean(1, true);
        boldOnActivate = typedArray.getBoolean(R.styleable.FdButton_boldOnActivate, false);
        listenForThemeChanges = typedArray.getBoolean(4, false);
        theme = typedArray.getInt(3, 0);

        // A positive index forces a fixed theme
        if (theme > 0) {
            forcedTheme = ThemeManager.Theme.fromIndex(theme);
        }

        // post defers applyForcedTheme until the view's message queue runs it, after construction
        // has finished.
        if (!isInEditMode() && !ThemeHandler.INSTANCE.useNone()) {
            if (isForceTheme()) {
                listenForThemeChanges = false;
                post(this::applyForcedTheme);
            }
        } else {
            listenForThemeChanges = false;
        }

        String key = typedArray.getString(5);
        if (!TextUtils.isEmpty(key)) {
            setTextKey(key);
        }
        String contentDescription = typedArray.getString(R.styleable.FdButton_contentDescriptionKey);
        // A null or empty key leaves the content description untouched.
        setContentDescriptionKey(contentDescription);

        typedArray.recycle();

        // Read after the text key has been applied. These are the values applyDefaultTheme puts
        // back.
        defaultTextColors = getTextColors();
        defaultTintList = getBackgroundTintList();
    }

    public boolean isForceTheme() {
        return forcedTheme != null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registers only while enabled. A disabled button registers later, through setEnabled.
        if (listenForThemeChanges && isEnabled()) {
            ThemeManager.INSTANCE.addListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (listenForThemeChanges) {
            ThemeManager.INSTANCE.removeListener(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (listenForThemeChanges && isEnabled()) {
            ThemeManager.INSTANCE.addListener(this);
        }
    }

    @Override
    public void onThemeChanged(@NonNull ThemeManager.Theme theme) {
        // Only DEFAULT and DRESSING_ROOM change anything, and any other value leaves the current
        // colors. Posting applies the change on the UI thread after the current message.
        switch (theme) {

            case DEFAULT:
                post(this::applyDefaultTheme);
                break;
            case DRESSING_ROOM:
                post(this::applyDressingRoomTheme);
                break;
        }
    }

    @Override
    public void setActivated(boolean activated) {
        if (boldOnActivate) {
            // The font is swapped before the state change is passed on.
            setTypeface(activated ? R.font.opensans_semibold : R.font.opensans_regular);
        }
        super.setActivated(activated);
    }

    public void setContentDescriptionKey(@StringRes int contentDescriptionKey) {
        // The resource string is used as a localization key, not as the final text.
        setContentDescriptionKey(getContext().getString(contentDescriptionKey));
    }

    public void setContentDescriptionKey(@Nullable String contentDescriptionKey) {
        if (!TextUtils.isEmpty(contentDescriptionKey)) {
            setContentDescription(getStringForKey(contentDescriptionKey));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (typefaceOnEnable) {
            setTypeface(enabled ? R.font.opensans_semibold : R.font.opensans_regular);
        }
        super.setEnabled(enabled);

        // Enabling runs setListenThemeChanges again, which registers the listener. Disabling
        // removes the listener but keeps the flag, so the next enable restores it.
        if (enabled) {
            setListenThemeChanges(listenForThemeChanges);
        } else if (listenForThemeChanges) {
            ThemeManager.INSTANCE.removeListener(this);
        }
    }

    public void setListenThemeChanges(boolean listenThemeChanges) {

        // Listening is forced off in edit mode or when ThemeHandler reports none, whatever the
        // argument.
        listenForThemeChanges = (!isInEditMode() && !ThemeHandler.INSTANCE.useNone()) && listenThemeChanges;

        if (listenForThemeChanges) {
            ThemeManager.INSTANCE.addListener(this);
        } else {
            ThemeManager.INSTANCE.removeListener(this);
        }
    }

    public void setText(String text, Object... args) {
        super.setText(String.format(text, args));
    }

    public void setTextKey(int liveKeyId, Object... args) {
        setTextKey(getContext().getString(liveKeyId), args);
    }

    public void setTextKey(String textKey, Object... args) {
        // Without args the localized text is shown as is, with any placeholders left untouched.
        String text = getStringForKey(textKey);
        if (args != null && args.length > 0) {
            try {
                // Placeholders written between percent signs become %s before formatting. For
                // example, "Hello %name%!" becomes "Hello %s!". Each match runs from a percent
                // sign to the next one.
                text = text.replaceAll("%.*?%", "%s");
                setText(String.format(text, args));
            } catch (IllegalFormatException e) {
                // On a format error the text keeps its rewritten %s markers. For example, "%a% and
                // %b%" with one argument becomes "%s and %s", formatting fails on the missing
                // second argument, and that string is shown.
                Logger.e(e);
                setText(text);
            }
        } else {
            setText(text);
        }
    }

    public void setTypeface(@FontRes int typeResId) {
        // Loads the font resource through FormattingUtils before applying it.
        Typeface typeface = FormattingUtils.getFont(getContext(), typeResId);
        setTypeface(typeface);
    }
}
