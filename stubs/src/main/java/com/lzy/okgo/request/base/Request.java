// Stand-in for OkGo 3 (com.lzy.okgo.request.base.Request): builds and runs one call on OkGo's client.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public HttpParams getParams() {
        return params;
    }

    protected abstract okhttp3.Request generateRequest();

    /** Builder with the url, the common headers and the tag set. */
    protected okhttp3.Request.Builder newRequestBuilder() {
        // Only OkGo's common headers are applied; OkGo's own Request also merges OkGo's common
        // params into each request's params.
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).tag(tag);
        HttpHeaders headers = OkGo.getInstance().getCommonHeaders();
        for (String name : headers.getNames()) {
            builder.header(name, headers.get(name));
        }
        return builder;
    }

    /**
     * onStart runs here; the answer is converted on OkHttp's thread, then onSuccess or onError and
     * onFinish run on the main thread unless the call was cancelled.
     */
    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        final OkGo okGo = OkGo.getInstance();
        final Call call = okGo.getOkHttpClient().newCall(generateRequest());
        okGo.addCall(call);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(call, callback, Response.<T>error(e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                Response<T> result;
                // Every non-2xx code becomes an HttpException here, while OkGo reports only 404
                // and codes of 500 up that way and hands other codes, such as 401, to
                // convertResponse.
                if (!raw.isSuccessful()) {
                    raw.close();
                    result = Response.error(new HttpException(raw));
                } else {
                    try {
                        result = Response.success(callback.convertResponse(raw));
                    } catch (Throwable t) {
                        result = Response.error(t);
                    } finally {
                        raw.close();
                    }
                }
                deliver(call, callback, result);
            }
        });
    }

    private void deliver(final Call call, final Callback<T> callback, final Response<T> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OkGo.getInstance().removeCall(call);
                if (call.isCanceled()) return;
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
