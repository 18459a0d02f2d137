/*
 * Hashes a string with a MessageDigest and renders the digest as lowercase hex, with an extra part
 * added before one-digit byte values.
 */
package app.crypto;

import java.security.MessageDigest;

import app.strings.StringDecryptor;

public class HashUtil {
    public static String digestHex(String input) {
        byte[] digest = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecryptor.decrypt(""));
            digest = messageDigest.digest(input.getBytes(StringDecryptor.decrypt("")));
        } catch (Exception e) {

        }
        StringBuilder stringBuilder = null;
        if (digest != null) {
            stringBuilder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                int bi = b & 0xff;
                if (bi < 16) {
                    stringBuilder.append(StringDecryptor.decrypt(""));
                }
                stringBuilder.append(Integer.toHexString(bi));
            }
        }
        // If the digest could not be computed, the input comes back unchanged, so a failure looks
        // like an ordinary string result.
        return stringBuilder != null ? stringBuilder.toString() : input;
    }
}
