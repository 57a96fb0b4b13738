package com.ixdevan.zszj;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixdevan.zszj.ui.loginregister.LoginActivity;
import com.ixdevan.zszj.ui.main.UserBean;
import com.ixdevan.zszj.util.PreferencesUtils;
import com.ixdevan.zszj.util.location.LocationService;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.mob.MobSDK;
import com.tencent.mmkv.MMKV;

import cn.jpush.android.api.JPushInterface;

/**
 * Holds the logged-in token and user (kept in preferences across launches) and the SDKs that
 * start only after login consent.
 */
public class MyApplication extends Application {
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "user";

    private static MyApplication instance;

    public LocationService locationService;

    /**
     * The logged-in user, or null. A field rather than getUser(), which Context already declares
     * (returning UserHandle). Callers change it through setUser, which also stores it.
     */
    public UserBean user;

    private String token;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        OkGo.getInstance().init(this);
        token = PreferencesUtils.getString(this, KEY_TOKEN, null);
        applyTokenHeader();
        String userJson = PreferencesUtils.getString(this, KEY_USER, null);
        if (!TextUtils.isEmpty(userJson)) {
            user = JSON.parseObject(userJson, UserBean.class);
        }
    }

    /** Push, share and location start here, after the user has agreed and logged in. */
    public void initSdk() {
        MobSDK.init(this);
        JPushInterface.init(this);
        if (locationService == null) {
            locationService = new LocationService(getApplicationContext());
        }
    }

    public String getToken() {
        return token;
    }

    /** Stores the token and sends it as the "token" header of every request; null or empty clears both. */
    public void setToken(String token) {
        this.token = token;
        PreferencesUtils.putString(this, KEY_TOKEN, TextUtils.isEmpty(token) ? null : token);
        applyTokenHeader();
    }

    private void applyTokenHeader() {
        if (TextUtils.isEmpty(token)) {
            OkGo.getInstance().getCommonHeaders().remove(KEY_TOKEN);
        } else {
            HttpHeaders headers = new HttpHeaders();
            headers.put(KEY_TOKEN, token);
            OkGo.getInstance().addCommonHeaders(headers);
        }
    }

    /** Keeps the user in memory and stores it as JSON; null clears it. */
    public void setUser(UserBean user) {
        this.user = user;
        PreferencesUtils.putString(this, KEY_USER, user == null ? null : JSON.toJSONString(user));
    }

    /** Logs out and opens the login screen as the only task. */
    public void reLogin() {
        setToken(null);
        setUser(null);
        PreferencesUtils.putBoolean(this, "isLogin", false);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
