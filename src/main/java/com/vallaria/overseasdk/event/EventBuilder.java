/*
 * Builds analytics event records. create stamps each new builder with a persistent sequence number
 * and its creation time in milliseconds, and put and setVerbose add parameters. build then writes
 * the name and parameters into a JSON object inside a record taken from EventPool's shared pool.
 */
package com.vallaria.overseasdk.event;

import android.content.Context;

import com.vallaria.support.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class EventBuilder {

    private HashMap<String, Object> params = new HashMap<>();
    private String eventName;

    EventBuilder() {}

    /**
     * Synchronized on the class, so two concurrent creates cannot read the same stored index and
     * both write index + 1. The counter lives in SharedPreferences under EventPrefs.PREFS_NAME, so
     * it continues across restarts.
     */
    public static synchronized EventBuilder create(Context ctx, String eventName) {
        EventBuilder builder = new EventBuilder();
        builder.eventName = eventName;

        // persistent, incrementing sequence number for each created event
        int idx = SharedPreferencesUtil.getSimpleInteger(ctx, EventPrefs.PREFS_NAME, "index");
        builder.params.put("index", idx);
        SharedPreferencesUtil.saveSimpleInteger(ctx, EventPrefs.PREFS_NAME, "index", idx + 1);

        builder.params.put("ts", System.currentTimeMillis());

        return builder;
    }

    public final EventBuilder put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public final EventBuilder setVerbose() {
        params.put("evLevel", "verbose");
        return this;
    }

    /**
     * A param named "event" overwrites the event name. Every value is stored as its text, a null
     * value as "null".
     */
    public final EventRecord build() {
        // Fails before a pooled record is acquired, so an unnamed builder takes nothing from the
        // pool.
        if (eventName == null) throw new RuntimeException("evName is null");
        EventRecord record = EventPool.INSTANCE.getRecordPool().acquire();
        JSONObject obj = new JSONObject();
        try {
            obj.put("event", eventName);
            for (Map.Entry<String, Object> entry : params.entrySet())
                obj.put(entry.getKey(), String.valueOf(entry.getValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        record.setData(obj);
        return record;
    }

}
