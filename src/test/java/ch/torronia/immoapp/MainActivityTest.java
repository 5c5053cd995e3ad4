/*
 * Tests under Robolectric that MainActivity starts the Capacitor bridge and that its "FirebaseApp"
 * plugin answers calls from the page. Each test gets a fresh activity from Start.start, posts
 * bridge messages through Start.post and reads the answer whose callback id matches. The tests
 * expect a default Firebase app to exist at launch, and tearDown deletes every app afterwards.
 */
package ch.torronia.immoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.getcapacitor.Bridge;
import com.getcapacitor.JSObject;
import com.google.firebase.FirebaseApp;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    /**
     * Incremented before each call, so every message in a test carries a distinct id (the first is
     * "1"); Start.post relies on this to pick the answer meant for that message.
     */
    private int callbackId;

    @Before
    public void setUp() throws Exception {
        activity = Start.start();
    }

    @After
    public void tearDown() {
        // FirebaseApp keeps its apps in a static registry, so without deleting them a replaced or
        // extra app would carry over into the next test.
        for (FirebaseApp app : FirebaseApp.getApps(activity)) {
            app.delete();
        }
    }

    private JSObject call(String methodName, JSObject options) throws Exception {
        JSObject message = new JSObject().put("callbackId", String.valueOf(++callbackId)).put("pluginId", "FirebaseApp");
        return Start.post(activity, message.put("methodName", methodName).put("options", options).toString());
    }

    /**
     * Uses the page-side keys (appId, messagingSenderId), while the getOptions answer uses
     * applicationId and gcmSenderId instead.
     */
    private JSObject fullOptions() {
        return new JSObject().put("apiKey", "key-2").put("appId", "1:2:android:2").put("projectId", "project-2")
            .put("messagingSenderId", "2").put("storageBucket", "bucket-2");
    }

    /**
     * Values are matched to keys by position, so at least five are needed; for example
     * "1:2:android:2" becomes applicationId and "2" becomes gcmSenderId.
     */
    private static String options(String... values) {
        String[] keys = {"apiKey", "applicationId", "gcmSenderId", "projectId", "storageBucket"};
        JSObject options = new JSObject();
        for (int i = 0; i < keys.length; i++) {
            options.put(keys[i], values[i]);
        }
        return options.toString();
    }

    @Test
    public void startsTheBridgeWithItsConfigStartPageAndPlugin() {
        Bridge bridge = activity.getBridge();
        assertNotNull(bridge.getPlugin("FirebaseApp"));
        assertEquals("ch.torronia.immoapp", bridge.getConfig().getString("appId"));
        assertEquals("https://localhost", shadowOf(bridge.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void getNameResolvesTheDefaultAppsName() throws Exception {
        assertEquals("[DEFAULT]", call("getName", new JSObject()).getJSObject("data").getString("name"));
    }

    @Test
    public void getOptionsResolvesTheOptionsFromTheResources() throws Exception {
        assertEquals(options(activity.getString(R.string.google_api_key), activity.getString(R.string.google_app_id),
            activity.getString(R.string.gcm_defaultSenderId), activity.getString(R.string.project_id),
            activity.getString(R.string.google_storage_bucket)), call("getOptions", new JSObject()).getString("data"));
    }

    @Test
    public void initNewDefaultAppReplacesTheDefaultApp() throws Exception {
        assertTrue(call("initNewDefaultApp", fullOptions()).getBool("success"));
        assertEquals(options("key-2", "1:2:android:2", "2", "project-2", "bucket-2"), call("getOptions", new JSObject()).getString("data"));
    }

    @Test
    public void rejectsWithoutRequiredOptionsOrDefaultApp() throws Exception {
        // Dropping either apiKey or appId alone must make the call fail.
        for (String required : new String[] {"apiKey", "appId"}) {
            JSObject options = fullOptions();
            options.remove(required);
            JSObject answer = call("initNewDefaultApp", options);
            assertFalse(answer.getBool("success"));
            assertEquals("Cant set native Firebase App.", answer.getJSObject("error").getString("message"));
        }
        FirebaseApp.getInstance().delete();
        // With no default app, every method fails, even getName, which ignores its options.
        for (String method : new String[] {"getName", "getOptions", "initNewDefaultApp"}) {
            String message = call(method, fullOptions()).getJSObject("error").getString("message");
            assertTrue(message, message.startsWith("Default FirebaseApp is not initialized"));
        }
        // The failed calls must not have created an app as a side effect.
        assertTrue(FirebaseApp.getApps(activity).isEmpty());
    }
}
