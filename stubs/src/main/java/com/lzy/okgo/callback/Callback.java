// Stand-in for OkGo 3 (com.lzy.okgo.callback.Callback): the request life-cycle callbacks.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    /** Before the request is sent, on the calling thread. */
    void onStart(Request<T, ? extends Request> request);

    /** Main thread. */
    void onSuccess(Response<T> response);

    /** Main thread. */
    void onError(Response<T> response);

    /** Main thread, after onSuccess or onError. */
    void onFinish();

    /** OkHttp's thread: turns the raw answer into T; a throw becomes onError. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
