package com.cymerio.android.ui.customer.cards
