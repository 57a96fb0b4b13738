package com.ixdevan.zszj.ui.location

import java.io.Serializable

/**
 * A person's last location, carried in a map marker's extra info. Coordinates are decimal strings.
 */
class UserLocationBean : Serializable {
    var user_id: String = ""
    var name: String = ""
    var head_photo: String = ""
    var latitude: String = ""
    var longitude: String = ""
    var address_info: String? = ""
    var create_time: String = ""
}
