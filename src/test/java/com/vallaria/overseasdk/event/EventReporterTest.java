/*
 * Tests the event path: EventBuilder fills in a record, EventStore keeps it in a database, and
 * EventReporter posts it to the local AnalyticsServer or puts it back into the store when sending
 * fails. Sending runs off the test thread, so the tests poll with waitFor and treat a null
 * executor field as the reporter's worker having stopped.
 */
package com.vallaria.overseasdk.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.AnalyticsServer;

@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // each test has a new application, so the singletons are made anew
        ReflectionHelpers.setStaticField(EventStore.class, "instance", null);
        ReflectionHelpers.setStaticField(EventReporter.class, "instance", null);
        // Set before any getInstance call, so the reporter made afterwards uses this test's
        // application.
        EventReporter.setApplication(app);
    }

    @Test
    public void buildGivesTheEventWithARisingIndex() throws Exception {
        long start = System.currentTimeMillis();
        JSONObject first = EventBuilder.create(app, "login").put("level", 3).setVerbose().build().getData();
        // A put of "event" replaces the name given to create, so this record is "logout"; its
        // index is one past the first's, for example 7 then 8.
        JSONObject second = EventBuilder.create(app, "ignored").put("event", "logout").build().getData();

        assertEquals("login", first.getString("event"));
        assertEquals("3", first.getString("level"));
        assertEquals("verbose", first.getString("evLevel"));
        assertTrue(Long.parseLong(first.getString("ts")) >= start);
        assertEquals("logout", second.getString("event"));
        assertEquals(first.getInt("index") + 1, second.getInt("index"));
        // assertThrows accepts any RuntimeException subclass, so a null name may fail in create or
        // in build with any unchecked exception.
        assertThrows(RuntimeException.class, () -> EventBuilder.create(app, null).build());
    }

    @Test
    public void storeGivesBackWhatWasSavedOnce() {
        EventStore store = EventStore.getInstance(app);
        store.saveEvent(EventBuilder.create(app, "first").build());
        ContentValues notJson = new ContentValues();
        notJson.put("ev", "not json");
        // Writes a row straight into the store's table, bypassing saveEvent; this works only
        // because the helper opens the same database the store uses.
        new EventStore.EventDbHelper(app).getWritableDatabase().insert("ev", null, notJson);
        store.saveEvent(EventBuilder.create(app, "second").build());

        // loadEvents skips the unreadable row, keeps save order and hands each record out once, so
        // the second call finds nothing to return.
        assertEquals(List.of("first", "second"), names(store.loadEvents()));
        assertTrue(store.loadEvents().isEmpty());
    }

    @Test
    public void trackEventPostsToTheServer() throws Exception {
        AnalyticsServer.start();
        EventReporter.getInstance().trackEvent(EventBuilder.create(app, "purchase").put("sku", "gem").build());
        assertTrue(waitFor(() -> received("purchase")));
        // Matches the raw body text, which depends on the JSON being sent without spaces around
        // the colon.
        assertTrue(received("\"sku\":\"gem\""));
    }

    @Test
    public void failedSendGoesBackToTheStore() throws Exception {
        AnalyticsServer.stop();
        EventReporter reporter = EventReporter.getInstance();
        assertTrue(waitFor(() -> reporter.executor == null));
        reporter.trackEvent(EventBuilder.create(app, "offline").build());
        assertTrue(waitFor(() -> names(EventStore.getInstance(app).loadEvents()).contains("offline")));

        // the server refuses an event without a name; its reply holds a "1" in the timestamp
        AnalyticsServer.start();
        EventRecord unnamed = EventBuilder.create(app, "unnamed").put("sku", "refused").build();
        unnamed.getData().remove("event");
        reporter.trackEvent(unnamed);
        // The unnamed record is found by its sku, since it has no event field. Each poll's
        // loadEvents takes out what it returns, so records loaded by a failed poll are not seen
        // again.
        assertTrue(waitFor(() -> EventStore.getInstance(app).loadEvents().stream()
                .anyMatch(record -> "refused".equals(record.getData().optString("sku")))));
    }

    @Test
    public void workerResendsStoredEventsUntilTheStoreIsEmpty() throws Exception {
        AnalyticsServer.start();
        EventStore store = EventStore.getInstance(app);
        store.saveEvent(EventBuilder.create(app, "stored-1").build());
        store.saveEvent(EventBuilder.create(app, "stored-2").build());
        EventReporter reporter = EventReporter.getInstance();
        // Nothing is tracked here, so the two saved events can reach the server only through the
        // reporter resending the store; the executor check waits until that worker has ended.
        assertTrue(waitFor(() -> received("stored-1") && received("stored-2") && reporter.executor == null));
        assertTrue(store.loadEvents().isEmpty());
    }

    /**
     * The server's list is static and never cleared between tests, so each test matches on an
     * event name no other test uses.
     */
    private static boolean received(String text) {
        for (String event : AnalyticsServer.events()) if (event.contains(text)) return true;
        return false;
    }

    private static List<String> names(List<EventRecord> records) {
        return records.stream().map(record -> record.getData().optString("event")).toList();
    }

    /**
     * Checks up to 100 times, 100 ms apart, about ten seconds, returning true at the first success
     * and false on timeout.
     */
    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) return true;
            Thread.sleep(100);
        }
        return false;
    }
}
