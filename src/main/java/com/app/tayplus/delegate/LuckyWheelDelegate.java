package com.app.tayplus.delegate;

import com.app.tayplus.data.response.ClearExpireResponse;
import com.app.tayplus.data.response.LuckDrawNotiResponse;
import com.app.tayplus.data.response.SpinDataResponse;
import com.app.tayplus.data.response.SpinWinnerListResponse;
import com.app.tayplus.data.response.SpinWinnerResponse;
import com.app.tayplus.data.response.UserClaimResponse;

/**
 * Implementers receive spin data and the spin winner directly, plus messages and progress hiding
 * through BaseDelegate. The nested listeners are separate types and need not be implemented
 * alongside.
 */
public interface LuckyWheelDelegate extends BaseDelegate {
    /**
     * LDNotiListener and WinnerListListener do not extend BaseDelegate, so no message or progress
     * callback reaches them.
     */
    interface  LDNotiListener{
        void getLDNoti(LuckDrawNotiResponse response);
    }

    void getSpinData(SpinDataResponse spinDataResponse);

    void getSpinWinner(SpinWinnerResponse spinWinnerResponse);

    interface WinnerListListener{
        void getWinnerList(SpinWinnerListResponse spinWinnerListResponse);
    }

    interface ClearExpireListener extends BaseDelegate {
        void getClearExpire(ClearExpireResponse response);
    }

    interface SuccessfullyClaimListener extends BaseDelegate {
       void getSuccessfullyClaim(UserClaimResponse userClaimResponse);
    }
}
