package app.strings;

import cipher.StringCipher;

public final class StringDecryptor {
    public static final StringCipher INSTANCE = new StringCipher();

    public static String decrypt(String ciphertext) {
        return INSTANCE.decrypt(ciphertext, "H87MNSOP91BS4E3XY");
    }
}
