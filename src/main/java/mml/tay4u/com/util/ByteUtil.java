/*
 * Converts between ints and 4-byte big-endian arrays, and between Serializable objects and bytes
 * through Java serialization. The serialization methods print any failure and return null.
 */
package mml.tay4u.com.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ByteUtil {

    public static byte[] cast(int input) {
        byte[] out = new byte[4];

        for (int i = 3; i >= 0; --i) {
            // Most significant byte first: 258 (0x102) gives {0, 0, 1, 2}.
            out[i] = (byte) (input >> (3 - i) * 8);
        }

        return out;
    }

    /**
     * The serialized object must implement {@link java.io.Serializable}.
     */
    synchronized public static Object readObjectFromBytes(byte[] bytes) {
        // Both serialization methods are synchronized on the ByteUtil class, so only one of them
        // runs at a time. Any exception here is printed and null is returned.
        Object to = null;
        try {
            ByteArrayInputStream bi = new ByteArrayInputStream(bytes);
            ObjectInputStream si = new ObjectInputStream(bi);
            to = si.readObject();
            si.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return to;
    }

    /**
     * The object must implement {@link java.io.Serializable}.
     */
    synchronized public static byte[] writeObjectToBytes(Object obj) {
        byte[] array;

        try {
            ByteArrayOutputStream ao = new ByteArrayOutputStream();
            ObjectOutputStream so = new ObjectOutputStream(ao);
            so.writeObject(obj);


            so.flush();
            IOUtil.safeClose(so);

            // The bytes are copied only after the object stream is flushed and closed, so all of
            // its buffered output is in ao.
            array = ao.toByteArray();

            ao.flush();
            IOUtil.safeClose(ao);

            return array;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * get int value from byte array
     */
    public static int cast(byte[] b) {
        int answer = 0;
        byte[] nb = new byte[4];

        if (b == null || b.length == 0) {
            return 0;
        }

        // Only the last four bytes are used, right-aligned and zero-padded on the left: {1, 2} and
        // {9, 0, 0, 1, 2} both give 258.
        System.arraycopy(b, b.length >= 4 ? b.length - 4 : 0, nb, b.length >= 4 ? 0 : 4 - b.length, Math.min(b.length, 4));

        for (int i = 3; i >= 0; --i) {
            // Masking with 0xff stops sign extension, so byte 0xFF adds 255 and not -1.
            answer += (nb[i] & 0xff) << (3 - i) * 8;
        }

        return answer;
    }
}
