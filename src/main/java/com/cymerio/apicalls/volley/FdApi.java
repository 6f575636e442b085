/*
 * Turns each call into one network request and hands it to the shared RequestManager. Most
 * operations come in two forms. The callback form builds a request with an FdApiListener, enqueues
 * it and returns the request object. The future form builds the request with a Volley
 * RequestFuture as its listener, links the future to the request, enqueues it and returns the
 * future. The class keeps no state of its own; the only shared state is whatever
 * RequestManager.getInstance() holds. For future methods the order is fixed: create the future,
 * construct the request with it, call setRequest, then add.
 */
package com.cymerio.apicalls.volley;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.AddressFields;
import com.cymerio.apicalls.models.AppleTokensResponseData;
import com.cymerio.apicalls.models.AvailablePaymentsResponseData;
import com.cymerio.apicalls.models.AvailableReturnMethodsResponseData;
import com.cymerio.apicalls.models.CancelOrderResponseData;
import com.cymerio.apicalls.models.CancelReasonsResponseData;
import com.cymerio.apicalls.models.CardAddResponseData;
import com.cymerio.apicalls.models.CardAddStatusResponseData;
import com.cymerio.apicalls.models.CardDeleteResponseData;
import com.cymerio.apicalls.models.CardListResponseData;
import com.cymerio.apicalls.models.CartAddProductsRequestData;
import com.cymerio.apicalls.models.CartAddProductsResponseData;
import com.cymerio.apicalls.models.CartCheckPricesRequestData;
import com.cymerio.apicalls.models.CartCheckPricesResponseData;
import com.cymerio.apicalls.models.CartListResponseData;
import com.cymerio.apicalls.models.CartUpdateResponseData;
import com.cymerio.apicalls.models.CatalogResponseData;
import com.cymerio.apicalls.models.ChangePasswordResponseData;
import com.cymerio.apicalls.models.CheckOrderStatusResponseData;
import com.cymerio.apicalls.models.ChildrenSizeResponse;
import com.cymerio.apicalls.models.CityEdd;
import com.cymerio.apicalls.models.ClassificationsResponseData;
import com.cymerio.apicalls.models.ConversationDeleteResponseData;
import com.cymerio.apicalls.models.ConversationMessage;
import com.cymerio.apicalls.models.ConversationResponseData;
import com.cymerio.apicalls.models.ConversationSendMessageRequestData;
import com.cymerio.apicalls.models.ConversationSendMessageResponseData;
import com.cymerio.apicalls.models.ConvertUriResponseData;
import com.cymerio.apicalls.models.CountiesResponseData;
import com.cymerio.apicalls.models.CountryListingResponseData;
import com.cymerio.apicalls.models.CountyEdd;
import com.cymerio.apicalls.models.CustomWidgetRequestData;
import com.cymerio.apicalls.models.CustomerAddressDeleteResponseData;
import com.cymerio.apicalls.models.CustomerAddressResponseData;
import com.cymerio.apicalls.models.CustomerAddressUpdateResponseData;
import com.cymerio.apicalls.models.CustomerDeleteAccountResponse;
import com.cymerio.apicalls.models.CustomerDetailsResponseData;
import com.cymerio.apicalls.models.CustomerLoginResponseData;
import com.cymerio.apicalls.models.CustomerLoginSocialResponseData;
import com.cymerio.apicalls.models.CustomerLogoutResponseData;
import com.cymerio.apicalls.models.CustomerNewsletterUpdateResponseData;
import com.cymerio.apicalls.models.CustomerNotificationsPreferencesRequestData;
import com.cymerio.apicalls.models.CustomerNotificationsPreferencesResponseData;
import com.cymerio.apicalls.models.CustomerRegisterResponseData;
import com.cymerio.apicalls.models.CustomerSocialDisconnectResponseData;
import com.cymerio.apicalls.models.CustomerSocialMailAssociationResponseData;
import com.cymerio.apicalls.models.DeliveryMethodsRequestData;
import com.cymerio.apicalls.models.DeliveryMethodsResponseData;
import com.cymerio.apicalls.models.DressingRoomAcceptConsentResponse;
import com.cymerio.apicalls.models.DressingRoomOrdersListResponseData;
import com.cymerio.apicalls.models.DressingRoomProductEligibilityResponseData;
import com.cymerio.apicalls.models.DressingRoomSetStatusResponseData;
import com.cymerio.apicalls.models.DressingRoomWalletResponseData;
import com.cymerio.apicalls.models.EddByVendorsResponseData;
import com.cymerio.apicalls.models.EddRequestData;
import com.cymerio.apicalls.models.EddResponseData;
import com.cymerio.apicalls.models.FavAddResponseData;
import com.cymerio.apicalls.models.FavDeleteResponseData;
import com.cymerio.apicalls.models.FavListResponseData;
import com.cymerio.apicalls.models.FavouriteBrandsFilterWidgetRequestData;
import com.cymerio.apicalls.models.FdCountiesResponseData;
import com.cymerio.apicalls.models.FhCrossSaleRequestData;
import com.cymerio.apicalls.models.FhProductsRequestData;
import com.cymerio.apicalls.models.FhUpSaleRequestData;
import com.cymerio.apicalls.models.ForgotPasswordResponseData;
import com.cymerio.apicalls.models.GeneralStatusResponseData;
import com.cymerio.apicalls.models.GiftCardsResponseData;
import com.cymerio.apicalls.models.GrsMostWantedRequestData;
import com.cymerio.apicalls.models.GrsOrderSimilarityRequestData;
import com.cymerio.apicalls.models.HomeWidgetsResponseData;
import com.cymerio.apicalls.models.Ip2LocationResponseData;
import com.cymerio.apicalls.models.ListPickupPointsResponseData;
import com.cymerio.apicalls.models.LocalitiesResponseData;
import com.cymerio.apicalls.models.LogoutAllSessionsResponseData;
import com.cymerio.apicalls.models.MojitoPdpRequestData;
import com.cymerio.apicalls.models.OrderDetailsResponseData;
import com.cymerio.apicalls.models.OrderHistorySearchResponseData;
import com.cymerio.apicalls.models.OrderListingResponseData;
import com.cymerio.apicalls.models.PdpInsertsResponseData;
import com.cymerio.apicalls.models.PickupCitiesResponseData;
import com.cymerio.apicalls.models.PickupCountiesResponseData;
import com.cymerio.apicalls.models.PlaceOrderResponseData;
import com.cymerio.apicalls.models.ProductDescriptionResponseData;
import com.cymerio.apicalls.models.ProductDetailsResponseData;
import com.cymerio.apicalls.models.ProductListingResponseData;
import com.cymerio.apicalls.models.ProductsWarWidgetDynamicKeyResponseData;
import com.cymerio.apicalls.models.ProfileFilterCreateRequestData;
import com.cymerio.apicalls.models.ProfileFilterCreateResponseData;
import com.cymerio.apicalls.models.ProfileFilterDeleteResponseData;
import com.cymerio.apicalls.models.ProfileFilterResponseData;
import com.cymerio.apicalls.models.ProfileFilterUpdateRequestData;
import com.cymerio.apicalls.models.ProfileFilterUpdateResponseData;
import com.cymerio.apicalls.models.RefundMethodsResponseData;
import com.cymerio.apicalls.models.ResendConfirmationResponseData;
import com.cymerio.apicalls.models.RetryPaymentDetailsResponseData;
import com.cymerio.apicalls.models.ReturnAddRequestData;
import com.cymerio.apicalls.models.ReturnAddResponseData;
import com.cymerio.apicalls.models.ReturnMethodsRequestData;
import com.cymerio.apicalls.models.ReturnMethodsResponseData;
import com.cymerio.apicalls.models.ReturnOrdersResponseData;
import com.cymerio.apicalls.models.RmaDetailsItemResponseDataV2;
import com.cymerio.apicalls.models.RmaListItemsResponseDataV2;
import com.cymerio.apicalls.models.RmaListResponseData;
import com.cymerio.apicalls.models.SaveCardResponseData;
import com.cymerio.apicalls.models.SavePickupPointResponseData;
import com.cymerio.apicalls.models.SearchSuggestionResponseData;
import com.cymerio.apicalls.models.SendTestResponseData;
import com.cymerio.apicalls.models.SendVendorRatingRequestData;
import com.cymerio.apicalls.models.SendVendorRatingResponseData;
import com.cymerio.apicalls.models.ThankYouBanners;
import com.cymerio.apicalls.models.ThankYouEddResponseData;
import com.cymerio.apicalls.models.ThankYouOrderResponseData;
import com.cymerio.apicalls.models.TranslationsResponseData;
import com.cymerio.apicalls.models.VendorInfoResponseData;
import com.cymerio.apicalls.models.VoucherOperationResponseData;
import com.cymerio.apicalls.models.VouchersResponseData;
import com.cymerio.apicalls.models.VrsProductsRequestData;
import com.cymerio.apicalls.models.War3ApiCall;
import com.cymerio.apicalls.models.WarResponseData;
import com.cymerio.apicalls.models.WidgetForScenarioRequestData;
import com.cymerio.apicalls.models.WidgetsResponseData;
import com.cymerio.apicalls.models.ZipCodeResponseData;
import com.cymerio.apicalls.volley.request.AddVoucherForMultipleDeliveriesRequest;
import com.cymerio.apicalls.volley.request.AddVoucherRequest;
import com.cymerio.apicalls.volley.request.AppleTokensRequest;
import com.cymerio.apicalls.volley.request.ApplyVoucherForMultipleDeliveriesRequest;
import com.cymerio.apicalls.volley.request.ApplyVoucherRequest;
import com.cymerio.apicalls.volley.request.AvailablePaymentsForMultipleDeliveriesRequest;
import com.cymerio.apicalls.volley.request.AvailablePaymentsRequest;
import com.cymerio.apicalls.volley.request.AvailableReturnMethodsRequest;
import com.cymerio.apicalls.volley.request.CancelOrderRequest;
import com.cymerio.apicalls.volley.request.CancelSubOrderRequest;
import com.cymerio.apicalls.volley.request.CardAddRequest;
import com.cymerio.apicalls.volley.request.CardAddStatusRequest;
import com.cymerio.apicalls.volley.request.CardDeleteRequest;
import com.cymerio.apicalls.volley.request.CardSetDefaultRequest;
import com.cymerio.apicalls.volley.request.CardSetDefaultResponseData;
import com.cymerio.apicalls.volley.request.CartAddProductsRequest;
import com.cymerio.apicalls.volley.request.CartCheckPricesRequest;
import com.cymerio.apicalls.volley.request.CartListForMultipleDeliveriesRequest;
import com.cymerio.apicalls.volley.request.CartListRequest;
import com.cymerio.apicalls.volley.request.CartUpdateRequest;
import com.cymerio.apicalls.volley.request.CatalogRequest;
import com.cymerio.apicalls.volley.request.ChangePasswordRequest;
import com.cymerio.apicalls.volley.request.CheckOrderStatusRequest;
import com.cymerio.apicalls.volley.request.ChildrenSizesRequest;
import com.cymerio.apicalls.volley.request.CitiesEddRequest;
import com.cymerio.apicalls.volley.request.ClassificationsRequest;
import com.cymerio.apicalls.volley.request.ConversationDeleteRequest;
import com.cymerio.apicalls.volley.request.ConversationRequest;
import com.cymerio.apicalls.volley.request.ConversationSendMessageRequest;
import com.cymerio.apicalls.volley.request.ConversationSendReactionRequest;
import com.cymerio.apicalls.volley.request.ConvertUriRequest;
import com.cymerio.apicalls.volley.request.CountiesEddRequest;
import com.cymerio.apicalls.volley.request.CountiesLocalitiesRequest;
import com.cymerio.apicalls.volley.request.CountiesRequest;
import com.cymerio.apicalls.volley.request.CountryListingRequest;
import com.cymerio.apicalls.volley.request.CustomWidgetsRequest;
import com.cymerio.apicalls.volley.request.CustomerAddressDeleteRequest;
import com.cymerio.apicalls.volley.request.CustomerAddressRequest;
import com.cymerio.apicalls.volley.request.CustomerAddressUpdateRequest;
import com.cymerio.apicalls.volley.request.CustomerDeleteAccountRequest;
import com.cymerio.apicalls.volley.request.CustomerDetailsRequest;
import com.cymerio.apicalls.volley.request.CustomerDetailsUpdateRequest;
import com.cymerio.apicalls.volley.request.CustomerLoginRequest;
import com.cymerio.apicalls.volley.request.CustomerLoginSocialRequest;
import com.cymerio.apicalls.volley.request.CustomerLogoutRequest;
import com.cymerio.apicalls.volley.request.CustomerNewsletterUpdateRequest;
import com.cymerio.apicalls.volley.request.CustomerNotificationsPreferencesPostRequest;
import com.cymerio.apicalls.volley.request.CustomerNotificationsPreferencesRequest;
import com.cymerio.apicalls.volley.request.CustomerRegisterRequest;
import com.cymerio.apicalls.volley.request.CustomerSocialDisconnectRequest;
import com.cymerio.apicalls.volley.request.CustomerSocialMailAssociationRequest;
import com.cymerio.apicalls.volley.request.DeliveryMethodsForMultipleDeliveriesRequest;
import com.cymerio.apicalls.volley.request.DeliveryMethodsRequest;
import com.cymerio.apicalls.volley.request.DressingRoomAcceptConsentRequest;
import com.cymerio.apicalls.volley.request.DressingRoomOrdersListRequest;
import com.cymerio.apicalls.volley.request.DressingRoomProductEligibilityRequest;
import com.cymerio.apicalls.volley.request.DressingRoomSetStatusRequest;
import com.cymerio.apicalls.volley.request.DressingRoomWalletRequest;
import com.cymerio.apicalls.volley.request.EddPerVendorRequest;
import com.cymerio.apicalls.volley.request.EddRequest;
import com.cymerio.apicalls.volley.request.FavAddRequest;
import com.cymerio.apicalls.volley.request.FavDeleteRequest;
import com.cymerio.apicalls.volley.request.FavListRequest;
import com.cymerio.apicalls.volley.request.FavouriteBrandsFilterWidgetsRequest;
import com.cymerio.apicalls.volley.request.FhCrossSaleRequest;
import com.cymerio.apicalls.volley.request.FhProductsRequest;
import com.cymerio.apicalls.volley.request.FhUpSaleRequest;
import com.cymerio.apicalls.volley.request.ForgotPasswordRequest;
import com.cymerio.apicalls.volley.request.GeneralStatusRequest;
import com.cymerio.apicalls.volley.request.GiftCardsRequest;
import com.cymerio.apicalls.volley.request.GrsMostWantedRequest;
import com.cymerio.apicalls.volley.request.GrsOrderSimilarityRequest;
import com.cymerio.apicalls.volley.request.HomeWidgetsRequest;
import com.cymerio.apicalls.volley.request.Ip2LocationRequest;
import com.cymerio.apicalls.volley.request.ListCancelReasonsRequest;
import com.cymerio.apicalls.volley.request.ListCardsRequest;
import com.cymerio.apicalls.volley.request.ListPickupPointsRequest;
import com.cymerio.apicalls.volley.request.ListReturnPointsRequest;
import com.cymerio.apicalls.volley.request.LocalitiesRequest;
import com.cymerio.apicalls.volley.request.LogoutAllSessionsRequest;
import com.cymerio.apicalls.volley.request.MojitoPdpRequest;
import com.cymerio.apicalls.volley.request.OrderDetailsRequest;
import com.cymerio.apicalls.volley.request.OrderHistorySearchRequest;
import com.cymerio.apicalls.volley.request.OrderListingRequest;
import com.cymerio.apicalls.volley.request.PdpInsertsRequest;
import com.cymerio.apicalls.volley.request.PickupCitiesRequest;
import com.cymerio.apicalls.volley.request.PickupCountiesRequest;
import com.cymerio.apicalls.volley.request.PlaceOrderRequest;
import com.cymerio.apicalls.volley.request.PlaceOrderWithMultipleDeliveriesRequest;
import com.cymerio.apicalls.volley.request.ProductDescriptionRequest;
import com.cymerio.apicalls.volley.request.ProductDetailsRequest;
import com.cymerio.apicalls.volley.request.ProductListingGplRequest;
import com.cymerio.apicalls.volley.request.ProductListingMseRequest;
import com.cymerio.apicalls.volley.request.ProductListingSearchRequest;
import com.cymerio.apicalls.volley.request.ProductListingVendorRequest;
import com.cymerio.apicalls.volley.request.ProductRecommendationsRequest;
import com.cymerio.apicalls.volley.request.ProfileAvailableFiltersRequest;
import com.cymerio.apicalls.volley.request.ProfileFilterCreateRequest;
import com.cymerio.apicalls.volley.request.ProfileFilterDeleteRequest;
import com.cymerio.apicalls.volley.request.ProfileFilterUpdateRequest;
import com.cymerio.apicalls.volley.request.ProfileFiltersRequest;
import com.cymerio.apicalls.volley.request.RefundMethodsRequest;
import com.cymerio.apicalls.volley.request.RemoveVoucherRequest;
import com.cymerio.apicalls.volley.request.ResendConfirmationRequest;
import com.cymerio.apicalls.volley.request.RetryPaymentDetailsRequest;
import com.cymerio.apicalls.volley.request.RetryPaymentEddRequest;
import com.cymerio.apicalls.volley.request.RetryPaymentRequest;
import com.cymerio.apicalls.volley.request.ReturnAddRequest;
import com.cymerio.apicalls.volley.request.ReturnCitiesRequest;
import com.cymerio.apicalls.volley.request.ReturnCountiesRequest;
import com.cymerio.apicalls.volley.request.ReturnMethodsRequest;
import com.cymerio.apicalls.volley.request.ReturnOrdersRequest;
import com.cymerio.apicalls.volley.request.RmaDetailsItemRequestV2;
import com.cymerio.apicalls.volley.request.RmaListItemsRequestV2;
import com.cymerio.apicalls.volley.request.RmaListRequest;
import com.cymerio.apicalls.volley.request.SaveCardRequest;
import com.cymerio.apicalls.volley.request.SavePickupPointRequest;
import com.cymerio.apicalls.volley.request.SearchSuggestionRequest;
import com.cymerio.apicalls.volley.request.SendTestRequest;
import com.cymerio.apicalls.volley.request.SendVendorRatingRequest;
import com.cymerio.apicalls.volley.request.ShopInShopHomeWidgetsRequest;
import com.cymerio.apicalls.volley.request.ThankYouBannersRequest;
import com.cymerio.apicalls.volley.request.ThankYouEddRequest;
import com.cymerio.apicalls.volley.request.ThankYouOrderRequest;
import com.cymerio.apicalls.volley.request.TranslationsRequest;
import com.cymerio.apicalls.volley.request.VendorInfoRequest;
import com.cymerio.apicalls.volley.request.VouchersRequest;
import com.cymerio.apicalls.volley.request.VrsProductsRequest;
import com.cymerio.apicalls.volley.request.War3MainCampaignWidgetRequest;
import com.cymerio.apicalls.volley.request.WidgetForScenarioRequest;
import com.cymerio.apicalls.volley.request.WidgetsRequest;
import com.cymerio.apicalls.volley.request.ZipCodeRequest;

import java.util.Map;

/**
 * Every member is static and the class has no fields. Each public method enqueues exactly one
 * request, directly or, for getChatAiProductRecommendations, through getHomeWarWidget. Results
 * never come back as the return value. They reach the listener passed in, or the returned future,
 * after the queue has processed the request.
 */
public class FdApi {

    /**
     * Callback form. The request is built from the data and widget version, enqueued, and returned
     * as the same object that sits on the queue. This lets the caller cancel it through Volley's
     * Request.cancel. The listener receives EddResponseData when the request delivers.
     */
    public static EddRequest getEstimatedDelivery(EddRequestData eddRequestData, int widgetVersion, FdApiListener<EddResponseData> fdApiListener) {
        // Building the request does not send it. Only the add call on the next line places it on
        // the shared queue, so code that never reaches add leaves nothing in flight.
        EddRequest request = new EddRequest(eddRequestData, widgetVersion, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Takes the same EddRequestData and widgetVersion as getEstimatedDelivery but builds a
     * different request class, and its listener is typed for EddByVendorsResponseData. Which of
     * the two to call depends on the response shape the caller can handle.
     */
    public static EddPerVendorRequest getEstimatedDeliveryPerVendor(EddRequestData eddRequestData, int widgetVersion, FdApiListener<EddByVendorsResponseData> fdApiListener) {
        EddPerVendorRequest request = new EddPerVendorRequest(eddRequestData, widgetVersion, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * The product id is a String while the variant id is a long. The int getEddWithAttributes is
     * forwarded unchanged, so interpreting it is left entirely to ProductDetailsRequest; no range
     * is checked here.
     */
    public static ProductDetailsRequest listProductDetails(String productId, long variantId, int widgetVersion, int getEddWithAttributes, FdApiListener<ProductDetailsResponseData> fdApiListener) {
        ProductDetailsRequest request = new ProductDetailsRequest(productId, variantId, widgetVersion, getEddWithAttributes, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Future twin of listProductDetails with the same arguments minus the listener. Calling get()
     * on the returned future blocks the calling thread until the request reports a result or an
     * error.
     */
    public static RequestFuture<FdApiResult<ProductDetailsResponseData>> listProductDetailsAsFuture(String productId, long variantId, int widgetVersion, int getEddWithAttributes) {
        // newFuture creates an empty, unlinked future. It goes into the request constructor where
        // a listener would otherwise go, so the request reports straight into it.
        RequestFuture<FdApiResult<ProductDetailsResponseData>> future = RequestFuture.newFuture();
        ProductDetailsRequest request = new ProductDetailsRequest(productId, variantId, widgetVersion, getEddWithAttributes, future);
        // Linking the request before adding it means a cancel on the future can reach the request
        // as soon as the request is on the queue. Volley's RequestFuture.cancel only cancels the
        // request it was given. If this call were moved after add, or dropped, an early cancel
        // would mark only the future and the request would still run.
        future.setRequest(request);
        // From this point the request is out of the caller's hands. Any error the request passes
        // to the future's error side makes get() throw ExecutionException. What arrives on the
        // success side is decided by ProductDetailsRequest.
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * All three text arguments and both paging ints are forwarded unchanged. Nothing here rejects
     * a page or pageSize of 0 or below, so such values reach ProductListingSearchRequest as given.
     */
    public static ProductListingSearchRequest listSearchProducts(String productPageType, String fields, String formats, String fieldset, int page, int pageSize, FdApiListener<ProductListingResponseData> fdApiListener) {
        ProductListingSearchRequest request = new ProductListingSearchRequest(productPageType, fields, formats, fieldset, page, pageSize, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Same arguments and order as listSearchProducts. The future yields
     * FdApiResult<ProductListingResponseData>, the same model the listener form receives.
     */
    public static RequestFuture<FdApiResult<ProductListingResponseData>> listSearchProductsAsFuture(String productPageType, String fields, String formats, String fieldset, int page, int pageSize) {
        RequestFuture<FdApiResult<ProductListingResponseData>> future = RequestFuture.newFuture();
        ProductListingSearchRequest request = new ProductListingSearchRequest(productPageType, fields, formats, fieldset, page, pageSize, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Unlike the search listing it takes no fieldset argument. It still returns
     * ProductListingResponseData, so listing screens can share one response handler across these
     * variants.
     */
    public static ProductListingGplRequest listGplProducts(String productPageType, String fields, String formats, int page, int pageSize, FdApiListener<ProductListingResponseData> fdApiListener) {
        ProductListingGplRequest request = new ProductListingGplRequest(productPageType, fields, formats, page, pageSize, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Future twin of listGplProducts. The argument list must stay in the same order as the request
     * constructor, since the three Strings are positional and a swap would still compile.
     */
    public static RequestFuture<FdApiResult<ProductListingResponseData>> listGplProductsAsFuture(String productPageType, String fields, String formats, int page, int pageSize) {
        RequestFuture<FdApiResult<ProductListingResponseData>> future = RequestFuture.newFuture();
        ProductListingGplRequest request = new ProductListingGplRequest(productPageType, fields, formats, page, pageSize, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Same parameter list and response model as listGplProducts. Only the request class differs,
     * so the endpoint choice is carried entirely by ProductListingMseRequest.
     */
    public static ProductListingMseRequest listMseProducts(String productPageType, String fields, String formats, int page, int pageSize, FdApiListener<ProductListingResponseData> fdApiListener) {
        ProductListingMseRequest request = new ProductListingMseRequest(productPageType, fields, formats, page, pageSize, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Future twin of listMseProducts. It follows the create, setRequest, add order described for
     * listProductDetailsAsFuture.
     */
    public static RequestFuture<FdApiResult<ProductListingResponseData>> listMseProductsAsFuture(String productPageType, String fields, String formats, int page, int pageSize) {
        RequestFuture<FdApiResult<ProductListingResponseData>> future = RequestFuture.newFuture();
        ProductListingMseRequest request = new ProductListingMseRequest(productPageType, fields, formats, page, pageSize, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * A long vendorId takes the place of productPageType; the rest matches the Gpl and Mse
     * listings. No check is made that vendorId is positive.
     */
    public static ProductListingVendorRequest listVendorProducts(long vendorId, String fields, String formats, int page, int pageSize, FdApiListener<ProductListingResponseData> fdApiListener) {
        ProductListingVendorRequest request = new ProductListingVendorRequest(vendorId, fields, formats, page, pageSize, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Future twin of listVendorProducts with identical argument order.
     */
    public static RequestFuture<FdApiResult<ProductListingResponseData>> listVendorProductsAsFuture(long vendorId, String fields, String formats, int page, int pageSize) {
        RequestFuture<FdApiResult<ProductListingResponseData>> future = RequestFuture.newFuture();
        ProductListingVendorRequest request = new ProductListingVendorRequest(vendorId, fields, formats, page, pageSize, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Needs both a main product id and a customer id as longs, plus the usual listing arguments.
     * The page type parameter here is spelled productsPageType and is forwarded unchanged.
     */
    public static ProductRecommendationsRequest listRecommendationProducts(long productIdMain, long customerId, String productsPageType, String fields, String formats, int page, int pageSize, FdApiListener<ProductListingResponseData> fdApiListener) {
        ProductRecommendationsRequest request = new ProductRecommendationsRequest(productIdMain, customerId, productsPageType, fields, formats, page, pageSize, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Future twin of listRecommendationProducts. Eight arguments are passed positionally to the
     * request, so fields and formats must not be swapped by callers.
     */
    public static RequestFuture<FdApiResult<ProductListingResponseData>> listRecommendationProductsAsFuture(long productIdMain, long customerId, String productsPageType, String fields, String formats, int page, int pageSize) {
        RequestFuture<FdApiResult<ProductListingResponseData>> future = RequestFuture.newFuture();
        ProductRecommendationsRequest request = new ProductRecommendationsRequest(productIdMain, customerId, productsPageType, fields, formats, page, pageSize, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Listener form for adding products; the whole request body comes in as one
     * CartAddProductsRequestData object.
     */
    public static CartAddProductsRequest addToCart(CartAddProductsRequestData requestData, FdApiListener<CartAddProductsResponseData> fdApiListener) {
        CartAddProductsRequest request = new CartAddProductsRequest(requestData, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * An overload of addToCart, told apart from the callback form only by the missing listener. It
     * returns a future instead of the request.
     */
    public static RequestFuture<FdApiResult<CartAddProductsResponseData>> addToCart(CartAddProductsRequestData requestData) {
        RequestFuture<FdApiResult<CartAddProductsResponseData>> future = RequestFuture.newFuture();
        CartAddProductsRequest request = new CartAddProductsRequest(requestData, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Takes the cart id as a separate long next to the request data, unlike the
     * multiple-deliveries variant, which takes only the data object.
     */
    public static DeliveryMethodsRequest getDeliveryMethods(long cartId, DeliveryMethodsRequestData requestData, FdApiListener<DeliveryMethodsResponseData> fdApiListener) {
        DeliveryMethodsRequest request = new DeliveryMethodsRequest(cartId, requestData, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * No cart id parameter. Whatever identifies the carts must already be inside
     * DeliveryMethodsRequestData. The response model is the same as for getDeliveryMethods.
     */
    public static DeliveryMethodsForMultipleDeliveriesRequest getDeliveryMethodsForMultipleDeliveries(DeliveryMethodsRequestData requestData, FdApiListener<DeliveryMethodsResponseData> fdApiListener) {
        DeliveryMethodsForMultipleDeliveriesRequest request = new DeliveryMethodsForMultipleDeliveriesRequest(requestData, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Only a future form exists. The request needs no arguments beyond the future, so the caller
     * supplies nothing.
     */
    public static RequestFuture<FdApiResult<LogoutAllSessionsResponseData>> logoutFromAllSessions() {
        RequestFuture<FdApiResult<LogoutAllSessionsResponseData>> future = RequestFuture.newFuture();
        LogoutAllSessionsRequest request = new LogoutAllSessionsRequest(future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * The two cart ids are turned into Strings before the request is built, with non-positive ids
     * becoming empty strings. The three nullable Strings are passed on as they are, null included.
     */
    public static CartListRequest listCart(long cartIdDa, long cartIdFd, @Nullable String pickupPointId, @Nullable String pickupCityId, boolean calculateTimeslots, @Nullable String sectorId, FdApiListener<CartListResponseData> fdApiListener) {
        // For example, cartIdDa 1234 becomes "1234", while 0 or -5 both become "". So the request
        // cannot tell a missing id from a non-positive one.
        String cartIdDaString = cartIdDa > 0 ? String.valueOf(cartIdDa) : "";
        // Same rule as the line above, applied independently, so one id can be present while the
        // other is empty.
        String cartIdFdString = cartIdFd > 0 ? String.valueOf(cartIdFd) : "";
        // pickupPointId, pickupCityId and sectorId may be null here. Whether null is omitted or
        // sent is up to CartListRequest.
        CartListRequest request = new CartListRequest(cartIdDaString, cartIdFdString, pickupPointId, pickupCityId, calculateTimeslots, sectorId, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Repeats the id-to-String conversion of listCart. A change to that rule has to be made in
     * both methods or the two forms will send different parameters.
     */
    public static RequestFuture<FdApiResult<CartListResponseData>> listCartAsFuture(long cartIdDa, long cartIdFd, @Nullable String pickupPointId, @Nullable String pickupCityId, boolean calculateTimeslots, @Nullable String sectorId) {
        String cartIdDaString = cartIdDa > 0 ? String.valueOf(cartIdDa) : "";
        String cartIdFdString = cartIdFd > 0 ? String.valueOf(cartIdFd) : "";
        RequestFuture<FdApiResult<CartListResponseData>> future = RequestFuture.newFuture();
        CartListRequest request = new CartListRequest(cartIdDaString, cartIdFdString, pickupPointId, pickupCityId, calculateTimeslots, sectorId, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * The long[] of cart ids goes to the request unconverted and may be null. Only cartIdFd is
     * turned into a String, using the same rule as listCart: 77 becomes "77" and 0 becomes "". The
     * pickup point ids arrive here as an array, not a single String.
     */
    public static RequestFuture<FdApiResult<CartListResponseData>> listCartAsFutureForMultipleDeliveries(@Nullable long[] cartIds, long cartIdFd, @Nullable String[] pickupPointId, @Nullable String pickupCityId, boolean calculateTimeslots, @Nullable String sectorId) {
        // Despite the plural name, cartIdsStr holds only the converted cartIdFd. The array above
        // is not folded into it.
        String cartIdsStr = cartIdFd > 0 ? String.valueOf(cartIdFd) : "";
        RequestFuture<FdApiResult<CartListResponseData>> future = RequestFuture.newFuture();
        CartListForMultipleDeliveriesRequest request = new CartListForMultipleDeliveriesRequest(cartIds, cartIdsStr, pickupPointId, pickupCityId, calculateTimeslots, sectorId, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Listener twin of listCartAsFutureForMultipleDeliveries, with the same argument order and the
     * same cartIdFd conversion. Keep the two in step.
     */
    public static CartListForMultipleDeliveriesRequest listCartForMultipleDeliveries(@Nullable long[] cartIds, long cartIdFd, @Nullable String[] pickupPointId, @Nullable String pickupCityId, boolean calculateTimeslots, @Nullable String sectorId, FdApiListener<CartListResponseData> fdApiListener) {
        String cartIdsStr = cartIdFd > 0 ? String.valueOf(cartIdFd) : "";
        CartListForMultipleDeliveriesRequest request = new CartListForMultipleDeliveriesRequest(cartIds, cartIdsStr, pickupPointId, pickupCityId, calculateTimeslots, sectorId, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * The body type is nested inside PlaceOrderRequest itself. There is no future form of
     * placeOrder in this class.
     */
    public static PlaceOrderRequest placeOrder(PlaceOrderRequest.PlaceOrderRequestData placeOrderRequestData, FdApiListener<PlaceOrderResponseData> fdApiListener) {
        PlaceOrderRequest request = new PlaceOrderRequest(placeOrderRequestData, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * The body type is nested in PlaceOrderWithMultipleDeliveriesRequest. Its listener receives
     * the same PlaceOrderResponseData as placeOrder, so one handler can serve both checkout paths.
     */
    public static PlaceOrderWithMultipleDeliveriesRequest placeOrderWithMultipleDeliveries(PlaceOrderWithMultipleDeliveriesRequest.PlaceOrderRequestBody placeOrderRequestBody, FdApiListener<PlaceOrderResponseData> fdApiListener) {
        PlaceOrderWithMultipleDeliveriesRequest request = new PlaceOrderWithMultipleDeliveriesRequest(placeOrderRequestBody, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * The parameter is named placeOrderRequestBody but its type is
     * RetryPaymentRequest.RetryPaymentRequestBody. The result is delivered as
     * PlaceOrderResponseData, the same model as a first order placement.
     */
    public static RetryPaymentRequest retryPayment(RetryPaymentRequest.RetryPaymentRequestBody placeOrderRequestBody, FdApiListener<PlaceOrderResponseData> fdApiListener) {
        RetryPaymentRequest request = new RetryPaymentRequest(placeOrderRequestBody, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * An overload of retryPayment that returns a future yielding
     * FdApiResult<PlaceOrderResponseData>.
     */
    public static RequestFuture<FdApiResult<PlaceOrderResponseData>> retryPayment(RetryPaymentRequest.RetryPaymentRequestBody placeOrderRequestBody) {
        RequestFuture<FdApiResult<PlaceOrderResponseData>> future = RequestFuture.newFuture();
        RetryPaymentRequest request = new RetryPaymentRequest(placeOrderRequestBody, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * sectorId is a long here, while listCart takes it as a nullable String. Callers converting
     * between the two must keep the same value.
     */
    public static SavePickupPointRequest savePickupPoint(long cartId, String pickupCityId, String pickupPointId, long sectorId, FdApiListener<SavePickupPointResponseData> fdApiListener) {
        SavePickupPointRequest request = new SavePickupPointRequest(cartId, pickupCityId, pickupPointId, sectorId, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * No arguments besides the listener. The listener is typed for a plain CountyEdd[] array
     * rather than a wrapper model.
     */
    public static CountiesEddRequest getEddCounties(FdApiListener<CountyEdd[]> fdApiListener) {
        CountiesEddRequest request = new CountiesEddRequest(fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Takes the county id chosen from getEddCounties' results; the listener receives a CityEdd[]
     * array.
     */
    public static CitiesEddRequest getEddCities(long eddCountyId, FdApiListener<CityEdd[]> fdApiListener) {
        CitiesEddRequest request = new CitiesEddRequest(eddCountyId, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * First step of the pickup lookup chain: counties, then cities by county id through
     * listPickupCities, then points through listPickupPoints.
     */
    public static PickupCountiesRequest listPickupCounties(FdApiListener<PickupCountiesResponseData> fdApiListener) {
        PickupCountiesRequest request = new PickupCountiesRequest(fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * The long county id is forwarded unchanged; no check is made that it came from
     * listPickupCounties.
     */
    public static PickupCitiesRequest listPickupCities(long pickupCountyId, FdApiListener<PickupCitiesResponseData> fdApiListener) {
        PickupCitiesRequest request = new PickupCitiesRequest(pickupCountyId, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * cityId and sectorId are required longs, while pickupPointType and the boxed cartId may be
     * null. A null cartId is passed on as null, not as 0.
     */
    public static ListPickupPointsRequest listPickupPoints(long cityId, long sectorId, @Nullable String pickupPointType, @Nullable Long cartId, FdApiListener<ListPickupPointsResponseData> fdApiListener) {
        ListPickupPointsRequest request = new ListPickupPointsRequest(cityId, sectorId, pickupPointType, cartId, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Needs an airtkn string that is passed on unchanged. It reuses PickupCountiesResponseData, so
     * code written for the pickup county list can parse this result.
     */
    public static ReturnCountiesRequest getReturnCounties(String airtkn, FdApiListener<PickupCountiesResponseData> fdApiListener) {
        ReturnCountiesRequest request = new ReturnCountiesRequest(airtkn, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Same airtkn pass-through as getReturnCounties. The result reuses PickupCitiesResponseData.
     */
    public static ReturnCitiesRequest getReturnCities(long countyId, String airtkn, FdApiListener<PickupCitiesResponseData> fdApiListener) {
        ReturnCitiesRequest request = new ReturnCitiesRequest(countyId, airtkn, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * The listener receives ListPickupPointsResponseData, the same model as listPickupPoints. Here
     * sectorId is a plain long and there is no point type or cart id.
     */
    public static ListReturnPointsRequest listReturnPoints(long cityId, long sectorId, String airtkn, FdApiListener<ListPickupPointsResponseData> fdApiListener) {
        ListReturnPointsRequest request = new ListReturnPointsRequest(cityId, sectorId, airtkn, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * The whole request travels in one CartCheckPricesRequestData object.
     */
    public static CartCheckPricesRequest checkPricesInCart(CartCheckPricesRequestData cartCheckPricesRequestData, FdApiListener<CartCheckPricesResponseData> fdApiListener) {
        CartCheckPricesRequest request = new CartCheckPricesRequest(cartCheckPricesRequestData, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Future twin of checkPricesInCart.
     */
    public static RequestFuture<FdApiResult<CartCheckPricesResponseData>> checkPricesInCartAsFuture(CartCheckPricesRequestData cartCheckPricesRequestData) {
        RequestFuture<FdApiResult<CartCheckPricesResponseData>> future = RequestFuture.newFuture();
        CartCheckPricesRequest request = new CartCheckPricesRequest(cartCheckPricesRequestData, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * voucherCode may be null and is forwarded as is. What a null code means to the server is
     * decided by AvailablePaymentsRequest.
     */
    public static AvailablePaymentsRequest getAvailablePaymentsMethods(@Nullable String voucherCode, FdApiListener<AvailablePaymentsResponseData> fdApiListener) {
        AvailablePaymentsRequest request = new AvailablePaymentsRequest(voucherCode, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * An overload of getAvailablePaymentsMethods without the listener. It returns a future with
     * the same response model.
     */
    public static RequestFuture<FdApiResult<AvailablePaymentsResponseData>> getAvailablePaymentsMethods(@Nullable String voucherCode) {
        RequestFuture<FdApiResult<AvailablePaymentsResponseData>> future = RequestFuture.newFuture();
        AvailablePaymentsRequest request = new AvailablePaymentsRequest(voucherCode, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * cartIds may be null. The array reference is handed over as is, so a caller that changes the
     * array before the request is serialized may change what is sent.
     */
    public static AvailablePaymentsForMultipleDeliveriesRequest getAvailablePaymentsForMultipleDeliveries(@Nullable long[] cartIds, FdApiListener<AvailablePaymentsResponseData> fdApiListener) {
        AvailablePaymentsForMultipleDeliveriesRequest request = new AvailablePaymentsForMultipleDeliveriesRequest(cartIds, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Future overload of getAvailablePaymentsForMultipleDeliveries.
     */
    public static RequestFuture<FdApiResult<AvailablePaymentsResponseData>> getAvailablePaymentsForMultipleDeliveries(@Nullable long[] cartIds) {
        RequestFuture<FdApiResult<AvailablePaymentsResponseData>> future = RequestFuture.newFuture();
        AvailablePaymentsForMultipleDeliveriesRequest request = new AvailablePaymentsForMultipleDeliveriesRequest(cartIds, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Takes no input beyond the listener; the request carries nothing from the caller.
     */
    public static CardAddRequest addCard(FdApiListener<CardAddResponseData> fdApiListener) {
        CardAddRequest request = new CardAddRequest(fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * An overload of addCard that returns a future.
     */
    public static RequestFuture<FdApiResult<CardAddResponseData>> addCard() {
        RequestFuture<FdApiResult<CardAddResponseData>> future = RequestFuture.newFuture();
        CardAddRequest request = new CardAddRequest(future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Unusually, the listener comes before the boolean flag. The request constructor uses the same
     * order, so the flag must stay last.
     */
    public static CardDeleteRequest deleteCard(long cardId, FdApiListener<CardDeleteResponseData> fdApiListener, boolean deleteIfExternalyMarked) {
        CardDeleteRequest request = new CardDeleteRequest(cardId, fdApiListener, deleteIfExternalyMarked);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Future overload of deleteCard; the flag keeps its last position.
     */
    public static RequestFuture<FdApiResult<CardDeleteResponseData>> deleteCard(long cardId, boolean deleteIfExternalyMarked) {
        RequestFuture<FdApiResult<CardDeleteResponseData>> future = RequestFuture.newFuture();
        CardDeleteRequest request = new CardDeleteRequest(cardId, future, deleteIfExternalyMarked);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * CardSetDefaultResponseData is imported from the request package rather than the models
     * package, unlike the other response types here.
     */
    public static CardSetDefaultRequest setDefaultCard(long cardId, FdApiListener<CardSetDefaultResponseData> fdApiListener) {
        CardSetDefaultRequest request = new CardSetDefaultRequest(cardId, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Future overload of setDefaultCard.
     */
    public static RequestFuture<FdApiResult<CardSetDefaultResponseData>> setDefaultCard(long cardId) {
        RequestFuture<FdApiResult<CardSetDefaultResponseData>> future = RequestFuture.newFuture();
        CardSetDefaultRequest request = new CardSetDefaultRequest(cardId, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    public static CardAddStatusRequest cardAddStatus(long cardId, @NonNull FdApiListener<CardAddStatusResponseData> fdApiListener) {
        CardAddStatusRequest request = new CardAddStatusRequest(cardId, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * quantity is an int while the item identifiers feedId, sku and attrId are longs. None of them
     * is range-checked here, so a zero or negative quantity reaches CartUpdateRequest as given.
     */
    public static CartUpdateRequest updateCart(long cartId, int quantity, long feedId, long sku, long attrId, FdApiListener<CartUpdateResponseData> fdApiListener) {
        CartUpdateRequest request = new CartUpdateRequest(cartId, quantity, feedId, sku, attrId, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Future twin of updateCart with identical argument order.
     */
    public static RequestFuture<FdApiResult<CartUpdateResponseData>> updateCartAsFuture(long cartId, int quantity, long feedId, long sku, long attrId) {
        RequestFuture<FdApiResult<CartUpdateResponseData>> future = RequestFuture.newFuture();
        CartUpdateRequest request = new CartUpdateRequest(cartId, quantity, feedId, sku, attrId, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Uses a different CartUpdateRequest constructor that has no quantity but carries a float
     * price plus the recipient, message, sender name, origination page and currency Strings. There
     * is no listener form of this call.
     */
    public static RequestFuture<FdApiResult<CartUpdateResponseData>> updateGiftCardProductInCart(long cartId, long feedId, long sku, long attrId, float price, String recipientEmail, String message, String messageSenderName, String originationPage, String currency) {
        RequestFuture<FdApiResult<CartUpdateResponseData>> future = RequestFuture.newFuture();
        CartUpdateRequest request = new CartUpdateRequest(cartId, feedId, sku, attrId, price, recipientEmail, message, messageSenderName, originationPage, currency, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * The code must not be null, per the annotation. It goes to AppleTokensRequest unchanged.
     */
    public static AppleTokensRequest getAppleTokens(@NonNull String code, FdApiListener<AppleTokensResponseData> fdApiListener) {
        AppleTokensRequest request = new AppleTokensRequest(code, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * The listener is typed for Object, so no specific response model is bound at this level.
     */
    public static MojitoPdpRequest sendMojitoPdp(MojitoPdpRequestData data, FdApiListener<Object> fdApiListener) {
        MojitoPdpRequest request = new MojitoPdpRequest(data, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * An overload of sendMojitoPdp; the future yields FdApiResult<Object>.
     */
    public static RequestFuture<FdApiResult<Object>> sendMojitoPdp(MojitoPdpRequestData data) {
        RequestFuture<FdApiResult<Object>> future = RequestFuture.newFuture();
        MojitoPdpRequest request = new MojitoPdpRequest(data, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Looks up status by a long order id; only a callback form exists.
     */
    public static CheckOrderStatusRequest checkOrderStatus(long orderId, FdApiListener<CheckOrderStatusResponseData> fdApiListener) {
        CheckOrderStatusRequest request = new CheckOrderStatusRequest(orderId, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * The listener is typed for an array of CountryListingResponseData rather than a single
     * wrapper.
     */
    public static CountryListingRequest listCountries(FdApiListener<CountryListingResponseData[]> fdApiListener) {
        CountryListingRequest request = new CountryListingRequest(fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    public static ListCardsRequest listCards(@NonNull FdApiListener<CardListResponseData> fdApiListener) {
        ListCardsRequest request = new ListCardsRequest(fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * An overload of listCards with no arguments that returns a future.
     */
    public static RequestFuture<FdApiResult<CardListResponseData>> listCards() {
        RequestFuture<FdApiResult<CardListResponseData>> future = RequestFuture.newFuture();
        ListCardsRequest request = new ListCardsRequest(future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * type may be null and page is an int; both are forwarded unchanged.
     */
    public static CustomerAddressRequest listAddress(@Nullable String type, int page, FdApiListener<CustomerAddressResponseData> fdApiListener) {
        CustomerAddressRequest addressRequest = new CustomerAddressRequest(type, page, fdApiListener);
        RequestManager.getInstance().add(addressRequest);
        return addressRequest;
    }

    /**
     * Future twin of listAddress.
     */
    public static RequestFuture<FdApiResult<CustomerAddressResponseData>> listAddressAsFuture(@Nullable String type, int page) {
        RequestFuture<FdApiResult<CustomerAddressResponseData>> future = RequestFuture.newFuture();
        CustomerAddressRequest request = new CustomerAddressRequest(type, page, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * No inputs beyond the listener.
     */
    public static CustomerDetailsRequest getCustomerDetails(FdApiListener<CustomerDetailsResponseData> fdApiListener) {
        CustomerDetailsRequest request = new CustomerDetailsRequest(fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * An overload of getCustomerDetails that returns a future.
     */
    public static RequestFuture<FdApiResult<CustomerDetailsResponseData>> getCustomerDetails() {
        RequestFuture<FdApiResult<CustomerDetailsResponseData>> future = RequestFuture.newFuture();
        CustomerDetailsRequest request = new CustomerDetailsRequest(future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Both flags go to the request unchanged.
     */
    public static CustomerNewsletterUpdateRequest updateCustomerNewsletters(boolean newsletters, boolean hasAgeConsent, FdApiListener<CustomerNewsletterUpdateResponseData> fdApiListener) {
        // Only a callback form exists for newsletter updates in this class.
        CustomerNewsletterUpdateRequest request = new CustomerNewsletterUpdateRequest(newsletters, hasAgeConsent, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Each count is forwarded unchanged.
     */
    public static WidgetsRequest getWidgets(int recentlyViewedProducts, int currentlyBoughtProducts, int valuePropositionBanner, int fhBanners, int categories, FdApiListener<WidgetsResponseData> fdApiListener) {
        // Only a callback form exists for getWidgets.
        WidgetsRequest request = new WidgetsRequest(recentlyViewedProducts, currentlyBoughtProducts, valuePropositionBanner, fhBanners, categories, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * The listener receives CustomerDetailsResponseData, the same model as getCustomerDetails, so
     * one handler can refresh state after both a read and an update.
     */
    public static CustomerDetailsUpdateRequest updateCustomerDetails(CustomerDetailsUpdateRequest.CustomerDetailsUpdateRequestData requestData, FdApiListener<CustomerDetailsResponseData> fdApiListener) {
        CustomerDetailsUpdateRequest request = new CustomerDetailsUpdateRequest(requestData, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Future overload of updateCustomerDetails.
     */
    public static RequestFuture<FdApiResult<CustomerDetailsResponseData>> updateCustomerDetails(CustomerDetailsUpdateRequest.CustomerDetailsUpdateRequestData requestData) {
        RequestFuture<FdApiResult<CustomerDetailsResponseData>> future = RequestFuture.newFuture();
        CustomerDetailsUpdateRequest request = new CustomerDetailsUpdateRequest(requestData, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * event and pageName are two Strings passed positionally. Swapping them would still compile,
     * so callers must keep the order.
     */
    public static GeneralStatusRequest getGeneralStatus(String event, String pageName, FdApiListener<GeneralStatusResponseData> fdApiListener) {
        GeneralStatusRequest request = new GeneralStatusRequest(event, pageName, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * No inputs beyond the listener.
     */
    public static AvailableReturnMethodsRequest getAvailableReturnMethods(FdApiListener<AvailableReturnMethodsResponseData> fdApiListener) {
        AvailableReturnMethodsRequest request = new AvailableReturnMethodsRequest(fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Only a future form exists for gift cards.
     */
    public static RequestFuture<FdApiResult<GiftCardsResponseData>> getGiftCards() {
        RequestFuture<FdApiResult<GiftCardsResponseData>> future = RequestFuture.newFuture();
        GiftCardsRequest request = new GiftCardsRequest(future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Only a future form exists; nothing is taken from the caller.
     */
    public static RequestFuture<FdApiResult<DressingRoomAcceptConsentResponse>> acceptDressingRoomConsent() {
        RequestFuture<FdApiResult<DressingRoomAcceptConsentResponse>> future = RequestFuture.newFuture();
        DressingRoomAcceptConsentRequest request = new DressingRoomAcceptConsentRequest(future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * The page number is forwarded unchanged with no lower bound checked here.
     */
    public static RequestFuture<FdApiResult<DressingRoomWalletResponseData>> getWalletData(int page) {
        RequestFuture<FdApiResult<DressingRoomWalletResponseData>> future = RequestFuture.newFuture();
        DressingRoomWalletRequest request = new DressingRoomWalletRequest(page, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * The status travels as a raw int; no set of allowed values is enforced in this method.
     */
    public static RequestFuture<FdApiResult<DressingRoomSetStatusResponseData>> setDressingRoomStatus(int dressingRoomStatus) {
        RequestFuture<FdApiResult<DressingRoomSetStatusResponseData>> future = RequestFuture.newFuture();
        DressingRoomSetStatusRequest request = new DressingRoomSetStatusRequest(dressingRoomStatus, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * The product id is a long here, while listProductDetails takes it as a String.
     */
    public static RequestFuture<FdApiResult<DressingRoomProductEligibilityResponseData>> getDressingRoomProductEligibility(long productId) {
        RequestFuture<FdApiResult<DressingRoomProductEligibilityResponseData>> future = RequestFuture.newFuture();
        DressingRoomProductEligibilityRequest request = new DressingRoomProductEligibilityRequest(productId, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * statuses, dateFrom and dateTo are optional Strings passed as is. No date format or order
     * between the two dates is checked here.
     */
    public static RequestFuture<FdApiResult<DressingRoomOrdersListResponseData>> getDressingRoomOrdersList(int page, @Nullable String statuses, @Nullable String dateFrom, @Nullable String dateTo) {
        RequestFuture<FdApiResult<DressingRoomOrdersListResponseData>> future = RequestFuture.newFuture();
        DressingRoomOrdersListRequest request = new DressingRoomOrdersListRequest(page, statuses, dateFrom, dateTo, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Callback form for removing a linked social account by its long id.
     */
    public static CustomerSocialDisconnectRequest disconnectSocial(long socialId, FdApiListener<CustomerSocialDisconnectResponseData> fdApiListener) {
        CustomerSocialDisconnectRequest request = new CustomerSocialDisconnectRequest(socialId, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * An overload of disconnectSocial that returns a future.
     */
    public static RequestFuture<FdApiResult<CustomerSocialDisconnectResponseData>> disconnectSocial(long socialId) {
        RequestFuture<FdApiResult<CustomerSocialDisconnectResponseData>> future = RequestFuture.newFuture();
        CustomerSocialDisconnectRequest request = new CustomerSocialDisconnectRequest(socialId, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Both the social id and the mail string are forwarded unchanged.
     */
    public static CustomerSocialMailAssociationRequest associateSocialByMail(long socialId, String mail, FdApiListener<CustomerSocialMailAssociationResponseData> fdApiListener) {
        CustomerSocialMailAssociationRequest request = new CustomerSocialMailAssociationRequest(socialId, mail, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Future overload of associateSocialByMail.
     */
    public static RequestFuture<FdApiResult<CustomerSocialMailAssociationResponseData>> associateSocialByMail(long socialId, String mail) {
        RequestFuture<FdApiResult<CustomerSocialMailAssociationResponseData>> future = RequestFuture.newFuture();
        CustomerSocialMailAssociationRequest request = new CustomerSocialMailAssociationRequest(socialId, mail, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Both passwords are passed positionally as Strings; swapping them compiles but changes the
     * meaning.
     */
    public static ChangePasswordRequest changePassword(String currentPassword, String newPassword, FdApiListener<ChangePasswordResponseData> fdApiListener) {
        ChangePasswordRequest request = new ChangePasswordRequest(currentPassword, newPassword, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Future overload of changePassword with the same argument order.
     */
    public static RequestFuture<FdApiResult<ChangePasswordResponseData>> changePassword(String currentPassword, String newPassword) {
        RequestFuture<FdApiResult<ChangePasswordResponseData>> future = RequestFuture.newFuture();
        ChangePasswordRequest request = new ChangePasswordRequest(currentPassword, newPassword, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Declared to return the raw FdApiRequest type rather than ForgotPasswordRequest. Callers see
     * only the base type, without its generic parameter.
     */
    public static FdApiRequest forgotPassword(String email, FdApiListener<ForgotPasswordResponseData> fdApiListener) {
        ForgotPasswordRequest request = new ForgotPasswordRequest(email, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Future twin of forgotPassword.
     */
    public static RequestFuture<FdApiResult<ForgotPasswordResponseData>> forgotPasswordAsFuture(String email) {
        RequestFuture<FdApiResult<ForgotPasswordResponseData>> future = RequestFuture.newFuture();
        ForgotPasswordRequest request = new ForgotPasswordRequest(email, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * The cartId is sent along with the credentials. No check is made that it is positive.
     */
    public static CustomerLoginRequest login(String email, String password, long cartId, FdApiListener<CustomerLoginResponseData> fdApiListener) {
        CustomerLoginRequest request = new CustomerLoginRequest(email, password, cartId, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * An overload of login that returns a future.
     */
    public static RequestFuture<FdApiResult<CustomerLoginResponseData>> login(String email, String password, long cartId) {
        RequestFuture<FdApiResult<CustomerLoginResponseData>> future = RequestFuture.newFuture();
        CustomerLoginRequest request = new CustomerLoginRequest(email, password, cartId, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * The newsletter, terms, privacy and createAccount values travel as ints, not booleans. Only a
     * future form exists.
     */
    public static RequestFuture<FdApiResult<CustomerLoginSocialResponseData>> socialLogin(String token, int socialType, int newsletter, int terms, int privacy, int createAccount) {
        RequestFuture<FdApiResult<CustomerLoginSocialResponseData>> future = RequestFuture.newFuture();
        CustomerLoginSocialRequest request = new CustomerLoginSocialRequest(token, socialType, newsletter, terms, privacy, createAccount, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * The token is passed in by the caller; this method does not read it from anywhere itself.
     */
    public static CustomerLogoutRequest logout(String token, FdApiListener<CustomerLogoutResponseData> fdApiListener) {
        CustomerLogoutRequest request = new CustomerLogoutRequest(token, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Future overload of logout.
     */
    public static RequestFuture<FdApiResult<CustomerLogoutResponseData>> logout(String token) {
        RequestFuture<FdApiResult<CustomerLogoutResponseData>> future = RequestFuture.newFuture();
        CustomerLogoutRequest request = new CustomerLogoutRequest(token, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * The body type is nested inside CustomerRegisterRequest.
     */
    public static CustomerRegisterRequest register(CustomerRegisterRequest.CustomerRegisterRequestData requestData, FdApiListener<CustomerRegisterResponseData> fdApiListener) {
        CustomerRegisterRequest request = new CustomerRegisterRequest(requestData, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Future overload of register.
     */
    public static RequestFuture<FdApiResult<CustomerRegisterResponseData>> register(CustomerRegisterRequest.CustomerRegisterRequestData requestData) {
        RequestFuture<FdApiResult<CustomerRegisterResponseData>> future = RequestFuture.newFuture();
        CustomerRegisterRequest request = new CustomerRegisterRequest(requestData, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * No inputs beyond the listener.
     */
    public static ResendConfirmationRequest resendConfirmationEmail(FdApiListener<ResendConfirmationResponseData> fdApiListener) {
        ResendConfirmationRequest request = new ResendConfirmationRequest(fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * An overload of resendConfirmationEmail that returns a future.
     */
    public static RequestFuture<FdApiResult<ResendConfirmationResponseData>> resendConfirmationEmail() {
        RequestFuture<FdApiResult<ResendConfirmationResponseData>> future = RequestFuture.newFuture();
        ResendConfirmationRequest request = new ResendConfirmationRequest(future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Only a future form exists; the request takes no arguments from the caller.
     */
    public static RequestFuture<FdApiResult<CustomerDeleteAccountResponse>> deleteAccount() {
        RequestFuture<FdApiResult<CustomerDeleteAccountResponse>> future = RequestFuture.newFuture();
        CustomerDeleteAccountRequest request = new CustomerDeleteAccountRequest(future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Callback form for deleting an address by its long id.
     */
    public static CustomerAddressDeleteRequest deleteAddress(long addressId, FdApiListener<CustomerAddressDeleteResponseData> fdApiListener) {
        CustomerAddressDeleteRequest request = new CustomerAddressDeleteRequest(addressId, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * An overload of deleteAddress that returns a future.
     */
    public static RequestFuture<FdApiResult<CustomerAddressDeleteResponseData>> deleteAddress(long addressId) {
        RequestFuture<FdApiResult<CustomerAddressDeleteResponseData>> future = RequestFuture.newFuture();
        CustomerAddressDeleteRequest request = new CustomerAddressDeleteRequest(addressId, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * The address id and the new field values are passed separately; AddressFields is not checked
     * here.
     */
    public static CustomerAddressUpdateRequest updateAddress(long addressId, AddressFields addressFields, FdApiListener<CustomerAddressUpdateResponseData> fdApiListener) {
        CustomerAddressUpdateRequest request = new CustomerAddressUpdateRequest(addressId, addressFields, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Future twin of updateAddress.
     */
    public static RequestFuture<FdApiResult<CustomerAddressUpdateResponseData>> updateAddressAsFuture(long addressId, AddressFields addressFields) {
        RequestFuture<FdApiResult<CustomerAddressUpdateResponseData>> future = RequestFuture.newFuture();
        CustomerAddressUpdateRequest request = new CustomerAddressUpdateRequest(addressId, addressFields, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * The desired classification id is forwarded unchanged.
     */
    public static ClassificationsRequest getClassifications(long desiredClassificationId, FdApiListener<ClassificationsResponseData> fdApiListener) {
        ClassificationsRequest request = new ClassificationsRequest(desiredClassificationId, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Future overload of getClassifications.
     */
    public static RequestFuture<FdApiResult<ClassificationsResponseData>> getClassifications(long desiredClassificationId) {
        RequestFuture<FdApiResult<ClassificationsResponseData>> future = RequestFuture.newFuture();
        ClassificationsRequest request = new ClassificationsRequest(desiredClassificationId, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * No inputs beyond the listener.
     */
    public static Ip2LocationRequest getIpLocation(FdApiListener<Ip2LocationResponseData> fdApiListener) {
        Ip2LocationRequest request = new Ip2LocationRequest(fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Accepts an android Uri and, like forgotPassword, returns the raw FdApiRequest type.
     */
    public static FdApiRequest convertUri(Uri uri, FdApiListener<ConvertUriResponseData> fdApiListener) {
        ConvertUriRequest request = new ConvertUriRequest(uri, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Takes both a single cartId and an optional long[] of cart ids; both are forwarded unchanged.
     * pinNumber may be null.
     */
    public static AddVoucherForMultipleDeliveriesRequest addVoucherForMultipleDeliveries(String voucherCode, long cartId, @Nullable String pinNumber, @Nullable long[] cartIds, FdApiListener<VoucherOperationResponseData> fdApiListener) {
        AddVoucherForMultipleDeliveriesRequest request = new AddVoucherForMultipleDeliveriesRequest(voucherCode, cartId, pinNumber, cartIds, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Future twin of addVoucherForMultipleDeliveries.
     */
    public static RequestFuture<FdApiResult<VoucherOperationResponseData>> addVoucherForMultipleDeliveriesAsFuture(String voucherCode, long cartId, @Nullable String pinNumber, @Nullable long[] cartIds) {
        RequestFuture<FdApiResult<VoucherOperationResponseData>> future = RequestFuture.newFuture();
        AddVoucherForMultipleDeliveriesRequest request = new AddVoucherForMultipleDeliveriesRequest(voucherCode, cartId, pinNumber, cartIds, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Differs from the multiple-deliveries form by taking an optional wildcardCode in place of the
     * cart id array.
     */
    public static AddVoucherRequest addVoucher(String voucherCode, long cartId, @Nullable String pinNumber, @Nullable String wildcardCode, FdApiListener<VoucherOperationResponseData> fdApiListener) {
        AddVoucherRequest request = new AddVoucherRequest(voucherCode, cartId, pinNumber, wildcardCode, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Future twin of addVoucher.
     */
    public static RequestFuture<FdApiResult<VoucherOperationResponseData>> addVoucherAsFuture(String voucherCode, long cartId, @Nullable String pinNumber, @Nullable String wildcardCode) {
        RequestFuture<FdApiResult<VoucherOperationResponseData>> future = RequestFuture.newFuture();
        AddVoucherRequest request = new AddVoucherRequest(voucherCode, cartId, pinNumber, wildcardCode, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * The sessionId is a long forwarded unchanged.
     */
    public static SaveCardRequest saveCard(long sessionId, FdApiListener<SaveCardResponseData> fdApiListener) {
        SaveCardRequest request = new SaveCardRequest(sessionId, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * An overload of saveCard that returns a future.
     */
    public static RequestFuture<FdApiResult<SaveCardResponseData>> saveCard(long sessionId) {
        RequestFuture<FdApiResult<SaveCardResponseData>> future = RequestFuture.newFuture();
        SaveCardRequest request = new SaveCardRequest(sessionId, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Removal is keyed by cartId and feedId, not by a voucher code.
     */
    public static RemoveVoucherRequest removeVoucher(long cartId, long feedId, FdApiListener<VoucherOperationResponseData> fdApiListener) {
        RemoveVoucherRequest request = new RemoveVoucherRequest(cartId, feedId, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Future twin of removeVoucher.
     */
    public static RequestFuture<FdApiResult<VoucherOperationResponseData>> removeVoucherAsFuture(long cartId, long feedId) {
        RequestFuture<FdApiResult<VoucherOperationResponseData>> future = RequestFuture.newFuture();
        RemoveVoucherRequest request = new RemoveVoucherRequest(cartId, feedId, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Applies by numeric couponId rather than by code, and otherwise mirrors
     * addVoucherForMultipleDeliveries.
     */
    public static ApplyVoucherForMultipleDeliveriesRequest applyVoucherForMultipleDeliveries(long cartId, long couponId, @Nullable String pinNumber, @Nullable long[] cartIds, FdApiListener<VoucherOperationResponseData> fdApiListener) {
        ApplyVoucherForMultipleDeliveriesRequest request = new ApplyVoucherForMultipleDeliveriesRequest(cartId, couponId, pinNumber, cartIds, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Future twin of applyVoucherForMultipleDeliveries.
     */
    public static RequestFuture<FdApiResult<VoucherOperationResponseData>> applyVoucherForMultipleDeliveriesAsFuture(long cartId, long couponId, @Nullable String pinNumber, @Nullable long[] cartIds) {
        RequestFuture<FdApiResult<VoucherOperationResponseData>> future = RequestFuture.newFuture();
        ApplyVoucherForMultipleDeliveriesRequest request = new ApplyVoucherForMultipleDeliveriesRequest(cartId, couponId, pinNumber, cartIds, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Same shape as addVoucher but keyed by couponId.
     */
    public static ApplyVoucherRequest applyVoucher(long cartId, long couponId, @Nullable String pinNumber, @Nullable String wildcardCode, FdApiListener<VoucherOperationResponseData> fdApiListener) {
        ApplyVoucherRequest request = new ApplyVoucherRequest(cartId, couponId, pinNumber, wildcardCode, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Future twin of applyVoucher.
     */
    public static RequestFuture<FdApiResult<VoucherOperationResponseData>> applyVoucherAsFuture(long cartId, long couponId, @Nullable String pinNumber, @Nullable String wildcardCode) {
        RequestFuture<FdApiResult<VoucherOperationResponseData>> future = RequestFuture.newFuture();
        ApplyVoucherRequest request = new ApplyVoucherRequest(cartId, couponId, pinNumber, wildcardCode, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * No inputs beyond the listener.
     */
    public static VouchersRequest listVouchers(FdApiListener<VouchersResponseData> fdApiListener) {
        VouchersRequest request = new VouchersRequest(fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * An overload of listVouchers that returns a future.
     */
    public static RequestFuture<FdApiResult<VouchersResponseData>> listVouchers() {
        RequestFuture<FdApiResult<VouchersResponseData>> future = RequestFuture.newFuture();
        VouchersRequest request = new VouchersRequest(future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Only a future form exists. The whole rating travels in SendVendorRatingRequestData.
     */
    public static RequestFuture<FdApiResult<SendVendorRatingResponseData>> sendRatingAsFuture(SendVendorRatingRequestData sendVendorRatingRequestData) {
        RequestFuture<FdApiResult<SendVendorRatingResponseData>> future = RequestFuture.newFuture();
        SendVendorRatingRequest request = new SendVendorRatingRequest(sendVendorRatingRequestData, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * The listener comes first and orderId second, and the request constructor takes them in the
     * same order.
     */
    public static RefundMethodsRequest listRefundMethods(FdApiListener<RefundMethodsResponseData> fdApiListener, long orderId) {
        RefundMethodsRequest request = new RefundMethodsRequest(fdApiListener, orderId);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * refundMethod is a String forwarded unchanged. No check is made that it came from
     * listRefundMethods.
     */
    public static CancelOrderRequest cancelOrder(long orderId, String refundMethod, FdApiListener<CancelOrderResponseData> fdApiListener) {
        CancelOrderRequest request = new CancelOrderRequest(orderId, refundMethod, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Future twin of cancelOrder.
     */
    public static RequestFuture<FdApiResult<CancelOrderResponseData>> cancelOrderAsFuture(long orderId, String refundMethod) {
        RequestFuture<FdApiResult<CancelOrderResponseData>> future = RequestFuture.newFuture();
        CancelOrderRequest request = new CancelOrderRequest(orderId, refundMethod, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Cancels one sub-order with a String reason id. It yields CancelOrderResponseData, the same
     * model as a full cancellation.
     */
    public static RequestFuture<FdApiResult<CancelOrderResponseData>> cancelSubOrderAsFuture(long orderId, long subOrderId, String reasonId) {
        RequestFuture<FdApiResult<CancelOrderResponseData>> future = RequestFuture.newFuture();
        CancelSubOrderRequest request = new CancelSubOrderRequest(orderId, subOrderId, reasonId, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * The airtkn string is passed on unchanged.
     */
    public static SendTestRequest sendTestRequest(String airtkn, FdApiListener<SendTestResponseData> fdApiListener) {
        SendTestRequest request = new SendTestRequest(airtkn, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * The page number goes through as given.
     */
    public static OrderListingRequest listOrders(int page, FdApiListener<OrderListingResponseData> fdApiListener) {
        OrderListingRequest request = new OrderListingRequest(page, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * An overload of listOrders that returns a future.
     */
    public static RequestFuture<FdApiResult<OrderListingResponseData>> listOrders(int page) {
        RequestFuture<FdApiResult<OrderListingResponseData>> future = RequestFuture.newFuture();
        OrderListingRequest request = new OrderListingRequest(page, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * The listener comes first. The ids are boxed Longs without a nullability annotation, so a
     * null passes straight to the request.
     */
    public static ListCancelReasonsRequest listCancelReasons(FdApiListener<CancelReasonsResponseData> fdApiListener, Long orderId, Long subOrderId) {
        ListCancelReasonsRequest request = new ListCancelReasonsRequest(fdApiListener, orderId, subOrderId);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Future twin of listCancelReasons; the future takes the listener's first position in the
     * constructor.
     */
    public static RequestFuture<FdApiResult<CancelReasonsResponseData>> listCancelReasonsAsFuture(Long orderId, Long subOrderId) {
        RequestFuture<FdApiResult<CancelReasonsResponseData>> future = RequestFuture.newFuture();
        ListCancelReasonsRequest request = new ListCancelReasonsRequest(future, orderId, subOrderId);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * All four lookup keys are optional and forwarded as is, null included.
     */
    public static ZipCodeRequest listZipCode(@Nullable Long countryId, @Nullable Long regionId, @Nullable String cityName, @Nullable String munName, FdApiListener<ZipCodeResponseData> fdApiListener) {
        ZipCodeRequest request = new ZipCodeRequest(countryId, regionId, cityName, munName, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Future twin of listZipCode under a different name, getZipcode, with the same four optional
     * keys.
     */
    public static RequestFuture<FdApiResult<ZipCodeResponseData>> getZipcode(@Nullable Long countryId, @Nullable Long regionId, @Nullable String cityName, @Nullable String munName) {
        RequestFuture<FdApiResult<ZipCodeResponseData>> future = RequestFuture.newFuture();
        ZipCodeRequest request = new ZipCodeRequest(countryId, regionId, cityName, munName, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * No inputs beyond the listener; the result is an FdCountiesResponseData.
     */
    public static CountiesLocalitiesRequest listCountiesLocalities(FdApiListener<FdCountiesResponseData> fdApiListener) {
        CountiesLocalitiesRequest request = new CountiesLocalitiesRequest(fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * No inputs beyond the listener; the result is a CountiesResponseData, a different model from
     * listCountiesLocalities.
     */
    public static CountiesRequest listCounties(FdApiListener<CountiesResponseData> fdApiListener) {
        CountiesRequest request = new CountiesRequest(fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * The second constructor argument is fixed to null, so callers of this method can set only the
     * locality id.
     */
    public static LocalitiesRequest listLocalities(long localityId, FdApiListener<LocalitiesResponseData> fdApiListener) {
        LocalitiesRequest request = new LocalitiesRequest(localityId, null, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * The order id is a String here, while most other order calls take a long.
     */
    public static RetryPaymentDetailsRequest getRetryPaymentDetails(@NonNull String orderId, FdApiListener<RetryPaymentDetailsResponseData> fdApiListener) {
        RetryPaymentDetailsRequest request = new RetryPaymentDetailsRequest(orderId, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * An overload of getRetryPaymentDetails that returns a future.
     */
    public static RequestFuture<FdApiResult<RetryPaymentDetailsResponseData>> getRetryPaymentDetails(@NonNull String orderId) {
        RequestFuture<FdApiResult<RetryPaymentDetailsResponseData>> future = RequestFuture.newFuture();
        RetryPaymentDetailsRequest request = new RetryPaymentDetailsRequest(orderId, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * The listener receives an array of ThankYouEddResponseData.
     */
    public static RetryPaymentEddRequest getRetryPaymentEdd(long orderId, FdApiListener<ThankYouEddResponseData[]> fdApiListener) {
        RetryPaymentEddRequest request = new RetryPaymentEddRequest(orderId, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Unlike getRetryPaymentEdd, the future yields a single ThankYouEddResponseData, not an array.
     */
    public static RequestFuture<FdApiResult<ThankYouEddResponseData>> getThankYouEdd(long orderId) {
        RequestFuture<FdApiResult<ThankYouEddResponseData>> future = RequestFuture.newFuture();
        ThankYouEddRequest request = new ThankYouEddRequest(orderId, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Callback form keyed by a long order id.
     */
    public static OrderDetailsRequest getOrderDetails(long orderId, FdApiListener<OrderDetailsResponseData> fdApiListener) {
        OrderDetailsRequest request = new OrderDetailsRequest(orderId, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Future twin of getOrderDetails, under the name getOrderDetailsById.
     */
    public static RequestFuture<FdApiResult<OrderDetailsResponseData>> getOrderDetailsById(long orderId) {
        RequestFuture<FdApiResult<OrderDetailsResponseData>> future = RequestFuture.newFuture();
        OrderDetailsRequest request = new OrderDetailsRequest(orderId, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * No dedicated subclass is used: the base FdApiRequest fetches contentUrl with GET and parses
     * it into OrderDetailsResponseData. The URL is used as given, so it must point at a response
     * with that shape.
     */
    public static RequestFuture<FdApiResult<OrderDetailsResponseData>> getOrderDetailsByContentUrl(String contentUrl) {
        RequestFuture<FdApiResult<OrderDetailsResponseData>> future = RequestFuture.newFuture();
        // Passing OrderDetailsResponseData.class is what tells the generic request which model to
        // parse into.
        FdApiRequest<OrderDetailsResponseData> request = new FdApiRequest<>(Request.Method.GET, contentUrl, OrderDetailsResponseData.class, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Issues a GET to any url and parses the response into responseClass. The wildcards stop the
     * compiler from checking that responseClass matches the listener's type, so callers must keep
     * them consistent themselves.
     */
    public static FdApiRequest<?> getObject(String url, Class<?> responseClass, FdApiListener<?> fdApiListener) {
        // The raw FdApiRequest type is what lets a wildcard class and listener be combined here.
        FdApiRequest request = new FdApiRequest(Request.Method.GET, url, responseClass, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * The query string is forwarded unchanged; no trimming or length check happens here.
     */
    public static SearchSuggestionRequest getSearchSuggestions(String query, FdApiListener<SearchSuggestionResponseData> fdApiListener) {
        SearchSuggestionRequest request = new SearchSuggestionRequest(query, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * fieldset is a boxed Long here, while the search listing takes a String fieldset.
     */
    public static CatalogRequest getCatalog(Long fieldset, FdApiListener<CatalogResponseData> fdApiListener) {
        CatalogRequest request = new CatalogRequest(fieldset, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Only a future form exists; no inputs.
     */
    public static RequestFuture<FdApiResult<ThankYouBanners>> getThankYouBanners() {
        RequestFuture<FdApiResult<ThankYouBanners>> future = RequestFuture.newFuture();
        ThankYouBannersRequest request = new ThankYouBannersRequest(future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * The product id is a non-null String.
     */
    public static ProductDescriptionRequest getProductDescription(@NonNull String productId, FdApiListener<ProductDescriptionResponseData> fdApiListener) {
        ProductDescriptionRequest request = new ProductDescriptionRequest(productId, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Only a future form exists, keyed by a long order id.
     */
    public static RequestFuture<FdApiResult<ThankYouOrderResponseData>> getThankYouOrder(long orderId) {
        RequestFuture<FdApiResult<ThankYouOrderResponseData>> future = RequestFuture.newFuture();
        ThankYouOrderRequest request = new ThankYouOrderRequest(orderId, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * limit and fromId are Longs while toId is an Integer, and all may be null. The request
     * constructor takes the future second, between limit and the other filters.
     */
    public static RequestFuture<FdApiResult<ConversationResponseData>> getConversation(@Nullable Long limit, @Nullable String types, @Nullable Long fromId, @Nullable Integer toId) {
        RequestFuture<FdApiResult<ConversationResponseData>> future = RequestFuture.newFuture();
        ConversationRequest request = new ConversationRequest(limit, future, types, fromId, toId);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * skip is a long and limit is a String; both are forwarded positionally. The result is a
     * single ConversationMessage.
     */
    public static RequestFuture<FdApiResult<ConversationMessage>> sendConversationReactionAction(long skip, String limit) {
        RequestFuture<FdApiResult<ConversationMessage>> future = RequestFuture.newFuture();
        ConversationSendReactionRequest request = new ConversationSendReactionRequest(skip, limit, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * The message travels in one ConversationSendMessageRequestData object.
     */
    public static RequestFuture<FdApiResult<ConversationSendMessageResponseData>> sendConversationMessage(ConversationSendMessageRequestData requestData) {
        RequestFuture<FdApiResult<ConversationSendMessageResponseData>> future = RequestFuture.newFuture();
        ConversationSendMessageRequest request = new ConversationSendMessageRequest(requestData, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Only a future form exists; nothing is taken from the caller.
     */
    public static RequestFuture<FdApiResult<ConversationDeleteResponseData>> deleteConversation() {
        RequestFuture<FdApiResult<ConversationDeleteResponseData>> future = RequestFuture.newFuture();
        ConversationDeleteRequest request = new ConversationDeleteRequest(future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * The page is a boxed Integer and may be null.
     */
    public static RmaListRequest getRmaList(@Nullable Integer page, FdApiListener<RmaListResponseData> fdApiListener) {
        RmaListRequest request = new RmaListRequest(page, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Same optional page as getRmaList, but it builds the V2 request and parses into
     * RmaListItemsResponseDataV2.
     */
    public static RmaListItemsRequestV2 getRmaListItems(@Nullable Integer page, FdApiListener<RmaListItemsResponseDataV2> fdApiListener) {
        RmaListItemsRequestV2 request = new RmaListItemsRequestV2(page, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Needs both an rmaId and an id, both longs, forwarded unchanged.
     */
    public static RmaDetailsItemRequestV2 getRmaDetailsItem(long rmaId, long id, FdApiListener<RmaDetailsItemResponseDataV2> fdApiListener) {
        RmaDetailsItemRequestV2 request = new RmaDetailsItemRequestV2(rmaId, id, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * The locale string is passed through as given.
     */
    public static TranslationsRequest getTranslations(String locale, FdApiListener<TranslationsResponseData> fdApiListener) {
        TranslationsRequest request = new TranslationsRequest(locale, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * The request is described wholly by ReturnMethodsRequestData.
     */
    public static ReturnMethodsRequest getReturnMethods(ReturnMethodsRequestData requestData, FdApiListener<ReturnMethodsResponseData> fdApiListener) {
        ReturnMethodsRequest request = new ReturnMethodsRequest(requestData, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Only a future form exists, keyed by a long vendor id.
     */
    public static RequestFuture<FdApiResult<VendorInfoResponseData>> getVendorInfo(long vendorId) {
        RequestFuture<FdApiResult<VendorInfoResponseData>> future = RequestFuture.newFuture();
        VendorInfoRequest request = new VendorInfoRequest(vendorId, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * No inputs beyond the listener.
     */
    public static ReturnOrdersRequest getReturnOrders(FdApiListener<ReturnOrdersResponseData> fdApiListener) {
        ReturnOrdersRequest request = new ReturnOrdersRequest(fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * The return request is described wholly by ReturnAddRequestData.
     */
    public static ReturnAddRequest addReturnRequest(ReturnAddRequestData requestData, FdApiListener<ReturnAddResponseData> fdApiListener) {
        ReturnAddRequest request = new ReturnAddRequest(requestData, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Takes the same War3ApiCall input as getHomeWarWidget but builds
     * War3MainCampaignWidgetRequest.
     */
    public static RequestFuture<FdApiResult<WarResponseData>> getHomeMainCampaignWarWidget(@NonNull War3ApiCall requestData) {
        RequestFuture<FdApiResult<WarResponseData>> future = RequestFuture.newFuture();
        War3MainCampaignWidgetRequest request = new War3MainCampaignWidgetRequest(requestData, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Callback form of the War3 widget fetch; it builds FdApiWar3Request.
     */
    public static FdApiWar3Request getHomeWarWidget(@NonNull War3ApiCall requestData, FdApiListener<WarResponseData> fdApiListener) {
        FdApiWar3Request request = new FdApiWar3Request(requestData, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Future overload of getHomeWarWidget. getChatAiProductRecommendations also goes through this
     * method.
     */
    public static RequestFuture<FdApiResult<WarResponseData>> getHomeWarWidget(@NonNull War3ApiCall requestData) {
        RequestFuture<FdApiResult<WarResponseData>> future = RequestFuture.newFuture();
        FdApiWar3Request request = new FdApiWar3Request(requestData, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * The id is a non-null boxed Long, and the listener sits between the id and the isFav flag,
     * matching the request constructor.
     */
    public static HomeWidgetsRequest getHomeWidgets(@NonNull Long id, FdApiListener<HomeWidgetsResponseData> fdApiListener, boolean isFav) {
        HomeWidgetsRequest request = new HomeWidgetsRequest(id, fdApiListener, isFav);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * An overload of getHomeWidgets; the future takes the listener's middle position.
     */
    public static RequestFuture<FdApiResult<HomeWidgetsResponseData>> getHomeWidgets(@NonNull Long id, boolean isFav) {
        RequestFuture<FdApiResult<HomeWidgetsResponseData>> future = RequestFuture.newFuture();
        HomeWidgetsRequest request = new HomeWidgetsRequest(id, future, isFav);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Same inputs and response model as getHomeWidgets, but it builds
     * ShopInShopHomeWidgetsRequest.
     */
    public static RequestFuture<FdApiResult<HomeWidgetsResponseData>> getShopInShopHomeWidgets(@NonNull Long id, boolean isFav) {
        RequestFuture<FdApiResult<HomeWidgetsResponseData>> future = RequestFuture.newFuture();
        ShopInShopHomeWidgetsRequest request = new ShopInShopHomeWidgetsRequest(id, future, isFav);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Callback form, keyed by cartId, feedId and sku.
     */
    public static FavAddRequest addToWishList(long cartId, long feedId, long sku, FdApiListener<FavAddResponseData> fdApiListener) {
        FavAddRequest request = new FavAddRequest(cartId, feedId, sku, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Removal needs only cartId and feedId, with no sku.
     */
    public static FavDeleteRequest deleteFromWishList(long cartId, long feedId, FdApiListener<FavDeleteResponseData> fdApiListener) {
        FavDeleteRequest request = new FavDeleteRequest(cartId, feedId, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Named addToWishlist with a lowercase l, so it is a separate method rather than an overload
     * of addToWishList.
     */
    public static RequestFuture<FdApiResult<FavAddResponseData>> addToWishlist(long cartId, long feedId, long sku) {
        RequestFuture<FdApiResult<FavAddResponseData>> future = RequestFuture.newFuture();
        FavAddRequest request = new FavAddRequest(cartId, feedId, sku, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Unlike the add pair, this is a true overload of deleteFromWishList.
     */
    public static RequestFuture<FdApiResult<FavDeleteResponseData>> deleteFromWishList(long cartId, long feedId) {
        RequestFuture<FdApiResult<FavDeleteResponseData>> future = RequestFuture.newFuture();
        FavDeleteRequest request = new FavDeleteRequest(cartId, feedId, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Future form keyed by page and customerId, in that order.
     */
    public static RequestFuture<FdApiResult<FavListResponseData>> getFavListAsFuture(int page, long customerId) {
        RequestFuture<FdApiResult<FavListResponseData>> future = RequestFuture.newFuture();
        FavListRequest request = new FavListRequest(page, customerId, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Callback twin of getFavListAsFuture with the same argument order.
     */
    public static FavListRequest getFavList(int page, long customerId, FdApiListener<FavListResponseData> fdApiListener) {
        FavListRequest request = new FavListRequest(page, customerId, fdApiListener);
        RequestManager.getInstance().add(request);
        return request;
    }

    /**
     * Only a future form exists; the result is ProductsWarWidgetDynamicKeyResponseData.
     */
    public static RequestFuture<FdApiResult<ProductsWarWidgetDynamicKeyResponseData>> listCustomWidget(@NonNull CustomWidgetRequestData requestData) {
        RequestFuture<FdApiResult<ProductsWarWidgetDynamicKeyResponseData>> future = RequestFuture.newFuture();
        CustomWidgetsRequest request = new CustomWidgetsRequest(requestData, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * The result is WarResponseData, the same model as the War3 widget calls.
     */
    public static RequestFuture<FdApiResult<WarResponseData>> getFavouriteBrandsFilterWidgets(@NonNull FavouriteBrandsFilterWidgetRequestData requestData) {
        RequestFuture<FdApiResult<WarResponseData>> future = RequestFuture.newFuture();
        FavouriteBrandsFilterWidgetsRequest request = new FavouriteBrandsFilterWidgetsRequest(requestData, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Builds no request of its own: it returns getHomeWarWidget(requestData) directly. Any change
     * to that method's request also changes this one.
     */
    public static RequestFuture<FdApiResult<WarResponseData>> getChatAiProductRecommendations(@NonNull War3ApiCall requestData) {
        return getHomeWarWidget(requestData);
    }

    /**
     * The result is parsed as ProductListingResponseData, the same model as the product listings.
     */
    public static RequestFuture<FdApiResult<ProductListingResponseData>> getProfileAvailableFilters(String query) {
        RequestFuture<FdApiResult<ProductListingResponseData>> future = RequestFuture.newFuture();
        ProfileAvailableFiltersRequest request = new ProfileAvailableFiltersRequest(query, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Only a future form exists for creating a profile filter.
     */
    public static RequestFuture<FdApiResult<ProfileFilterCreateResponseData>> createProfileFilter(ProfileFilterCreateRequestData requestData) {
        RequestFuture<FdApiResult<ProfileFilterCreateResponseData>> future = RequestFuture.newFuture();
        ProfileFilterCreateRequest request = new ProfileFilterCreateRequest(requestData, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * The whole update travels in ProfileFilterUpdateRequestData.
     */
    public static RequestFuture<FdApiResult<ProfileFilterUpdateResponseData>> updateProfileFilter(ProfileFilterUpdateRequestData requestData) {
        RequestFuture<FdApiResult<ProfileFilterUpdateResponseData>> future = RequestFuture.newFuture();
        ProfileFilterUpdateRequest request = new ProfileFilterUpdateRequest(requestData, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Deletion is keyed only by the long filter id.
     */
    public static RequestFuture<FdApiResult<ProfileFilterDeleteResponseData>> deleteProfileFilter(long filterId) {
        RequestFuture<FdApiResult<ProfileFilterDeleteResponseData>> future = RequestFuture.newFuture();
        ProfileFilterDeleteRequest request = new ProfileFilterDeleteRequest(filterId, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Only a future form exists; no inputs.
     */
    public static RequestFuture<FdApiResult<ProfileFilterResponseData>> getProfileFilters() {
        RequestFuture<FdApiResult<ProfileFilterResponseData>> future = RequestFuture.newFuture();
        ProfileFiltersRequest request = new ProfileFiltersRequest(future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Same response model as listCustomWidget.
     */
    public static RequestFuture<FdApiResult<ProductsWarWidgetDynamicKeyResponseData>> getWidgetForScenario(@NonNull WidgetForScenarioRequestData requestData) {
        RequestFuture<FdApiResult<ProductsWarWidgetDynamicKeyResponseData>> future = RequestFuture.newFuture();
        WidgetForScenarioRequest request = new WidgetForScenarioRequest(requestData, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * The query string is forwarded unchanged.
     */
    public static RequestFuture<FdApiResult<OrderHistorySearchResponseData>> searchOrders(String searchQuery) {
        RequestFuture<FdApiResult<OrderHistorySearchResponseData>> future = RequestFuture.newFuture();
        OrderHistorySearchRequest request = new OrderHistorySearchRequest(searchQuery, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Only a future form exists; no inputs.
     */
    public static RequestFuture<FdApiResult<PdpInsertsResponseData>> getPdpInserts() {
        RequestFuture<FdApiResult<PdpInsertsResponseData>> future = RequestFuture.newFuture();
        PdpInsertsRequest request = new PdpInsertsRequest(future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * The id may be null and is forwarded as is, alongside the required request data.
     */
    public static RequestFuture<FdApiResult<WarResponseData>> listFhProducts(@NonNull FhProductsRequestData requestData, @Nullable Long id) {
        RequestFuture<FdApiResult<WarResponseData>> future = RequestFuture.newFuture();
        FhProductsRequest request = new FhProductsRequest(requestData, id, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Yields WarResponseData, like the other recommendation feeds below.
     */
    public static RequestFuture<FdApiResult<WarResponseData>> getFhCrossSale(@NonNull FhCrossSaleRequestData requestData) {
        RequestFuture<FdApiResult<WarResponseData>> future = RequestFuture.newFuture();
        FhCrossSaleRequest request = new FhCrossSaleRequest(requestData, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Same pattern and response model as getFhCrossSale, with its own request data type.
     */
    public static RequestFuture<FdApiResult<WarResponseData>> getFhUpSale(@NonNull FhUpSaleRequestData requestData) {
        RequestFuture<FdApiResult<WarResponseData>> future = RequestFuture.newFuture();
        FhUpSaleRequest request = new FhUpSaleRequest(requestData, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Yields WarResponseData.
     */
    public static RequestFuture<FdApiResult<WarResponseData>> getGrsMostWanted(@NonNull GrsMostWantedRequestData requestData) {
        RequestFuture<FdApiResult<WarResponseData>> future = RequestFuture.newFuture();
        GrsMostWantedRequest request = new GrsMostWantedRequest(requestData, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Yields WarResponseData.
     */
    public static RequestFuture<FdApiResult<WarResponseData>> getGrsOrderSimilarity(@NonNull GrsOrderSimilarityRequestData requestData) {
        RequestFuture<FdApiResult<WarResponseData>> future = RequestFuture.newFuture();
        GrsOrderSimilarityRequest request = new GrsOrderSimilarityRequest(requestData, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Yields WarResponseData.
     */
    public static RequestFuture<FdApiResult<WarResponseData>> listVrsProducts(@NonNull VrsProductsRequestData requestData) {
        RequestFuture<FdApiResult<WarResponseData>> future = RequestFuture.newFuture();
        VrsProductsRequest request = new VrsProductsRequest(requestData, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * The future yields an array of ChildrenSizeResponse rather than a wrapper model.
     */
    public static RequestFuture<FdApiResult<ChildrenSizeResponse[]>> getChildrenSizes(long catalogId) {
        RequestFuture<FdApiResult<ChildrenSizeResponse[]>> future = RequestFuture.newFuture();
        ChildrenSizesRequest request = new ChildrenSizesRequest(catalogId, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Reading preferences and sending them yield the same response model.
     */
    public static RequestFuture<FdApiResult<CustomerNotificationsPreferencesResponseData>> getNotificationsPreferences() {
        RequestFuture<FdApiResult<CustomerNotificationsPreferencesResponseData>> future = RequestFuture.newFuture();
        CustomerNotificationsPreferencesRequest request = new CustomerNotificationsPreferencesRequest(future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * The preferences object is sent as given, and the future receives the stored result in the
     * same model as getNotificationsPreferences.
     */
    public static RequestFuture<FdApiResult<CustomerNotificationsPreferencesResponseData>> sendNotificationsPreferences(CustomerNotificationsPreferencesRequestData preferences) {
        RequestFuture<FdApiResult<CustomerNotificationsPreferencesResponseData>> future = RequestFuture.newFuture();
        CustomerNotificationsPreferencesPostRequest request = new CustomerNotificationsPreferencesPostRequest(preferences, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * The future is typed RequestFuture<String> with no FdApiResult wrapper, so get() yields the
     * response as a plain String. endpointUrl is the last constructor argument.
     */
    public static RequestFuture<String> sendToCriteoAnalytics(Map<String, Object> requestParams, String endpointUrl) {
        RequestFuture<String> future = RequestFuture.newFuture();
        CriteoTrackingRequest request = new CriteoTrackingRequest(requestParams, future, endpointUrl);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * method is passed straight to GenericRequest, so it should be a Volley Request.Method
     * constant such as Request.Method.GET, used elsewhere in this class. The result is a raw
     * String.
     */
    public static RequestFuture<String> makeGenericRequest(int method, @NonNull String url, Map<String, Object> requestParams) {
        RequestFuture<String> future = RequestFuture.newFuture();
        GenericRequest request = new GenericRequest(method, url, requestParams, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }

    /**
     * Like sendToCriteoAnalytics, this returns a raw String future, but it takes no endpoint URL;
     * the destination is fixed inside RtbTrackingRequest.
     */
    public static RequestFuture<String> sendToRtbAnalytics(Map<String, Object> requestParams) {
        RequestFuture<String> future = RequestFuture.newFuture();
        RtbTrackingRequest request = new RtbTrackingRequest(requestParams, future);
        future.setRequest(request);
        RequestManager.getInstance().add(request);
        return future;
    }
}
