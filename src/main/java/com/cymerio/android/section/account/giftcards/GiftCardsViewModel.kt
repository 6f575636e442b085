/*
 * Backs a gift card purchase form. loadGiftCards fetches products and personalization settings on
 * the IO dispatcher, keeps the custom amount and message limits, and sends themes, products,
 * warnings and hints to the UI through one-shot LiveEvents. The GiftCardFormListener callbacks
 * store each form field as the user edits it. onAddToCartClicked checks the stored fields against
 * the loaded limits and emits one error event for each failed rule. Only when every check passes
 * does it send the cart update, then post the returned cart on EventBus, store it in
 * shoppingCartBo and emit it to the UI.
 */
package com.cymerio.android.section.account.giftcards

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.apiresults.ApiSyncRequestHelper
import com.cymerio.android.content.DataManager
import com.cymerio.android.events.NewCartDataEvent
import com.cymerio.android.section.shop.bo.ShoppingCartBo
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.ApiWarning
import com.cymerio.apicalls.models.CartListResponseData
import com.cymerio.apicalls.models.CartUpdateResponseData
import com.cymerio.apicalls.models.Customer
import com.cymerio.apicalls.models.GiftCardsResponseData
import com.cymerio.apicalls.models.GiftCardsResponseData.GiftCardPersonalization.CustomAmount
import com.cymerio.apicalls.models.GiftCardsResponseData.GiftCardPersonalization.CustomMessage
import com.cymerio.apicalls.models.GiftCardsResponseData.GiftCardPersonalization.Theme
import com.cymerio.apicalls.models.Product
import com.cymerio.apicalls.volley.FdApi
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Form state lives in plain mutable fields written by the listener callbacks and read once per
 * add-to-cart attempt. The dataManager defaults to the shared instance; shoppingCartBo has no
 * default, so callers must pass the cart holder whose data and timestamp are read and updated
 * here.
 */
class GiftCardsViewModel(
    private val application: FdApplication,
    private val dataManager: DataManager = DataManager.getInstance(),
    private val shoppingCartBo: ShoppingCartBo
) : AndroidViewModel(application), GiftCardFormListener {


    /**
     * Latest values reported by the form. Each stays null until its callback has fired at least
     * once.
     */
    private var selectedThemeId: String? = null
    private var recipientName: String? = null
    private var recipientEmail: String? = null
    private var recipientConfirmEmail: String? = null
    private var senderName: String? = null
    private var senderMessage: String? = null

    /**
     * The product comes from onGiftCardValueSelected. customAmount and customMessage are assigned
     * only by a successful loadGiftCards, so until then the amount range and message length checks
     * are skipped.
     */
    private var selectedProduct: Product? = null
    private var customAmount: CustomAmount? = null
    private var customMessage: CustomMessage? = null


    //  observables
    val dataGiftCardsErrorLiveEvent = LiveEvent<String?>()
    /**
     * Observers receive each value once per emission, so a value is not redelivered after a
     * configuration change.
     */
    val dataGiftCardsListLiveEvent = LiveEvent<List<Product>>()
    val dataGiftCardsWarningLiveEvent = LiveEvent<ApiWarning>()

    /**
     * The first element is the default theme id, which may be null. The second is the non-empty
     * theme list.
     */
    val dataGiftCardsThemesListLiveEvent = LiveEvent<Pair<String?, List<Theme>>>()

    val formDataSenderNameLiveEvent = LiveEvent<String>()
    val formDataSenderCustomAmountValuesIntervalInfoMessageLiveEvent = LiveEvent<String>()
    val formDataSenderCustomMessageCharactersLimitsLiveEvent = LiveEvent<CustomMessage>()


    /**
     * Void? events carry no data; emitting null is the signal itself.
     */
    val actionAddGiftCardsToCartLoadingLiveEvent = LiveEvent<Void?>()
    val actionAddGiftCardsToCartLiveEvent = LiveEvent<CartListResponseData>()
    val actionAddGiftCardsToCartErrorLiveEvent = LiveEvent<FdApiError>()

    /**
     * Emitted as true when validation finds no product, and as false as soon as one is picked, so
     * the UI can clear the error.
     */
    val errorFormGiftCardValueNotSelected = LiveEvent<Boolean>()
    val errorFormGiftCardCustomValueErrorMessage = LiveEvent<String>()
    val errorFormNameFieldEmpty = LiveEvent<Void?>()
    val errorFormEmailFieldEmpty = LiveEvent<Void?>()
    val errorFormConfirmEmailNotMatchingEmpty = LiveEvent<Void?>()
    val errorFormSenderNameFieldEmpty = LiveEvent<Void?>()
    val errorFormGiftCardCustomMessageErrorMessage = LiveEvent<String>()


    val help1ContentTextLiveData = LiveEvent<String>()
    val help2ContentTextLiveData = LiveEvent<String>()
    val help3ContentTextLiveData = LiveEvent<String>()


    /**
     * Clearing the error before storing the product hides the "not selected" message as soon as
     * the user chooses a value.
     */
    override fun onGiftCardValueSelected(selectedItem: Product) {
        errorFormGiftCardValueNotSelected.value = false
        this.selectedProduct = selectedItem
    }


    override fun onGiftCardThemeSelected(selectedThemeId: String) {
        this.selectedThemeId = selectedThemeId
    }


    override fun onGiftCardRecipientNameChanged(recipientName: String) {
        this.recipientName = recipientName
    }

    override fun onGiftCardRecipientEmailChanged(recipientEmail: String) {
        this.recipientEmail = recipientEmail
    }


    override fun onGiftCardRecipientConfirmEmailChanged(recipientConfirmEmail: String) {
        this.recipientConfirmEmail = recipientConfirmEmail
    }

    override fun onGiftCardSenderNameChanged(senderName: String) {
        this.senderName = senderName
    }

    override fun onGiftCardSenderMessageChanged(senderMessage: String) {
        this.senderMessage = senderMessage
    }

    override fun onAddToCartClicked() {
        addGiftCardsToCart()
    }

    /**
     * Every check runs without returning early, so one tap raises an error event for every invalid
     * field at once. The request is sent only if validationOk is still true at the end.
     */
    private fun addGiftCardsToCart() {
        viewModelScope.launch {

            var validationOk = true

            if (null == selectedProduct) {
                errorFormGiftCardValueNotSelected.value = true
                validationOk = false
            }

            // The range check needs both the loaded configuration and a selected product. If
            // either is missing it is skipped, and a missing product is already reported above.
            customAmount?.let { customAmount ->

                selectedProduct?.let { selectedProduct ->
                    val selectedProductPrice = selectedProduct.productPrice.toInt()

                    // Both the price and the limits are truncated with toInt. For example, with
                    // min 10, max 500 and price 9.99, the price becomes 9, which is below 10, so
                    // the range error is shown with min, max and currency filled into the
                    // localized text.
                    if (selectedProductPrice < customAmount.min.toInt() || selectedProductPrice > customAmount.max.toInt()) {
                        errorFormGiftCardCustomValueErrorMessage.value = String.format(
                            dataManager.getLocalization(R.string.gift_cards_selected_amount_error_message),
                            customAmount.min,
                            customAmount.max,
                            DataManager.getCurrency()
                        )

                        validationOk = false
                    }
                }
            }


            // Null and empty both count as missing. Whitespace-only names pass.
            if (recipientName.isNullOrEmpty()) {
                errorFormNameFieldEmpty.value = null
                validationOk = false
            }

            // Besides being non-empty, the email must pass FormattingUtils.isEmailValid.
            if (recipientEmail.isNullOrEmpty() || !FormattingUtils.isEmailValid(recipientEmail)) {
                errorFormEmailFieldEmpty.value = null
                validationOk = false
            }

            // Exact string comparison, so a confirmation that differs only in letter case fails.
            if (recipientConfirmEmail.isNullOrEmpty() || recipientEmail != recipientConfirmEmail) {
                errorFormConfirmEmailNotMatchingEmpty.value = null
                validationOk = false
            }

            // The sender name may have been prefilled by loadUserFullName, but only the value
            // reported through onGiftCardSenderNameChanged is checked here.
            if (senderName.isNullOrEmpty()) {
                errorFormSenderNameFieldEmpty.value = null
                validationOk = false
            }

            // Normalising to an empty string lets the length check below and the later !! read the
            // message without meeting null. An unset message is sent as empty text.
            if (senderMessage.isNullOrEmpty()) {
                senderMessage = ""
            }

            //check if provided message has min characters length
            customMessage?.let { customMessage ->
                if (customMessage.min.toInt() > senderMessage!!.length) {
                    errorFormGiftCardCustomMessageErrorMessage.value =
                        dataManager.getLocalization(R.string.gift_card_validation_message_length)
                    validationOk = false
                }
            }


            // Returning here means no loading event and no request; the UI sees only the error
            // events raised above.
            if (!validationOk) {
                return@launch
            }
            // Emitted just before the network call so the UI can show progress until a success or
            // error event follows.
            actionAddGiftCardsToCartLoadingLiveEvent.value = null


            // Product, names, emails and message are non-null here because validation passed. The
            // current product values are copied into the request.
            val response = updateGiftCardInCart(
                selectedProduct!!.productId,
                selectedProduct!!.productTagId,
                selectedProduct!!.productPrice,
                recipientName!!,
                recipientEmail!!,
                selectedThemeId!!,
                senderName!!,
                senderMessage!!
            )

            // On success the body is cast to CartUpdateResponseData. The cart timestamp comes from
            // the response header, not the body.
            if (FdApiResult.TYPE_SUCCESS == response.type) {
                val cart: CartListResponseData = (response.response as CartUpdateResponseData?)!!.cart
                val cartTimestamp = response.header.cartTimestamp

                // new cart data received

                EventBus.getDefault().post(NewCartDataEvent(cart, cartTimestamp)) // to notify cart and cart indicator ...
                // Stored so the next cart request picks up this timestamp in updateGiftCardInCart.
                shoppingCartBo.setCartData(cart, cartTimestamp) // update global cart data object - used to send in next update request

                // notify UI
                actionAddGiftCardsToCartLiveEvent.value = cart
            } else {
                // On failure a null cart and timestamp are posted, then the API error goes to the
                // form.
                EventBus.getDefault().post(NewCartDataEvent(null, null)) // to notify cart and cart indicator ... error -> set null
                actionAddGiftCardsToCartErrorLiveEvent.value = response.error
            }
        }
    }


    /**
     * Runs on the IO dispatcher, so building the request and reading its synchronous result happen
     * off the main thread. The suspend call returns that FdApiResult to the coroutine in
     * addGiftCardsToCart.
     */
    private suspend fun updateGiftCardInCart(
        productId: Long,
        productTagId: Long,
        productPrice: Float,
        recipientName: String,
        recipientEmail: String,
        selectedThemeId: String,
        senderName: String,
        senderMessage: String
    ) = withContext(Dispatchers.IO) {

        // The timestamp comes from shoppingCartBo only when its cart data has a vendors list.
        // Otherwise the timestamp last recorded by dataManager is used.
        val cartTimestamp = if (shoppingCartBo.cartData?.vendors != null) {
            shoppingCartBo.timestamp
        } else {
            dataManager.lastCartTimeStamp
        }

        val syncRequestHelper = ApiSyncRequestHelper(
            FdApi.updateGiftCardProductInCart(
                productId,
                cartTimestamp,
                0L,
                productTagId,
                productPrice,

                recipientName,
                recipientEmail,
                selectedThemeId,
                senderName,
                senderMessage
            )
        )
        return@withContext syncRequestHelper.syncResult
    }

    /**
     * Same pattern as updateGiftCardInCart: the gift card list request runs on the IO dispatcher
     * and its synchronous result is returned.
     */
    private suspend fun fetchGiftCards() = withContext(Dispatchers.IO) {
        val syncRequestHelper = ApiSyncRequestHelper(FdApi.getGiftCards())
        return@withContext syncRequestHelper.syncResult
    }


    /**
     * A successful response still fails with one shared error message if the product list is
     * missing or empty, the theme list is missing or empty, or the custom amount configuration is
     * absent. The custom message configuration is optional.
     */
    fun loadGiftCards() {
        viewModelScope.launch {
            val response = fetchGiftCards()

            if (FdApiResult.TYPE_SUCCESS == response.type) {

                val giftCardsData: GiftCardsResponseData? = (response.response as GiftCardsResponseData?)
                // Null and empty product lists are handled alike.
                if (null == giftCardsData?.giftCards || giftCardsData.giftCards!!.isEmpty()) {

                    // empty list
                    dataGiftCardsErrorLiveEvent.value = application.getString(R.string.gift_cards_products_loading_error_message)
                    return@launch
                }

                // primary check if we have products theme items
                val giftCardsThemesList = giftCardsData.giftCardPersonalization?.themes

                if (null == giftCardsThemesList || giftCardsThemesList.isEmpty()) {

                    // empty list
                    dataGiftCardsErrorLiveEvent.value = application.getString(R.string.gift_cards_products_loading_error_message)
                    return@launch
                }


                val giftCardsCustomAmountConf = giftCardsData.giftCardPersonalization?.customAmount
                if (null == giftCardsCustomAmountConf) {

                    // missing custom amount configuration
                    dataGiftCardsErrorLiveEvent.value = application.getString(R.string.gift_cards_products_loading_error_message)
                    return@launch
                }


                // Both limits are stored before any UI event, so validation from that point uses
                // the configuration just loaded.
                customAmount = giftCardsCustomAmountConf
                customMessage = giftCardsData.giftCardPersonalization?.customMessage


                //  notify/update UI
                dataGiftCardsThemesListLiveEvent.value = Pair(giftCardsData.giftCardPersonalization?.defaultThemeId, giftCardsThemesList)

                //TODO - display products only when themes are successfully loaded
                // notify/update UI
                dataGiftCardsListLiveEvent.value = giftCardsData.giftCards

                //  warning data
                val warningsArray = giftCardsData.apiWarnings
                // Only the first warning is shown; the rest are dropped.
                if (null != warningsArray && warningsArray.isNotEmpty()) {
                    dataGiftCardsWarningLiveEvent.value = warningsArray.first() // show first warning
                }

                // set custom amount values interval info message
                customAmount?.let {
                    // Fills the localized interval text with min, max and the currency. For
                    // example, 10, 500 and the currency give a hint naming that range.
                    // customAmount is non-null at this point because of the earlier check.
                    formDataSenderCustomAmountValuesIntervalInfoMessageLiveEvent.value = String.format(
                        dataManager.getLocalization(R.string.gift_cards_custom_amount_interval_message),
                        customAmount!!.min,
                        customAmount!!.max,
                        DataManager.getCurrency()
                    )
                }

                // set custom message limits if available
                customMessage?.let {
                    // Emits the whole CustomMessage so the form can apply its character limits.
                    // Nothing is emitted when the response has no message configuration.
                    formDataSenderCustomMessageCharactersLimitsLiveEvent.value = customMessage
                }

            } else {

                // FD API error - yet can be also unknown or other situation handled here ...
                dataGiftCardsErrorLiveEvent.value = response.error.message
            }

        }

    }

    /**
     * Reads three localized help strings from dataManager and emits each on its own event.
     */
    fun loadHelpSectionContent() {
        help1ContentTextLiveData.value = dataManager.getLocalization(R.string.free_shipping_help_tip_01)
        help2ContentTextLiveData.value = dataManager.getLocalization(R.string.free_shipping_help_tip_02)
        help3ContentTextLiveData.value = dataManager.getLocalization(R.string.free_shipping_help_tip_03)
    }

    /**
     * Pre-fills the sender name with the current customer's full name. Nothing is emitted when
     * that name is null or empty.
     */
    fun loadUserFullName() {

        // Any exception during the customer lookup is swallowed, so the sender name field is just
        // left unfilled.
        try {

            val customer: Customer = dataManager.requireCurrentCustomer()
            val userFullName = customer.fullName
            if (!userFullName.isNullOrEmpty()) {
                formDataSenderNameLiveEvent.value = userFullName.toString()
            }
        } catch (e: java.lang.Exception) {
            // ignored
        }

    }
}
