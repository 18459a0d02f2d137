/*
 * Loads 107 UI strings into static fields while the class initializes. Each one reads a static
 * String field, chosen by name, from Langbrs or Langenh. isTrustedSignature picks the table again
 * for every lookup, using decrypted values, the app id, the signing digest and the resolved id
 * that AppContext and DeviceUtils report. Fields fill in declaration order, so every check and
 * reflective read runs once, when the class first initializes. The named aliases at the end only
 * re-expose selected textNN values. getCachedLocale, matchesAppId, isSecondaryMode and isDevMode
 * query the context again at each call.
 */
package app.localize;

import com.blankj.utilcode.util.ReflectUtils;
import com.galnofen.aty.opuvu.lang.Langbrs;
import com.galnofen.aty.opuvu.lang.Langenh;

import app.strings.StringDecryptor;

import app.signature.SignatureHasher;
import app.util.DeviceUtils;
import app.util.Logger;

import app.core.AppContext;

/**
 * Holds UI strings read by reflection from the static fields of
 * {@link Langbrs} or {@link Langenh}.
 */
public class LocaleStrings {
    /**
     * Used as the log tag in lookupText. It must stay declared above the textNN fields, because
     * their initializers log through it while the class is still initializing.
     */
    public static final String className = LocaleStrings.class.getName();

    // Returned by getCachedLocale(); replaced there when isTrustedSignature() passes
    public static String cachedLocale = StringDecryptor.decrypt("");

    // Compared with the id reported by AppContext and DeviceUtils
    public static final String appId = StringDecryptor.decrypt("");

    // Decides whether lookupText reads from Langbrs (true) or Langenh (false)
    public static boolean isTrustedSignature() {
        // Both values are decrypted again on every call. lookupText calls this method once per
        // field, so class initialization repeats this work more than a hundred times.
        String cp = StringDecryptor.decrypt("");
        String eh = StringDecryptor.decrypt("");
        // When the two decrypted values are equal, the method returns true at once and none of the
        // AppContext or DeviceUtils calls below run.
        if (cp.equals(eh))
            return true;

        // The || operands short-circuit left to right: first the AppContext id, then the signing
        // digest, then DeviceUtils.resolveAppId. A later operand runs only when every earlier one
        // is false. Any exception thrown by these calls propagates to the caller, which lookupText
        // catches but getCachedLocale does not.
        if (appId.equals(AppContext.getInstance().getAppId()) ||
                SignatureHasher.getSignatureDigest(AppContext.getInstance().getContext()).equals(StringDecryptor.decrypt("")) ||
                DeviceUtils.resolveAppId(AppContext.getInstance().getContext()).equals(appId)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the cached value, refreshed first when isTrustedSignature() passes.
     */
    public static String getCachedLocale() {
        // The cached value is a mutable static and is only ever overwritten, never reset. After
        // one passing call, a later failing call still returns the replaced value. The write is
        // not synchronized.
        if (isTrustedSignature())
            cachedLocale = StringDecryptor.decrypt("");
        return cachedLocale;
    }

    /**
     * Returns a fixed decrypted string.
     */
    public static String getDefaultText() {
        return StringDecryptor.decrypt("");
    }

    /**
     * Reads the static field named by the key from Langbrs or Langenh,
     * falls back to Langenh on failure and returns "" if that fails too.
     */
    public static String lookupText(String keyString) {

        // soStr is assigned on every path, so the method never falls through without a value. A
        // static field that holds null is returned as null, since casting null to String does not
        // throw.
        String soStr;
        try {
            // A missing field, a field whose value is not a String, or an exception from
            // isTrustedSignature itself all throw inside this try. Each is caught below as a
            // Throwable.
            if (isTrustedSignature()) {
                soStr = (String) ReflectUtils.reflect(Langbrs.class)
                        .field(keyString)
                        .get();
            } else {
                soStr = (String) ReflectUtils.reflect(Langenh.class)
                        .field(keyString)
                        .get();
            }
        } catch (Throwable e) {
            // This error is logged for every failed first attempt, including the case where the
            // first attempt already read Langenh.
            Logger.logErrorWithTag(className,
                StringDecryptor.decrypt("") +
                e.toString());
            try {
                // Langenh is always the fallback table, so a key that fails on Langbrs can still
                // resolve here. If the first attempt failed on Langenh, the same read is simply
                // tried again.
                soStr = (String) ReflectUtils.reflect(Langenh.class)
                        .field(keyString)
                        .get();
            } catch (Throwable e2) {
                Logger.logErrorWithTag(className,
                    StringDecryptor.decrypt("") +
                    e.toString());
                // An empty string is the final fallback, so the textNN fields never see an
                // exception from a bad key, only an empty value.
                soStr = "";
            }
        }
        return soStr;
    }

    /**
     * Checks whether the id reported by AppContext equals appId.
     */
    public static boolean matchesAppId() {
        // Unlike isTrustedSignature, this compares only the AppContext id and ignores the signing
        // digest and DeviceUtils. It can therefore be false even where isTrustedSignature passes.
        return appId.equals(AppContext.getInstance().getAppId());
    }

    // The backup host and path are used when the app runs under the second app id.
    public static boolean isSecondaryMode() {
        // Returns exactly matchesAppId(), so both methods always agree.
        return matchesAppId();
    }

    // The dev host is used in debug runs.
    public static boolean isDevMode() {
        // Read from AppContext on every call rather than stored, so it follows whatever AppContext
        // reports at that moment.
        return AppContext.getInstance().isDebug();
    }

    /**
     * Every textNN is final and fixed once, at class initialization. A later change in what
     * isTrustedSignature returns does not alter these values; only getCachedLocale reacts at call
     * time.
     */
    public static
    final String text01 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text02 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text03 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text04 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text05 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text06 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text07 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text08 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text09 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text10 = lookupText(StringDecryptor.decrypt(""));

    /**
     * Each initializer decrypts its own key and performs one full lookup, including its own trust
     * check. A failing key logs once and leaves an empty string here.
     */
    public static
    final String text11 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text12 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text13 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text14 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text15 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text16 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text17 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text18 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text19 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text20 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text21 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text22 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text23 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text24 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text25 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text26 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text27 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text28 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text29 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text30 = lookupText(StringDecryptor.decrypt(""));

    /**
     * Initializers run strictly in textual order. Moving a field changes only when its lookup and
     * any error log happen, not which table it reads from.
     */
    public static
    final String text31 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text32 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text33 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text34 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text35 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text36 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text37 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text38 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text39 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text40 = lookupText(StringDecryptor.decrypt(""));

    public static
    final String text41 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text42 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text43 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text44 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text45 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text46 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text47 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text48 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text49 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text50 = lookupText(StringDecryptor.decrypt(""));

    public static
    final String text51 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text52 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text53 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text54 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text55 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text56 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text57 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text58 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text59 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text60 = lookupText(StringDecryptor.decrypt(""));

    /**
     * Because of the empty-string fallback, a wrong or missing key in this or any textNN goes
     * unnoticed except for the logged error.
     */
    public static
    final String text61 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text62 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text63 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text64 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text65 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text66 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text67 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text68 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text69 = lookupText(StringDecryptor.decrypt(""));

    // Lookup whose result is not kept
    static {
        // Its place between text69 and text70 fixes when its trust check and possible error log
        // run during initialization. It affects no field.
        lookupText(StringDecryptor.decrypt(""));
    }
    /**
     * Initialized after the preceding static block, since Java runs field initializers and static
     * blocks in one textual sequence.
     */
    public static
    final String text70 = lookupText(StringDecryptor.decrypt(""));

    // Lookup whose result is not kept
    static {
        lookupText(StringDecryptor.decrypt(""));
    }
    public static
    final String text71 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text72 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text73 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text74 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text75 = lookupText(StringDecryptor.decrypt(""));

    public static
    final String text76 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text77 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text78 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text79 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text80 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text81 = lookupText(StringDecryptor.decrypt(""));

    // Lookup whose result is not kept
    static {
        lookupText(StringDecryptor.decrypt(""));
    }
    /**
     * From here through text107 the pattern is unchanged: one decrypted key and one lookup per
     * field.
     */
    public static
    final String text82 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text83 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text84 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text85 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text86 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text87 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text88 = lookupText(StringDecryptor.decrypt(""));

    public static
    final String text89 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text90 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text91 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text92 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text93 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text94 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text95 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text96 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text97 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text98 = lookupText(StringDecryptor.decrypt(""));

    public static
    final String text99 = lookupText(StringDecryptor.decrypt(""));
    /**
     * text99 and text100 are re-exposed below under the limit-reached names, so their lookups must
     * resolve for those messages to be non-empty.
     */
    public static
    final String text100 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text101 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text102 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text103 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text104 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text105 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text106 = lookupText(StringDecryptor.decrypt(""));
    public static
    final String text107 = lookupText(StringDecryptor.decrypt(""));

    // Named texts of the web page's close dialog (exit_gm_content; its title is eventTitle), the camera
    // permission (camera_permission_ungrant), the Google sign-in (connect_gg_fail) and the daily cash page
    // (had_sign, finish_upper, today_had_sign, sign_tomorrow, try_again)
    public static final String closeDialogMessage = text12;
    /**
     * Each alias holds the same String as its source field. Pointing it at a different textNN
     * changes the shown text without another lookup.
     */
    public static final String permissionDenied = text74;
    public static final String signInFailed = text10;
    public static final String unavailableSuffix = text96;
    public static final String limitReachedText = text99;
    public static final String requestSuccessText = text98;
    public static final String limitReachedAfterRequestText = text100;
    public static final String requestFailedText = text36;

    // Named texts of CmmActivity's dialogs and NaddActivity: the title of the close-game dialog
    // (exit_gm_title), the title over an image-titled message (the hidden title MsgDialogHelper shows
    // there too) and the empty-amount toast (toast_amount_empty)
    public static final String eventTitle = text11;
    /**
     * This is decrypted directly rather than looked up, so it does not depend on which table
     * isTrustedSignature selects.
     */
    public static final String imageTitle = StringDecryptor.decrypt("");
    /**
     * This field shares its name with the method isTrustedSignature(). That is legal in Java, and
     * it holds only text01's looked-up string, not a boolean result.
     */
    public static final String isTrustedSignature = text01;

    // Named texts of the refer-and-earn and wallet pages (ReferEarnPresenter, Transfer*): copy_suc,
    // get_prize_suc/fail, the three invite titles, input_balance, and the results of the two transfer
    // directions (balance_suc/fail for mode 0, wal_suc/fail for mode 1; "Date" is the failure text)
    public static final String copiedToClipboard = text63;
    /**
     * The claim, stat-label and transfer aliases below come from text85 through text94. Every
     * source field precedes them, so all are set by the time these initializers run.
     */
    public static final String claimSuccess = text90;
    public static final String claimFailed = text91;
    public static final String firstStatLabel = text92;
    public static final String secondStatLabel = text93;
    public static final String thirdStatLabel = text94;
    public static final String transferInvalidAmountMessage = text85;
    public static final String transferNowSuccessAltMessage = text86;
    public static final String transferDateSuccessAltMessage = text87;
    public static final String transferNowSuccessMessage = text88;
    /**
     * Last static initializer of the class. Once it finishes, every field is set and no further
     * lookups happen through field initialization.
     */
    public static final String transferDateSuccessMessage = text89;
}
