/*
 * Gson model holding the lists of return reasons and questions; each list stays null when its key
 * is absent.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AllowedRmaReasons {

  @SerializedName("reasons")
  public ArrayList<ReturnReason> allowedRmaReasons;
  @SerializedName("questions")
  public ArrayList<ReturnReasonQuestion> questions;

}
