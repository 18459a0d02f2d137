/*
 * Writes log output under one fixed tag through android.util.Log. It is switched on by the debug
 * flag from AppContext, read once when the class loads. The tagged and plain methods check
 * verbose. The chunked info methods check enabled, then take the logChunked path whenever chunked
 * is set, which splits long text and sends each piece through logByLevel. buildLogMessage, which
 * adds thread and caller details, is reached only on their non-chunked branch.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

import app.strings.StringDecryptor;

import app.core.AppContext;

public class Logger {
    public static final String TAG = StringDecryptor.decrypt("");
    public static final String SEPARATOR = StringDecryptor.decrypt("");
    /**
     * Set once at load from the initial value of enabled. Because it is final, later changes to
     * enabled do not affect it.
     */
    public static final boolean chunked;
    public static boolean enabled;
    public static boolean verbose;

    static {
        enabled = AppContext.getInstance().isDebug();
        chunked = enabled;
        verbose = AppContext.getInstance().isDebug();
    }

    public static void logByLevel(int level, String content) {
        // Levels 1 to 5 map to info, verbose, warn, debug and error. Any other level writes
        // nothing.
        switch (level) {
            case 1:
                Log.i(TAG, content);
                return;
            case 2:
                Log.v(TAG, content);
                return;
            case 3:
                Log.w(TAG, content);
                return;
            case 4:
                Log.d(TAG, content);
                return;
            case 5:
                Log.e(TAG, content);
                return;
            default:
                return;
        }
    }

    // Long messages are written in pieces of at most 3072 characters.
    public static void logChunked(String tag, String content, int level) {
        String chunk;
        int maxLogSize = 1024 * 3;
        if (tag != null) {
            // The tag is not used. Every piece goes out under TAG through logByLevel.
            tag.length();
        }
        // Null or empty content writes nothing.
        if (!(content == null || content.length() == 0)) {
            // Example: 7000 characters give two 3072-character pieces in the loop, then the final
            // 856 characters after it.
            if (((long) content.length()) > ((long) maxLogSize)) {
                while (content.length() > maxLogSize) {
                    chunk = content.substring(0, maxLogSize);
                    content = content.substring(maxLogSize);
                    logByLevel(level, chunk);
                }
            }
            logByLevel(level, content);
        }
    }

    // Prefixes the message with the thread id, the caller tag and the calling class and method.
    public static String buildLogMessage(String caller, String message) {
        StackTraceElement[] sElements = new Throwable().fillInStackTrace().getStackTrace();
        String customTag = StringDecryptor.decrypt("");
        // Frames before index 3 are skipped. The first later frame whose class is not Logger
        // supplies the class and method shown.
        for (int i = 3; i < sElements.length; i++) {
            if (!sElements[i].getClassName().equals(Logger.class.getName())) {
                customTag = sElements[i].getClassName();
                // Keeps only the simple name: "a.b.Outer$Inner" becomes "Inner".
                customTag = customTag.substring(customTag.lastIndexOf('.')+1);
                customTag = customTag.substring(customTag.lastIndexOf('$')+1);
                // When the caller tag already equals the class name, only the method name is
                // added, so the name is not repeated.
                if (TextUtils.isEmpty(caller) || !caller.equals(customTag)) {
                    customTag = String.format(StringDecryptor.decrypt(""), new Object[]{customTag, sElements[i].getMethodName()});
                } else {
                    customTag = String.format(StringDecryptor.decrypt(""), new Object[]{sElements[i].getMethodName()});
                }
                break;
            }
        }
        // A null caller or message is written as empty text.
        return String.format(Locale.getDefault(), StringDecryptor.decrypt(""), new Object[]{Long.valueOf(Thread.currentThread().getId()), caller == null ? "" : caller, customTag, message == null ? "" : message});
    }

    public static void logInfoChunked(String content) {
        if (enabled) {
            if (chunked) {
                logChunked(TAG, content, 1);
            } else {
                Log.i(TAG, buildLogMessage(null, content));
            }
        }
    }

    public static void logInfoWithCaller(String caller, String content) {
        if (enabled) {
            if (chunked) {
                logChunked(TAG, content, 1);
            } else {
                Log.i(TAG, buildLogMessage(caller, content));
            }
        }
    }

    public static void logInfo(String content) {
        if (verbose) {
            Log.i(TAG, content);
        }
    }

    public static void logError(String content) {
        if (verbose) {
            Log.e(TAG, content);
        }
    }

    public static void logErrorWithTag(String caller, String content) {
        if (verbose) {
            // The caller and the content are joined by SEPARATOR under the shared TAG.
            Log.e(TAG, caller + SEPARATOR + content);
        }
    }

    public static void logInfoWithTag(String caller, String content) {
        if (verbose) {
            Log.i(TAG, caller + SEPARATOR + content);
        }
    }

    public static void logWarningWithTag(String caller, String content) {
        if (verbose) {
            Log.w(TAG, caller + SEPARATOR + content);
        }
    }
}
