/*
 * Lists the user's social accounts, one row per account keyed by socialType, and tracks which
 * types have an operation in progress. Each holder reports a click to dispatchItemClick, which
 * forwards it only for a valid position whose type is not loading. updateData diffs the old list
 * against the new one. updateLoadingSocialTypes diffs the list against itself, comparing only the
 * loading flag, so only rows whose flag flips are rebound. In both methods the diff is taken
 * before the adapter's collections are overwritten, because it reads their current state.
 */
package com.cymerio.android.section.account.adapters;

import android.util.ArraySet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.utils.GenericDiffUtil;
import com.cymerio.apicalls.models.SocialAccountExtended;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SocialAccountsAdapter extends RecyclerView.Adapter< SocialAccountsViewHolder > {

    public interface SocialAccountsAdapterListener {
        void onSocialAccountClicked(int position);
    }

    private List< SocialAccountExtended > accounts = new ArrayList <>();

    /**
     * socialType values with an operation in progress; these rows show progress and ignore clicks.
     */
    private Set< Integer > loadingSocialTypes = new ArraySet <>();

    private SocialAccountsAdapterListener listener;

    public SocialAccountsAdapter(SocialAccountsAdapterListener listener) {
        this.listener = listener;
        // Stable ids come from socialType, so each type may appear only once in the list.
        setHasStableIds(true);
    }

    private void dispatchItemClick(int position) {
        // The range check drops NO_POSITION (-1) and positions that no longer exist; with three
        // accounts, position 5 is ignored.
        if (listener != null && position >= 0 && position < accounts.size()) {
            int socialType = accounts.get(position).socialType;
            if (!loadingSocialTypes.contains(socialType)) {
                listener.onSocialAccountClicked(position);
            }
        }
    }
    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public long getItemId(int position) {
        return accounts.get(position).socialType;
    }

    @NonNull
    @Override
    public SocialAccountsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SocialAccountsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_user_account_socials_tab_item, parent, false), this::dispatchItemClick);
    }

    public void updateData(@NonNull List< SocialAccountExtended > newAccounts) {
        DiffUtil.DiffResult diffResult = GenericDiffUtil.calculateDiff(accounts, newAccounts, new GenericDiffUtil.Callback<SocialAccountExtended>() {
            @Override
            public boolean areItemsEqual(SocialAccountExtended oldItem, SocialAccountExtended newItem) {
                // Rows are matched by socialType. Their contents count as changed when equals
                // differs.
                return oldItem.socialType == newItem.socialType;
            }

            @Override
            public boolean areContentsEqual(SocialAccountExtended oldItem, SocialAccountExtended newItem) {
                return oldItem.equals(newItem);
            }
        }, false);
        // The diff is computed from this same list object, so it is replaced only after the diff
        // is taken.
        accounts.clear();
        accounts.addAll(newAccounts);
        diffResult.dispatchUpdatesTo(this);
    }

    public void updateLoadingSocialTypes(@NonNull Set<Integer> newLoadingSocialTypes) {
        List< SocialAccountExtended > workCopy = accounts;
        // Old and new lists are the same object, so each row is matched to itself. The content
        // check compares the current loadingSocialTypes with the incoming set. For example, going
        // from {2} to {} marks only the type-2 row as changed.
        DiffUtil.DiffResult diffResult = GenericDiffUtil.calculateDiff(workCopy, workCopy, new GenericDiffUtil.Callback<SocialAccountExtended>() {
            @Override
            public boolean areItemsEqual(SocialAccountExtended oldItem, SocialAccountExtended newItem) {
                return oldItem.socialType == newItem.socialType;
            }

            @Override
            public boolean areContentsEqual(SocialAccountExtended oldItem, SocialAccountExtended newItem) {
                return loadingSocialTypes.contains(oldItem.socialType) == newLoadingSocialTypes.contains(newItem.socialType);
            }
        }, false);
        // The field is updated only after the diff, because the content check reads its old value.
        loadingSocialTypes.clear();
        loadingSocialTypes.addAll(newLoadingSocialTypes);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public void onBindViewHolder(@NonNull SocialAccountsViewHolder holder, int position) {
        SocialAccountExtended account = accounts.get(position);
        // Loading state is worked out at bind time from the set, not stored on the account.
        boolean isLoading = loadingSocialTypes.contains(account.socialType);
        holder.bind(account, isLoading);
    }
}
