/*
 * Exposes the default native Firebase app to JavaScript through three Capacitor plugin methods:
 * reading its name, reading its options, and replacing it with one built from call parameters.
 * Each method works on the process-wide default app, resolves with a JSObject on success, and
 * turns any exception into a reject carrying its localized message.
 */
package io.sysatix.capacitorjs.plugins.firebase.app;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

@CapacitorPlugin(name = "FirebaseApp")
public class FirebaseAppPlugin extends Plugin {

    @PluginMethod
    public void getName(PluginCall call) {
        try {
            // Throws when no default app has been initialized, and the catch below reports that as
            // a rejection.
            FirebaseApp app = FirebaseApp.getInstance();
            JSObject ret = new JSObject();
            ret.put("name", app.getName());
            call.resolve(ret);
        } catch (Exception exception) {
            call.reject(exception.getLocalizedMessage());
        }
    }

    @PluginMethod
    public void getOptions(PluginCall call) {
        try {
            FirebaseOptions options = FirebaseApp.getInstance().getOptions();
            JSObject ret = new JSObject();
            ret.put("apiKey", options.getApiKey());
            // The returned keys follow the option getters, so gcmSenderId here is the value
            // initNewDefaultApp accepts as messagingSenderId.
            ret.put("applicationId", options.getApplicationId());
            ret.put("databaseUrl", options.getDatabaseUrl());
            ret.put("gcmSenderId", options.getGcmSenderId());
            ret.put("projectId", options.getProjectId());
            ret.put("storageBucket", options.getStorageBucket());
            call.resolve(ret);
        } catch (Exception exception) {
            call.reject(exception.getLocalizedMessage());
        }
    }

    @PluginMethod
    public void initNewDefaultApp(PluginCall call) {
        try {
            String apiKey = call.getString("apiKey");
            String appId = call.getString("appId");
            String projectId = call.getString("projectId");
            String messagingSenderId = call.getString("messagingSenderId");
            String storageBucket = call.getString("storageBucket");
            // Only apiKey and appId are required; the other three may be absent and are passed to
            // the builder as null.
            if (apiKey == null || appId == null) {
                call.reject("Cant set native Firebase App.");
                return;
            }
            FirebaseOptions.Builder builder = new FirebaseOptions.Builder();
            builder.setApiKey(apiKey);
            builder.setApplicationId(appId);
            builder.setProjectId(projectId);
            builder.setGcmSenderId(messagingSenderId);
            builder.setStorageBucket(storageBucket);
            // The old default is deleted first because initializeApp without a name creates the
            // default app, and that name must be free. If no default exists, getInstance throws
            // and the call is rejected before anything is created.
            FirebaseApp.getInstance().delete();
            FirebaseApp.initializeApp(this.getContext(), builder.build());
            call.resolve();
        } catch (Exception exception) {
            call.reject(exception.getLocalizedMessage());
        }
    }
}
