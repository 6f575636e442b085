/*
 * Holds currency formatting data: locale, format, separators and the number of decimal places.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class FdCurrency
{
	@SerializedName("locale")
	public String locale;
	@SerializedName("format")
	public String format;
	@SerializedName("thousandsSeparator")
	public String thousandsSeparator;
	@SerializedName("decimalSeparator")
	public String decimalSeparator;
	@SerializedName("precision")
	public int precision;
}
