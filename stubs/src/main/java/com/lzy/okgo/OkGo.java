// Stand-in for OkGo 3 (com.lzy.okgo.OkGo): one shared OkHttp 3 client, common headers, cancel by tag.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.PostRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final HttpHeaders commonHeaders = new HttpHeaders();
    /** Calls whose result has not been delivered yet. */
    private final List<Call> calls = new CopyOnWriteArrayList<>();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Merged into the headers sent with every request. */
    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.put(headers);
        return this;
    }

    /** The live common headers; remove a key here to stop sending it. */
    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public void addCall(Call call) {
        calls.add(call);
    }

    public void removeCall(Call call) {
        calls.remove(call);
    }

    /** Cancels the calls started with this tag; their callbacks no longer run. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
                calls.remove(call);
            }
        }
    }
}
