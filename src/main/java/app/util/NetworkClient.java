/*
 * Sends requests whose URLs are signed and whose headers and bodies are AES-encrypted, and returns
 * the decrypted response text, retrying once through a rewritten URL when a request fails. There
 * are two request paths: fetchUrl reads a response without sending a body, and postRequest first
 * writes an encrypted body. Both pass the URL through splitUrl, which replaces the query part with
 * an MD5 digest, and the query part itself travels inside the encrypted payload header built by
 * buildPayload. On failure, an SSLException or an IOException whose text contains
 * retryableErrorText makes the client retry with fallbackHostPattern swapped for primaryHost, and
 * any other failure retries through applyReplacements. The retry passes applyFallback false, so it
 * never retries again. The instance fields set by the fluent setters are read on every request,
 * and signature is overwritten on each one.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLException;

import app.catalog.EventReporter;

import app.localize.LocaleStrings;

import app.request.ApiTask;

import app.crypto.text.AesTextCipher;

import app.model.WithdrawPageData;

import app.strings.StringDecryptor;

import app.guard.NetworkGuard;

import app.core.AppContext;

import org.json.JSONObject;

/**
 * Handles network traffic and manages basic configuration.
 */
public class NetworkClient {

    // -------------------------------------------------------------------------
    // Keys, endpoints, and app config
    // -------------------------------------------------------------------------
    public static final String fallbackHostPattern     = StringDecryptor.decrypt("");
    /**
     * Requests whose signed URL starts with this host call NetworkGuard.ensureReady before
     * connecting, and the host-swap retries put this host in place of fallbackHostPattern.
     */
    public static final String primaryHost             = StringDecryptor.decrypt("");
    /**
     * An IOException whose toString contains this text gets the same host-swap retry as an
     * SSLException instead of the applyReplacements retry.
     */
    public static final String retryableErrorText      = StringDecryptor.decrypt("");

    /**
     * requestTypeKey, acceptKey and appIdKey name headers that only postRequest sets.
     */
    public static final String requestTypeKey          = StringDecryptor.decrypt("");
    public static final String acceptKey               = StringDecryptor.decrypt("");
    public static final String acceptValue             = StringDecryptor.decrypt("");
    public static final String appIdKey                = StringDecryptor.decrypt("");

    static {
        // Result is not used.
        StringDecryptor.decrypt("");
    }

    public static final String appIdValue              = StringDecryptor.decrypt("");
    /**
     * Sent as the value of charsetHeaderKey, and also used to decode gzip response bodies in both
     * request paths.
     */
    public static final String charsetName             = StringDecryptor.decrypt("");
    public static final String charsetHeaderKey        = StringDecryptor.decrypt("");
    /**
     * Only fetchUrl sets this header, with the value from getUserAgent.
     */
    public static final String userAgentKey            = StringDecryptor.decrypt("");
    /**
     * The signature header is added only when the computed digest is non-empty.
     */
    public static final String signatureKey            = StringDecryptor.decrypt("");

    static {
        // Result is not used.
        StringDecryptor.decrypt("");
    }

    /**
     * Matched with contains rather than equality, so a Content-Encoding value that lists more than
     * one encoding still selects the gzip branch when this text is among them.
     */
    public static final String gzipEncoding            = StringDecryptor.decrypt("");

    /**
     * clientKey and clientValue go out as a fixed header pair on every request.
     */
    public static final String clientKey               = StringDecryptor.decrypt("");
    public static final String clientValue             = StringDecryptor.decrypt("");
    /**
     * This header carries the encrypted JSON built by buildPayload, which includes the query part
     * that splitUrl removed from the URL.
     */
    public static final String payloadKey              = StringDecryptor.decrypt("");
    /**
     * splitUrl cuts the URL at the first urlSeparator and rebuilds it as base + urlJoiner + digest
     * + urlSuffix.
     */
    public static final String urlSeparator            = StringDecryptor.decrypt("");
    public static final String urlJoiner               = StringDecryptor.decrypt("");
    public static final String urlSuffix               = StringDecryptor.decrypt("");

    static {
        // Result is not used.
        StringDecryptor.decrypt("");
    }

    /**
     * This header carries System.currentTimeMillis encrypted with ApiTask.secret, so its value
     * changes on every request.
     */
    public static final String timestampKey            = StringDecryptor.decrypt("");

    public static String logTag = NetworkClient.class.getName();

    // -------------------------------------------------------------------------
    // Instance fields
    // -------------------------------------------------------------------------
    public String customHeader;
    /**
     * Values are in milliseconds and default to 60 seconds. Only postRequest reads these fields,
     * and only a positive value replaces the fixed 60000 it sets first.
     */
    public int readTimeout     = 60000;
    public int connectTimeout  = 60000;
    /**
     * The value -1 means the header is not sent. Any other value, including 0, is sent as text by
     * postRequest.
     */
    public int maxRetries      = -1;
    public int retryInterval   = -1;
    /**
     * A null token adds no token header, but the signature is still computed, because string
     * concatenation turns ApiTask.secret + null into the secret followed by the text "null".
     */
    public String authToken    = null;
    /**
     * Recomputed and overwritten at the start of each request, so its value reflects the last
     * request made.
     */
    public String signature    = null;

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------
    public static String replaceWithConfig(String e) {
        // Call this only after hasConfigPatterns returns true. Otherwise any link in the getter
        // chain may be null. Both values follow String.replaceAll rules: the pattern is a regex,
        // and $ or \ in the replacement are special.
        return e.replaceAll(
                AppContext.getInstance().getRewriteRule().getRule().getPattern(),
                AppContext.getInstance().getRewriteRule().getRule().getReplacement()
        );
    }

    public static boolean hasConfigPatterns() {
        // Checks each link of the chain in order, so the later getters run only on non-null
        // objects. Both pattern and replacement must be non-empty for the configured rule to be
        // used.
        return AppContext.getInstance().getRewriteRule() != null
                && AppContext.getInstance().getRewriteRule().getRule() != null
                && !TextUtils.isEmpty(AppContext.getInstance().getRewriteRule().getRule().getPattern())
                && !TextUtils.isEmpty(AppContext.getInstance().getRewriteRule().getRule().getReplacement());
    }

    public static String getUserAgent() {
        // System.getProperty returns null when the named property is unset, and that null is then
        // passed as the header value.
        return System.getProperty(StringDecryptor.decrypt(""));
    }

    /**
     * Builds a JSON object of app, device and locale details plus the URL's query part, then
     * encrypts its text with ApiTask.secret. If encryption throws, the plain JSON text is
     * returned. If building the JSON throws, the empty string is returned.
     */
    public final String buildPayload(UrlParts parts) {
        String result = "";
        try {
            Context ctx = AppContext.getInstance().getContext();
            JSONObject payload = new JSONObject();
            payload.put(StringDecryptor.decrypt(""), ctx.getPackageName());
            payload.put(StringDecryptor.decrypt(""), DeviceUtils.getVersionCode(AppContext.getInstance().getContext()));
            payload.put(StringDecryptor.decrypt(""), 1);
            payload.put(StringDecryptor.decrypt(""), DeviceUtils.getDeviceId(ctx));
            payload.put(StringDecryptor.decrypt(""), AppsFlyerLib.getInstance().getAppsFlyerUID(ctx));
            payload.put(StringDecryptor.decrypt(""), DeviceUtils.getSdkVersion());
            payload.put(StringDecryptor.decrypt(""), parts.queryPart);
            payload.put(StringDecryptor.decrypt(""), 4);
            payload.put(StringDecryptor.decrypt(""), DeviceUtils.getLocaleString(ctx));
            result = payload.toString();
            // The encryption has its own try block, so an encryption failure leaves the plain JSON
            // in result rather than the empty string.
            try {
                result = AesTextCipher.encryptText(result, ApiTask.secret);
            } catch (Throwable th) {
                Logger.logInfoWithTag(logTag, StringDecryptor.decrypt("") + th.toString());
            }
        } catch (Throwable th) {
            Logger.logErrorWithTag(logTag, StringDecryptor.decrypt("") + th.toString());
        }
        return result;
    }

    /**
     * Picks exactly one rewrite in priority order: the AppContext rewrite rule, then the config's
     * active endpoint, then a built-in pair. Any exception returns the URL as it was before the
     * failing replaceAll. The request methods use the result as the URL for their last-resort
     * retry.
     */
    public final String applyReplacements(String base) {
        String updated = base;
        try {
            WithdrawPageData config = AppContext.getInstance().getConfig();
            if (hasConfigPatterns()) {
                updated = replaceWithConfig(updated);
            } else if (config != null && config.getActiveEndpoint() != null) {
                updated = updated.replaceAll(config.getActiveEndpoint().getPattern(),
                        config.getActiveEndpoint().getReplacement());
            } else {
                String pattern, replacement;
                // The built-in pattern and replacement pair depends on LocaleStrings.matchesAppId.
                if (LocaleStrings.matchesAppId()) {
                    pattern = StringDecryptor.decrypt("");
                    replacement = StringDecryptor.decrypt("");
                } else {
                    pattern = StringDecryptor.decrypt("");
                    replacement = StringDecryptor.decrypt("");
                }
                updated = updated.replaceAll(pattern, replacement);
            }
        } catch (Throwable err) {
            Logger.logErrorWithTag(logTag, StringDecryptor.decrypt("") + err.toString());
        }
        return updated;
    }

    // -------------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------------
    public String fetchUrl(String urlToUse, boolean followRedirects, boolean applyFallback) {
        // Lines are appended without their line breaks, so a multi-line body comes back as one
        // joined string.
        String serverResponse = "";

        UrlParts urlParts = splitUrl(urlToUse);
        // For an empty urlToUse, splitUrl leaves signedUrl null, so the startsWith call below
        // throws and the request goes straight to the failure handling.
        String finalUrl = urlParts.signedUrl;

        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        try {
            if (finalUrl.startsWith(primaryHost)) {
                NetworkGuard.ensureReady();
            }
            URL url = new URL(finalUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod(StringDecryptor.decrypt(""));
            urlConnection.setUseCaches(false);
            // These timeouts are fixed here, and the readTimeout and connectTimeout fields are not
            // consulted on this path.
            urlConnection.setReadTimeout(60000);
            urlConnection.setConnectTimeout(60000);
            urlConnection.setRequestProperty(userAgentKey, NetworkClient.getUserAgent());
            // Redirect following is chosen per call and carried into any retry.
            urlConnection.setInstanceFollowRedirects(followRedirects);
            if (!TextUtils.isEmpty(customHeader)) {
                urlConnection.setRequestProperty(StringDecryptor.decrypt(""), customHeader);
                Logger.logInfoWithCaller(logTag, StringDecryptor.decrypt("") + customHeader);
            }
            urlConnection.setRequestProperty(payloadKey, buildPayload(urlParts));
            urlConnection.setRequestProperty(clientKey, clientValue);
            // The timestamp is encrypted before it is sent, so a failure in encryptText goes to
            // the catch block like any network error.
            urlConnection.setRequestProperty(timestampKey, AesTextCipher.encryptText(String.valueOf(System.currentTimeMillis()), ApiTask.secret));

            // The signature is MD5 of ApiTask.secret + authToken, so two clients with the same
            // token send the same signature.
            signature = Md5Utils.stringMd5(ApiTask.secret + authToken);
            if (!TextUtils.isEmpty(signature)) {
                urlConnection.setRequestProperty(signatureKey, signature);
            }
            if (!TextUtils.isEmpty(authToken)) {
                urlConnection.setRequestProperty(StringDecryptor.decrypt(""), authToken);
            }
            // HttpURLConnection throws an IOException here for status 400 or above, which sends
            // those responses to the catch block. The null return below is reached only for other
            // non-200 codes, such as a redirect left unfollowed. That return skips the decryption
            // at the end of the method.
            inputStream = urlConnection.getInputStream();

            BufferedReader bufferedReader;
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String contentEncoding = urlConnection.getContentEncoding();
                // The gzip branch decodes with charsetName, while the plain branch uses the
                // platform default charset.
                if (!TextUtils.isEmpty(contentEncoding) && contentEncoding.contains(gzipEncoding)) {
                    GZIPInputStream gzipStream = new GZIPInputStream(urlConnection.getInputStream());
                    bufferedReader = new BufferedReader(new InputStreamReader(gzipStream, charsetName));
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        serverResponse += line;
                    }
                    bufferedReader.close();
                    gzipStream.close();
                } else {
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    bufferedReader = new BufferedReader(inputStreamReader);
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        serverResponse += line;
                    }
                    bufferedReader.close();
                    inputStreamReader.close();
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            Logger.logInfoChunked(StringDecryptor.decrypt("") + e.toString());
            // Timeouts and unresolved hosts are reported as an analytics event before any retry.
            // Other exceptions are only logged.
            if ((e instanceof TimeoutException) || (e instanceof SocketTimeoutException) || (e instanceof UnknownHostException)) {
                EventReporter.logAppsFlyerEvent(AppContext.getInstance().getContext(),
                        StringDecryptor.decrypt(""));
            }

            // Stays null unless one of the retries below replaces it.
            serverResponse = null;
            boolean fallbackAttempted = false;
            // Example: if urlToUse contains fallbackHostPattern, every regex match of it is
            // replaced with primaryHost. Otherwise the same URL is retried unchanged. The contains
            // check reads the pattern literally, while replaceAll reads it as a regex.
            if (e instanceof SSLException) {
                if (applyFallback) {
                    String newUrl = urlToUse.contains(fallbackHostPattern)
                            ? urlToUse.replaceAll(fallbackHostPattern, primaryHost)
                            : urlToUse;
                    serverResponse = fetchUrl(newUrl, followRedirects, false);
                    fallbackAttempted = true;
                }
            } else if (e instanceof IOException && e.toString().contains(retryableErrorText)) {
                if (applyFallback) {
                    String newUrl = urlToUse.contains(fallbackHostPattern)
                            ? urlToUse.replaceAll(fallbackHostPattern, primaryHost)
                            : urlToUse;
                    serverResponse = fetchUrl(newUrl, followRedirects, false);
                    fallbackAttempted = true;
                }
            }
            // Any failure that did not take a host-swap retry is retried once through
            // applyReplacements, but only when this call itself was allowed to fall back.
            if (!fallbackAttempted && applyFallback) {
                serverResponse = fetchUrl(applyReplacements(urlToUse), followRedirects, false);
            }
        } finally {
            try {
                // These calls run before closing. When the failure came before openConnection,
                // urlConnection is null, and the resulting exception only reaches the catch below,
                // which logs it.
                urlConnection.getResponseCode();
                urlConnection.getHeaderFields();
                if (inputStream != null) {
                    inputStream.close();
                }
                urlConnection.disconnect();
            } catch (Exception e) {
                Logger.logInfo(StringDecryptor.decrypt("") + e.toString());
            }
        }

        try {
            // If decryptText throws, the text is returned unchanged.
            serverResponse = AesTextCipher.decryptText(serverResponse, ApiTask.secret);
        } catch (Throwable th) {
            Logger.logInfoWithTag(logTag, StringDecryptor.decrypt("") + th.toString());
        }
        return serverResponse;
    }

    /**
     * Example: for an input of the form B + urlSeparator + Q, baseUrl is B, queryPart is
     * urlSeparator + Q (the separator is kept), and signedUrl is B + urlJoiner + MD5(queryPart +
     * package name) + urlSuffix. For null or empty input, all three fields stay null.
     */
    public final UrlParts splitUrl(String input) {
        UrlParts result = new UrlParts();
        try {
            if (!TextUtils.isEmpty(input)) {
                int idx = input.indexOf(urlSeparator);
                result.baseUrl = input.substring(0, idx);
                result.queryPart = input.substring(idx);
                result.signedUrl = result.baseUrl
                        + urlJoiner
                        + Md5Utils.stringMd5(result.queryPart + AppContext.getInstance().getContext().getPackageName())
                        + urlSuffix;
            }
        } catch (Throwable th) {
            Logger.logErrorWithTag(logTag, StringDecryptor.decrypt("") + th.toString());
            // When the separator is missing, indexOf returns -1 and substring throws. In that case
            // signedUrl and queryPart both become the whole input, and baseUrl stays null.
            result.signedUrl = input;
            result.queryPart = input;
        }
        return result;
    }

    public String postData(String urlToUse, String payloadInput, String logLabel) {
        // Always allows one fallback retry and passes no callback.
        return postRequest(urlToUse, payloadInput, logLabel, true, null);
    }

    public String postRequest(String urlToUse, String payload, String logLabel, boolean applyFallback, RequestCallback callback) {
        String response = "";
        HttpURLConnection conn = null;
        // Only a null URL is rejected here, with no callback. An empty URL goes on and fails
        // inside the try block.
        if (urlToUse == null) {
            Logger.logInfoWithTag(logTag, StringDecryptor.decrypt(""));
            return null;
        }
        UrlParts urlParts = splitUrl(urlToUse);
        String finalUrl = urlParts.signedUrl;
        PrintWriter writer = null;
        BufferedReader reader = null;
        boolean succeeded = false;
        String input = payload;
        try {
            if (finalUrl.startsWith(primaryHost)) {
                NetworkGuard.ensureReady();
            }
            URL url = new URL(finalUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod(StringDecryptor.decrypt(""));
            conn.setRequestProperty(requestTypeKey, StringDecryptor.decrypt(""));
            conn.setRequestProperty(acceptKey, acceptValue);
            conn.setRequestProperty(appIdKey, appIdValue);
            conn.setRequestProperty(charsetHeaderKey, charsetName);

            conn.setUseCaches(false);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setReadTimeout(60000);
            conn.setConnectTimeout(60000);

            // Example: after setTimeouts(15, 0), the read timeout becomes 15000 ms, and the
            // connect timeout keeps its earlier value, by default 60000.
            if (readTimeout > 0) {
                conn.setReadTimeout(readTimeout);
            }
            if (connectTimeout > 0) {
                conn.setConnectTimeout(connectTimeout);
            }
            if (!TextUtils.isEmpty(customHeader)) {
                conn.setRequestProperty(StringDecryptor.decrypt(""), customHeader);
                Logger.logInfoWithCaller(logTag, StringDecryptor.decrypt("") + customHeader);
            }
            if (maxRetries != -1) {
                conn.setRequestProperty(StringDecryptor.decrypt(""), String.valueOf(maxRetries));
            }
            if (retryInterval != -1) {
                conn.setRequestProperty(StringDecryptor.decrypt(""), String.valueOf(retryInterval));
            }
            conn.setRequestProperty(payloadKey, buildPayload(urlParts));
            conn.setRequestProperty(clientKey, clientValue);
            conn.setRequestProperty(timestampKey, AesTextCipher.encryptText(String.valueOf(System.currentTimeMillis()), ApiTask.secret));
            signature = Md5Utils.stringMd5(ApiTask.secret + authToken);
            if (!TextUtils.isEmpty(authToken)) {
                conn.setRequestProperty(StringDecryptor.decrypt(""), authToken);
            }
            if (!TextUtils.isEmpty(signature)) {
                conn.setRequestProperty(signatureKey, signature);
            }
            // The original payload is kept in payload, so each retry receives the plain text and
            // encrypts it exactly once.
            input = AesTextCipher.encryptText(input, ApiTask.secret);

            // A null or blank encrypted body is not written, and the request then goes out with no
            // body.
            if (input != null && !input.trim().isEmpty()) {
                writer = new PrintWriter(conn.getOutputStream());
                writer.print(input);
                writer.flush();
            }

            // Reading the content encoding sends the request. No status code is checked on this
            // path, so any response that getInputStream does not reject is read as the body.
            String contentEncoding = conn.getContentEncoding();
            if (!TextUtils.isEmpty(contentEncoding) && contentEncoding.contains(gzipEncoding)) {
                GZIPInputStream gzipStream = new GZIPInputStream(conn.getInputStream());
                reader = new BufferedReader(new InputStreamReader(gzipStream, charsetName));
                String line;
                while ((line = reader.readLine()) != null) {
                    response += line;
                }
                gzipStream.close();
            } else {
                InputStreamReader inputStreamReader = new InputStreamReader(conn.getInputStream());
                reader = new BufferedReader(inputStreamReader);
                String line;
                while ((line = reader.readLine()) != null) {
                    response += line;
                }
                inputStreamReader.close();
            }
            // Set only after the whole body has been read, so a failure while reading still counts
            // as a failure.
            succeeded = true;
        } catch (Exception e) {
            Logger.logInfo(StringDecryptor.decrypt("") + e.toString());
            if ((e instanceof TimeoutException) || (e instanceof SocketTimeoutException) || (e instanceof UnknownHostException)) {
                EventReporter.logAppsFlyerEvent(AppContext.getInstance().getContext(),
                        StringDecryptor.decrypt(""));
            }
            boolean fallbackAttempted = false;
            if (e instanceof SSLException) {
                if (applyFallback) {
                    String currentUrl = urlToUse.contains(fallbackHostPattern)
                            ? urlToUse.replaceAll(fallbackHostPattern, primaryHost)
                            : urlToUse;
                    Logger.logInfo(StringDecryptor.decrypt(""));
                    // Retries keep the same callback, so the retry reports the outcome itself.
                    response = postRequest(currentUrl, payload, logLabel, false, callback);
                    fallbackAttempted = true;
                }
            } else if (e instanceof IOException && e.toString().contains(retryableErrorText)) {
                if (applyFallback) {
                    String currentUrl = urlToUse.contains(fallbackHostPattern)
                            ? urlToUse.replaceAll(fallbackHostPattern, primaryHost)
                            : urlToUse;
                    Logger.logInfo(StringDecryptor.decrypt(""));
                    response = postRequest(currentUrl, payload, logLabel, false, callback);
                    fallbackAttempted = true;
                }
            }
            if (!fallbackAttempted && applyFallback) {
                response = postRequest(applyReplacements(urlToUse), payload, logLabel, false, callback);
            }
            // With the fallback on, the retry above reports its own result.
            if (callback != null && !applyFallback) {
                callback.onFailure();
            }
        } finally {
            try {
                // Same cleanup order as in fetchUrl. A null conn or a failed call is only logged
                // here.
                conn.getResponseCode();
                conn.getHeaderFields();
                if (writer != null) {
                    writer.close();
                }
                if (reader != null) {
                    reader.close();
                }
                conn.disconnect();
            } catch (Exception e) {
                Logger.logInfo(StringDecryptor.decrypt("") + e.toString());
            }
        }

        if (succeeded && callback != null) {
            // onSuccess comes only from the attempt that actually read a body. Together with the
            // onFailure rule above, each top-level call with a non-null URL triggers exactly one
            // callback, from whichever attempt finished the request.
            callback.onSuccess();
        }

        try {
            // If decryptText throws, the text is returned unchanged.
            response = AesTextCipher.decryptText(response, ApiTask.secret);
        } catch (Throwable th) {
            Logger.logInfoWithTag(logTag, StringDecryptor.decrypt("") + th.toString());
        }
        return response;
    }

    // Fluent setter; returns this for chaining
    public NetworkClient setAuthToken(String token) {
        // The token is used both as its own header and inside the signature digest of every later
        // request.
        this.authToken = token;
        return this;
    }

    /**
     * Converts seconds to milliseconds and ignores non-positive values. A value above 2147483
     * seconds overflows int into a negative number, which postRequest then ignores because it
     * applies only positive timeouts.
     */
    public void setTimeouts(int readTimeoutSeconds, int connectTimeoutSeconds) {
        if (readTimeoutSeconds > 0) {
            this.readTimeout = readTimeoutSeconds * 1000;
        }
        if (connectTimeoutSeconds > 0) {
            this.connectTimeout = connectTimeoutSeconds * 1000;
        }
    }

    public NetworkClient setCustomHeader(String header) {
        // When non-empty, this value is sent as a header and logged on both request paths.
        this.customHeader = header;
        return this;
    }

    /**
     * Only postRequest invokes these methods, once per top-level request.
     */
    public interface RequestCallback {
        void onSuccess();
        void onFailure();
    }

    /**
     * Holds the three results of splitUrl. All three stay null when the input is null or empty.
     */
    public static class UrlParts {
        public String baseUrl;
        public String queryPart;
        public String signedUrl;
    }
}
