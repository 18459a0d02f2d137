/*
 * Turns text into a 32-character lowercase hex MD5 string.
 */
package app.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Md5Utils {

    // Lowercase hex MD5 of the UTF-8 text; "" if it cannot be made.
    public static String stringMd5(String text) {
        try {
            // String.valueOf turns null into "null", so a null text hashes those four letters
            // instead of failing.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking keeps a byte such as -1 as 255, written "ff"; each byte gives exactly
                // two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
