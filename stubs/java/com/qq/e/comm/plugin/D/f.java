/*
 * Stand-in for the video-ad SDK (com.qq.e.comm.plugin): a report's extra fields.
 */
package com.qq.e.comm.plugin.D;

import java.util.LinkedHashMap;
import java.util.Map;

public class f {
    private final Map<String, String> fields = new LinkedHashMap<>();

    public void a(String key, String value) {
        fields.put(key, value);
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
