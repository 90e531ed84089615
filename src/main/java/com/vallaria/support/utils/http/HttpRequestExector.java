/*
 * The constructor fixes the URL, body, headers and listener; the method, GET unless set, and the
 * loading flag should be set before execute, since it reads the flag at once and the worker thread
 * reads the method. execute may show a progress dialog on the calling thread, then starts a new
 * thread that runs send and passes its text, wrapped in an HttpResponse, to the listener.
 */
package com.vallaria.support.utils.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.vallaria.support.listener.HttpRequestListener;
import com.vallaria.support.utils.LogUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

/**
 * Sends one request on a thread of its own and hands the listener the response, whose result is
 * null when the request fails or the reply isn't 2xx.
 */
public class HttpRequestExector {
    private final Context context;
    private final String url;
    private final String body;
    private final Map<String, String> extraParams;
    private final HttpRequestListener listener;
    private String requestMethod = "GET";
    private boolean loading;

    public HttpRequestExector(Context context, String url, String body,
                              Map<String, String> extraParams, HttpRequestListener listener) {
        this.context = context;
        this.url = url;
        this.body = body;
        this.extraParams = extraParams;
        this.listener = listener;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    /**
     * Shows a ProgressDialog while the request runs; only an Activity can show it.
     */
    public void showLoading(boolean loading) {
        this.loading = loading;
    }

    public void execute() {
        // ProgressDialog.show needs an Activity window and the UI thread, so the dialog is built
        // here, before the worker starts, and only for an Activity context.
        final ProgressDialog dialog = loading && context instanceof Activity
                ? ProgressDialog.show(context, null, "Loading...") : null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // send catches every Exception and returns null for any failure, so a set listener
                // is called once per execute, with a null result when the request fails.
                HttpResponse response = new HttpResponse(send());
                // Dialog.dismiss called from the worker thread posts itself to the dialog's own
                // handler, so closing works from here.
                if (dialog != null) dialog.dismiss();
                // The listener runs on the worker thread, so it must not touch views directly.
                if (listener != null) listener.onResponse(response);
            }
        }).start();
    }

    private String send() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(requestMethod);
            // The JSON content type is sent on every request, even one without a body.
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (extraParams != null) {
                // Extra headers are set after the content type, so an entry keyed Content-Type
                // replaces it.
                for (Map.Entry<String, String> entry : extraParams.entrySet())
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
            if (body != null) {
                // setDoOutput must come before getOutputStream; a null body sends no payload at
                // all.
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            // getResponseCode sends the request if that hasn't happened yet and throws on network
            // errors, which the catch below turns into null.
            int code = connection.getResponseCode();
            // Only 200 to 299 pass: a 204 reaches the read below with an empty stream, while 404
            // or 500 is logged and gives null.
            if (code < 200 || code >= 300) {
                LogUtil.e("http " + code + " from " + url);
                return null;
            }
            InputStream in = connection.getInputStream();
            // The \A delimiter matches only the start of input, so next returns the whole stream
            // as one token; an empty body has no token and yields an empty result.
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            String result = scanner.hasNext() ? scanner.next() : "";
            // Closing the scanner closes the response input stream too.
            scanner.close();
            return result;
        } catch (Exception e) {
            LogUtil.e("http request to " + url + " failed: " + e);
            return null;
        } finally {
            // The connection is released on every path, including the early return for a non-2xx
            // code.
            if (connection != null) connection.disconnect();
        }
    }
}
