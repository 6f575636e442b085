/*
 * Three flags describing the payment section when no payment is enabled; all of them start false.
 */
package com.cymerio.android.section.order.models;

public class NoPaymentEnabled {
    private boolean allPaymentsHidden;
    private boolean magenta;
    private boolean loading;

    public boolean isAllPaymentsHidden() {
        return allPaymentsHidden;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isMagenta() {
        return magenta;
    }

    public void setAllPaymentsHidden(boolean allPaymentsHidden) {
        this.allPaymentsHidden = allPaymentsHidden;
    }

    /**
     * Returns this so the call can be chained, for example new
     * NoPaymentEnabled().setLoading(true); the other setters return void.
     */
    public NoPaymentEnabled setLoading(boolean loading) {
        this.loading = loading;
        return this;
    }

    public void setMagenta(boolean magenta) {
        this.magenta = magenta;
    }
}
