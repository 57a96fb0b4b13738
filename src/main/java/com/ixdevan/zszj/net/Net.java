package com.ixdevan.zszj.net;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ixdevan.zszj.widget.MyProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Form POST to the app's server. The answer is the envelope {"status", "info", "data"}: status 1
 * or 2 hands data to onSuccess, any other status becomes an ApiException in onError.
 */
public class Net {
    private static final String TAG = "Net";

    /** File values are sent as file parts, null as "", anything else as its string form. */
    public static void post(Context context, String url, Map<String, Object> params, final Callback callback) {
        HttpParams httpParams = new HttpParams();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof File) {
                    httpParams.put(entry.getKey(), (File) value);
                } else {
                    httpParams.put(entry.getKey(), value == null ? "" : String.valueOf(value));
                }
            }
        }
        OkGo.<String>post(url).tag(context).params(httpParams).execute(new AbsCallback<String>() {
            @Override
            public String convertResponse(okhttp3.Response response) throws Throwable {
                ResponseBody body = response.body();
                return body == null ? "" : body.string();
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                callback.showDialog();
            }

            @Override
            public void onSuccess(Response<String> response) {
                callback.handle(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                callback.onError(response.getException());
            }

            @Override
            public void onFinish() {
                callback.dismissDialog();
            }
        });
    }

    public abstract static class Callback {
        private final Context context;
        private final boolean showDialog;
        private MyProgressDialog dialog;

        /** showDialog: a progress dialog covers the screen while the request runs. */
        public Callback(Context context, boolean showDialog) {
            this.context = context;
            this.showDialog = showDialog;
        }

        /** data as fastjson reads it: JSONObject, JSONArray, a number, a string or null. */
        public abstract void onSuccess(Object t);

        /** An ApiException for a failed status, otherwise the transport or parse failure. */
        public abstract void onError(Throwable apiException);

        /** Called with every answer's status and info, before onSuccess or onError. */
        public void onMessage(int status, String msg) {
            Log.d(TAG, "status=" + status + " info=" + msg);
        }

        private void handle(String body) {
            int status;
            String info;
            Object data;
            try {
                JSONObject envelope = JSON.parseObject(body);
                if (envelope == null) {
                    throw new JSONException("empty response");
                }
                status = envelope.getIntValue("status");
                info = envelope.getString("info");
                data = envelope.get("data");
            } catch (RuntimeException e) {
                // Not an envelope: an empty, non-JSON or malformed body.
                onError(e);
                return;
            }
            onMessage(status, info == null ? "" : info);
            if (status == 1 || status == 2) {
                onSuccess(data);
            } else {
                onError(new ApiException(status, info));
            }
        }

        private void showDialog() {
            if (!showDialog || !(context instanceof Activity)) {
                return;
            }
            dialog = new MyProgressDialog(context);
            dialog.show();
        }

        private void dismissDialog() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
