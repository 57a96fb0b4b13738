package com.ixdevan.zszj.ui.news.custom

/**
 * Answer of an image upload; file.url_path is the uploaded image's address.
 */
class ImageBean {
    var file: FileBean = FileBean()

    class FileBean {
        var url_path: String = ""
    }
}
