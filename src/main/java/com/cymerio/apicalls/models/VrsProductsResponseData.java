/*
 * Subtype of WarResponseData that declares no fields of its own.
 */
package com.cymerio.apicalls.models;

public class VrsProductsResponseData extends WarResponseData {
}
