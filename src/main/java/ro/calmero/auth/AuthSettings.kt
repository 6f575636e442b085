/*
 * Holds the login configuration that the authenticator and helpers read: an optional app id and
 * deeplink scheme, a country, and a debug flag that gates all logging. The constructor is private,
 * so instances come only from the default value or from one of the two builders. Both builders
 * fill the same four fields and use Romania when no country was given. The class is Serializable,
 * so an instance can be put in a Bundle or Intent extra.
 */
package ro.calmero.auth

import java.io.Serializable

class AuthSettings private constructor(
    val appId: String?,
    val country: Country,
    val debugMode: Boolean,
    val depplinkScheme: String?,
) : Serializable {
    companion object {
        /**
         * A null app id and deeplink scheme make startLoginFlow read both from the app's manifest
         * metadata instead.
         */
        val default: AuthSettings = AuthSettings(null, Country.Romania, false, null)
    }

    class Builder {
        private var appId: String? = null
        private var debugMode: Boolean = false
        private var country: Country? = null
        private var deeplinkScheme: String? = null

        fun setDebugMode(debugMode: Boolean) = apply { this.debugMode = debugMode }
        fun withCountry(country: Country) = apply { this.country = country }
        /**
         * withCountry and withCountryCode set the same field, so whichever is called last wins.
         */
        fun withCountryCode(countryCode: String) = apply { this.country = Country.fromCountryCode(countryCode) }
        fun withAppId(appId: String) = apply { this.appId = appId }
        fun withDeeplinkScheme(deeplinkScheme: String) = apply { this.deeplinkScheme = deeplinkScheme }
        fun build() = AuthSettings(appId, country ?: Country.Romania, debugMode, deeplinkScheme)
    }

    class KtxBuilder {
        private var appId: String? = null
        private var debugMode: Boolean = false
        private var country: Country? = null
        private var deeplinkScheme: String? = null

        /**
         * Each lambda runs once, right away, and its result is stored; nothing is evaluated at
         * build time.
         */
        fun debugMode(lambda: () -> Boolean) {
            debugMode = lambda()
        }

        fun country(lambda: () -> Country) {
            country = lambda()
        }

        fun countryCode(lambda: () -> String) {
            country = Country.fromCountryCode(lambda())
        }

        fun appId(lambda: () -> String) {
            appId = lambda()
        }

        fun deeplinkScheme(lambda: () -> String) {
            deeplinkScheme = lambda()
        }

        fun build(): AuthSettings = AuthSettings(appId, country ?: Country.Romania, debugMode, deeplinkScheme)
    }
}
