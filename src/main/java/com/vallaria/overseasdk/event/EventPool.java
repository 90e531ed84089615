package com.vallaria.overseasdk.event;

public enum EventPool {
    /**
     * Enum singleton: one RecordPool per process, created when EventPool is first used.
     */
    INSTANCE;

    private final RecordPool recordPool = new RecordPool();

    public RecordPool getRecordPool() {
        return recordPool;
    }

    public static final class RecordPool {
        /**
         * Nothing releases a record, so each acquire hands out a new one.
         */
        public EventRecord acquire() {
            return new EventRecord();
        }
    }
}
