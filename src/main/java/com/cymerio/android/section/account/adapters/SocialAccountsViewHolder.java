/*
 * Binds one social account row: a progress switcher, the account name, an association switch and
 * an icon tinted by socialType. A tap anywhere on the row reports the holder's adapter position to
 * the listener given at construction.
 */
package com.cymerio.android.section.account.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.apicalls.models.SocialAccountExtended;

public class SocialAccountsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public interface SocialAccountItemListener {
        void onSocialAccountItemClicked(int position);
    }

    private TextView nameView;
    private SwitchCompat associatedSwitch;
    private ImageView iconView;
    private ViewSwitcher loadingSwitcher;

    private SocialAccountItemListener listener;

    public SocialAccountsViewHolder(View itemView, SocialAccountItemListener listener) {
        super(itemView);
        this.listener = listener;
        this.iconView = itemView.findViewById(R.id.userAccountSocialsIV);
        this.nameView = itemView.findViewById(R.id.userAccountSocialNeverTW);
        this.associatedSwitch = itemView.findViewById(R.id.userAccountSocialSwitchSW);
        this.loadingSwitcher = itemView.findViewById(R.id.userAccountSocialInProgreesVS);

        itemView.setOnClickListener(this);
    }

    public void bind(SocialAccountExtended accountExtra, boolean isLoading) {
        // Child 1 is shown while loading and child 0 otherwise, so the layout's ViewSwitcher
        // children must keep that order.
        loadingSwitcher.setDisplayedChild(isLoading ? 1 : 0);
        nameView.setText(accountExtra.name);
        // Only the value 1 checks the switch; any other value leaves it unchecked.
        associatedSwitch.setChecked(accountExtra.associated == 1);

        // Types 1 to 3 set an icon and a tint colour. Type 4 sets its icon and clears the tint.
        // Any other type changes neither, so a recycled holder keeps the icon and tint of the
        // account it last showed.
        switch (accountExtra.socialType) {
            case 1: //fb
                iconView.setImageResource(R.drawable.selector_fb);
                iconView.getBackground().setTint(ContextCompat.getColor(itemView.getContext(), R.color.facebook_account));
                break;
            case 2: //ig
                iconView.setImageResource(R.drawable.selector_ig);
                iconView.getBackground().setTint(ContextCompat.getColor(itemView.getContext(), R.color.instagram_account));
                break;
            case 3: //pinterest
                iconView.setImageResource(R.drawable.selector_pinterest);
                iconView.getBackground().setTint(ContextCompat.getColor(itemView.getContext(), R.color.pinterest_account));
                break;
            case 4: //wechat
                iconView.setImageResource(R.drawable.selector_wechat);
                iconView.getBackground().setTintList(null);
                break;

        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The position can be NO_POSITION (-1); the adapter's dispatchItemClick range check
            // discards it.
            listener.onSocialAccountItemClicked(getAdapterPosition());
        }
    }
}
