/*
 * Title-cases a string's first letter and exposes blank and space constants on the String
 * companion. It also formats a pattern even when given too few arguments: safeFormat counts the
 * "%s" markers and pads the argument list with empty strings up to that count before formatting.
 */
package com.cymerio.android.utils.extensions

fun String.capitalize(): String {
    val strBuilder = StringBuilder()

    if (this.isNotEmpty()) {
        val ch = this[0]
        if (Character.isLowerCase(ch)) {
            strBuilder.append(ch.titlecase())
        } else {
            strBuilder.append(ch.toString())
        }
        strBuilder.append(this.substring(1))
    } else {
        return this
    }

    return strBuilder.toString()
}

val String.Companion.BLANK: String
    inline get() = ""

val String.Companion.SPACE: String
    inline get() = " "

fun String.Companion.safeFormat(reason: String, rawList: List<Any?>): String {

    // Each "%s" removed shortens the pattern by two characters. For example, "a %s b %s" (9
    // characters) becomes "a  b " (5 characters), so the count is 4 / 2 = 2. Other specifiers such
    // as %d are not counted.
    val parametersCount = (reason.length - reason.replace("%s", "").length) / 2
    val parametersArray = rawList.toMutableList()

    // Padding avoids a missing-argument error for each unmatched "%s", and String.format ignores
    // any extra arguments.
    while (parametersCount > parametersArray.size) {
        parametersArray.add("")
    }

    return String.format(reason, *parametersArray.toTypedArray<Any?>())
}
