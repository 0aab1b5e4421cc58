/*
 * Callback contracts for the authentication and subscription flow, grouped inside an outer
 * interface that declares no methods of its own. Every nested listener extends BaseDelegate, so an
 * implementer gets the message and progress-hiding callbacks along with its own result method.
 * Each result method receives one typed response object. A class implements only the listeners for
 * the requests it makes.
 */
package com.app.tayplus.delegate;

import com.app.tayplus.data.response.CheckExistUserResponse;
import com.app.tayplus.data.response.CheckMsisdnResponse;
import com.app.tayplus.data.response.CheckPGMsisdnResponse;
import com.app.tayplus.data.response.CheckPasswordResponse;
import com.app.tayplus.data.response.CheckStatusResponse;
import com.app.tayplus.data.response.CreatePasswordResponse;
import com.app.tayplus.data.response.MSISDNResponse;
import com.app.tayplus.data.response.OTPVerifyResponse;
import com.app.tayplus.data.response.RequestOTPResponse;
import com.app.tayplus.data.response.SubOtpGenerateResponse;
import com.app.tayplus.data.response.SubscribeOTPValidateResponse;
import com.app.tayplus.data.response.UnSubscribeResponse;
import com.app.tayplus.data.response.UnSubscribeTelenorResponse;
import com.app.tayplus.data.response.UserInfoResponse;
import com.app.tayplus.data.response.VerifyOTPResponse;

public interface AuthDelegate {

    interface MsisdnListener extends BaseDelegate {
        void getMsisdn(MSISDNResponse response);
    }

    interface SubOtpGenerateListener extends BaseDelegate {
        void getSubOtpGenerate(SubOtpGenerateResponse response);
    }

    interface CheckMsisdnListener extends BaseDelegate {
        void getCheckMsisdn(CheckMsisdnResponse response);
    }

    interface VerifyOtpListener extends BaseDelegate {
        void getVerifyOtp(VerifyOTPResponse response);
    }

    interface SubscribeOTPValidateListener extends BaseDelegate {
        void getSubscribeOTPValidate(SubscribeOTPValidateResponse response);
    }

    interface CheckStatusListener extends BaseDelegate {
        void getCheckStatus(CheckStatusResponse response);
    }

    interface UnSubscribeListener extends BaseDelegate {
        void getUnSubscribe(UnSubscribeResponse response);
    }

    interface UserInfoListener extends BaseDelegate {
        void getUserInfo(UserInfoResponse response);
    }

    interface CheckPGMsisdnListener extends BaseDelegate {
        void getCheckPGMsisdn(CheckPGMsisdnResponse response);
    }

    interface RequestOTPListener extends BaseDelegate {
        void getRequestOTP(RequestOTPResponse response);
    }

    /**
     * Its method is getVerifyOTP taking OTPVerifyResponse, which differs in case and parameter
     * type from VerifyOtpListener.getVerifyOtp, so a class implementing both must define both
     * methods.
     */
    interface NextVerifyOTPListener extends BaseDelegate {
        void getVerifyOTP(OTPVerifyResponse response);
    }

    interface CreatePasswordListener extends BaseDelegate {
        void getCreatePassword(CreatePasswordResponse response);
    }

    interface CheckPasswordListener extends BaseDelegate {
        void getCheckPasswordListener(CheckPasswordResponse response);
    }

    /**
     * This is the one listener here whose callback carries no data, so the call itself is the
     * whole signal.
     */
    interface SendNotiSmsListener extends BaseDelegate {
        void sendNotiSmsListener();
    }

    interface CheckExistUserListener extends BaseDelegate {
        void getCheckExistUserListener(CheckExistUserResponse response);
    }

    /**
     * Adds displayProgressDialog as the counterpart of the inherited hideProgressbar, letting the
     * caller show progress and later hide it through the same listener.
     */
    interface UnSubscribeTelenorListener extends BaseDelegate {
        void displayProgressDialog();
        void getUnSubscribeTelenor(UnSubscribeTelenorResponse unSubscribeTelenorResponse);
    }
}
