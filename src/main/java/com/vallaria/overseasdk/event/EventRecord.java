/*
 * Wraps one event's JSON object and exposes its top-level entries as a map.
 */
package com.vallaria.overseasdk.event;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class EventRecord {
    private JSONObject data;

    public void setData(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }

    /**
     * The data's entries, which ParamBuildUtil turns into the posted text.
     */
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // data must be set first; with null data, keys() throws NullPointerException.
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // opt keeps nested JSONObject and JSONArray values as the same objects, so only the
            // top level is unpacked into the map.
            params.put(key, data.opt(key));
        }
        return params;
    }
}
