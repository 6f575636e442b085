/*
 * Shows a static screen about returns through a showroom: it loads a localized HTML text into one
 * text view, turns email addresses and phone numbers in it into links, and records the screen name
 * for tracking. The action bar flag value is fixed at 1.
 */
package com.cymerio.android.section.account;

import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.util.LinkifyCompat;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.utils.FormattingUtils;

public class ReturnShowroomFragment extends BaseFragment {

    public static ReturnShowroomFragment newInstance() {
        return new ReturnShowroomFragment();
    }

    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.account_fragment_return_showroom;
    }

    @Override
    public String onGetActionBarTitle() {
        return getString(R.string.return_showroom_title);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FdTextView m_infoText = view.findViewById(R.id.showroom_infoText);

        // The HTML is loaded before linking, so the links are added to the rendered text.
        FormattingUtils.loadHtml(m_infoText, dataManager.getLocalization(R.string.return_showroom_info));

        LinkifyCompat.addLinks(m_infoText, Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);

        setScreenName("ReturnShowroom");
    }
}
