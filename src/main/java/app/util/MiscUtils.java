/*
 * Small stateless helpers: a byte-wise XOR decode, number normalisation, the timestamp of the next
 * midnight, and parsing a URL's query string into a map.
 */
package app.util;

import java.net.URI;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.HashMap;

import app.strings.StringDecryptor;

public class MiscUtils {

    public static String decodeXor(String text) {
        try {
            byte[] bytes = text.getBytes();
            for (int i = 0; i < bytes.length; i++) {
                // Each byte of the text is XORed with 6, and the bytes are read back in a fixed
                // charset: 'a' (0x61) becomes 'g' (0x67). Any failure returns "".
                bytes[i] = (byte) (bytes[i] ^ 6);
            }
            return new String(bytes, StringDecryptor.decrypt(""));
        } catch (Exception e) {
            return "";
        }
    }

    // Whole numbers come back as Long, all others as Double.
    public static Object normalizeNumber(double numValue) {
        // For example, 3.0 gives Long 3 and 3.5 gives Double 3.5.
        if (numValue % 1.0 == 0.0) {
            return Long.valueOf((long) numValue);
        }
        return Double.valueOf(numValue);
    }

    public static long getEndOfDayMillis() {
        Calendar calendar = Calendar.getInstance();
        // Moves the calendar to 00:00:00 today. Adding 86,400,000 ms (24 hours) gives the
        // following midnight.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
        return calendar.getTime().getTime() + 86400000;
    }

    public static HashMap<String, String> parseQuery(String url) {
        String key = null;
        String value = null;
        String[] params = null;
        HashMap<String, String> queryParams = new HashMap();
        try {
            // A URL with no query makes getRawQuery return null. The exception is caught and
            // whatever map was built is returned.
            params = new URI(url).getRawQuery().split(StringDecryptor.decrypt(""));
            for (String param : params) {
                int idx = param.indexOf(StringDecryptor.decrypt(""));
                // A pair that starts with the separator, or has none, keeps the raw undecoded text
                // as its key.
                if (idx > 0) {
                    key = URLDecoder.decode(param.substring(0, idx), StringDecryptor.decrypt(""));
                } else {
                    key = param;
                }
                // A key with nothing after the separator maps to null. A repeated key keeps its
                // last value.
                if (idx > 0 && param.length() > idx + 1) {
                    value = URLDecoder.decode(param.substring(idx + 1), StringDecryptor.decrypt(""));
                } else {
                    value = null;
                }
                queryParams.put(key, value);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return queryParams;
    }
}
