/*
 * Empty body type with no fields, so Gson serializes it to an empty JSON object.
 */
package com.cymerio.apicalls.models;

public class HomeWidgetApiCallRequestBody
{

}
