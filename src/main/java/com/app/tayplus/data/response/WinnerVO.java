/*
 * Describes one winner row: id, msisdn, price, description, time, button state, claim and final
 * text, and a claim_status number; only getters exist, so rows stay as parsed.
 */
package com.app.tayplus.data.response;

import com.google.gson.annotations.SerializedName;

public class WinnerVO {


  @SerializedName("winning_id")
  private int winningId;

  @SerializedName("winning_msisdn")
  private String winnerMsisdn;

  /**
   * Price stays text, so any formatting of the amount is exactly as the server sent it.
   */
  @SerializedName("winning_price")
  private String winnerPrice;

  @SerializedName("winning_description")
  private String winningDesc;

  @SerializedName("winning_time")
  private String  winnerTime;

  @SerializedName("button_status")
  private String buttonStatus;
  @SerializedName("claim_text")
  private String claimText;
  public String getClaimText() {
    return claimText;
  }

  public String getFinalText() {
    return finalText;
  }

  @SerializedName("final_text")
  private String finalText;

  /**
   * claim_status is the one numeric field besides winning_id, so a missing key gives 0 while the
   * text fields give null.
   */
  public int getClaimStatus() {
    return claimStatus;
  }

  @SerializedName("claim_status")
  private int claimStatus;

  public String getButtonStatus() {
    return buttonStatus;
  }

  public String getWinnerMsisdn() {
    return winnerMsisdn;
  }

  public String getWinnerPrice() {
    return winnerPrice;
  }

  public String getWinnerTime() {
    return winnerTime;
  }

  public String getWinningDesc() {
    return winningDesc;
  }

  public int getWinningId() {
    return winningId;
  }
}
