/*
 * Declares an empty class with no fields or behavior of its own.
 */
package com.cymerio.android.events

class AccountDeletedEvent
