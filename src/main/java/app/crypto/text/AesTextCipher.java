/*
 * Encrypts and decrypts text with AES-CBC for the request protocol. Both directions build the same
 * key from the MD5 of the text key. Encryption prefixes a fresh 16-byte random IV, and decryption
 * splits it back off.
 */
package app.crypto.text;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the request protocol: AES/CBC/PKCS5Padding with a 128-bit key made from the MD5 of the
 * text key, a random IV put before the cipher text, the whole in Base64 (NO_WRAP, fit for a header).
 * Empty text stays empty, so an empty body is still sent as none.
 */
public class AesTextCipher {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    /**
     * Example: a 5-byte UTF-8 text pads to one 16-byte block. Adding the 16-byte IV gives 32
     * bytes, which Base64 writes as 44 characters. A fresh IV makes the same text encrypt
     * differently each time.
     */
    public static String encryptText(String text, String key) throws Exception {
        if (text == null || text.isEmpty()) {
            return text;
        }
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keyOf(key), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[IV_LENGTH + sealed.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decryptText(String text, String key) throws Exception {
        if (text == null || text.isEmpty()) {
            return text;
        }
        byte[] in = Base64.decode(text, Base64.NO_WRAP);
        // Padding always adds at least one block, so real output is at least 32 bytes. 16 or fewer
        // means no cipher text at all.
        if (in.length <= IV_LENGTH) {
            throw new IllegalArgumentException("cipher text too short");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keyOf(key), new IvParameterSpec(in, 0, IV_LENGTH));
        // Decrypts only the bytes after the IV; a wrong key or damaged data usually throws a
        // padding error from doFinal.
        return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec keyOf(String key) throws Exception {
        // A null key is treated as empty. The 16-byte MD5 digest fixes the AES key at 128 bits
        // whatever the key length.
        byte[] digest = MessageDigest.getInstance("MD5").digest((key == null ? "" : key).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }
}
