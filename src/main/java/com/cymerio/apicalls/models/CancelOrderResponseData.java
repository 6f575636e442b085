/*
 * Declares no fields, so Gson maps any cancel-order response body to an empty object.
 */
package com.cymerio.apicalls.models;

public class CancelOrderResponseData {}
