/*
 * Keeps unsent event records in a local SQLite table, with one JSON text per row. saveEvent
 * appends a row, and loadEvents hands back up to four records while deleting the rows it read, so
 * each stored event is returned by one load only. A single process-wide instance holds one
 * writable database, opened through EventDbHelper when it is first requested.
 */
package com.vallaria.overseasdk.event;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vallaria.support.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class EventStore {

    private SQLiteDatabase database;
    private static volatile EventStore instance;

    public static EventStore getInstance(Context ctx) {
        if (instance != null) return instance;
        synchronized (EventStore.class) {
            // Built from the application context, so the singleton holds no reference to the
            // caller's context.
            if (instance == null)
                instance = new EventStore(new EventDbHelper(ctx.getApplicationContext()));
        }
        return instance;
    }

    private EventStore(EventDbHelper helper) {
        // Opened once for the life of the instance; on first use this runs onCreate, which makes
        // the table.
        this.database = helper.getWritableDatabase();
    }

    public final long saveEvent(EventRecord event) {
        ContentValues cv = new ContentValues();
        cv.put("ev", event.getData().toString());
        // Returns the new row id, or -1 when the insert fails, as SQLiteDatabase.insert does.
        return database.insert("ev", null, cv);
    }

    public final List<EventRecord> loadEvents() {
        String columns[] = {"_id", "ev"};
        Cursor cursor = null;
        try {
            // Reads at most 4 rows with no ORDER BY. Each row read is removed below.
            cursor = database.query("ev", columns, null, null, null, null, null, "4");
        } catch (Exception e) {
            LogUtil.e("EvLog", e.getMessage());
            e.printStackTrace();
        }
        // A failed query yields an empty list, which the reporter's drain loop treats as nothing
        // left to send.
        if (cursor == null) return Collections.emptyList();
        int idIndex = cursor.getColumnIndex("_id");
        int columnIndex = cursor.getColumnIndex("ev");
        EventRecord record;
        List<EventRecord> list = new ArrayList<>();
        while(cursor.moveToNext()) {
            try {
                // The row is deleted before its text is parsed, so a row that fails to parse is
                // logged and dropped instead of being returned again.
                database.delete("ev", "_id = ?", new String[]{cursor.getString(idIndex)});
                record = EventPool.INSTANCE.getRecordPool().acquire();
                record.setData(new JSONObject(cursor.getString(columnIndex)));
                list.add(record);
            } catch (Exception e) {
                LogUtil.e("EvLog", e.getMessage());
                e.printStackTrace();
            }

        }
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {}
        }
        return list;
    }

    public static final class EventDbHelper extends SQLiteOpenHelper {

        /**
         * Any change of this version, up or down, drops the table and recreates it, so stored
         * events are lost.
         */
        private static final int VERSION = 1;
        private static final String NAME = "event.db";

        public EventDbHelper(Context context) {
            super(context, NAME, null, VERSION);
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            // _id INTEGER PRIMARY KEY aliases the rowid, which is the id insert returns and the
            // one loadEvents deletes by.
            db.execSQL("CREATE TABLE IF NOT EXISTS ev (_id INTEGER PRIMARY KEY,ev TEXT)");
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS ev");
            onCreate(db);
        }

        @Override
        public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onUpgrade(db, oldVersion, newVersion);
        }
    }

}
