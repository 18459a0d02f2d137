/*
 * Wraps a pair of javax.crypto Cipher objects, one for encryption and one for decryption, both set
 * up once in the constructor from a key string and an IV string encoded with the instance charset.
 * Strings go out through encryptString as upper-cased hex of the ciphertext. They come back
 * through decryptString, which parses the hex and then decrypts. The IfNeeded variants pass text
 * through unchanged when their flag is false. A shared instance is built by the nested holder
 * class from the strings returned by generateRandomString and generateSeedString. Failures never
 * propagate: the byte-level methods return null and the string-level ones return an empty string.
 */
package app.crypto;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.strings.StringDecryptor;

import app.util.Logger;

public class AesCipher {

    public static String LOG_TAG = "";
    public static String KEY_ALGORITHM = StringDecryptor.decrypt("");
    public static String TRANSFORMATION = StringDecryptor.decrypt("");

    public String charset = StringDecryptor.decrypt("");
    public Cipher encryptCipher;
    public Cipher decryptCipher;

    /**
     * Any exception during setup is swallowed, which can leave one or both ciphers null. Later
     * encrypt or decrypt calls then throw a NullPointerException, which their own catch turns into
     * null.
     */
    public AesCipher(String key, String iv) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(charset), KEY_ALGORITHM);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes(charset));
            encryptCipher = Cipher.getInstance(TRANSFORMATION);
            decryptCipher = Cipher.getInstance(TRANSFORMATION);
            encryptCipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
            decryptCipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
        } catch (Throwable t) {

        }
    }

    public static String generateIv() {
        return generateSeedString();
    }

    public static String generateRandomKey() {
        return generateRandomString();
    }

    public static AesCipher getInstance() {
        return InstanceHolder.get();
    }

    public static class InstanceHolder {
        /**
         * Initialised when the holder class is first used, that is on the first getInstance call,
         * so the key and IV strings are built once, at that point.
         */
        public static AesCipher INSTANCE = new AesCipher(AesCipher.generateRandomKey(), AesCipher.generateIv());

        public static AesCipher get() {
            return INSTANCE;
        }
    }

    public static String generateSeedString() {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        try {
            byte[] seedBytes = new SecureRandom().generateSeed(20);
            sb.append(new String(seedBytes));
            // the random bytes are discarded; the result is built from fixed parts
            sb.delete(0, sb.length());
            // The loop body runs exactly once, and the four parts, appended in order, form the
            // returned string.
            for (int i = 0; i < 1; i++) {
                sb.append(StringDecryptor.decrypt(""));
                sb.append(StringDecryptor.decrypt(""));
                sb.append(StringDecryptor.decrypt(""));
                sb.append(StringDecryptor.decrypt(""));
            }
        } catch (Throwable t) {
        }
        // Stores a keystore entry under the built string as its alias. Whether this succeeds or
        // throws, the returned string is the same.
        try {
            KeyStore keyStore = KeyStore.getInstance(StringDecryptor.decrypt(""));
            keyStore.load(null);
            KeyStore.SecretKeyEntry secretKeyEntry = new KeyStore.SecretKeyEntry(SecretKeyFactory.getInstance(StringDecryptor.decrypt(""))
                    .generateSecret(null));
            keyStore.setEntry(sb.toString(), secretKeyEntry, null);
        } catch (Throwable t) {
        }
        return sb.toString();
    }

    public static String generateRandomString() {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        try {
            SecureRandom random = new SecureRandom();
            byte bytes[] = new byte[20];
            random.nextBytes(bytes);
            sb.append(new String(bytes));
            // the random bytes are discarded; the result is built from fixed parts
            sb.delete(0, sb.length());
            // Runs once, the same as in generateSeedString.
            for (int i = 0; i < 1; i++) {
                sb.append(StringDecryptor.decrypt(""));
                sb.append(StringDecryptor.decrypt(""));
                sb.append(StringDecryptor.decrypt(""));
                sb.append(StringDecryptor.decrypt(""));
            }
        } catch (Throwable t) {
        }
        try {
            KeyStore keyStore = KeyStore.getInstance(StringDecryptor.decrypt(""));
            keyStore.load(null);
            KeyStore.SecretKeyEntry secretKeyEntry = new KeyStore.SecretKeyEntry(SecretKeyFactory.getInstance(StringDecryptor.decrypt(""))
                    .generateSecret(null));
            keyStore.setEntry(sb.toString(), secretKeyEntry, null);
        } catch (Throwable t) {
        }
        return sb.toString();
    }

    /**
     * Returns null on any Exception, such as a padding failure or a null cipher left by the
     * constructor.
     */
    public final byte[] decrypt(byte[] encrypted) {
        try {
            return decryptCipher.doFinal(encrypted);
        } catch (Exception e) {
            return null;
        }
    }

    public final byte[] encrypt(byte[] target) {
        try {
            return encryptCipher.doFinal(target);
        } catch (Exception e) {
            return null;
        }
    }

    public String decryptString(String code) {
        try {
            // hexToBytes returns null for null or odd-length input, and it throws on non-hex
            // characters. In every such case the result here is an empty string.
            return new String(decrypt(hexToBytes(code)), charset);
        } catch (Throwable t) {
            return "";
        }
    }

    /**
     * Each byte is masked with 0xFF so negative values map to 0–255, e.g. -1 → 255 → "ff".
     * One-digit results such as 10 → "a" get an extra part appended before them, and the whole
     * string is upper-cased at the end.
     */
    public final String toHex(byte[] buf) {
        StringBuilder strbuf = new StringBuilder();
        for (int i = 0; i < buf.length; ++i) {
            String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() == 1) {
                strbuf.append(StringDecryptor.decrypt(""));
            }
            strbuf.append(hex);
        }
        return strbuf.toString().toUpperCase();
    }

    public String decryptIfNeeded(String code, boolean isEncryption) {
        return isEncryption ? decryptString(code) : code;
    }

    public String encryptString(String str) {
        String ret = "";
        try {
            // If encrypt returns null, toHex throws on buf.length. The catch logs the error and
            // the empty string is returned.
            ret = toHex(encrypt(str.getBytes(charset)));
        } catch (Throwable t) {
            Logger.logInfoWithCaller(LOG_TAG, StringDecryptor.decrypt("") + t.toString());
        }
        return ret;
    }

    public String encryptIfNeeded(String str, boolean isEncryption) {
        return isEncryption ?  encryptString(str) : str;
    }

    /**
     * Each two-character pair is parsed as base 16, e.g. "7F" → 127, and "FF" → 255, which the
     * byte cast turns into -1. Non-hex characters throw NumberFormatException to the caller, and
     * an empty string yields an empty array.
     */
    public final byte[] hexToBytes(String code) {
        if (code == null) {
            return null;
        }
        int len = code.length();
        if (len % 2 == 1) {
            return null;
        }
        byte[] ret = new byte[len / 2];
        for (int i = 0; i != len / 2; ++i) {
            String cd = code.substring(i * 2, i * 2 + 2);
            ret[i] = (byte) Integer.parseInt(cd, 16);
        }
        return ret;
    }

}
