/*
 * Binds one profile-filter row and turns its taps into listener calls. The isMainActionSetCurrent
 * flag, fixed when the holder is built, sets the row's mode. When true, the radio button shows and
 * a row tap sets the current profile. When false, the radio button is hidden, a row tap opens
 * details and the edit menu entry is hidden. bind stores the item in currentItem, which the click
 * handlers read later, so a click before the first bind does nothing. An item marked as deleting
 * disables the controls and shows a loading indicator.
 */
package com.cymerio.android.ui.listing.profile.list

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.ThemeManager
import com.cymerio.android.content.DataManager
import com.cymerio.android.databinding.ProfileFilterMainItemBinding
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterElement
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.setVisible

class ProfileFilterElementViewHolder (
    private val itemBinding: ProfileFilterMainItemBinding,
    private val profileFilterListener: ProfileFilterElementViewHolderListener,
    private var isMainActionSetCurrent: Boolean
): RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Listeners are attached once per holder and read currentItem only at click time. A recycled
     * holder therefore reports whichever item was bound last.
     */
    init {
        //set listeners
        itemBinding.root.setOnClickListener {
            onItemClicked(it)
        }
        itemBinding.profileFilterMoreButton.setOnClickListener {
            showMoreMenu(it)
        }
    }
    //current item
    private var currentItem: ProfileFilterElement? = null

    fun bind(item: ProfileFilterElement){
        currentItem = item

        //bind text
        itemBinding.profileFilterNameTextView.setText(item.profileName)

        //handle radio button
        itemBinding.profileFilterNameRadioButton.apply {
             setVisible(isMainActionSetCurrent)
            // The checked state is set even when the radio button is hidden, so it stays in sync
            // if the view is reused.
            isChecked = item.isSelected
        }

        //handle loading views
        itemBinding.profileFilterNameTextView.isEnabled = !item.deleting
        itemBinding.profileFilterMoreButton.isEnabled = !item.deleting
        itemBinding.profileFilterNameRadioButton.isEnabled = !item.deleting
        itemBinding.profileFilterItemLoading.setVisible(item.deleting)

        //handle item background
        val lightModeBackgroundColor =  ContextCompat.getColor(itemView.context, R.color.gray_150)
        // In light mode the container is always gray_150. In dark mode it is gray_150 only when
        // isMainActionSetCurrent is false; in set-current mode it has no background. For example,
        // dark mode with set-current true gives null.
        if (ThemeManager.isLightModeOn()) {
            itemBinding.profileFilterNameContainer.setBackgroundColor(lightModeBackgroundColor)
        } else if (!isMainActionSetCurrent){
            //set background
            itemBinding.profileFilterNameContainer.setBackgroundColor(lightModeBackgroundColor)
        } else {
            itemBinding.profileFilterNameContainer.background = null
        }
    }

    private fun onItemClicked(view: View) {
        currentItem?.let{ item ->
            if (isMainActionSetCurrent) {
                profileFilterListener.onPFActionSetCurrent(item)
            } else {
                profileFilterListener.onPFActionViewDetails(item)
            }
        }
    }

    private fun showMoreMenu(view: View){

        // create popup menu view
        val popup = PopupMenu(
            ContextThemeWrapper(
                itemView.context,
                androidx.appcompat.R.style.Base_Theme_AppCompat
            ), view
        ).apply {
            //inflate menu xml
            inflate(R.menu.profile_item_more_menu)
            //translate menu titles
            DataManager.getInstance().translateMenu(menu)
        }

        /// handle menu icon colors
        val menuIconColor = ContextCompat.getColor(itemView.context, R.color.black)
        // Each menu item icon is tinted black with SRC_IN, then assigned back to the item.
        for (menuIndex in 0 until popup.menu.size()){
            popup.menu.getItem(menuIndex).apply {
                //menu item icon color
                val drawableIcon: Drawable? = icon
                drawableIcon?.setColorFilter(menuIconColor, PorterDuff.Mode.SRC_IN)
                icon = drawableIcon

                //menu item visibility
                if (itemId == R.id.menu_edit_profile && !isMainActionSetCurrent){
                    isVisible = false
                }
            }
        }

        popup.setOnMenuItemClickListener { menuItem: MenuItem ->
            onMenuItemSelected(menuItem)
        }
        // add icons to the popup menu items
        FormattingUtils.insertMenuItemIcons(itemView.context, popup)
        popup.show()
    }

    /**
     * Edit and delete forward the bound item, if any, to the listener. Other ids do nothing, and
     * false is returned for every item.
     */
    private fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when(menuItem.itemId){
            R.id.menu_edit_profile -> {
                currentItem?.let{
                    profileFilterListener.onPFActionEdit(it)
                }
            }R.id.menu_delete_profile -> {
                currentItem?.let{
                    profileFilterListener.onPFActionDelete(it)
                }
            }

        }
        return false
    }

    companion object {
        /**
         * The parent supplies the inflater context and layout params. attachToParent is false
         * because RecyclerView attaches the row itself.
         */
        fun newInstance(parent: ViewGroup, profileFilterListener: ProfileFilterElementViewHolderListener, isMainActionSetCurrent: Boolean ): ProfileFilterElementViewHolder {
            return ProfileFilterElementViewHolder(
                ProfileFilterMainItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                profileFilterListener,
                isMainActionSetCurrent
            )
        }
    }

    /**
     * Row taps call either onPFActionSetCurrent or onPFActionViewDetails, depending on the mode.
     * The popup menu calls onPFActionEdit and onPFActionDelete.
     */
    interface ProfileFilterElementViewHolderListener{
        fun onPFActionSetCurrent(profile: ProfileFilterElement)
        fun onPFActionViewDetails(profile: ProfileFilterElement)
        fun onPFActionEdit(profile: ProfileFilterElement)
        fun onPFActionDelete(profile: ProfileFilterElement)

    }

}
