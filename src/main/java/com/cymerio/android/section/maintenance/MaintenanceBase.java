/*
 * Declares an empty abstract type with no members or behavior.
 */
package com.cymerio.android.section.maintenance;

public abstract class MaintenanceBase {
}
