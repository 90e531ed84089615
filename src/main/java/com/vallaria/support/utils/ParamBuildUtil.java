package com.vallaria.support.utils;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public class ParamBuildUtil {

    /**
     * The JSON text that is posted: the params as they are.
     */
    public static String buildJsonParam(Context ctx, Map<String, Object> params) {
        // Only the map's entries are written; ctx is not read.
        return new JSONObject(params).toString();
    }
}
