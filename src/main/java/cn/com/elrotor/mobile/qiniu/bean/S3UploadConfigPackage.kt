/*
 * Upload-config response for the S3 path: the BaseBean fields plus bucket, endpoint, key and
 * access-style settings.
 */
package cn.com.elrotor.mobile.qiniu.bean

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean

@NotProguard
class S3UploadConfigPackage(baseBean: BaseBean) : BaseBean(baseBean) {

    /**
     * Stays null when QiNiuModel builds this from an error BaseBean.
     */
    var data: DataBean? = null

    @NotProguard
    class DataBean {
        var path_style_access: Boolean = false
        var upload_url: String = ""
        var file_name: String = ""
        var endpoint: String = ""
        var access_key: String = ""
        var secret_key: String = ""
        var bucket_name: String = ""
        var bucket_region: String = ""
    }
}
