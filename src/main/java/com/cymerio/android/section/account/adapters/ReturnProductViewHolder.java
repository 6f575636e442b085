/*
 * Renders one returnable product row in a RecyclerView list and passes taps back to a listener
 * supplied by the caller. The constructor looks up the child views and the two text colors once.
 * bind runs each time the holder is reused, so it sets the visibility, colors and click handlers
 * that depend on the current item. The selection state from item.getSelectedProduct() decides
 * whether the reason and quantity areas appear. A remote config flag then chooses how the chosen
 * reasons are shown: either one tappable row per reason, built by addReasonViews and
 * createReasonView, or a single bulleted text block.
 */
package com.cymerio.android.section.account.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.FdImageView;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.image.FdImageLoader;
import com.cymerio.android.section.account.models.ReturnProductVhItemProduct;
import com.cymerio.apicalls.models.ReturnReason;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class ReturnProductViewHolder extends RecyclerView.ViewHolder {

    /**
     * Used only to fetch the localized "size" and "quantity" labels that prefix the product
     * details in bind.
     */
    private DataManager dataManager = DataManager.getInstance();

    /**
     * Resolved once in the constructor and applied to the brand, name, size and quantity texts,
     * depending on whether the product is selected.
     */
    private int selectedTextColor;
    private int unselectedTextColor;

    private View productContainer;
    private View reasonContainer;
    private View quantityContainer;
    private FdImageView productImage;
    private FdImageView selectedIcon;
    private FdTextView brandText;
    private FdTextView nameText;
    private FdTextView sizeText;
    private FdTextView quantityText;
    private FdTextView returnMessageText;
    private FdTextView reasonsText;
    private FdTextView quantityValueText;
    private View divider;
    private LinearLayout reasonsLayout;

    /**
     * For onReturnProductReasonClick, position is the index into selectedRmaReasons of the tapped
     * reason row, or -1 when the whole reason area was tapped.
     */
    public interface OnReturnProductItemClickListener {
        void onReturnProductClick(ReturnProductVhItemProduct item);
        void onReturnProductReasonClick(ReturnProductVhItemProduct item, int position);
        void onReturnProductQuantityClick(ReturnProductVhItemProduct item);
    }

    public ReturnProductViewHolder(View itemView) {
        super(itemView);

        selectedTextColor = itemView.getResources().getColor(R.color.red_c4001a);
        unselectedTextColor = itemView.getResources().getColor(R.color.grey_1);

        productContainer = itemView.findViewById(R.id.view_return_product_rl_product);
        reasonContainer = itemView.findViewById(R.id.view_return_product_rl_reason);
        quantityContainer = itemView.findViewById(R.id.view_return_product_rl_quantity);
        productImage = itemView.findViewById(R.id.view_return_product_iv_product);
        selectedIcon = itemView.findViewById(R.id.view_return_product_iv_selected_icon);
        brandText = itemView.findViewById(R.id.view_return_product_tv_brand);
        nameText = itemView.findViewById(R.id.view_return_product_tv_name);
        sizeText = itemView.findViewById(R.id.view_return_product_tv_size);
        quantityText = itemView.findViewById(R.id.view_return_product_tv_quantity);
        returnMessageText = itemView.findViewById(R.id.view_return_product_tv_return_message);
        reasonsText = itemView.findViewById(R.id.view_return_product_tv_reasons);
        quantityValueText = itemView.findViewById(R.id.view_return_product_tv_quantity_value);
        divider = itemView.findViewById(R.id.view_return_product_v_divider);
        reasonsLayout = itemView.findViewById(R.id.ll_reasons);
    }

    /**
     * Builds one reason row. It shows the title alone when tempDesc is empty, otherwise "title:
     * tempDesc"; for example, title "Damaged" with tempDesc "torn" gives "Damaged: torn".
     */
    private View createReasonView(final ReturnProductVhItemProduct item, ReturnReason reason, final int position, final OnReturnProductItemClickListener listener) {
        View reasonView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.row_return_product_reason, null);

        FdTextView tv_reason = reasonView.findViewById(R.id.tv_reason);

        if (TextUtils.isEmpty(reason.tempDesc)) {
            tv_reason.setText(reason.title);
        } else {
            tv_reason.setText(String.format("%s: %s", reason.title, reason.tempDesc));
        }

        // The index is stored as the view's tag and read back in the click lambda, so the listener
        // receives this row's position in selectedRmaReasons.
        reasonView.setTag(position);
        reasonView.setOnClickListener(view -> listener.onReturnProductReasonClick(item, (int) view.getTag()));

        return reasonView;
    }

    private void addReasonViews(final ReturnProductVhItemProduct item, LinearLayout rootLayout, final OnReturnProductItemClickListener listener) {
        // Holders are recycled, so rows from an earlier bind must be removed first; without this,
        // reason rows would pile up across rebinds.
        rootLayout.removeAllViews();

        // Adds one row per selected reason, in list order, with i as the position passed back on
        // click.
        for (int i = 0; i < item.getSelectedProduct().selectedRmaReasons.size(); i++) {
            rootLayout.addView(createReasonView(item, item.getSelectedProduct().selectedRmaReasons.get(i), i, listener));
        }
    }

    /**
     * A new click handler is built on every call and captures the current item, so a recycled
     * holder reports the item it now shows; the single handler dispatches on the view id of the
     * tapped container.
     */
    public void bind(final ReturnProductVhItemProduct item, final OnReturnProductItemClickListener listener) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.view_return_product_rl_product:
                        listener.onReturnProductClick(item);
                        break;

                    case R.id.view_return_product_rl_reason:
                        // -1 marks a tap on the reason area as a whole, as opposed to a specific
                        // reason row.
                        listener.onReturnProductReasonClick(item, -1);
                        break;

                    case R.id.view_return_product_rl_quantity:
                        listener.onReturnProductQuantityClick(item);
                        break;
                }
            }
        };

        // With no image URL the view becomes INVISIBLE rather than GONE, so it keeps its space and
        // the row layout does not shift.
        if (!TextUtils.isEmpty(item.getProduct().productImage)) {
            productImage.setVisibility(View.VISIBLE);
            FdImageLoader.with(productImage.getContext()).load(item.getProduct().productImage).error(R.drawable.product_placeholder).into(productImage);
        } else {
            productImage.setVisibility(View.INVISIBLE);
        }

        brandText.setText(item.getProduct().productBrand);
        nameText.setText(item.getProduct().productName);
        // Empty size gives empty text; size "M" gives the localized size label followed by ": M".
        sizeText.setText(!TextUtils.isEmpty(item.getProduct().productSize) ? dataManager.getLocalization(R.string.so_product_size) + ": " + item.getProduct().productSize : "");
        // A quantity of 0 or less gives empty text; 2 gives the localized quantity label followed
        // by ": 2".
        quantityText.setText(item.getProduct().productQuantity > 0 ? dataManager.getLocalization(R.string.so_product_quantity) + ": " + item.getProduct().productQuantity : "");
        returnMessageText.setTextKey(item.getProduct().productReturnMessage);
        // The return message is hidden entirely when it is empty.
        returnMessageText.setVisibility(TextUtils.isEmpty(item.getProduct().productReturnMessage) ? View.GONE : View.VISIBLE);

        // The product area gets the handler whether or not the product is selected; the reason and
        // quantity areas get it only in the selected branch below.
        productContainer.setOnClickListener(onClickListener);

        if (item.getSelectedProduct().isSelected()) {
            divider.setVisibility(View.VISIBLE);
            selectedIcon.setVisibility(View.VISIBLE);
            reasonContainer.setVisibility(View.VISIBLE);

            brandText.setTextColor(selectedTextColor);
            nameText.setTextColor(selectedTextColor);
            sizeText.setTextColor(selectedTextColor);
            quantityText.setTextColor(selectedTextColor);

            reasonContainer.setOnClickListener(onClickListener);
            quantityContainer.setOnClickListener(onClickListener);

            // With no reasons selected the text is cleared and the per-reason rows are hidden.
            if (item.getSelectedProduct().selectedRmaReasons.isEmpty()) {
                reasonsText.setText("");
                reasonsText.setVisibility(View.VISIBLE);
                reasonsLayout.setVisibility(View.GONE);
            } else {
                // The flag is read on every bind. When true, the reasons are shown as separate
                // tappable rows; when false, they are shown as one text block.
                if (FirebaseRemoteConfig.getInstance().getBoolean("use_rtr_reason_bottom_sheet")) {
                    reasonsText.setVisibility(View.GONE);
                    reasonsLayout.setVisibility(View.VISIBLE);

                    addReasonViews(item, reasonsLayout, listener);
                } else {
                    reasonsText.setVisibility(View.VISIBLE);
                    reasonsLayout.setVisibility(View.GONE);

                    // Reasons with titles A and B produce "- A\n- B", with no trailing newline
                    // because the separator is added only before the second and later entries.
                    StringBuilder sb = new StringBuilder();
                    for (ReturnReason rmaReason : item.getSelectedProduct().selectedRmaReasons) {
                        if (sb.length() > 0) sb.append("\n");
                        sb.append("- ").append(rmaReason.title);
                    }

                    reasonsText.setText(sb.toString());
                }
            }

            // The quantity picker appears only when more than one unit was bought, and it shows
            // the quantity chosen so far, not the purchased count.
            if (item.getProduct().productQuantity > 1) {
                quantityValueText.setTextKey(String.valueOf(item.getSelectedProduct().quantity));
                quantityContainer.setVisibility(View.VISIBLE);
            } else {
                quantityContainer.setVisibility(View.GONE);
            }

        } else {
            // Unselected rows hide the check icon and the reason and quantity areas, and use the
            // unselected color.
            selectedIcon.setVisibility(View.INVISIBLE);
            reasonContainer.setVisibility(View.GONE);
            quantityContainer.setVisibility(View.GONE);

            brandText.setTextColor(unselectedTextColor);
            nameText.setTextColor(unselectedTextColor);
            sizeText.setTextColor(unselectedTextColor);
            quantityText.setTextColor(unselectedTextColor);
        }

        // This runs after the selection branch, so it decides the divider for both states and
        // overrides the VISIBLE set above.
        if (item.getSelectedProduct().isFromVendorGroup()) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }
}
