/*
 * Stand-in for the video-ad SDK (com.qq.e.comm.plugin): a timed report event.
 */
package com.qq.e.comm.plugin.D;

public class h {
    private final int eventId;
    private long costMillis;
    private d data;

    public h(int eventId) {
        this.eventId = eventId;
    }

    public h b(long costMillis) {
        this.costMillis = costMillis;
        return this;
    }

    public void a(d data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return eventId + " " + data + " cost=" + costMillis + "ms";
    }
}
