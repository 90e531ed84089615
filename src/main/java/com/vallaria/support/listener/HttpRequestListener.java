/*
 * Receives a request's response; HttpRequestExector calls it on its worker thread.
 */
package com.vallaria.support.listener;

import com.vallaria.support.utils.http.HttpResponse;

public interface HttpRequestListener {
    void onResponse(HttpResponse response);
}
