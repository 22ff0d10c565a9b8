package com.elvilin.xun.app;

/**
 * An EventBus event with an id and its parameters, e.g. 101 with a LocationBean.
 */
public class EventBusTag {

    private final int eventId;
    private final Object[] params;

    public EventBusTag(int eventId, Object... params) {
        this.eventId = eventId;
        this.params = params;
    }

    public int getEventId() {
        return eventId;
    }

    public Object[] getParams() {
        return params;
    }
}
