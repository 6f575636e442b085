package com.cymerio.android.controls;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

/**
 * A clickable span that leaves the look of the text to the other spans set on it (colour, bold,
 * underline): unlike ClickableSpan it does not paint the link colour or underline by itself.
 */
public abstract class FdClickableSpan extends ClickableSpan {

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
    }
}
