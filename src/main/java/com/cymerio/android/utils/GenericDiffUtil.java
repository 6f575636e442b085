/*
 * Adapts a two-method Callback into RecyclerView's DiffUtil.Callback, so any two lists of the same
 * item type can be diffed. Null entries never reach the callback: two nulls compare equal and a
 * null against a non-null compares unequal, for both identity and contents. detectMoves is passed
 * straight to DiffUtil.
 */
package com.cymerio.android.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class GenericDiffUtil {
	public interface Callback<T> {
		boolean areItemsEqual(@NonNull T oldItem, @NonNull T newItem);

		boolean areContentsEqual(@NonNull T oldItem, @NonNull T newItem);
	}

	@NonNull
	public static <T> DiffUtil.DiffResult calculateDiff(final List<T> oldItems, final List<T> newItems, @NonNull final Callback<T> callback, boolean detectMoves) {
		return DiffUtil.calculateDiff(new DiffUtil.Callback() {
			@Override
			public int getOldListSize() {

				return oldItems.size();
			}

			@Override
			public int getNewListSize() {
				return newItems.size();
			}

			@Override
			public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
				final T oldItem = oldItems.get(oldItemPosition);
				final T newItem = newItems.get(newItemPosition);
				if ((oldItem != null) && (newItem != null)) {
					// DiffUtil asks areContentsTheSame only for pairs reported here as the same
					// item, so this check should compare identity, such as an id, not the full
					// contents.
					return callback.areItemsEqual(oldItem, newItem);
				} else {
					// If either item is null, the items are the same only when both are null.
					return oldItem == newItem;
				}
			}

			@Override
			public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
				final T oldItem = oldItems.get(oldItemPosition);
				final T newItem = newItems.get(newItemPosition);
				if ((oldItem != null) && (newItem != null)) {
					return callback.areContentsEqual(oldItem, newItem);
				} else {
					return oldItem == newItem;
				}
			}
		}, detectMoves);
	}
}
