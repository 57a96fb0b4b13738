package com.ixdevan.zszj.net

import com.ixdevan.zszj.R
import com.ixdevan.zszj.TestSupport
import com.ixdevan.zszj.base.BaseBean
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class OkGoCallbackTest {
    private var answer: BaseBean<Any>? = null

    private fun post(url: String, vararg params: Pair<String, String>) =
        OkGo.post<BaseBean<Any>>(url).params(HttpParams().apply { params.forEach { put(it.first, it.second) } })
            .execute(object : OkGoCallback<BaseBean<Any>>() {
                override fun onSuccess(response: Response<BaseBean<Any>>) {
                    answer = response.body()
                }
            })

    private fun waitForToast(id: Int) = TestSupport.waitForToast(RuntimeEnvironment.getApplication().getString(id))

    @Test
    fun statusCheckAndErrorMessages() {
        val base = TestSupport.useServer().baseUrl()
        post("$base/Api/PublicApi/smsCode", "mobile" to "1")
        TestSupport.waitFor("answer") { answer != null }
        assertEquals(listOf(1, "验证码已发送"), answer!!.run { listOf(status, info) })
        answer = null

        post("$base/api/UserApi/login")
        TestSupport.waitForToast("账号或密码错误")
        post("http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/")
        waitForToast(R.string.exception_unkownhost)
        post("$base/index.php/Home/Law/user")
        waitForToast(R.string.exception_parse)
        assertNull(answer)
    }
}
