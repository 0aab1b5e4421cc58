/*
 * Sends text to a single registered listener, or to standard output when no listener is bound or
 * it has been garbage collected. The listener is held through a weak reference, so the caller must
 * keep its own strong reference to it.
 */
package mml.tay4u.com.util;

import java.lang.ref.WeakReference;

public class Messager {

    public interface MessageListener {
        void onMessage(String msg);
    }

    private static WeakReference<MessageListener> listener;

    public static void bindMessageHandler(MessageListener messageHandler) {
        listener = new WeakReference<>(messageHandler);
    }

    public static void out(String msg) {
        // The field is read once into a local, so the null check and get() both work on the same
        // reference even if the listener is rebound meanwhile.
        WeakReference<MessageListener> reference = listener;
        if (reference != null) {
            MessageListener l = reference.get();
            if (l != null) {
                l.onMessage(msg);
                return;
            }
        }

        System.out.println(msg);
    }
}
