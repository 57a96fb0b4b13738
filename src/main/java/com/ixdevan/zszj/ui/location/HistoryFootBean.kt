package com.ixdevan.zszj.ui.location

/**
 * One point of a history route; coordinates are decimal strings.
 */
class HistoryFootBean {
    var latitude: String = ""
    var longitude: String = ""
}
