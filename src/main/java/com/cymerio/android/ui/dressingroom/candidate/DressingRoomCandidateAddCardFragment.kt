package com.cymerio.android.ui.dressingroom.candidate
