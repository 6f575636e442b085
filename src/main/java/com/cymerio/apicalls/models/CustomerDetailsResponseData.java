/*
 * Carries a customer-details reply that Gson builds from JSON. It holds the customer, their
 * settings, an e-mail change notice and the linked social accounts. Any key missing from the JSON
 * leaves its field null.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CustomerDetailsResponseData
{
	@SerializedName("customer")
	public Customer customer;
	@SerializedName("settings")
	public Settings settings;
	@SerializedName("email_change_notice")
	public String emailChangeNotice;
	@SerializedName("social_accounts")
	public ArrayList<SocialAccount> socialAccounts;
}
