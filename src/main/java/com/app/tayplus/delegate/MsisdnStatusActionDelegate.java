package com.app.tayplus.delegate;

public interface MsisdnStatusActionDelegate {
    void statusAction(String status);
    /**
     * The msisdn comes first, then its create date; keep that order when calling.
     */
    void navigateToMsisdnParking(String msisdn, String createDate);
}
