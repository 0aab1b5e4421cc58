/*
 * Keeps a lazily created singleton around one socket.io client socket, subscribes it to per-user
 * event channels and forwards payload fields to listeners held in static fields. getInstance
 * creates the socket. Callers bind listeners through the static setters, then call a connect
 * method that registers a handler for a channel named from the given id and connects. Each handler
 * reads a nested JSON object from the event's first argument and calls its listener. Because the
 * listener fields are static, every caller shares them and a later bind replaces an earlier one;
 * onDisconnect disconnects and drops all handlers.
 */
package com.app.tayplus.utils;

import android.util.Log;

import com.app.tayplus.data.api.ApiClient;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import java.net.URISyntaxException;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketListenerUtils {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static SocketListenerUtils instance;
    /**
     * Read by callbackEventListener on every callback event, so it must be bound before onConnect
     * events arrive.
     */
    private static MessageListener    messageListener;
    /**
     * Read by mobileNotiEventListener, so it must be set before onConnectCallBack events arrive.
     */
    private static CallbackListener callbackListener;
    /**
     * Read by paymentCallbackEventListener, so it must be set before onTeleConnectCallBack events
     * arrive.
     */
    private static TeleUnSubCallbackListener teleUnSubCallbackListener;
    /**
     * Stays null if the URL fails to parse, in which case every connect and disconnect method
     * throws.
     */
    private Socket socket;

    private SocketListenerUtils() {
        initSocket();
    }

    public static void bindListener(MessageListener listener) {
        SocketListenerUtils.messageListener = listener;
    }

    /** Puts a listener that does nothing in place of this one, if it is still the bound one. */
    public static void unbindListener(MessageListener listener) {
        // Compares references, so a stale listener that unbinds after a newer one was bound leaves
        // the newer one in place.
        if (SocketListenerUtils.messageListener == listener) {
            SocketListenerUtils.messageListener = (msisdn, token, operationId) -> { };
        }
    }

    private void initSocket() {
        try {
            // A parse failure is only logged and leaves socket null.
            socket = IO.socket(ApiClient.backendUrl("https://socket-server.example:3001"));
        } catch (URISyntaxException e) {
            Log.e("tay_plus", Objects.requireNonNull(e.getMessage()));
        }
    }

    public static SocketListenerUtils getInstance() {
        if (instance == null) {
            instance = new SocketListenerUtils();
        }

        return instance;
    }

    public static void setmCallbackListener(CallbackListener mCallbackListener) {
        SocketListenerUtils.callbackListener = mCallbackListener;
    }

    public static void setmTeleUnSubCallbackListener(TeleUnSubCallbackListener mTeleUnSubCallbackListener) {
        SocketListenerUtils.teleUnSubCallbackListener = mTeleUnSubCallbackListener;
    }

    public void onConnect(String data) {
        // With data "42", the event name is "callback-channel.42:App\Events\CallBackEvent". The
        // handler is registered before connecting, so events that arrive right after connecting
        // are already handled.
        socket.on("callback-channel." + data + ":App\\Events\\CallBackEvent",  callbackEventListener);
        socket.connect();
    }

    public void onConnectCallBack(String data) {
        socket.on("mobile-noti-channel." + data + ":App\\Events\\MobileUserNotiEvent",  mobileNotiEventListener);
        socket.connect();
    }

    public void onDisconnect() {
        // off() with no arguments removes every handler the connect methods registered, so a later
        // connect must register its handler again.
        socket.disconnect();
        socket.off();
    }

    public void onTeleConnectCallBack(String data) {
        Log.e("onTele connect ","=== "+data);
        socket.on("payment-callback-channel." + data + ":App\\Events\\PaymentCallBackEvent",  paymentCallbackEventListener);
        socket.connect();
    }

    private final Emitter.Listener  callbackEventListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Expects the first argument to be a JSONObject of the form
            // {"cb_data":{"operationId","msisdn","token"}}. A missing key raises JSONException,
            // which is printed, and the listener is not called.
            JSONObject data = (JSONObject) args[0];
            try {
                String operationId = data.getJSONObject("cb_data").getString("operationId");
                String msisdn = data.getJSONObject("cb_data").getString("msisdn");
                String token = data.getJSONObject("cb_data").getString("token");
                messageListener.receivedMessage(msisdn,token,operationId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private final Emitter.Listener mobileNotiEventListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Expects {"socket_data":{"msisdn","token"}}. A missing key skips the listener call.
            JSONObject data = (JSONObject) args[0];
            try {
                String msisdn = data.getJSONObject("socket_data").getString("msisdn");
                String token = data.getJSONObject("socket_data").getString("token");
                callbackListener.receivedCallbackMessage(msisdn,token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private final Emitter.Listener  paymentCallbackEventListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Expects {"pc_data":{"response_code","msisdn","expired_at"}}. The listener receives
            // msisdn, response code and expiry in that order.
            JSONObject data = (JSONObject) args[0];
            try {
                String rCode = data.getJSONObject("pc_data").getString("response_code");
                String msisdn = data.getJSONObject("pc_data").getString("msisdn");
                String expirat = data.getJSONObject("pc_data").getString("expired_at");
                Log.e("response code ","=== "+rCode);
                Log.e("expir at ","=== "+expirat);
                teleUnSubCallbackListener.receivedCallbackMessage(msisdn,rCode,expirat);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };


    public interface MessageListener {
        void receivedMessage(String msisdn,String token,String operationId);
    }

    public interface CallbackListener {
        void receivedCallbackMessage(String msisdn,String token);
    }

    public interface TeleUnSubCallbackListener {
        void receivedCallbackMessage(String msisdn,String resp,String expir);
    }


}
