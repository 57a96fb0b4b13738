package com.ixdevan.zszj.ui.findlist.result

/**
 * One page of a find-link's results; count is the total number of hits.
 */
class FindResultBean {
    var count: Int = 0
    var list: MutableList<ListBean> = mutableListOf()

    /**
     * One hit. status_new == 1 flags the newest; coordinates are decimal strings.
     */
    class ListBean {
        var id: String = ""
        var add_time: String = ""
        var status_new: Int = 0
        var address: String = ""
        var latitude: String = ""
        var longitude: String = ""
        var ip: String = ""
    }
}
