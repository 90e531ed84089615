package com.vallaria.support.utils.http;

public class HttpResponse {
    /**
     * null means failure; an empty string is a 2xx reply with no body.
     */
    private final String result;

    public HttpResponse(String result) {
        this.result = result;
    }

    /**
     * The body of a 2xx reply, else null.
     */
    public String getResult() {
        return result;
    }
}
