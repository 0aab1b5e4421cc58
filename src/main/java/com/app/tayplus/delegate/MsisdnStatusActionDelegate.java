package com.app.tayplus.delegate;

public interface MsisdnStatusActionDelegate {
    void statusAction(String status);
    /**
     * The status comes first, then the msisdn; keep that order when calling.
     */
    void navigateToMsisdnParking(String status, String msisdn);
}
