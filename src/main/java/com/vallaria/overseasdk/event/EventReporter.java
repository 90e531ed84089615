/*
 * Sends event records as JSON by HTTP POST and keeps the ones that fail in EventStore for another
 * try. The singleton's constructor starts a one-thread background task that drains the store,
 * passing each loaded batch through trackEvent every two seconds until a load comes back empty,
 * then shuts its pool down. A failed post saves the record back to the store, so while that loop
 * runs the record is retried on a later pass. setApplication must be called before the first
 * getInstance, because the constructor, its task and trackEvent all read the static app.
 */
package com.vallaria.overseasdk.event;

import android.app.Application;

import com.vallaria.support.listener.HttpRequestListener;
import com.vallaria.support.utils.LogUtil;
import com.vallaria.support.utils.ParamBuildUtil;
import com.vallaria.support.utils.SharedPreferencesUtil;
import com.vallaria.support.utils.http.HttpRequestExector;
import com.vallaria.support.utils.http.HttpResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {

    private static volatile EventReporter instance;
    protected static Application app;
    /**
     * Handed to every HttpRequestExector as extra parameters. It holds the app_token from the
     * mc.db preferences, read once when the singleton is built.
     */
    private Map<String, String> extraParams;
    ExecutorService executor;

    public static void setApplication(Application application) {
        app = application;
    }

    /**
     * Double-checked locking on the volatile instance field, so only one reporter, and with it
     * only one drain task, is created.
     */
    public static EventReporter getInstance() {
        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) instance = new EventReporter();
            }
        }
        return instance;
    }

    EventReporter() {
        executor = null;
        extraParams = new HashMap<>();
        extraParams.put("td", SharedPreferencesUtil.getSimpleString(app, "mc.db", "app_token"));

        // executor was set to null just above, so this branch always runs and creates a
        // single-thread pool.
        if (executor == null) {
            synchronized (EventReporter.class) {
                executor = Executors.newFixedThreadPool(1);
            }
        }

        // resend stored events every 2 seconds until the store is empty, then stop the executor
        executor.submit(new Runnable() {
            @Override
            public final void run() {
                while (true) {
                    List<EventRecord> list = EventStore.getInstance(app).loadEvents();
                    // A null or empty load ends the loop. Because loadEvents deletes the rows it
                    // returns, records come back only when a post fails and saves them again.
                    if (list == null || list.size() == 0) break;
                    for (EventRecord record : list) trackEvent(record);
                    try {
                        // Pause between batches; an interrupt is only printed and the loop carries
                        // on.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Stops the single worker once the store is drained, and clears the field so the
                // stopped pool is not used again.
                if (executor != null) {
                    executor.shutdown();
                    executor = null;
                }
            }
        });
    }

    public final void trackEvent(final EventRecord record) {
        // Without an application nothing is sent and the record is not stored either.
        if (app == null) {
            LogUtil.e("trackEvent fail app is null");
            return;
        }
        String json = ParamBuildUtil.buildJsonParam(app, record.getParams());
        HttpRequestExector exector = new HttpRequestExector(app,
         "https://analytics.example/account/event",
         json, extraParams, new HttpRequestListener() {
            @Override
            public final void onResponse(HttpResponse response) {
                // A missing response or a null body counts as a failure, and the record goes back
                // into the store for the drain loop.
                if (response == null || response.getResult() == null) {
                    LogUtil.i("trackEvent fail null result");
                    EventStore.getInstance(app).saveEvent(record);
                    return;
                }
                String result = response.getResult();
                LogUtil.i("trackEvent; " + result);
                if (isSuccess(result)) {
                    LogUtil.i("trackEvent success");
                    return;
                }
                EventStore.getInstance(app).saveEvent(record);
                LogUtil.i("trackEvent fail");
            }
        });
        // Configured before execute, so the request runs as a POST with no loading indicator.
        exector.showLoading(false);
        exector.setRequestMethod("POST");
        exector.execute();
    }

    /**
     * Success is a JSON reply whose "result" is 1; any other reply is a failure.
     */
    private static boolean isSuccess(String result) {
        try {
            // For example, {"result":1} succeeds and so does {"result":"1"}, because optInt
            // converts numeric text, while a reply without the key gives 0 and fails.
            return new JSONObject(result).optInt("result") == 1;
        } catch (JSONException e) {
            return false;
        }
    }
}
