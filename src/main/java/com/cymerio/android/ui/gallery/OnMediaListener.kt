/*
 * Callback contract through which the gallery's media pages report playback ending.
 */
package com.cymerio.android.ui.gallery

interface OnMediaListener {
	fun onPlayingEnded()
	fun isAutoplayNextEnabled(): Boolean
}
