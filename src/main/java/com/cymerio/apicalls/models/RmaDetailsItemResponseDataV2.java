/*
 * Response type for return details, adding nothing to RmaReturnDetailsItem.
 */
package com.cymerio.apicalls.models;

public class RmaDetailsItemResponseDataV2 extends RmaReturnDetailsItem {}
