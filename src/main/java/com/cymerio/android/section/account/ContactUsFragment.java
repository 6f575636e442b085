/*
 * Contact screen with three actions: rating the app in the store, sending feedback and sharing the
 * store link. It also shows a localized HTML description in which email addresses become links, as
 * do phone numbers on devices with telephony. Both the rating and the share actions read the store
 * URL from Firebase Remote Config under the same key.
 */
package com.cymerio.android.section.account;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.util.LinkifyCompat;

import com.cymerio.android.BaseFragment;
import com.cymerio.android.BuildConfig;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.android.utils.VersionUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.regex.Pattern;

public class ContactUsFragment extends BaseFragment implements View.OnClickListener {

    public ContactUsFragment() {
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.fragment_contact_us;
    }

    public static ContactUsFragment newInstance() {
        return new ContactUsFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_us_rate_store:
                launchPlayStoreCall();
                break;
            case R.id.contact_us_feedback:
                requireBaseActivity().startFeedbackActivity(false);
                break;
            case R.id.contact_us_share_store:
                shareStoreRating();
                break;
        }
    }

    @Override
    public String onGetActionBarTitle() {
        return getString(R.string.contact_info_title);
    }

    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.contact_us_rate_store).setOnClickListener(this);
        view.findViewById(R.id.contact_us_rate_store).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long press shows a fixed build label. Returning true consumes the event,
                // so the regular click that opens the store does not fire.
                showMessage("v" + BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + "), commit: " + BuildConfig.GIT_SHA);
                return true;
            }
        });
        view.findViewById(R.id.contact_us_share_store).setOnClickListener(this);
        view.findViewById(R.id.contact_us_feedback).setOnClickListener(this);

        FdTextView contactUsDescriptionTextView = view.findViewById(R.id.contact_us_description);
        // The HTML is loaded before links are added, so linkify works on the rendered text.
        FormattingUtils.loadHtml(contactUsDescriptionTextView, dataManager.getLocalization(R.string.contact_us_description));

        // Devices without telephony get only email links, so phone numbers stay plain text there.
        if (view.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            LinkifyCompat.addLinks(contactUsDescriptionTextView, Linkify.EMAIL_ADDRESSES);
            // The regular expression is made by joining three string resources, so their joined
            // text must form a valid pattern.
            Pattern mobileUllPattern = Pattern.compile(getString(R.string.contact_us_phone_start) + getString(R.string.contact_us_phone) + getString(R.string.contact_us_phone_end));
            // Each match is linked with the "tel:" scheme, so tapping it opens the dialer with
            // that number.
            LinkifyCompat.addLinks(contactUsDescriptionTextView, mobileUllPattern, "tel:");
        } else {
            LinkifyCompat.addLinks(contactUsDescriptionTextView, Linkify.EMAIL_ADDRESSES);
        }
    }

    private void launchPlayStoreCall() {
        // The store URL comes from Remote Config at the moment of the tap, not from a value built
        // into the app.
        VersionUtils.openPlayStore(requireActivity(), FirebaseRemoteConfig.getInstance().getString("fdbk_store_rating_url"));
    }

    private void shareStoreRating() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The shared text is just the store URL, sent as plain text through a chooser with a
        // localized title.
        sendIntent.putExtra(Intent.EXTRA_TEXT, FirebaseRemoteConfig.getInstance().getString("fdbk_store_rating_url"));
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, dataManager.getLocalization(R.string.pdp_share_action_label)));
    }
}
