package com.cymerio.android.section.maintenance;

/**
 * The maintenance record of the realtime database: whether maintenance is on, and the page to
 * show meanwhile. Read with DataSnapshot.getValue(Maintenance.class), so it keeps a no-argument
 * constructor and the record's field names (active, url).
 */
public class Maintenance extends MaintenanceBase {
    private boolean active;
    private String url;

    public Maintenance() {
    }

    public boolean isActive() {
        return active;
    }

    public String getUrl() {
        return url;
    }
}
