package com.payumoney.core.utils;

import java.util.Map;

import org.json.JSONObject;

public final class JsonMapper {

    private JsonMapper() {
    }

    /**
     * Nested maps become nested objects and collections arrays; null values become JSON null.
     */
    public static JSONObject toJson(Map map) {
        return new JSONObject(map);
    }
}
