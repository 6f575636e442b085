/*
 * Two plain enum constants with no fields or behaviour attached.
 */
package com.cymerio.apicalls.models

enum class Scenario {
    CUSTOM_WIDGET_1,
    CUSTOM_WIDGET_2,
}
