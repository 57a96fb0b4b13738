// Stand-in for OkGo 3 (com.lzy.okgo.model.HttpParams): form fields and file parts of a request.
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    private final LinkedHashMap<String, String> urlParams = new LinkedHashMap<>();
    private final LinkedHashMap<String, File> fileParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParams.put(key, value);
    }

    /** A file makes the request body multipart/form-data. */
    public void put(String key, File file) {
        fileParams.put(key, file);
    }

    public void put(HttpParams params) {
        urlParams.putAll(params.urlParams);
        fileParams.putAll(params.fileParams);
    }

    public Map<String, String> getUrlParams() {
        return urlParams;
    }

    public Map<String, File> getFileParams() {
        return fileParams;
    }
}
