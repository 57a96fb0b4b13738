package com.ixdevan.zszj.util

import com.ixdevan.zszj.ui.home.ContactBean
import org.junit.Assert.assertEquals
import org.junit.Test

class JsonHelpersTest {
    private fun contact(name: String, phone: String) = ContactBean().apply { userName = name; userPhone = phone }

    private fun assertContact(name: String, phone: String, c: Any?) {
        assertEquals(ContactBean::class.java, c!!.javaClass)
        assertEquals("$name $phone", (c as ContactBean).run { "$userName $userPhone" })
    }

    @Test
    fun gsonAndFastjsonRoundTrips() {
        assertContact("张三", "138", contact("张三", "138").toJson().fromJson<ContactBean>())
        val list: List<Any?> = listOf(contact("a", "1"), contact("b", "2")).toJson().fromJsonToList<ContactBean>()
        assertEquals(2, list.size)
        assertContact("b", "2", list[1])
        val maps: List<Any?> = listOf(mapOf("userName" to "c", "userPhone" to "3")).fromFastjsonToList<ContactBean>()
        assertContact("c", "3", maps[0])
        assertContact("d", "4", mapOf("userName" to "d", "userPhone" to "4").fromFastjsonToBean<ContactBean>())
    }
}
