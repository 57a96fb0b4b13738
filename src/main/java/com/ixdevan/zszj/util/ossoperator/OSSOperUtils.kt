package com.ixdevan.zszj.util.ossoperator

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

/**
 * Uploads to the avatar bucket on Aliyun OSS.
 */
class OSSOperUtils private constructor(context: Context) {

    private val oss: OSSClient = OSSClient(
        context.applicationContext,
        System.getProperty("zszj.oss.endpoint", "https://oss.app.example"),
        OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET),
        ClientConfiguration()
    )

    /** Uploads the file at localPath as objectKey; the callback runs on an OSS worker thread. */
    fun putObjectMethod(
        objectKey: String,
        localPath: String?,
        callback: OSSCompletedCallback<PutObjectRequest, PutObjectResult>
    ) {
        oss.asyncPutObject(PutObjectRequest(BUCKET_NAME, objectKey, localPath), callback)
    }

    companion object {
        private const val BUCKET_NAME = "avatar-bucket"
        private const val ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID"
        private const val ACCESS_KEY_SECRET = "YOUR_ACCESS_KEY_SECRET"

        fun newInstance(context: Context): OSSOperUtils = OSSOperUtils(context)
    }
}
