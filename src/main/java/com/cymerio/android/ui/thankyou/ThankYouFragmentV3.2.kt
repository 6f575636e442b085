package com.cymerio.android.ui.thankyou
