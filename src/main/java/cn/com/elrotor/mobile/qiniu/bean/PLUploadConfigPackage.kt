/*
 * Upload-config response for the PL path: the BaseBean fields plus nullable data holding token,
 * video host, file name and endpoint.
 */
package cn.com.elrotor.mobile.qiniu.bean

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean

@NotProguard
class PLUploadConfigPackage(baseBean: BaseBean) : BaseBean(baseBean) {

    var data: DataBean? = null

    @NotProguard
    class DataBean {
        var token: String = ""
        var videohost: String = ""
        var file_name: String = ""
        var endpoint: String = ""
    }
}
