/*
 * Describes the app configuration response: BaseBean carries the status fields and data holds the
 * payload. The payload is split into nested beans for tabs, sharing, detail page assets, short
 * video limits and tab colours. The nested beans are plain mutable holders, and three of them add
 * an equals overload that compares chosen fields.
 */
package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Huodong
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg
import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean

@NotProguard
class AppConfigBean : BaseBean {
    /**
     * This stays null in every constructor, so read it with a null check.
     */
    var data: AppConfigData? = null

    constructor(statecode: Int, errorID: Int, message: String?) : super(statecode, errorID, message) {}
    constructor(baseBean: BaseBean?) : super(baseBean)
    constructor() : super(0, 0, "") {}

    @NotProguard
    class AppConfigData {
        var tabs: List<TabsBean>? = null

        var share: ShareBean? = null

        var detail: DetailBean? = null

        /**
         * This starts at 4 rather than 0, unlike the other numeric fields here.
         */
        var welcome_show_time = 4

        var app_id = 0

        var about_id = 0

        var org_id = 0

        var live_cate_id = 0

        var admin_root_class_id = 0

        var radio_cate_id = 0

        var tv_cate_id = 0

        var service_lbt_id = 0

        var gov_lbt_id = 0

        var zhengwu_classid = 0

        var wenhua_classid = 0

        var dangjian_classid = 0

        var minsheng_classid = 0

        var jiaoyu_classid = 0

        var wenming_classid = 0

        var short_video: ShortVideoBean? = null

        var tab_text_color: TabTextColorBean? = null
        var gov_list: MutableList<String?>? = null

        var news_top_bg: NewsTopBg? = null

        var huodong: Huodong? = null

        var update = 0

        var app_name: String = ""

        var description: String = ""

        var org_name: String = ""
        var allow_scheme: MutableList<String?>? = null
        var allow_scheme_toast: MutableList<String?>? = null
    }

    @NotProguard
    class TabTextColorBean {


        var normal: String = ""
        var selected: String = ""
        /**
         * This overload takes a TabTextColorBean, not Any, so == and collections still use
         * identity; it runs only when called as equals(bean) with that type. A null argument
         * throws at the !!.
         */
        fun equals(tabTextColorBean: TabTextColorBean?): Boolean {
            return if (normal == tabTextColorBean!!.normal && selected == tabTextColorBean.selected) {
                true
            } else {
                false
            }
        }
    }

    @NotProguard
    class DetailBean {
        var content_css = ""

        var content_js = ""
    }

    @NotProguard
    class ShareBean {
        var share_img = ""

        var share_description = ""
    }

    @NotProguard
    class ShortVideoBean {
        var record_max_duration = 0

        var video_max_size = 0

        var short_video_watermark: String = ""
        /**
         * Equal only when all three fields match; as with the tab colour check, a null argument
         * throws.
         */
        fun equals(config: ShortVideoBean?): Boolean {
            return if (record_max_duration == config!!.record_max_duration
                    && short_video_watermark == config.short_video_watermark && video_max_size == config.video_max_size) {
                true
            } else {
                false
            }
        }
    }

    @NotProguard
    class TabsBean {
        var id = 0

        var name: String = ""

        var is_h5 = false

        var is_show = false

        var icon_normal: String = ""

        var icon_selected: String = ""

        var short_video = ArrayList<ShortVideoNavBean>()
        fun equals(tab: TabsBean): Boolean {
            // Compares the six scalar fields but not short_video, so two tabs with different
            // navigation lists still count as equal. The parameter is non-null, so no null check
            // is needed.
            return if (id == tab.id && name == tab.name && is_h5 == tab.is_h5 && is_show == tab.is_show && icon_normal == tab.icon_normal && icon_selected == tab.icon_selected) {
                true
            } else {
                false
            }
        }
    }

    @NotProguard
    class ShortVideoNavBean {
        var type: String = ""
        var title: String = ""
        var url: String = ""
    }
}
