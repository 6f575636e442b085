/*
 * Adds no fields; only the subclass type marks an empty line in the catalog.
 */
package com.cymerio.apicalls.models;

public class CatalogEmptyLineItem extends CatalogItem {
}
