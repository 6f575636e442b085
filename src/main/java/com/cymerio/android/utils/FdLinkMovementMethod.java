/*
 * Sends taps on links in a TextView to a listener before falling back to LinkMovementMethod's
 * default handling. When the finger lifts, it maps the touch point to a text offset, looks for a
 * URLSpan there and passes its URL to the listener. A true result consumes the event; otherwise
 * the superclass handles it as usual.
 */
package com.cymerio.android.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class FdLinkMovementMethod extends LinkMovementMethod {

	private OnLinkClickedListener onLinkClickedListener;

	public FdLinkMovementMethod(OnLinkClickedListener onLinkClickedListener) {
		this.onLinkClickedListener = onLinkClickedListener;
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		int action = event.getAction();

		if (action == MotionEvent.ACTION_UP) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			// Moves the touch point from view coordinates into layout coordinates by removing
			// padding and adding scroll, so it lines up with the text even when the view is
			// scrolled.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			// A zero-width range at off returns the spans covering that character. If several
			// overlap, only the first is used.
			URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);

			if (link.length != 0) {
				String urlString = link[0].getURL();

				// The listener is used without a null check, so the constructor must receive a
				// non-null one.
				boolean handled = onLinkClickedListener.onLinkClicked(urlString);

				if (handled) {
					return true;
				} else {
					// Link not handled by the listener, let the Android logic do its thing.
					return super.onTouchEvent(widget, buffer, event);
				}
			}

		}
		// Down, move and cancel events, and lifts that land off any link, go straight to the
		// default handling.
		return super.onTouchEvent(widget, buffer, event);
	}

	public interface OnLinkClickedListener {
		boolean onLinkClicked(String urlString);
	}

}
