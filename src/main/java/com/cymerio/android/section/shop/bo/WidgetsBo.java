/*
 * Holds a widgets API response and unpacks its recently viewed products and value propositions
 * widgets for quick access. Everything is derived in setWidgetsResponseData, so the getters return
 * null until it has been called with data.
 */
package com.cymerio.android.section.shop.bo;

import androidx.annotation.Nullable;

import com.cymerio.apicalls.models.WidgetRvp;
import com.cymerio.apicalls.models.WidgetValuePropositions;
import com.cymerio.apicalls.models.Widgets;
import com.cymerio.apicalls.models.WidgetsResponseData;

public class WidgetsBo {

	private WidgetsResponseData widgetsResponseData;
	@Nullable
	private Widgets widgets;
	@Nullable
	private WidgetRvp widgetRvp;
	@Nullable
	private WidgetValuePropositions widgetValuePropositions;

	public WidgetsBo() {
	}

	public void setWidgetsResponseData(WidgetsResponseData widgetsResponseData) {
		this.widgetsResponseData = widgetsResponseData;
		// A null response or a response without widgets clears both derived fields, so values from
		// an earlier response do not carry over.
		if (widgetsResponseData != null) {
			this.widgets = this.widgetsResponseData.widgets;
		} else {
			this.widgets = null;
		}
		if (this.widgets != null) {
			this.widgetRvp = this.widgets.recentlyViewedProducts;
			this.widgetValuePropositions = this.widgets.valuePropositions;
		} else {
			this.widgetRvp = null;
			this.widgetValuePropositions = null;
		}
	}

	@Nullable
	public WidgetRvp getWidgetRvp() {
		return widgetRvp;
	}

	@Nullable
	public WidgetValuePropositions getWidgetValueProposition() {
		return widgetValuePropositions;
	}

	public boolean isRvpWidgetEnabled () {
		// Only an enableWidget value of exactly 1 counts as enabled; 0, 2 or a missing widget give
		// false.
		return widgetRvp != null && (widgetRvp.enableWidget == 1);
	}
}
