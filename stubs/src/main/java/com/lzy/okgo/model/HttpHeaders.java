// Stand-in for OkGo 3 (com.lzy.okgo.model.HttpHeaders): request headers by name.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Set;

public class HttpHeaders {
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public void put(String key, String value) {
        headers.put(key, value);
    }

    public void put(HttpHeaders other) {
        headers.putAll(other.headers);
    }

    public String remove(String key) {
        return headers.remove(key);
    }

    public String get(String key) {
        return headers.get(key);
    }

    public Set<String> getNames() {
        return headers.keySet();
    }
}
