/*
 * Row view for one pickup point: it inflates a fixed layout into itself, fills the name, address,
 * optional info, schedule and distance from a PickupPoint, and reports taps on the row and on its
 * select button to one listener. setData reads showDistance and the button text key, so both must
 * be set before setData is called to take effect. An expandable section is shown or hidden
 * independently of the data.
 */
package com.cymerio.android.controls;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.apicalls.models.PickupPoint;

public class FdPickupPointView extends FrameLayout {

    /**
     * Row taps go to onPickupPointClick and select-button taps go to onPickupPointSelected; both
     * pass this view.
     */
    public interface OnPickupPointListener {
        void onPickupPointClick(FdPickupPointView view);

        void onPickupPointSelected(FdPickupPointView view);
    }

    private FdTextView nameView;
    private FdTextView addressView;
    private FdTextView pickupInfoView;
    private FdTextView scheduleView;
    private FdTextView distanceView;
    private LinearLayout expandableContainer;
    private LinearLayout scheduleContainer;
    private FdButton selectButton;

    private PickupPoint pickupPoint;
    private OnPickupPointListener pickupListener;
    /**
     * Stays null until the three-argument setData is called, and that value is then reused by
     * later two-argument calls.
     */
    private String buttonTextKey;
    private boolean showDistance;

    public FdPickupPointView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public FdPickupPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public FdPickupPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Clickability is set before initView because initView reads isClickable to decide whether to
     * strip the row's background and foreground.
     */
    public FdPickupPointView(Context context, boolean clickable) {
        super(context);
        setClickable(clickable);
        initView(context, null, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passing this as root attaches the inflated layout to this frame, whose first child
        // getChildAt(0) reads below.
        View rootView = inflate(context, R.layout.item_pickup, this);
        LayoutParams frame = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(frame);

        nameView = rootView.findViewById(R.id.pickupName);
        distanceView = rootView.findViewById(R.id.distance);
        addressView = rootView.findViewById(R.id.address);
        pickupInfoView = rootView.findViewById(R.id.pickupInfo);
        scheduleView = rootView.findViewById(R.id.pickupSchedule);
        expandableContainer = rootView.findViewById(R.id.expandableContainer);
        scheduleContainer = rootView.findViewById(R.id.scheduleContainer);
        selectButton = rootView.findViewById(R.id.selectPickup);
        selectButton.setOnClickListener(this::onSelectButtonClicked);

        // A non-clickable row drops the background and foreground of the inflated root view.
        if (!isClickable()) {
            View itemView = getChildAt(0);
            itemView.setBackground(null);
            itemView.setForeground(null);
        }
    }

    private void onSelectButtonClicked(View v) {
        if (pickupListener != null)
            pickupListener.onPickupPointSelected(this);
    }

    public PickupPoint getPickupPoint() {
        return pickupPoint;
    }

    public boolean isExpanded() {
        // Expansion state lives only in the container's visibility; there is no separate flag.
        return expandableContainer.getVisibility() == View.VISIBLE;
    }

    public void setData(@NonNull PickupPoint pickupPoint, boolean startWithCaps) {
        this.pickupPoint = pickupPoint;
        nameView.setText(pickupPoint.name);
        addressView.setText(FormattingUtils.getFormattedPickupAddress(pickupPoint, startWithCaps));

        // A null or empty info key hides the info line instead of showing it empty.
        if (TextUtils.isEmpty(pickupPoint.pickupInfoKey)) {
            pickupInfoView.setVisibility(View.GONE);
        } else {
            pickupInfoView.setVisibility(View.VISIBLE);
            pickupInfoView.setTextKey(pickupPoint.pickupInfoKey);
        }

        if (TextUtils.isEmpty(pickupPoint.schedule)) {
            scheduleContainer.setVisibility(View.GONE);
        } else {
            // The schedule string is passed through the data manager's translation before it is
            // displayed.
            scheduleView.setText(FormattingUtils.getTranslatedText(DataManager.getInstance(), pickupPoint.schedule));
            scheduleContainer.setVisibility(View.VISIBLE);
        }

        // A distance of exactly 0 is treated as absent and hides the label even when showDistance
        // is on; because showDistance is read only here, changing it later takes effect only after
        // another setData call.
        if (pickupPoint.distance != 0f && showDistance) {
            distanceView.setText(FormattingUtils.getDistanceText(getContext(), pickupPoint.distance));
            distanceView.setVisibility(View.VISIBLE);
        } else {
            distanceView.setVisibility(View.GONE);
        }

        // Applied on every call, so a row filled through the two-argument overload before any key
        // was stored passes null here.
        selectButton.setTextKey(buttonTextKey);
    }

    public void setData(@NonNull PickupPoint pickupPoint, @NonNull String textKey, boolean startWithCaps) {
        this.buttonTextKey = textKey;
        setData(pickupPoint, startWithCaps);
    }

    public void setExpanded(boolean expanded) {
        expandableContainer.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    public void setOnPickupClickListener(OnPickupPointListener listener) {
        this.pickupListener = listener;
        // A null listener only clears the select-button callback; the row's own click handler is
        // installed only for a non-null listener.
        if (listener != null)
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onPickupPointClick(FdPickupPointView.this);
                }
            });
    }

    public void setSelectButtonVisible(boolean visible) {
        selectButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

}
