package com.ixdevan.zszj

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.ixdevan.zszj.ui.main.UserBean
import com.ixdevan.zszj.util.PreferencesUtils
import com.lzy.okgo.OkGo
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.ApiServer
import java.time.Duration

/** Shared by the tests: the stand-in API server, logging in, and waiting on the main looper. */
object TestSupport {
    private var mobiles = 13800000000L
    private val http = OkHttpClient()

    val server: ApiServer by lazy { ApiServer().apply { start(0) } }

    /** Points the app at the stand-in server; call before the screen under test starts. */
    fun useServer(): ApiServer {
        System.setProperty("zszj.apihttp", server.baseUrl())
        System.setProperty("zszj.oss.endpoint", server.baseUrl())
        return server
    }

    fun newMobile() = (mobiles++).toString()

    /** Posts a form to the server as the app would, with an optional login token. */
    fun call(path: String, token: String? = null, vararg params: Pair<String, String>): com.alibaba.fastjson.JSONObject {
        val form = FormBody.Builder().apply { params.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(useServer().baseUrl() + path).post(form)
        if (token != null) request.header("token", token)
        return http.newCall(request.build()).execute().use { JSON.parseObject(it.body()!!.string()) }
    }

    /** Registers a new account with the server's SMS code and returns it logged in (not yet in the app). */
    fun account(password: String = "123456"): UserBean {
        val mobile = newMobile()
        call("/Api/PublicApi/smsCode", null, "mobile" to mobile, "type" to "1")
        call("/api/UserApi/register", null, "username" to mobile, "password" to password,
            "sms_code" to server.lastSmsCode(mobile), "code" to "")
        val data = call("/api/UserApi/login", null, "username" to mobile, "password" to password).getJSONObject("data")
        return data.toJavaObject(UserBean::class.java)
    }

    /** [me] asks to see [friend] by mobile and [friend] accepts, through the server. */
    fun befriend(me: UserBean, friend: UserBean) {
        call("/Api/Map/sendFriendsMessage", me.token, "mobile" to friend.user_name)
        val id = call("/Api/Friends/getApplicationRecords", friend.token).getJSONArray("data").getJSONObject(0).getString("id")
        call("/Api/Map/agreeOperation", friend.token, "type" to "1", "id" to id)
    }

    /** Every text shown in [view] and its children, in order. */
    fun texts(view: View): List<String> = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /** Stores the session the way LoginActivity does after a login. */
    fun login(user: UserBean = account()): UserBean {
        val app = MyApplication.getInstance()
        app.initSdk()
        app.token = user.token
        app.setUser(user)
        PreferencesUtils.putBoolean(app, "isLogin", true)
        PreferencesUtils.putBoolean(app, "is_installed", true)
        return user
    }

    /** Runs the main looper (advancing its clock) until the condition holds. */
    fun waitFor(what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** Waits until every request the app sent has been answered and its answer delivered. */
    fun settle() {
        waitFor("requests") { OkGo.getInstance().okHttpClient.dispatcher().runningCallsCount() == 0 }
        idle()
    }

    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Waits until the latest toast says [text]. */
    fun waitForToast(text: String) = waitFor("toast $text") { ShadowToast.getTextOfLatestToast() == text }

    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()
}
