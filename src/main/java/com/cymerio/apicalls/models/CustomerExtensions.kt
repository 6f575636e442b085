/*
 * Counts a customer as genius only when hasGenius equals exactly 1; any other value gives false.
 */
package com.cymerio.apicalls.models

fun Customer.isGenius() = hasGenius == 1
