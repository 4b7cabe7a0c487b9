/*
 * Screen listing every banner entry passed in the data extra as a two-column grid. Tapping an
 * entry opens its LinkUrl in the web route, with ADName as the title.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti

import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter.VideoCastEntranceAdapter

import com.alibaba.android.arouter.launcher.ARouter

/**
 * 现场：看电视页 banner 的全部条目（extra "data"），两列，点开其网页。
 */
class WatchTvXianChangActivity : BaseSlideBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_watch_tv_xian_chang)
        initCommonTitleBar(getString(R.string.watch_tv_xian_chang)) { finish() }
        @Suppress("UNCHECKED_CAST")
        val data = intent.getSerializableExtra("data") as? ArrayList<News_ad> ?: ArrayList()
        val adapter = VideoCastEntranceAdapter(R.layout.item_watch_tv_layout, data)
        // Click positions index the same list the adapter shows, so the two must stay the same
        // object.
        adapter.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url", data[position].LinkUrl)
                    .withString("title", data[position].ADName)
                    .navigation()
        }
        findViewById<RecyclerView>(R.id.mRecyclerView).apply {
            // Two spans, so entries fill left to right, row by row.
            layoutManager = GridLayoutManager(this@WatchTvXianChangActivity, 2)
            setAdapter(adapter)
        }
    }
}
