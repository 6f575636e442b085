package com.cymerio.android.ui.customer.authentication.social
