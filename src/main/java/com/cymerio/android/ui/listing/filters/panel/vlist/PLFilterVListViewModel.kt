/*
 * Turns a product-listing filter into the list of adapter elements for a vertically listed filter
 * panel, and holds a shared table that maps colour names to hex colour strings. The ViewModel adds
 * no filter logic of its own: transformData hands the filter, the sync flag and the ViewModel's
 * coroutine scope to a PLFilterVListUtils instance, which reports its result through a callback.
 * The repository and saved state are passed up to the PLFilterViewModel base class.
 */
package com.cymerio.android.ui.listing.filters.panel.vlist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.cymerio.android.di.ProductsListingRepositoryModule
import com.cymerio.android.repositories.listing.ProductsListingRepository
import com.cymerio.android.repositories.listing.data.filters.PLFilter
import com.cymerio.android.ui.listing.filters.panel.PLFAdapterElement
import com.cymerio.android.ui.listing.filters.panel.PLFilterViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt builds this ViewModel, injecting the repository bound under the
 * ProductsListingRepositoryDefault qualifier and the SavedStateHandle for this screen entry. Both
 * go straight to the PLFilterViewModel constructor.
 */
@HiltViewModel
class PLFilterVListViewModel @Inject constructor(
    @ProductsListingRepositoryModule.ProductsListingRepositoryDefault productsListingRepository: ProductsListingRepository,
    savedStateHandle: SavedStateHandle
) : PLFilterViewModel(productsListingRepository, savedStateHandle) {

    private val listingRepository = productsListingRepository
    private val savedState = savedStateHandle
    /**
     * Each ViewModel owns its own helper instance, so any state the helper keeps lasts as long as
     * this ViewModel and is not shared with other screens.
     */
    private val utils = PLFilterVListUtils()

    /**
     * The result arrives through cbk rather than as a return value, so callers must handle the
     * list inside the callback. Passing viewModelScope means any coroutine the helper starts in
     * that scope is cancelled when this ViewModel is cleared, and a pending callback may then
     * never fire.
     */
    fun transformData(plFilter: PLFilter, isSyncing: Boolean, cbk: (List<PLFAdapterElement>) -> Unit)
    = utils.transformData(plFilter, isSyncing, viewModelScope, cbk)

    /**
     * Companion members belong to the class rather than to any instance. The map is therefore
     * built once and shared by every PLFilterVListViewModel, and code can read it without a
     * ViewModel.
     */
    companion object {
        // Keys are upper-case colour names and values are hex strings starting with '#'. Map
        // lookups are case-sensitive, so "Navy" finds nothing while "NAVY" gives "#000080";
        // callers should upper-case a name before calling get. A name that is not in the map gives
        // null, so callers need a fallback. Most values have six hex digits (RGB). CLEAR,
        // TRANSPARENT and the empty name map to an eight-digit value whose first two digits, the
        // alpha, are zero, so those colours are fully transparent. Spelling variants share one
        // value, for example GRAY and GREY both give "#808080", and CYAN and AQUA both give
        // "#00FFFF". The last entry's trailing comma is allowed by Kotlin and adds no entry.
        val colors = mapOf(
            // special transparent
            "CLEAR" to "#00000000",
            "TRANSPARENT" to "#00000000",
            "" to "#00000000",

            "ALICEBLUE" to "#F0F8FF",
            "ANTIQUEWHITE" to "#FAEBD7",
            "AQUA" to "#00FFFF",
            "AQUAMARINE" to "#7FFFD4",
            "AZURE" to "#F0FFFF",
            "BEIGE" to "#F5F5DC",
            "BISQUE" to "#FFE4C4",
            "BLACK" to "#000000",
            "BLANCHEDALMOND" to "#FFEBCD",
            "BLUE" to "#0000FF",
            "BLUEVIOLET" to "#8A2BE2",
            "BROWN" to "#A52A2A",
            "BURLYWOOD" to "#DEB887",
            "CADETBLUE" to "#5F9EA0",
            "CHARTREUSE" to "#7FFF00",
            "CHOCOLATE" to "#D2691E",
            "CORAL" to "#FF7F50",
            "CORNFLOWERBLUE" to "#6495ED",
            "CORNSILK" to "#FFF8DC",
            "CRIMSON" to "#DC143C",
            "CYAN" to "#00FFFF",
            "DARKBLUE" to "#00008B",
            "DARKCYAN" to "#008B8B",
            "DARKGOLDENROD" to "#B8860B",
            "DARKGRAY" to "#A9A9A9",
            "DARKGREY" to "#A9A9A9",
            "DARKGREEN" to "#006400",
            "DARKKHAKI" to "#BDB76B",
            "DARKMAGENTA" to "#8B008B",
            "DARKOLIVEGREEN" to "#556B2F",
            "DARKORANGE" to "#FF8C00",
            "DARKORCHID" to "#9932CC",
            "DARKRED" to "#8B0000",
            "DARKSALMON" to "#E9967A",
            "DARKSEAGREEN" to "#8FBC8F",
            "DARKSLATEBLUE" to "#483D8B",
            "DARKSLATEGRAY" to "#2F4F4F",
            "DARKSLATEGREY" to "#2F4F4F",
            "DARKTURQUOISE" to "#00CED1",
            "DARKVIOLET" to "#9400D3",
            "DEEPPINK" to "#FF1493",
            "DEEPSKYBLUE" to "#00BFFF",
            "DIMGRAY" to "#696969",
            "DIMGREY" to "#696969",
            "DODGERBLUE" to "#1E90FF",
            "FIREBRICK" to "#B22222",
            "FLORALWHITE" to "#FFFAF0",
            "FORESTGREEN" to "#228B22",
            "FUCHSIA" to "#FF00FF",
            "GAINSBORO" to "#DCDCDC",
            "GHOSTWHITE" to "#F8F8FF",
            "GOLD" to "#FFD700",
            "GOLDENROD" to "#DAA520",
            "GRAY" to "#808080",
            "GREY" to "#808080",
            "GREEN" to "#008000",
            "GREENYELLOW" to "#ADFF2F",
            "HONEYDEW" to "#F0FFF0",
            "HOTPINK" to "#FF69B4",
            "INDIANRED" to "#CD5C5C",
            "INDIGO" to "#4B0082",
            "IVORY" to "#FFFFF0",
            "KHAKI" to "#F0E68C",
            "LAVENDER" to "#E6E6FA",
            "LAVENDERBLUSH" to "#FFF0F5",
            "LAWNGREEN" to "#7CFC00",
            "LEMONCHIFFON" to "#FFFACD",
            "LIGHTBLUE" to "#ADD8E6",
            "LIGHTCORAL" to "#F08080",
            "LIGHTCYAN" to "#E0FFFF",
            "LIGHTGOLDENRODYELLOW" to "#FAFAD2",
            "LIGHTGRAY" to "#D3D3D3",
            "LIGHTGREY" to "#D3D3D3",
            "LIGHTGREEN" to "#90EE90",
            "LIGHTPINK" to "#FFB6C1",
            "LIGHTSALMON" to "#FFA07A",
            "LIGHTSEAGREEN" to "#20B2AA",
            "LIGHTSKYBLUE" to "#87CEFA",
            "LIGHTSLATEGRAY" to "#778899",
            "LIGHTSLATEGREY" to "#778899",
            "LIGHTSTEELBLUE" to "#B0C4DE",
            "LIGHTYELLOW" to "#FFFFE0",
            "LIME" to "#00FF00",
            "LIMEGREEN" to "#32CD32",
            "LINEN" to "#FAF0E6",
            "MAGENTA" to "#FF00FF",
            "MAROON" to "#800000",
            "MEDIUMAQUAMARINE" to "#66CDAA",
            "MEDIUMBLUE" to "#0000CD",
            "MEDIUMORCHID" to "#BA55D3",
            "MEDIUMPURPLE" to "#9370DB",
            "MEDIUMSEAGREEN" to "#3CB371",
            "MEDIUMSLATEBLUE" to "#7B68EE",
            "MEDIUMSPRINGGREEN" to "#00FA9A",
            "MEDIUMTURQUOISE" to "#48D1CC",
            "MEDIUMVIOLETRED" to "#C71585",
            "MIDNIGHTBLUE" to "#191970",
            "MINTCREAM" to "#F5FFFA",
            "MISTYROSE" to "#FFE4E1",
            "MOCCASIN" to "#FFE4B5",
            "NAVAJOWHITE" to "#FFDEAD",
            "NAVY" to "#000080",
            "OLDLACE" to "#FDF5E6",
            "OLIVE" to "#808000",
            "OLIVEDRAB" to "#6B8E23",
            "ORANGE" to "#FFA500",
            "ORANGERED" to "#FF4500",
            "ORCHID" to "#DA70D6",
            "PALEGOLDENROD" to "#EEE8AA",
            "PALEGREEN" to "#98FB98",
            "PALETURQUOISE" to "#AFEEEE",
            "PALEVIOLETRED" to "#DB7093",
            "PAPAYAWHIP" to "#FFEFD5",
            "PEACHPUFF" to "#FFDAB9",
            "PERU" to "#CD853F",
            "PINK" to "#FFC0CB",
            "PLUM" to "#DDA0DD",
            "POWDERBLUE" to "#B0E0E6",
            "PURPLE" to "#800080",
            "RED" to "#FF0000",
            "ROSYBROWN" to "#BC8F8F",
            "ROYALBLUE" to "#4169E1",
            "SADDLEBROWN" to "#8B4513",
            "SALMON" to "#FA8072",
            "SANDYBROWN" to "#F4A460",
            "SEAGREEN" to "#2E8B57",
            "SEASHELL" to "#FFF5EE",
            "SIENNA" to "#A0522D",
            "SILVER" to "#C0C0C0",
            "SKYBLUE" to "#87CEEB",
            "SLATEBLUE" to "#6A5ACD",
            "SLATEGRAY" to "#708090",
            "SLATEGREY" to "#708090",
            "SNOW" to "#FFFAFA",
            "SPRINGGREEN" to "#00FF7F",
            "STEELBLUE" to "#4682B4",
            "TAN" to "#D2B48C",
            "TEAL" to "#008080",
            "THISTLE" to "#D8BFD8",
            "TOMATO" to "#FF6347",
            "TURQUOISE" to "#40E0D0",
            "VIOLET" to "#EE82EE",
            "WHEAT" to "#F5DEB3",
            "WHITE" to "#FFFFFF",
            "WHITESMOKE" to "#F5F5F5",
            "YELLOW" to "#FFFF00",
            "YELLOWGREEN" to "#9ACD32",
            "BRONZE" to "#CD7F32",

            )
    }
}
