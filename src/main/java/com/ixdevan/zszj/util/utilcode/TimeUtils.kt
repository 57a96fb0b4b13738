package com.ixdevan.zszj.util.utilcode

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    private val DEFAULT_FORMAT: DateFormat
        get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /** The date in the given format; "" for no date. */
    fun date2String(date: Date?, format: DateFormat): String =
        if (date == null) "" else format.format(date)

    /** Parses the text with the given format; throws ParseException when it does not match. */
    fun string2Date(time: String?, format: DateFormat): Date = format.parse(time)

    /** Epoch milliseconds as "yyyy-MM-dd HH:mm:ss". */
    fun millis2String(millis: Long): String = DEFAULT_FORMAT.format(Date(millis))

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    fun getNowString(): String = DEFAULT_FORMAT.format(Date())
}
