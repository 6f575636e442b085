/*
 * Creates a GiftCardsViewModel for whatever class is requested, passing the application instance
 * and the given shopping cart object, then casts it to T without a check.
 */
package com.cymerio.android.section.account.giftcards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cymerio.android.FdApplication
import com.cymerio.android.section.shop.bo.ShoppingCartBo

class GiftCardsViewModelFactory(private val shopCartBo: ShoppingCartBo): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GiftCardsViewModel(FdApplication.getAppInstance(), shoppingCartBo = shopCartBo) as T
    }
}
