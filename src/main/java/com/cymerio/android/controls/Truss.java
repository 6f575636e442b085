/*
 * Builds styled text by appending pieces and bracketing ranges with span markers. pushSpan records
 * the current length with a span object; popSpan attaches the most recently opened span from that
 * point to the current end. Spans therefore nest in stack order, and build closes any still open
 * before returning the builder.
 */
package com.cymerio.android.controls;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayDeque;
import java.util.Deque;

public class Truss {
    private static final class OpenSpan {
        final int start;
        final Object span;

        public OpenSpan(int start, Object span) {
            this.start = start;
            this.span = span;
        }
    }

    /**
     * Open spans, newest last; each is applied and removed by popSpan.
     */
    private final Deque<OpenSpan> spanStack =
            new ArrayDeque<OpenSpan>();

    private final SpannableStringBuilder text = new SpannableStringBuilder();

    public Truss append(CharSequence text) {
        this.text.append(text);
        return this;
    }

    public Truss append(String text) {
        this.text.append(text);
        return this;
    }

    public Truss append(char c) {
        text.append(c);
        return this;
    }

    public Truss append(int i) {
        text.append(String.valueOf(i));
        return this;
    }

    public Truss pushSpan(Object o) {
        spanStack.addLast(new OpenSpan(text.length(), o));
        return this;
    }

    /**
     * With no open span, removeLast throws NoSuchElementException.
     */
    public Truss popSpan() {
        OpenSpan openSpan = spanStack.removeLast();
        // Inclusive-exclusive: text later inserted at the range's start takes the span, text
        // inserted at its end does not.
        text.setSpan(openSpan.span, openSpan.start, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * Returns the live builder, so appending afterwards also changes the returned text.
     */
    public CharSequence build() {
        while(!spanStack.isEmpty()) {
            popSpan();
        }
        return text;
    }

    /**
     * Returns the current length of accumulated text.
     */
    public int length() {
        return text.length();
    }
}
