/*
 * Turns a list of Address objects into rows for a RecyclerView and picks a layout and view holder
 * for each row type. setData passes the list through buildItems, which wraps each address in a
 * GenericAddress and can insert a header row before each run of pickup or normal addresses, then
 * redraws everything. Row types 0, 1 and 2 (header, normal, pickup) drive getItemViewType,
 * onCreateViewHolder and the stable ids. The view holders report taps and popup menu choices to
 * the AddressClickListener with the adapter position and the row's stable id; pickup rows pass
 * true as the pickupPoint flag when selecting or editing.
 */
package com.cymerio.android.section.account.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerio.android.R;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.controls.FdTextView;
import com.cymerio.android.utils.FormattingUtils;
import com.cymerio.apicalls.models.Address;
import com.cymerio.apicalls.models.PickupPoint;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressViewHolder> {
    /**
     * Same value as the header row type that GenericAddress gives to a null address, so it can
     * stand for that type in switches on the row type.
     */
    protected static final int TYPE_HEADER = 0;
    /**
     * Holds GenericAddress rows, headers included, so positions count headers too. It starts
     * empty, so the adapter reports zero items until setData runs.
     */
    private List addresses = new ArrayList();
    /**
     * Read only by isCompactMode. Values 3, 4 and 5 turn compact mode on.
     */
    private final int layoutType;
    private AddressClickListener addressListener;
    private boolean selectable;

    public interface AddressClickListener {
        void onAddressSelected(long addressId, int addressPosition, boolean pickupPoint);

        void onAddressEdit(long addressId, int addressPosition, boolean pickupPoint);

        void onDeleteAddress(long addressId, int addressPosition);
    }

    public static class GenericAddress {
        private Address address;
        private String title;
        private int type; // 0 = header, 1 = address normal, 2 = pickup address
        private int headerIndex;

        /**
         * The type follows from the argument: null gives a header (0), an address with a
         * pickupPoint gives 2, and any other address gives 1. Headers get their title and
         * headerIndex from buildItems afterwards.
         */
        public GenericAddress(@Nullable Address address) {
            this.address = address;

            if (address != null) {
                if (address.pickupPoint != null) {
                    this.type = 2;
                } else {
                    this.type = 1;
                }
            } else {
                this.type = 0;
            }
        }

        static Address addressOf(GenericAddress genericAddress) {
            return genericAddress.address;
        }

        static String titleOf(GenericAddress genericAddress) {
            return genericAddress.title;
        }

        static int typeOf(GenericAddress genericAddress) {
            return genericAddress.type;
        }

        static void setTitle(GenericAddress genericAddress, String title) {
            genericAddress.title = title;
        }

        @Nullable
        public Address getAddress() {
            return address;
        }

        /**
         * Stable id used by the adapter. Headers take the title's hashCode plus their header index
         * in the upper bits, so a header needs its title set before the adapter asks for ids.
         * Address rows use addressId, so pickup and
         * normal rows share one id space. Unknown types give 0.
         */
        public long getItemId() {
            switch (type) {
                case TYPE_HEADER:
                    return title.hashCode() + ((long) headerIndex << 32);
                case 1:
                case 2: {
                    return address.addressId;
                }
                default: {
                    return 0;
                }
            }
        }

        public int getType() {
            return type;
        }

        /**
         * Changing the type also changes the view type and the id branch. A value outside 0 to 2
         * gives id 0, and onBindViewHolder leaves such a row unbound.
         */
        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Stable ids are switched on here, before the adapter is attached, because RecyclerView
     * refuses that change once observers are registered.
     */
    public AddressListAdapter(@NonNull AddressClickListener addressListener, boolean selectable, int layoutType) {
        this.addressListener = addressListener;
        this.selectable = selectable;
        this.layoutType = layoutType;
        setHasStableIds(true);
    }

    /**
     * With division on, a header goes before each run of one kind. Example: pickup, pickup,
     * normal, pickup gives header(0), pickup, pickup, header(1), normal, header(2), pickup. Each
     * header gets its own index, so two pickup headers with the same title still get different
     * ids. With division off, the output has one row per address and no headers. An empty input
     * gives an empty list.
     */
    private List buildItems(List<Address> toBuild, Context context, boolean shouldDivideAddresses) {
        List items = new ArrayList<>();
        GenericAddress address;
        boolean showedNormalAddress = false;
        boolean showedPickupAddress = false;
        int headerCount = 0;

        for (Address a : toBuild) {
            address = new GenericAddress(a);

            if (shouldDivideAddresses) {
                if (a.pickupPoint != null) {
                    // pickup address

                    if (!showedPickupAddress) {
                        GenericAddress headerAddress = new GenericAddress(null);
                        GenericAddress.setTitle(headerAddress, context.getString(R.string.account_picup_address_subtitle));
                        // Post-increment, so the first header gets index 0 and later ones count up
                        // in list order.
                        headerAddress.headerIndex = headerCount++;
                        items.add(headerAddress);
                        showedPickupAddress = true;
                        // Clearing the other flag makes the next switch back to normal addresses
                        // start a new run with its own header.
                        showedNormalAddress = false;
                    }
                } else {
                    // normal address

                    if (!showedNormalAddress) {
                        GenericAddress headerAddress = new GenericAddress(null);
                        GenericAddress.setTitle(headerAddress, context.getString(R.string.account_normal_address_subtitle));
                        headerAddress.headerIndex = headerCount++;
                        items.add(headerAddress);
                        showedPickupAddress = false;
                        showedNormalAddress = true;
                    }
                }
            }

            // Each address row comes after any header that was added for it, so the address order
            // is kept.
            items.add(address);
        }

        return items;
    }

    /**
     * The result goes to PickupAddressViewHolder as its allowEdit flag, which decides what a tap
     * on an unavailable pickup row does.
     */
    private boolean isCompactMode() {
        return layoutType == 3 || layoutType == 4 || layoutType == 5;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the address id for address rows, or the header's title and index id, as computed
        // by GenericAddress.getItemId.
        return ((GenericAddress) addresses.get(position)).getItemId();
    }

    @Override
    public int getItemViewType(int position) {
        return ((GenericAddress) addresses.get(position)).getType();
    }

    public void setData(@NonNull List<Address> data, Context context, boolean shouldDivideAddresses) {
        // Replaces the whole list and redraws every row. The context is used only to look up
        // header titles.
        addresses = buildItems(data, context, shouldDivideAddresses);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        GenericAddress address = ((GenericAddress) addresses.get(position));
        int type = GenericAddress.typeOf(address);

        // Header, normal and pickup rows all call the same bind method, and each view holder
        // subclass fills its own views. Any other type leaves the recycled holder showing what it
        // had before.
        switch (type) {
            case 0:
            case 1:
            case 2:
                holder.bind(address);
                break;
            default:
                break;
        }
    }

    @Override
    @NonNull
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 gets the header layout and type 2 the pickup layout. Type 1, and any unknown
        // type, gets the normal address layout.
        switch (viewType) {
            case TYPE_HEADER: {
                return new HeaderAddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_address_types, parent, false), addressListener, selectable);
            }

            case 2: {
                return new PickupAddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_address_pickup, parent, false), addressListener, selectable, isCompactMode());
            }

            default: {
                return new AddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_normal_address, parent, false), addressListener, selectable);
            }
        }
    }

    /**
     * Base holder for normal address rows. The header and pickup holders extend it and override
     * initViews and bind.
     */
    static class AddressViewHolder extends RecyclerView.ViewHolder {
        private FdTextView nameView;
        private FdTextView phoneView;
        private FdTextView paymentView;

        AddressViewHolder(View itemView, AddressClickListener addressListener, boolean selectable) {
            super(itemView);
            // This call from the constructor runs the subclass override of initViews before the
            // subclass constructor body runs.
            initViews(itemView, addressListener, selectable);
        }

        /**
         * The id passed on is the holder's stable id, which is the addressId for address rows.
         * Both actions ignore a NO_POSITION position.
         */
        private boolean onPopupItemClick(AddressClickListener addressListener, int position, MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.edit_address: {
                    if (addressListener != null) {
                        if (position != RecyclerView.NO_POSITION) {
                            addressListener.onAddressEdit(getItemId(), position, false);
                        }
                    }
                    break;
                }

                case R.id.delete_address: {
                    if (addressListener != null) {
                        if (position != RecyclerView.NO_POSITION) {
                            addressListener.onDeleteAddress(getItemId(), position);
                        }
                    }
                    break;
                }
            }
            // Returning false leaves the menu item click unconsumed, so PopupMenu goes on with its
            // default handling.
            return false;
        }

        /**
         * Builds the options menu with a themed context, translates its titles through DataManager
         * and tints each icon with the translucent accent colour using SRC_IN before the menu is
         * shown.
         */
        private void showPopupMenu(AddressClickListener addressListener, View view) {
            DataManager dm = DataManager.getInstance();
            PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(itemView.getContext(), R.style.PopupMenu), view);

            popupMenu.inflate(R.menu.address_options);
            dm.translateMenu(popupMenu.getMenu());

            for (int i = 0; i < popupMenu.getMenu().size(); i++) {
                MenuItem menuItem = popupMenu.getMenu().getItem(i);
                Drawable icon = menuItem.getIcon();

                if (icon != null) {
                    icon.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.colorAccent_translucent), PorterDuff.Mode.SRC_IN);
                    menuItem.setIcon(icon);
                }
            }

            // The position is read once, when the menu opens, and every later menu choice uses
            // that value.
            int position = getAdapterPosition();

            popupMenu.setOnMenuItemClickListener((item) -> onPopupItemClick(addressListener, position, item));
            FormattingUtils.insertMenuItemIcons(itemView.getContext(), popupMenu);
            popupMenu.show();
        }

        private void onItemClick(AddressClickListener addressListener, View view) {
            // NO_POSITION means the holder has no current adapter position, so the tap is dropped.
            int position = getAdapterPosition();

            if (addressListener != null && position != RecyclerView.NO_POSITION) {
                addressListener.onAddressSelected(getItemId(), position, false);
            }
        }

        public void bind(GenericAddress address) {
            // Header rows have no address; without this guard the field reads below would throw.
            if (GenericAddress.addressOf(address) != null) {
                nameView.setText(FormattingUtils.getFormattedNameAndPhone(
                        GenericAddress.addressOf(address).fields.fullName,
                        GenericAddress.addressOf(address).fields.phone));
                phoneView.setText(GenericAddress.addressOf(address).fields.phone);
                paymentView.setText(FormattingUtils.getFormattedPaymentAddress(GenericAddress.addressOf(address), false));
            }
        }

        protected void initViews(View itemView, AddressClickListener addressListener, boolean selectable) {
            this.nameView = itemView.findViewById(R.id.address_item_name);
            this.phoneView = itemView.findViewById(R.id.address_item_phone);
            this.paymentView = itemView.findViewById(R.id.address_item_payment_address);
            View moreButton = itemView.findViewById(R.id.address_item_more);
            moreButton.setOnClickListener((view) -> showPopupMenu(addressListener, view));
            itemView.setOnClickListener((view) -> onItemClick(addressListener, view));
        }
    }

    /**
     * Pickup rows use a different layout. Its view fields have no initializers because the
     * overridden initViews fills them while the super constructor is still running; an initializer
     * would run afterwards and reset them to null.
     */
    private static class PickupAddressViewHolder extends AddressViewHolder {
        private FdTextView nameView;
        private FdTextView addressView;
        private FdTextView pickupInfoView;
        private View scheduleDivider;
        private FdTextView scheduleView;
        private FdTextView unavailableBadge;

        private FdTextView nameAndPhoneView;
        private FdTextView phoneView;
        private ImageView iconView;

        private boolean allowEdit;

        PickupAddressViewHolder(View itemView, AddressClickListener addressListener, boolean selectable, boolean allowEdit) {
            super(itemView, addressListener, selectable);
            // Set after super returns, so initViews must not read it. The click lambdas read it
            // later, at tap time.
            this.allowEdit = allowEdit;
        }

        /**
         * The base method is private, so this is a separate method, not an override. It is reached
         * through the lambdas set in this class's initViews and passes true as the pickupPoint
         * flag.
         */
        private boolean onPopupItemClick(AddressClickListener addressListener, int position, MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.edit_address: {
                    if (addressListener != null) {
                        if (position != RecyclerView.NO_POSITION) {
                            addressListener.onAddressEdit(getItemId(), position, true);
                        }
                    }
                    break;
                }

                case R.id.delete_address: {
                    if (addressListener != null) {
                        if (position != RecyclerView.NO_POSITION) {
                            addressListener.onDeleteAddress(getItemId(), position);
                        }
                    }
                    break;
                }
            }
            return false;
        }

        private void showPopupMenu(AddressClickListener addressListener, View view) {
            DataManager dm = DataManager.getInstance();
            PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(itemView.getContext(), R.style.PopupMenu), view);

            popupMenu.inflate(R.menu.address_options);
            dm.translateMenu(popupMenu.getMenu());

            for (int i = 0; i < popupMenu.getMenu().size(); i++) {
                MenuItem menuItem = popupMenu.getMenu().getItem(i);
                Drawable icon = menuItem.getIcon();

                if (icon != null) {
                    icon.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.colorAccent_translucent), PorterDuff.Mode.SRC_IN);
                    menuItem.setIcon(icon);
                }
            }

            int position = getAdapterPosition();

            popupMenu.setOnMenuItemClickListener((item) -> onPopupItemClick(addressListener, position, item));
            FormattingUtils.insertMenuItemIcons(itemView.getContext(), popupMenu);
            popupMenu.show();
        }

        private void onItemClick(AddressClickListener addressListener, View view) {
            int position = getAdapterPosition();

            if (addressListener != null && position != RecyclerView.NO_POSITION) {
                // The badge shows that bind found a status other than 1. An available row is
                // selected. An unavailable row opens edit only when allowEdit is false, which is
                // when the layout is not compact; in compact layouts the tap does nothing.
                if (unavailableBadge.getVisibility() != View.VISIBLE) {
                    addressListener.onAddressSelected(getItemId(), position, true);
                } else if (!allowEdit) {
                    addressListener.onAddressEdit(getItemId(), position, true);
                }
            }
        }

        @Override
        public void bind(GenericAddress address) {
            // A type 2 row was built from an address with a non-null pickupPoint, so no null check
            // is done here.
            PickupPoint pickupPoint = GenericAddress.addressOf(address).pickupPoint;

            nameView.setText(pickupPoint.name);
            addressView.setText(FormattingUtils.getFormattedPickupAddress(pickupPoint, true));

            // Each branch sets visibility and the divider state, because a recycled holder may
            // still show the previous row's state.
            if (TextUtils.isEmpty(pickupPoint.pickupInfoKey)) {
                pickupInfoView.setVisibility(View.GONE);
            } else {
                pickupInfoView.setVisibility(View.VISIBLE);
                pickupInfoView.setTextKey(pickupPoint.pickupInfoKey);
            }

            if (TextUtils.isEmpty(pickupPoint.schedule)) {
                scheduleView.setVisibility(View.GONE);
                scheduleDivider.setVisibility(View.GONE);
            } else {
                final DataManager dm = DataManager.getInstance();
                scheduleView.setVisibility(View.VISIBLE);
                scheduleView.setText(FormattingUtils.getTranslatedText(dm, pickupPoint.schedule));
                scheduleDivider.setVisibility(View.GONE);
            }

            iconView.setImageResource(getIconResource(pickupPoint));

            // Status 1 counts as available. Any other value shows the badge and disables the name
            // and address views, and the else branch undoes this for recycled holders.
            if (GenericAddress.addressOf(address).status != 1) {
                unavailableBadge.setVisibility(View.VISIBLE);
                nameView.setEnabled(false);
                addressView.setEnabled(false);
            } else {
                unavailableBadge.setVisibility(View.GONE);
                nameView.setEnabled(true);
                addressView.setEnabled(true);
            }

            nameAndPhoneView.setText(GenericAddress.addressOf(address).fields.fullName + " | " + GenericAddress.addressOf(address).fields.phone);
            phoneView.setText(GenericAddress.addressOf(address).fields.phone);

        }

        @Override
        protected void initViews(View itemView, AddressClickListener addressListener, boolean selectable) {
            iconView = itemView.findViewById(R.id.atom_address_item_icon);
            nameView = itemView.findViewById(R.id.atom_address_item_name);
            addressView = itemView.findViewById(R.id.atom_address_item_address);
            pickupInfoView = itemView.findViewById(R.id.atom_address_item_pickup_info);

            scheduleDivider = itemView.findViewById(R.id.atom_address_item_schedule_divider);
            scheduleView = itemView.findViewById(R.id.atom_address_item_schedule);
            unavailableBadge = itemView.findViewById(R.id.atom_address_item_schedule_badge);

            nameAndPhoneView = itemView.findViewById(R.id.atom_address_item_payment_address);
            phoneView = itemView.findViewById(R.id.atom_address_item_phone);

            ImageButton moreButton = itemView.findViewById(R.id.atom_address_item_more);
            // These lambdas call this class's private showPopupMenu and onItemClick, not the base
            // class ones.
            moreButton.setOnClickListener(v -> showPopupMenu(addressListener, v));
            itemView.setOnClickListener(v -> onItemClick(addressListener, v));
        }

        /**
         * Office type 1 uses the main icon, 12, 28 and 30 use the locker icon, and any other value
         * uses the generic icon.
         */
        public int getIconResource(PickupPoint pickupPoint) {
            switch (pickupPoint.officeTypeId) {
                case 1:
                    return R.drawable.ic_pickup_office_main;
                case 12:
                case 28:
                case 30:
                    return R.drawable.ic_pickup_office_locker;
                default:
                    return R.drawable.ic_pickup_office_other;
            }
        }
    }

    /**
     * Holder for section header rows. It only shows the title, and its initViews sets no click
     * listeners, so header rows do not respond to taps.
     */
    static class HeaderAddressViewHolder extends AddressViewHolder {
        private FdTextView titleView;

        public HeaderAddressViewHolder(View view, AddressClickListener addressClickListener, boolean selectable) {
            super(view, addressClickListener, selectable);
            // The super constructor has already called this override once, so this call finds the
            // same title view a second time.
            initViews(this.itemView, addressClickListener, selectable);
        }

        @Override
        public void bind(GenericAddress address) {
            String name = GenericAddress.titleOf(address);
            // Passes the header title, which buildItems took from string resources, to setTextKey.
            titleView.setTextKey(name);
        }

        @Override
        protected void initViews(View itemView, AddressClickListener addressListener, boolean selectable) {
            titleView = itemView.findViewById(R.id.atom_item_header_address_title);
        }
    }
}
