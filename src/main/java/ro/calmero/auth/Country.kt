package ro.calmero.auth

/**
 * The country whose store account signs in; url is the host of its sign-in page.
 */
enum class Country(val countryCode: String, val url: String) {
    Romania("ro", "ro.auth.store.example"),
    Bulgaria("bg", "bg.auth.store.example"),
    Hungary("hu", "hu.auth.store.example");

    companion object {
        /**
         * Case-insensitive; null for a code of no country here.
         */
        @JvmStatic
        fun fromCountryCode(countryCode: String): Country? =
            values().firstOrNull { it.countryCode.equals(countryCode, ignoreCase = true) }
    }
}
