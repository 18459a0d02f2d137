/*
 * Exercises the request layer without a network. Tasks run on an executor with lifecycle
 * callbacks, and the client builds an encrypted header from a split URL. A failed post is retried
 * once with fallback off. The JSON parsers are fed made-up input, and asset helpers read framework
 * assets. Tests either subclass NetworkClient to record or short-circuit postRequest, or poll the
 * main looper until worker results arrive.
 */
package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.ItemListResponse;
import app.config.VersionBean;
import app.crypto.text.AesTextCipher;
import app.model.Price;
import app.util.AssetUtils;
import app.util.NetworkClient;
import app.util.ThreadHelper;

@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    // A task runs on its executor, the lifecycle listener brackets it and the callback gets the
    // client's answer: no request leaves the machine, so the answer is empty (the failure branch).
    @Test
    public void taskReachesCallbackWithClientResult() throws Exception {
        final List<String> events = new ArrayList<>();
        // The "unset" value tells a callback that never ran apart from one that got an empty
        // answer.
        final AtomicReference<String> result = new AtomicReference<>("unset");
        JsonInfoTask task = new JsonInfoTask(RuntimeEnvironment.getApplication(), new ApiTask.ResultCallback() {
            public void onResult(String str, ApiTask apiTask) {
                result.set(str);
                events.add(str == null || str.isEmpty() ? "failed" : "ok");
            }
        });
        Price price = new Price();
        price.setAmount(5);
        task.setOptions(1, price);
        task.setListener(new ApiTask.LifecycleListener() {
            public void onStart() { events.add("start"); }
            public void onFinish() { events.add("finish"); }
        });
        task.executeOnExecutor(ThreadHelper.cachedExecutor);
        // Waits up to 200 × 25 ms, about 5 s, idling the main looper so the result posted from the
        // executor is delivered.
        for (int i = 0; i < 200 && !events.contains("failed") && !events.contains("ok"); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("", result.get());
        // The order shows onFinish fires before the result callback, and an empty answer takes the
        // failure branch.
        assertEquals("[start, finish, failed]", events.toString());
        assertFalse(task.isConsumed());
    }

    @Test
    public void payloadHeaderAndCipherReadBack() throws Exception {
        NetworkClient client = new NetworkClient();
        NetworkClient.UrlParts parts = client.splitUrl("https://host.invalid/api?x=1");
        String header = client.buildPayload(parts);
        // The query parameter does not appear in clear text in the header, because the header is
        // ciphertext.
        assertFalse(header.contains("x=1"));
        JSONObject payload = new JSONObject(AesTextCipher.decryptText(header, ApiTask.secret));
        // Its keys are hidden strings ("" here), so the fields share one key.
        assertEquals(1, payload.length());

        String sealed = AesTextCipher.encryptText("{\"a\":1}", "k1");
        assertEquals("{\"a\":1}", AesTextCipher.decryptText(sealed, "k1"));
        // A wrong key may either throw or yield other text. Both outcomes are accepted, and only
        // getting the plaintext back would fail.
        try {
            assertNotEquals("{\"a\":1}", AesTextCipher.decryptText(sealed, "k2"));
        } catch (Exception expected) {
        }
        // Empty input encrypts to an empty string rather than to ciphertext.
        assertEquals("", AesTextCipher.encryptText("", "k1"));
    }

    // The retry after a failed post sends the caller's plain body to the caller's URL: the client
    // encrypts and signs it once, on the retry itself.
    @Test
    public void retrySendsPlainBodyToUnsignedUrl() {
        final List<String> calls = new ArrayList<>();
        // Records the URL, body and fallback flag of every postRequest call, then runs the real
        // request.
        NetworkClient client = new NetworkClient() {
            @Override
            public String postRequest(String url, String payload, String label, boolean fallback, RequestCallback cb) {
                calls.add(url + "|" + payload + "|" + fallback);
                return super.postRequest(url, payload, label, fallback, cb);
            }
        };
        // With no network both attempts fail and postData returns an empty string. The second
        // recorded call is the retry, carrying fallback false, the original URL and the
        // unencrypted body.
        assertEquals("", client.postData("https://host.invalid/api?x=1", "{\"b\":2}", null));
        assertEquals(2, calls.size());
        assertEquals("https://host.invalid/api?x=1|{\"b\":2}|false", calls.get(1));
    }

    @Test
    public void parsersReadMadeJson() throws Exception {
        // Every JSON key is a hidden string, "" here, so one key feeds each field.
        ItemListResponse rules = new ItemListResponse(new JSONArray("[{\"\":11},{\"\":3}]"));
        assertEquals(2, rules.getItems().size());
        // Because one key feeds every field, the first item's code reads 11 and the second item's
        // level reads 3.
        assertEquals(11, rules.getItems().get(0).getCode());
        assertEquals(3, rules.getItems().get(1).getLevel());
        // An item with no nested array still gets an empty list, never null.
        assertTrue(rules.getItems().get(0).getItems().isEmpty());

        // Null or non-JSON input leaves the fields null instead of throwing.
        VersionBean failed = new VersionBean(null);
        assertNull(failed.getStatus());
        assertNull(failed.getUrl());
        VersionBean notJson = new VersionBean("not json");
        assertNull(notJson.getStatus());
    }

    // The asset helpers answer for the folder and file asked (the framework's assets stand here).
    @Test
    public void assetHelpersAnswerForTheNameAsked() {
        // The file name comes first and the folder second.
        assertTrue(AssetUtils.assetExists("clock_font.png", "images"));
        assertTrue(AssetUtils.assetExists("android-weberror.png", "webkit"));
        String readme = AssetUtils.readAsset("geoid_map/README.md");
        assertFalse(readme.isEmpty());
        // Reading a different path returns different content, so readAsset does not return one
        // fixed text.
        assertNotEquals(readme, AssetUtils.readAsset("webkit/android-weberror.png"));
    }

    // A failed post whose retry gets through reports that success alone.
    @Test
    public void retrySuccessIsTheCallbacksOnlyResult() {
        final List<String> events = new ArrayList<>();
        // An outer call with fallback true runs the real request, which fails and retries with
        // fallback false. This override answers the retry with onSuccess, so only a success should
        // reach the callback.
        NetworkClient client = new NetworkClient() {
            @Override
            public String postRequest(String url, String payload, String label, boolean fallback, RequestCallback cb) {
                if (fallback) {
                    return super.postRequest(url, payload, label, fallback, cb);
                }
                cb.onSuccess();
                return "";
            }
        };
        client.postRequest("https://host.invalid/api?x=1", "{}", null, true, new NetworkClient.RequestCallback() {
            public void onSuccess() { events.add("success"); }
            public void onFailure() { events.add("failure"); }
        });
        assertEquals("[success]", events.toString());
    }
}
