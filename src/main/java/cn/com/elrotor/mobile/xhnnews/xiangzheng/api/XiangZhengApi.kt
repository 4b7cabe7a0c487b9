/*
 * Makes the 乡政 network calls. The cloud platform serves the department list and the leaders of one
 * department, and the CGI service serves the 乡政 leader list. Each function builds its parameters,
 * creates a service for XiangZhengApiInterface and subscribes the caller's observer, which
 * receives the result or the error.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.api

import cn.com.elrotor.mobile.network.xhn.CgiApi
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XhnCloudGovBean
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XhnCloudXiangZhengLeadBean
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XiangZhengLeadBean

import io.reactivex.Observer

/**
 * 乡政的请求：云平台的部门和部门领导，和 CGI 的乡政领导列表
 */
class XiangZhengApi {
    companion object {
        /**
         * Sends only the platform's base parameters.
         */
        fun getGovList(observer: Observer<XhnCloudGovBean>) {
            ApixhncloudApi.createService(XiangZhengApiInterface::class.java)
                    .getGovList(ApixhncloudApi.getBaseParams())
                    .subscribe(observer)
        }

        fun getLeaderList(leader_gov: Int, observer: Observer<XhnCloudXiangZhengLeadBean>) {
            val map = ApixhncloudApi.getBaseParams()
            // The department id goes out as text under the leader_gov key.
            map["leader_gov"] = leader_gov.toString()
            ApixhncloudApi.createService(XiangZhengApiInterface::class.java)
                    .getLeaderList(map)
                    .subscribe(observer)
        }

        fun getXiangZhengLeads(observer: Observer<XiangZhengLeadBean>) {
            val map = CgiApi.getVersionParams()
            // On the CGI service, the action parameter picks the call, so it is added to the
            // version parameters.
            map["action"] = "get_xiangzheng_leader"
            CgiApi.createService(XiangZhengApiInterface::class.java)
                    .getXiangZhengLeads(map)
                    .subscribe(observer)
        }
    }
}
