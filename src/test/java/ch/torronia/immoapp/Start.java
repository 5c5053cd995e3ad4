package ch.torronia.immoapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import com.getcapacitor.JSObject;
import com.getcapacitor.MessageHandler;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * Plays the Android host under Robolectric, and the page's JavaScript, which Robolectric's WebView
 * does not run: `mvn -q test -Dtest=Start -Dcalls=FILE` starts the app, posts each line of FILE to
 * the bridge as the page posts it, and prints the bridge's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Starts the app as a device does: its providers, an installed WebView, then MainActivity. */
    public static MainActivity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager packageManager = context.getPackageManager();
        for (ProviderInfo provider : packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120.0.6099.0";
        ShadowWebView.setCurrentWebViewPackage(webView);
        return Robolectric.setupActivity(MainActivity.class);
    }

    /** Posts a message as the page does; returns the bridge's answer to the page. */
    public static JSObject post(MainActivity activity, String message) throws Exception {
        ShadowWebView webView = shadowOf(activity.getBridge().getWebView());
        String callbackId = new JSObject(message).getString("callbackId");
        ((MessageHandler) webView.getJavascriptInterface("androidBridge")).postMessage(message);
        String prefix = "window.Capacitor.fromNative(";
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String script = webView.getLastEvaluatedJavascript();
            if (script != null && script.startsWith(prefix)) {
                JSObject answer = new JSObject(script.substring(prefix.length(), script.length() - 1));
                if (callbackId.equals(answer.getString("callbackId"))) {
                    return answer;
                }
            }
            Thread.sleep(25);
        }
        throw new AssertionError("No answer to callback " + callbackId);
    }

    @Test
    public void run() throws Exception {
        MainActivity activity = start();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (!line.isBlank()) {
                System.out.println(post(activity, line));
            }
        }
    }
}
