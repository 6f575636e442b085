/*
 * Serves the home screen's tag list and widget elements from in-memory, hard-coded data,
 * implementing HomeRepository without any network call. The constructor builds four tags and marks
 * tag 1 active. It also seeds one HomeCachedElementsData with eight elements, and only the header
 * carries content at first. getHomeElements emits that shared object, then walks a snapshot of its
 * list. For each element it swaps in a copy with generated widget data and emits again, so
 * collectors see the screen fill in step by step. The private create* builders make every payload
 * fresh on each call.
 */
package com.cymerio.android.repositories.home

import android.content.Context
import android.graphics.Color
import com.cymerio.android.FdApplication
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.home.data.HomeBrandsElement
import com.cymerio.android.repositories.home.data.HomeCachedElementsData
import com.cymerio.android.repositories.home.data.HomeCategoriesElement
import com.cymerio.android.repositories.home.data.HomeElement
import com.cymerio.android.repositories.home.data.HomeFlashSaleElement
import com.cymerio.android.repositories.home.data.HomeHeaderElement
import com.cymerio.android.repositories.home.data.HomeMainCampaignElement
import com.cymerio.android.repositories.home.data.HomeProductsElement
import com.cymerio.android.repositories.home.data.HomeTextSliderElement
import com.cymerio.android.repositories.home.data.HomeValuePropositionElement
import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.home.data.WidgetItemCornersData
import com.cymerio.android.repositories.home.data.WidgetLabelData
import com.cymerio.android.repositories.home.data.WidgetTimerData
import com.cymerio.android.repositories.home.data.categories.CategoriesWidgetData
import com.cymerio.android.repositories.home.data.categories.CategoryWidgetItem
import com.cymerio.android.repositories.home.data.flashsale.FlashSaleWidgetData
import com.cymerio.android.repositories.home.data.maincampaign.MainCampaignWidgetData
import com.cymerio.android.repositories.home.data.maincampaign.MainCampaignWidgetItem
import com.cymerio.android.repositories.home.data.maincampaign.MainCampaignWidgetItemBanner
import com.cymerio.android.repositories.home.data.maincampaign.MainCampaignWidgetItemContentBanner
import com.cymerio.android.repositories.home.data.maincampaign.MainCampaignWidgetItemProduct
import com.cymerio.android.repositories.home.data.products.ProductsWidgetData
import com.cymerio.android.repositories.home.data.products.ProductsWidgetItem
import com.cymerio.android.repositories.home.data.tags.TagItem
import com.cymerio.android.repositories.home.data.textslider.TextSliderWidgetData
import com.cymerio.android.repositories.home.data.textslider.TextSliderWidgetItem
import com.cymerio.android.repositories.home.data.valueproposition.ValuePropositionWidgetData
import com.cymerio.android.repositories.home.data.valueproposition.ValuePropositionWidgetItem
import com.cymerio.android.ui.home.section.widgets.categories.WidgetDisplayMode
import com.cymerio.apicalls.models.HomeWidgetItem
import com.cymerio.apicalls.models.Images
import com.cymerio.apicalls.models.Product
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * All state lives in plain fields with no locking. The cached element list and the tag list are
 * changed in place and handed out by reference, so every collector and caller sees the same
 * objects.
 */
class HomeFakeRepository : HomeRepository {
    /**
     * Filled once by initTagItems in the constructor. Its TagItem objects are the ones every
     * getTags emission carries, so later updateActiveTag calls change isActive on lists already
     * delivered.
     */
    private val tagItems = ArrayList<TagItem>()

    /**
     * Starts at 1 and is reassigned only by updateActiveTag, which skips null, so it never becomes
     * null despite its type. tagsCount stays 0 and is only sent alongside the tag list.
     */
    private var currentTagItemId: Long?
    private var tagsCount: Int?
    private val cachedElements: HomeCachedElementsData

    /**
     * Parent of repoScope. As a SupervisorJob, a failing child coroutine doesn't cancel its
     * siblings or the scope.
     */
    private val job: CompletableJob
    /**
     * Coroutines launched here run on the main dispatcher until job is cancelled.
     */
    override val repoScope: CoroutineScope

    init {
        // Set before updateActiveTag below, so the first active tag is the one with id 1.
        currentTagItemId = 1
        tagsCount = 0
        cachedElements = HomeCachedElementsData()

        // initTagItems must run before updateActiveTag, because on an empty list no tag would be
        // marked active.
        initTagItems()
        updateActiveTag(currentTagItemId)

        // List order is fill order in getHomeElements. The header sits at index 0 and is the only
        // element filled without a delay.
        cachedElements.homeElements.add(
            HomeHeaderElement(
                0,
                isInboxMessagesEnabled = true
            )
        )
        // The seven widget elements get ids 1 to 7 on their HomeWidgetItem and receive content
        // only later, through copy() in getHomeElements.
        cachedElements.homeElements.add(
            HomeMainCampaignElement(
                null,
                widgetBasicInfo = HomeWidgetItem().apply { id = 1 }
            )
        )
        cachedElements.homeElements.add(
            HomeTextSliderElement(
                null,
                widgetBasicInfo = HomeWidgetItem().apply { id = 2 }
            )
        )
        cachedElements.homeElements.add(
            HomeCategoriesElement(
                null,
                widgetBasicInfo = HomeWidgetItem().apply { id = 3 }
            )
        )
        // itemListType and itemListDetail survive the later fill, since that copy() replaces only
        // widgetData.
        cachedElements.homeElements.add(
            HomeProductsElement(
                null,
                itemListType = "fake",
                itemListDetail = "fake",
                widgetBasicInfo = HomeWidgetItem().apply { id = 4 }
            )
        )
        cachedElements.homeElements.add(
            HomeFlashSaleElement(
                null,
                widgetBasicInfo = HomeWidgetItem().apply { id = 5 }
            )
        )
        // In getHomeElements this element receives a CategoriesWidgetData from the same builder as
        // the categories element.
        cachedElements.homeElements.add(
            HomeBrandsElement(
                null,
                widgetBasicInfo = HomeWidgetItem().apply { id = 6 }
            )
        )
        cachedElements.homeElements.add(
            HomeValuePropositionElement(
                null,
                widgetBasicInfo = HomeWidgetItem().apply { id = 7 }
            )
        )

        job = SupervisorJob()
        // Dispatchers.Main needs the Android main looper, or a test replacement set through
        // Dispatchers.setMain, when coroutines are dispatched in this scope.
        repoScope = CoroutineScope(job + Dispatchers.Main)
    }

    /**
     * Returns the last non-null id given to updateActiveTag, starting at 1. Nothing here suspends;
     * the modifier matches the interface.
     */
    override suspend fun getCurrentTagItemId(): Long? {
        return currentTagItemId
    }

    /**
     * Every call fills the same shared cachedElements whatever tagId or forceSync is. Timeline for
     * a fresh instance: one emission at once, then the header with no wait. After that come main
     * campaign at about 3 s, text slider at 6 s, categories at 9 s, products at 12 s, flash sale
     * at 15 s, brands at 18 s and value proposition at 21 s. That makes nine emissions in all. The
     * flow is cold and runs anew per collector. On a second run the first emission already holds
     * the data from the earlier run.
     */
    override suspend fun getHomeElements(
        tagId: Long,
        forceSync: Boolean
    ): Flow<FdApiResource<HomeCachedElementsData>> = flow {
        // first emit the elements without widget data, then fill them in one by one
        emit(FdApiResource.available(getCachedElements()))


        // The loop reads a snapshot of the elements as they were when filling began, while the
        // live list gets replacements at the same index. The index stays valid because nothing is
        // added or removed.
        val elementsCopy = ArrayList(getCachedElements().homeElements)

        // The when has no else branch, so an element of any other type is left as it is and causes
        // no emission.
        elementsCopy.forEachIndexed { index, homeElement ->
            when (homeElement) {
                is HomeHeaderElement -> {
                    // copy() keeps the other header fields. The badge count is set to 1 on every
                    // collection.
                    cachedElements.homeElements[index] = homeElement.copy(
                        notificationBadgeCount = 1
                    )
                    // Each emit sends the same HomeCachedElementsData instance. A collector still
                    // holding an earlier emission therefore sees later replacements too.
                    emit(FdApiResource.available(getCachedElements()))
                }

                is HomeTextSliderElement -> {
                    // delay suspends without blocking. If the collector is cancelled during the
                    // wait, the flow stops and the later elements keep the state they had.
                    delay(3000)
                    cachedElements.homeElements[index] = homeElement.copy(
                        textSliderWidgetData = createTextSliderWidget()
                    )
                    emit(FdApiResource.available(getCachedElements()))
                }

                is HomeCategoriesElement -> {
                    // createCategoriesWidget reads FdApplication.appInstance, so this step needs
                    // the application instance to exist.
                    delay(3000)
                    cachedElements.homeElements[index] = homeElement.copy(
                        widgetData = createCategoriesWidget(1)
                    )
                    emit(FdApiResource.available(getCachedElements()))
                }

                is HomeMainCampaignElement -> {
                    // The resulting payload holds 14 carousel items, built by
                    // createMainCampaignWidget.
                    delay(3000)
                    cachedElements.homeElements[index] = homeElement.copy(
                        widgetData = createMainCampaignWidget(1)
                    )
                    emit(FdApiResource.available(getCachedElements()))
                }

                is HomeProductsElement -> {
                    delay(3000)
                    cachedElements.homeElements[index] = homeElement.copy(
                        widgetData = createProductsWidget()
                    )
                    emit(FdApiResource.available(getCachedElements()))
                }

                is HomeFlashSaleElement -> {
                    delay(3000)
                    cachedElements.homeElements[index] = homeElement.copy(
                        widgetData = createFlashSaleWidget()
                    )
                    emit(FdApiResource.available(getCachedElements()))
                }

                is HomeBrandsElement -> {
                    // The same builder and argument as the categories step, so this payload
                    // matches it: 4 items in carousel mode, widgetId 1.
                    delay(3000)
                    cachedElements.homeElements[index] = homeElement.copy(
                        widgetData = createCategoriesWidget(1)
                    )
                    emit(FdApiResource.available(getCachedElements()))
                }

                is HomeValuePropositionElement -> {
                    delay(3000)
                    cachedElements.homeElements[index] = homeElement.copy(
                        widgetData = createValuePropositionWidget(1)
                    )
                    emit(FdApiResource.available(getCachedElements()))
                }
            }
        }
    }

    override suspend fun getShopInShopHomeElements(
        shopId: Long,
        forceSync: Boolean
    ): Flow<FdApiResource<HomeCachedElementsData>> {
        // shopId is not passed on. Shop-in-shop callers get the same flow over the same shared
        // cached elements as the home screen.
        return getHomeElements(1, forceSync)
    }

    /**
     * Emits once: the shared tag list paired with tagsCount, giving (four tags, 0) here.
     */
    override suspend fun getTags(): Flow<FdApiResource<Pair<List<TagItem>, Int?>>> = flow {
        emit(FdApiResource.available(Pair(getTagItems(), tagsCount)))
    }

    override suspend fun removeHomeElement(tagId: Long, homeElement: HomeElement) {
    }

    override suspend fun removeHomeElementFromAllTags(homeElement: HomeElement) {
        TODO("Not yet implemented")
    }

    override suspend fun invalidateHomeElements() {
    }

    override suspend fun setCurrentTagItemId(id: Long?) {
        // Passing null leaves both the current id and the active flags unchanged.
        updateActiveTag(id)
    }

    /**
     * Runs only if the garbage collector finalizes this object, at no fixed time. Cancelling job
     * then stops any coroutine still running in repoScope.
     */
    protected fun finalize() {
        job.cancel()
    }

    /**
     * Returns the live object rather than a copy, so writes through it change what every collector
     * holds.
     */
    private fun getCachedElements(): HomeCachedElementsData {
        return cachedElements
    }

    private fun getTagItems(): ArrayList<TagItem> {
        return tagItems
    }

    /**
     * Example: itemId 7 sets currentTagItemId to 7 and leaves only the tag with id 7 active.
     * itemId 3 matches no tag, so all four become inactive, while currentTagItemId still becomes
     * 3.
     */
    private fun updateActiveTag(itemId: Long?) {
        itemId?.let {
            currentTagItemId = itemId

            // Each tag's flag is recomputed, clearing the rest. The ids in tagItems are distinct,
            // so at most one tag ends up active.
            getTagItems().forEach { tag ->
                tag.isActive = tag.id == currentTagItemId
            }
        }
    }

    /**
     * Ids are 1, 2, 7 and 8, not contiguous. Insertion order is the order getTags hands the tags
     * out.
     */
    private fun initTagItems() {
        val femeiTag = TagItem(
            id = 1,
            name = "FEMEI"
        )
        val bărbațiTag = TagItem(
            id = 2,
            name = "BARBATI"
        )
        val feteTag = TagItem(
            id = 7,
            name = "FETE"
        )
        val băiețiTag = TagItem(
            id = 8,
            name = "BAIETI"
        )

        tagItems.add(femeiTag)
        tagItems.add(bărbațiTag)
        tagItems.add(feteTag)
        tagItems.add(băiețiTag)
    }

    /**
     * Builds a new CTA on each call, with three generic labels and corners from
     * createCornersData(true), so no instance is shared between items.
     */
    private fun createCtaItem(): WidgetCtaItemData {
        return WidgetCtaItemData(
            titleData = createLabel(),
            subTitleData = createLabel(),
            actionLabelData = createLabel(),
            url = "https://shop.example",
            convertUrl = null,
            cornersData = createCornersData(true)
        )
    }

    /**
     * The application context comes from the global FdApplication instance and is handed to the
     * builder with tagId.
     */
    private fun createCategoriesWidget(tagId: Long): CategoriesWidgetData {
        val ctx = FdApplication.appInstance.applicationContext
        return buildCategoriesWidget(ctx, tagId)
    }

    private fun buildCategoriesWidget(context: Context, tagId: Long): CategoriesWidgetData {
        // Carousel mode, combined with isAutoScrollEnabled set on the returned data.
        val displayMode = WidgetDisplayMode.MODE_CAROUSEL

        val ctaAction = WidgetCtaItemData(
            titleData = createLabel(),
            subTitleData = createLabel(),
            actionLabelData = WidgetLabelData(
                text = "Label"
            ),

            url = "https://sites.shop.example/romanian-corner/",
            convertUrl = null,
            cornersData = createCornersData(true)
        )

        val title = WidgetLabelData(
            text = "Categories widget title",
        )

        val subtitle = WidgetLabelData(
            text = "Categories widget subtitle",
        )


        // Four items. trackingSlotPosition counts from 0 while slot names count from 1, so
        // CategorySlot1 has position 0. Slots 2 and 4 carry long repeated title or subtitle text,
        // and all four share one image URL.
        val items = listOf(
            CategoryWidgetItem(
                "CategoriesWidget",
                "CategorySlot1",
                WidgetLabelData(
                    text = "Category Item Title 1",
                ),
                WidgetLabelData(
                    text = "Category Item Subtitle 1",
                ),
                itemImageUrl = "https://cdn.shop.example/b/4Sgn-370x282.jpg",
                cornersData = createCornersData(true),
                trackingSlotPosition = 0
            ),

            CategoryWidgetItem(
                "CategoriesWidget",
                "CategorySlot2",
                WidgetLabelData(
                    text = "Category Item Title 1 Category Item Title 1 Category Item Title 1 Category Item Title 1 " +
                            "Category Item Title 1 Category Item Title 1 Category Item Title 1",
                ),
                WidgetLabelData(
                    text = " Category Item Subtitle 1 Category Item Subtitle 1 Category Item Subtitle 1 Category Item Subtitle 1 " +
                            "Category Item Subtitle 1 Category Item Subtitle 1 Category Item Subtitle 1 Category Item Subtitle 1 Category Item Subtitle 1",
                ),
                itemImageUrl = "https://cdn.shop.example/b/4Sgn-370x282.jpg",
                cornersData = createCornersData(true),
                trackingSlotPosition = 1
            ),
            CategoryWidgetItem(
                "CategoriesWidget",
                "CategorySlot3",
                WidgetLabelData(
                    text = "Category Item Title 2",
                ),
                WidgetLabelData(
                    text = "Category Item Subtitle 2",
                ),
                itemImageUrl = "https://cdn.shop.example/b/4Sgn-370x282.jpg",
                cornersData = createCornersData(true),
                trackingSlotPosition = 2
            ),
            CategoryWidgetItem(
                "CategoriesWidget",
                "CategorySlot4",
                WidgetLabelData(
                    text = "Category Item Title 3",
                ),
                WidgetLabelData(
                    text = "Category Item Subtitle 3 Category Item Subtitle 3 Category Item Subtitle 3 Category Item Subtitle 3 " +
                            "Category Item Subtitle 3 Category Item Subtitle 3 Category Item Subtitle 3 Category Item Subtitle 3 Category Item Subtitle 3",
                ),
                itemImageUrl = "https://cdn.shop.example/b/4Sgn-370x282.jpg",
                cornersData = createCornersData(true),
                trackingSlotPosition = 3
            )
        )

        // widgetId is 1 whichever home element receives this data, so the categories and brands
        // payloads carry the same id.
        return CategoriesWidgetData(
            widgetId = 1,
            widgetName = "CategoriesWidget",
            title = title,
            subtitle = subtitle,
            items = items,
            action = ctaAction,
            displayMode = displayMode,
            isAutoScrollEnabled = true

        )
    }

    /**
     * Positional flags: the outer two are always false and the middle two follow isDShape. So true
     * gives (false, true, true, false) and false gives all four false.
     */
    private fun createCornersData(isDShape: Boolean): WidgetItemCornersData {
        return WidgetItemCornersData(
            false,
            isDShape,
            isDShape,
            false
        )
    }

    private fun createFlashSaleWidget(): FlashSaleWidgetData {
        val ctx = FdApplication.appInstance.applicationContext

        val title = WidgetLabelData(
            text = "FlashSale Widget Title",
        )
        val subtitle1 = WidgetLabelData(
            text = "FlashSale Widget Subtitle1",
        )

        val subtitle2 = WidgetLabelData(
            text = "FlashSale Widget Subtitle2",
        )

        // timer and action are new objects on each call. topImage is null while bannerImage holds
        // a URL. Only two corner flags are named; the others keep the WidgetItemCornersData
        // defaults.
        return FlashSaleWidgetData(
            widgetId = 1,
            widgetName = "FlashSaleWidget",
            slotName = "FlashSaleSlot",
            title = title,
            subtitle1 = subtitle1,
            subtitle2 = subtitle2,
            timer = createTimer(),
            infoUrl = "https://sites.shop.example/romanian-corner/",
            topBackgroundColor = Color.GREEN,
            topImage = null,
            bannerImage = "https://cdn.shop.example/b/4R8z-755x401.jpg",
            action = createCtaItem(),
            cornersData = WidgetItemCornersData(
                isBottomRightCornerRounded = true,
                isTopRightCornerRounded = true,
            )
        )
    }

    /**
     * Builds 14 items in four loops whose ranges include both ends: 2 products (0..1), 4 image
     * banners (10..13), 4 content banners (20..23) and 4 more products (30..33). Loop values
     * double as trackingSlotPosition, so positions run 0, 1, 10–13, 20–23, 30–33 rather than 0 to
     * 13. Items appear in that order.
     */
    private fun createMainCampaignWidget(tagId: Long): MainCampaignWidgetData {

        val items = mutableListOf<MainCampaignWidgetItem>()
        for (i in 0..1) {
            // Each product item gets two separate CTA instances, one inside productWidgetItem and
            // one on the carousel item itself.
            items.add(
                MainCampaignWidgetItemProduct(
                    productWidgetItem = ProductsWidgetItem(
                        "ProductSlot$i",
                        "MainCampaignCarousel",
                        "MainCampaignCarousel",
                        trackingSlotPosition = i,
                        action = createCtaItem(),
                        product = createProduct(i),
                    ),
                    title = createLabel(),
                    widgetName = "MainCampaignCarousel",
                    slotName = "ProductSlot$i",
                    trackingSlotPosition = i,
                    action = createCtaItem(),
                    cornersData = createCornersData(false)
                )
            )
        }
        for (i in 10..13) {
            items.add(
                MainCampaignWidgetItemBanner(
                    title = createLabel(),
                    subtitle1 = createLabel(),
                    subtitle2 = createLabel(),
                    image = "https://media.shop.example/b/4QNR-1710x2100.jpg",
                    info = null,
                    widgetName = "MainCampaignCarousel",
                    slotName = "BannerSlot$i",
                    trackingSlotPosition = i,
                    action = createCtaItem(),
                    cornersData = createCornersData(true)
                )
            )
        }
        for (i in 20..23) {
            items.add(
                MainCampaignWidgetItemContentBanner(
                    title = createLabel(),
                    content = "add fake rich text here",
                    image = "https://cdn.shop.example/b/4Py1-370x578.jpg",
                    info = null,
                    backgroundColor = "#88FF0000",
                    widgetName = "MainCampaignCarousel",
                    slotName = "ContentBannerSlot$i",
                    trackingSlotPosition = i,
                    action = createCtaItem(),
                    cornersData = createCornersData(true)
                )
            )
        }
        // The inner slot name subtracts 30 but the outer slotName doesn't. For i = 31 that gives
        // "ProductSlot1" inside and "ProductSlot31" outside, and the inner names repeat those of
        // the first loop. createProduct(i) gives product ids 30 to 33.
        for (i in 30..33) {
            items.add(
                MainCampaignWidgetItemProduct(
                    productWidgetItem = ProductsWidgetItem(
                        "ProductSlot${i - 30}",
                        "MainCampaignCarousel",
                        "MainCampaignCarousel",
                        trackingSlotPosition = i,
                        action = createCtaItem(),
                        product = createProduct(i),
                    ),
                    title = createLabel(),
                    widgetName = "MainCampaignCarousel",
                    slotName = "ProductSlot$i",
                    trackingSlotPosition = i,
                    action = createCtaItem(),
                    cornersData = createCornersData(false),
                )
            )
        }
        // The timer comes from createTimer, so it carries the same fixed end time as the flash
        // sale's. info supplies a DsaInfoData with a text and a link.
        return MainCampaignWidgetData(
            widgetId = 1,
            widgetName = "MainCampaignWidget",
            gtmProductsListingType = "MainCampaignWidget",
            title = createLabel(),
            subtitle = createLabel(),
            timer = createTimer(),
            infoUrl = "https://sites.shop.example/romanian-corner/",
            items = items,
            info = DsaInfoData(
                text = "DSA TITLE",
                link = "https://sites.shop.example/romanian-corner/"
            ),
            isAutoScrollEnabled = true
        )
    }

    /**
     * productId equals index, so ids repeat across widgets: 0 and 1 appear in both the main
     * campaign and the products widget. Price 499.99 sits below the original price 599.99.
     */
    private fun createProduct(index: Int): Product {
        val product = Product()
        product.productId = index.toLong()
        product.productType = "configurable"
        product.productBrand = "Product Brand"
        product.productName = "Product Name"
        product.productOriginalPrice = 599.99F
        product.productPrice = 499.99F
        // The Images object is attached before its listing is set. The product holds that same
        // object, so the listing assigned next still ends up on it.
        val it = Images()
        product.productImages = it
        it.listing = arrayListOf("https://cdn.shop.example/m/310x450/products/34379/34378910/images/res_1efbeb0f41d7f583d691e6b71e8baa73.jpg?s=CFLP3p6HbU7w")
        return product
    }

    private fun createProductsCtaItem(ctx: Context): WidgetCtaItemData {
        // Only titleData and the two null URLs are set here; every other field keeps the class
        // defaults.
        return WidgetCtaItemData(
            titleData = WidgetLabelData(
                text = "Products Widget CTA Title",
            ),
            url = null,
            convertUrl = null
        )
    }

    private fun createProductsWidget(): ProductsWidgetData {
        val ctx = FdApplication.appInstance.applicationContext

        val widgetTitle = WidgetLabelData(
            text = "Product Widget Title",
        )
        val widgetSubtitle = WidgetLabelData(
            text = "Product Widget Subtitle",
        )

        // Three items with positions 0 to 2, slot names ProductSlot1 to ProductSlot3 and product
        // ids 0 to 2. The widget CTA and each item's action are separate instances.
        return ProductsWidgetData(
            widgetId = 1,
            widgetName = "ProductWidget",
            gtmProductsListingType = "ProductWidget",
            title = widgetTitle,
            subtitle = widgetSubtitle,
            bannerImageUrl = "https://cdn.shop.example/b/4Pyh-1140x468.jpg",
            topSectionColor = Color.RED,
            ctaItemData = createProductsCtaItem(ctx),
            items = listOf(
                ProductsWidgetItem(
                    "ProductSlot1",
                    "ProductWidget",
                    "GeneratedProducts",
                    trackingSlotPosition = 0,
                    action = createProductsCtaItem(ctx),
                    product = createProduct(0)
                ),
                ProductsWidgetItem(
                    "ProductSlot2",
                    "ProductWidget",
                    "GeneratedProducts",
                    trackingSlotPosition = 1,
                    action = createProductsCtaItem(ctx),
                    product = createProduct(1)
                ),
                ProductsWidgetItem(
                    "ProductSlot3",
                    "ProductWidget",
                    "GeneratedProducts",
                    trackingSlotPosition = 2,
                    action = createProductsCtaItem(ctx),
                    product = createProduct(2)
                )
            ),
            info = null,
            cornersData = WidgetItemCornersData(
                isTopRightCornerRounded = true,
                isBottomRightCornerRounded = true,
            )
        )
    }

    /**
     * Three items with trackingSlotPosition 1 to 3, unlike the 0-based categories items. The
     * second item has a null action.
     */
    private fun createTextSliderWidget(): TextSliderWidgetData {
        val fakeItems = mutableListOf<TextSliderWidgetItem>()

        val item1 = TextSliderWidgetItem(
            "TextSliderWidget",
            "TextSliderSlot1",
            WidgetLabelData(
                text = "TextSlider Item Title 1, TextSlider Item Title 1 " +
                        "TextSlider Item Title 1 " +
                        "TextSlider Item Title 1 " +
                        "TextSlider Item Title 1",
            ),
            WidgetLabelData(
                text = "TextSlider Item Subtitle 1 " +
                        "TextSlider Item Subtitle 1 " +
                        "TextSlider Item Subtitle 1 " +
                        "TextSlider Item Subtitle 1 " +
                        "TextSlider Item Subtitle 1 " +
                        "TextSlider Item Subtitle 1",
            ),
            action = createCtaItem(),
            trackingSlotPosition = 1
        )

        val item2 = TextSliderWidgetItem(
            "TextSliderWidget",
            "TextSliderSlot2",
            WidgetLabelData(
                text = "TextSlider Item Title 2",
            ),
            WidgetLabelData(
                text = "TextSlider Item Subtitle 2",
            ),
            action = null,
            trackingSlotPosition = 2
        )

        // Insertion order sets display order: item1, item2, then the third built inline.
        fakeItems.apply {
            add(item1)
            add(item2)
            add(
                TextSliderWidgetItem(
                    "TextSliderWidget",
                    "TextSliderSlot3",
                    WidgetLabelData(
                        text = "TextSlider Item Title 3",
                    ),
                    subTitleData = WidgetLabelData(
                        text = "TextSlider Item Subtitle 3"
                    ),
                    action = createCtaItem(),
                    trackingSlotPosition = 3
                )
            )
        }

        return TextSliderWidgetData(
            widgetId = 1,
            widgetName = "TextSliderWidget",
            itemsList = fakeItems
        )
    }

    private fun createTimer(): WidgetTimerData {
        // endMillis is a fixed epoch-millisecond value, the same on every call. Color.parseColor
        // throws IllegalArgumentException for a string it can't parse.
        return WidgetTimerData(
            endMillis = 1641154860000,
            labelTextColor = Color.parseColor("#000000")
        )
    }

    /**
     * Three items with positions 1 to 3. Only the third has an action, and the first has no image.
     */
    private fun createValuePropositionWidget(tagId: Long): ValuePropositionWidgetData {

        val item1 = ValuePropositionWidgetItem(
            "ValuePropositionWidget",
            "ValueProposition1",
            WidgetLabelData(
                text = "ValueProposition Item Title 1, ValueProposition Item Title 1 " +
                        "ValueProposition Item Title 1 " +
                        "ValueProposition Item Title 1 " +
                        "ValueProposition Item Title 1",
            ),
            WidgetLabelData(
                text = "ValueProposition Item Subtitle 1 " +
                        "ValueProposition Item Subtitle 1 " +
                        "ValueProposition Item Subtitle 1 " +
                        "ValueProposition Item Subtitle 1 " +
                        "ValueProposition Item Subtitle 1 " +
                        "ValueProposition Item Subtitle 1",
            ),
            image = null,
            action = null,
            trackingSlotPosition = 1
        )

        val item2 = ValuePropositionWidgetItem(
            "ValuePropositionWidget",
            "ValueProposition2",
            WidgetLabelData(
                text = "ValueProposition Item Title 2",
            ),
            WidgetLabelData(
                text = "ValueProposition Item Subtitle 2",
            ),
            image = "https://cdn-sharing.adobecc" +
                    ".com/id/urn:aaid:sc:US:5d9f8d98-9455-4e26-9735-adb635a54b50;version=1?component_id=01de4145-7a35-40fa" +
                    "-b36e-1b0a97e07fe9&api_key=YOUR_API_KEY&access_token=YOUR_ACCESS_TOKEN",
            action = null,
            trackingSlotPosition = 2
        )

        val items = mutableListOf<ValuePropositionWidgetItem>()
        items.apply {
            add(item1)
            add(item2)
            add(
                ValuePropositionWidgetItem(
                    "ValuePropositionWidget",
                    "ValueProposition3",
                    WidgetLabelData(
                        text = "ValueProposition Item Title 3",
                    ),
                    subTitleData = WidgetLabelData(
                        text = "ValueProposition Item Subtitle 3"
                    ),
                    image = "https://cdn-sharing.adobecc" +
                            ".com/id/urn:aaid:sc:US:5d9f8d98-9455-4e26-9735-adb635a54b50;version=0?component_id=251af418" +
                            "-64a5-4ab9-a35e-89b2d3dc461d&api_key=YOUR_API_KEY&access_token=YOUR_ACCESS_TOKEN",
                    action = createCtaItem(),
                    trackingSlotPosition = 3
                )
            )
        }

        // widgetId is 1, as in every other builder here.
        return ValuePropositionWidgetData(
            widgetId = 1,
            widgetName = "ValuePropositionWidget",
            itemsList = items
        )
    }

    /**
     * Returns a new label on each call, always with the text "Label", so callers never share an
     * instance.
     */
    private fun createLabel(): WidgetLabelData {
        return WidgetLabelData(
            text = "Label"
        )
    }
}
