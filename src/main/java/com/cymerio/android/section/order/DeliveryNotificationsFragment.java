/*
 * Shows the notices attached to one delivery method during checkout. newInstance stores the method
 * type and office type id in the arguments, onAttach reads them back, and onViewCreated looks the
 * method up in the CheckoutBo shared through OrderDataFragment. It then builds a title with the
 * method name in bold, followed by one bold heading and one bulleted text block per notification.
 * onStart later shows the method name in the action bar, which relies on onViewCreated having set
 * deliveryMethod first, as the fragment lifecycle orders it.
 */
package com.cymerio.android.section.order;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BulletSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.ActionBarFragment;
import com.cymerio.android.BaseFragment;
import com.cymerio.android.FdApplication;
import com.cymerio.android.R;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.controls.FdTypeFaceSpan;
import com.cymerio.android.section.order.bo.CheckoutBo;
import com.cymerio.apicalls.models.DeliveryMethod;
import com.cymerio.apicalls.models.DeliveryNotification;
import com.cymerio.apicalls.models.DeliveryNotificationContentItem;

import java.util.ArrayList;

public class DeliveryNotificationsFragment extends BaseFragment {
    /**
     * Argument keys shared by newInstance, which writes them, and onAttach, which reads them, so
     * both must use the same strings.
     */
    private static String methodTypeKey = "delivery_method_type";
    private static String officeTypeIdKey = "delivery_method_office_type_id";


    private CheckoutBo checkoutBo;

    private FdTextView titleView;
    private LinearLayout notificationsContainer;

    /**
     * Filled in onAttach from the arguments; if there were no arguments they stay null and 0, and
     * the lookup in onViewCreated then runs with those defaults.
     */
    private String deliveryMethodType;
    private int deliveryMethodOfficeTypeId;

    /**
     * Set in onViewCreated and read in onStart; it stays null when CheckoutBo has no matching
     * method, so no action bar title is set.
     */
    private DeliveryMethod deliveryMethod;


    public static DeliveryNotificationsFragment newInstance(@NonNull String deliveryMethod, int deliveryMethodOfficeTypeId) {
        DeliveryNotificationsFragment retVal = new DeliveryNotificationsFragment();

        Bundle bundle = new Bundle();
        bundle.putString(methodTypeKey, deliveryMethod);
        bundle.putInt(officeTypeIdKey, deliveryMethodOfficeTypeId);

        retVal.setArguments(bundle);
        return retVal;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        Bundle args = getArguments();
        if (args != null) {
            deliveryMethodType = args.getString(methodTypeKey);
            deliveryMethodOfficeTypeId = args.getInt(officeTypeIdKey);
        }

    }

    @Override
    public int onGetActionBarFlags() {
        return 1;
    }

    @Override
    public int onGetActionBarMode() {
        return 2;
    }

    @Override
    public String onGetActionBarTitle() {
        // Starts empty; onStart replaces it with the delivery method name once the method has been
        // found.
        return "";
    }

    @Override
    protected int onGetFragmentLayoutId() {
        return R.layout.delivery_notifications_layout;
    }

    @Override
    public void onStart() {
        super.onStart();

        // show the delivery method name as the action bar title
        if (deliveryMethod != null) {
            ActionBarFragment actionBarFragment = getActionBarFragment();
            if (actionBarFragment != null) {
                actionBarFragment.setTitle(deliveryMethod.name);
            }
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        checkoutBo = getDataFragment().getCheckoutBo();

        titleView = view.findViewById(R.id.layout_delivery_notifications_title);
        notificationsContainer = view.findViewById(R.id.layout_delivery_notifications_container);
        // Starts the container empty so it holds only the rows built below.
        notificationsContainer.removeAllViews();

        // If no method matches or it has no notifications, nothing below runs, and the title view
        // and container keep whatever the layout gives them.
        deliveryMethod = checkoutBo.getDeliveryMethod(deliveryMethodType, deliveryMethodOfficeTypeId);
        if (deliveryMethod != null && deliveryMethod.notifications != null) {

            final SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

            // title for delivery method notifications
            final String deliveryMethodTitleTemplate = dataManager.getLocalization(R.string.FD_PRODUCT_OVERVIEW_CONDITIONS_PAYMENT_HEADER);
            // The localized template gets the method name inserted, for example template
            // "Conditions for %s" with name "Courier" gives "Conditions for Courier". The whole
            // string is set in the regular font, then indexOf finds the name at 15 and a bold span
            // covers 15 to 22. If the template leaves the name out, indexOf returns -1 and nothing
            // is bolded.
            String deliveryMethodTitle = String.format(deliveryMethodTitleTemplate, deliveryMethod.name);
            if (!TextUtils.isEmpty(deliveryMethodTitle)) {
                SpannableString deliveryMethodTitleString = new SpannableString(deliveryMethodTitle);
                deliveryMethodTitleString.setSpan(new FdTypeFaceSpan(FdApplication.getAppInstance(), R.font.agency_fb_regular), 0, deliveryMethodTitleString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                int paymentNameIndex = deliveryMethodTitle.indexOf(deliveryMethod.name);
                if (paymentNameIndex != -1) {
                    deliveryMethodTitleString.setSpan(new FdTypeFaceSpan(FdApplication.getAppInstance(), R.font.agency_fb_bold), paymentNameIndex, paymentNameIndex + deliveryMethod.name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                stringBuilder.append(deliveryMethodTitleString);
                titleView.setText(stringBuilder, TextView.BufferType.SPANNABLE);
            } else {
                // An empty formatted title hides the title view instead of leaving an empty line.
                titleView.setVisibility(View.GONE);
            }

            // Null entries are skipped. Each notification adds up to two views, in order: a bold
            // heading, then one text view holding all of its bulleted items.
            for (DeliveryNotification notification : deliveryMethod.notifications) {
                if (notification != null) {
                    TextView notificationTitle = new FdTextView(requireContext());
                    SpannableString notificationTitleSpannableString;
                    // Heading source in priority order: the localized description; else, for type
                    // "notification_products", the localized delivery warning; else an empty
                    // string, which adds no heading.
                    if (!TextUtils.isEmpty(notification.description)) {
                        notificationTitleSpannableString = new SpannableString(dataManager.getLocalization(notification.description));
                    } else if ("notification_products".equals(notification.type)) {
                        // notification title from 'notification_products'
                        notificationTitleSpannableString = new SpannableString(dataManager.getLocalization(getString(R.string.FD_PRODUCT_DELIVERY_WARNING)));
                    } else {
                        notificationTitleSpannableString = new SpannableString("");
                    }
                    // Only a non-empty heading gets a view, so notifications without one
                    // contribute only their content block.
                    if (notificationTitleSpannableString.length() > 0) {
                        notificationTitleSpannableString.setSpan(new FdTypeFaceSpan(FdApplication.getAppInstance(), R.font.agency_fb_bold), 0, notificationTitleSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        notificationTitle.setText(notificationTitleSpannableString, TextView.BufferType.SPANNABLE);
                        notificationsContainer.addView(notificationTitle, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }


                    final ArrayList<DeliveryNotificationContentItem> notificationContentList = notification.content;
                    if (notificationContentList != null) {
                        final SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
                        // go through notification content and add bulleted content
                        for (DeliveryNotificationContentItem content : notificationContentList) {
                            // Each item is bulleted with a 20-pixel gap in the grey colour and
                            // followed by a blank line, so items "A" and "B" become "A", a blank
                            // line, "B" and a trailing blank line.
                            SpannableString notificationItem = new SpannableString(content.title);

                            final BulletSpan span = new BulletSpan(20, getResources().getColor(R.color.FDColor_PopularGrey_C4BAAE));
                            notificationItem.setSpan(span, 0, content.title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            contentBuilder.append(notificationItem);
                            contentBuilder.append("\n\n");
                        }

                        // The view is added even when the content list is empty, in which case it
                        // shows no text.
                        TextView notificationContentTextView = new FdTextView(requireContext());
                        notificationContentTextView.setText(contentBuilder, TextView.BufferType.SPANNABLE);


                        notificationsContainer.addView(notificationContentTextView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
            }
        }
    }

    @Override
    @NonNull
    protected OrderDataFragment getDataFragment() {
        // Casts the data fragment supplied by BaseFragment; any other type of host data fragment
        // makes this throw ClassCastException.
        return (OrderDataFragment) super.getDataFragment();
    }
}
