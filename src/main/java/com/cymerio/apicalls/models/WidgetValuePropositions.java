/*
 * A widget whose value_propositions JSON array is read into a list of Proposition entries.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WidgetValuePropositions extends WidgetBase {

    @SerializedName("value_propositions")
    public ArrayList<Proposition> propositions;

}
