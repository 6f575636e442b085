/*
 * Adds a name and an integer associated value to SocialAccount; neither new field has a
 * SerializedName.
 */
package com.cymerio.apicalls.models;

public class SocialAccountExtended extends SocialAccount {
    public String name;
    public int associated;
}
