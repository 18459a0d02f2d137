/*
 * Builds a text fingerprint of the app's signing certificates by hashing each signature with
 * SHA-1, Base64-encoding it and joining the parts with colons. A failed package lookup or a
 * missing digest algorithm yields an empty string.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.jvm.internal.Intrinsics;

public final class SignatureHasher {
    /**
     * Singleton instance; getSignatureDigest is static, so callers do not need it.
     */
    public static final SignatureHasher INSTANCE = new SignatureHasher();

    public static final String getSignatureDigest(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES, without which the signatures field is not
            // filled.
            Signature[] signatures = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 64).signatures;
            StringBuilder sb = new StringBuilder();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            Intrinsics.checkNotNullExpressionValue(signatures, "signatures");
            for (Signature signature : signatures) {
                // digest() resets the MessageDigest after each call, so each signature is hashed
                // on its own; two signatures give "h1:h2".
                md.update(signature.toByteArray());
                // Flag 0 is Base64.DEFAULT, which adds a trailing line break, so a 20-byte SHA-1
                // hash becomes 28 characters plus a newline before the colon.
                String str = Base64.encodeToString(md.digest(), 0);
                sb.append(str).append(":");
            }
            // Removes the final colon; an empty signatures array leaves an empty string, and the
            // length check avoids setting a negative length.
            if (sb.length() > 0) sb.setLength(sb.length() - 1);
            String result = sb.toString();
            Intrinsics.checkNotNullExpressionValue(result, "sb.toString()");
            return result;
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return "";
        }
    }
}
