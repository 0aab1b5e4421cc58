package com.app.tayplus.delegate;

import com.app.tayplus.data.response.ClearExpireResponse;
import com.app.tayplus.data.response.LuckDrawNotiResponse;
import com.app.tayplus.data.response.SpinDataResponse;
import com.app.tayplus.data.response.SpinWinnerListResponse;
import com.app.tayplus.data.response.SpinWinnerResponse;
import com.app.tayplus.data.response.UserClaimResponse;

/**
 * Implementers receive spin data and the spin winner directly. The nested listeners are separate
 * types and need not be implemented alongside.
 */
public interface LuckyWheelDelegate {
    /**
     * None of the nested listeners extend BaseDelegate, so no message or progress callback reaches
     * them.
     */
    interface  LDNotiListener{
        void getLDNoti(LuckDrawNotiResponse response);
    }

    void getSpinData(SpinDataResponse spinDataResponse);

    void getSpinWinner(SpinWinnerResponse spinWinnerResponse);

    interface WinnerListListener{
        void getWinnerList(SpinWinnerListResponse spinWinnerListResponse);
    }

    interface ClearExpireListener{
        void getClearExpire(ClearExpireResponse response);
    }

    interface SuccessfullyClaimListener{
       void getSuccessfullyClaim(UserClaimResponse userClaimResponse);
    }
}
