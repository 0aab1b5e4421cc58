/*
 * Immutable holder for a single int event code, set once in the constructor.
 */
package com.app.tayplus.data;

public class EventVO {
    private int eventCode;

    public EventVO(int eventCode) {
        this.eventCode = eventCode;
    }

    public int getEventCode() {
        return eventCode;
    }
}
