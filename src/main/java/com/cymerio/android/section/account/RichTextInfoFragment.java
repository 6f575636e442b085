/*
 * Shows one info page whose HTML body comes from a localization key. newInstance puts the title
 * and body keys into the arguments, and onViewCreated reads them back, loads the localized body as
 * HTML and sets the screen name. onStart then puts the title into the action bar. The title value
 * is passed to the action bar and screen name as given, without a localization lookup here.
 */
package com.cymerio.android.section.account;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.utils.FormattingUtils;

public class RichTextInfoFragment extends BaseFragment {

    private FdTextView bodyView;
    private String title;
    private String bodyKey;

    /**
     * The arguments must be present when the view is created, since onViewCreated reads them
     * without a null check.
     */
    public static RichTextInfoFragment newInstance(String titleKey, String bodyKey) {

        RichTextInfoFragment fragment = new RichTextInfoFragment();

        Bundle arguments = new Bundle();
        arguments.putString("title_key", titleKey);
        arguments.putString("body_key", bodyKey);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        getActionBarFragment().setTitle(title);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title = getArguments().getString("title_key");
        bodyKey = getArguments().getString("body_key");
        bodyView = view.findViewById(R.id.bodyText);
        FormattingUtils.loadHtml(bodyView, dataManager.getLocalization(bodyKey));
        setScreenName(title);

    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_rich_text_info;
    }


    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    @Override
    public int onGetActionBarMode() {
        return 2;
    }
}
