/*
 * Adds no fields; only the subclass type marks a column break in the catalog.
 */
package com.cymerio.apicalls.models;

public class CatalogColumnBreakItem extends CatalogItem {
}
