/*
 * Stand-in for the string-hiding tool's runtime that the app's StringDecryptor calls.
 * It decodes nothing: every hidden string in the app is an empty literal, and this
 * returns the text it is given as it is.
 */
package cipher;

public class StringCipher {
    public String decrypt(String text, String key) {
        return text;
    }
}
