/*
 * Title, subtitle and loading flag for one row; the loading flag starts false and is the only
 * field that can change after construction.
 */
package com.cymerio.android.section.order.models;

public class EddCellInfo {
    private String title;
    private String subtitle;
    private boolean loading;

    public EddCellInfo(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
