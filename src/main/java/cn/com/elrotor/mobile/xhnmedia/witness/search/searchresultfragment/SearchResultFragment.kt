/*
 * The tab's search type comes from the fragment arguments. Each WitnessSearchEvent received over
 * the RxBus sets the keyword and loads page 1. Results are kept twice, in step: raw Witness beans
 * for the next screen and view models for the two-column grid. A first page replaces them and any
 * later page appends to them, and load-more stays on only while pages come back full.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.search.searchresultfragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.fragment.BaseFragment
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.base.rxbus.Subscribe
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean
import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailActivity
import cn.com.elrotor.mobile.xhnmedia.witness.home.IVideoClicked
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessHomeItemDecoration
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessHomeRecyclerViewAdapter
import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.WitnessPersonalHomePageActivity
import cn.com.elrotor.mobile.xhnmedia.witness.search.WitnessSearchEvent
import cn.com.elrotor.mobile.xhnmedia.witness.utils.WitnessUtil
import kotlinx.android.synthetic.main.fragment_witness_list.*

/**
 * One tab of the short-video search: the videos whose content ("search_type" 1) or whose author
 * (2) holds the keyword, by page from 1. A video of the content tab opens the player on these
 * results; one of the author tab opens that author's works.
 */
class SearchResultFragment : BaseFragment(), IVideoClicked {
    private var searchType = "1"
    private var keyword = ""
    // The last page that loaded; load-more asks for the one after it.
    private var page = 1
    // Its indexes match those of rows, so a grid position picks its video here.
    private val videos = ArrayList<Witness>()
    private val rows = ArrayList<BaseViewModel>()
    private lateinit var adapter: WitnessHomeRecyclerViewAdapter
    private val model = BaseModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        contentView = inflater.inflate(R.layout.fragment_witness_list, container, false)
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchType = arguments?.getString("search_type") ?: "1"
        adapter = WitnessHomeRecyclerViewAdapter(null, this)
        mRecyclerView.layoutManager = GridLayoutManager(context, 2)
        mRecyclerView.adapter = adapter
        mRecyclerView.addItemDecoration(WitnessHomeItemDecoration(resources.getDimensionPixelOffset(R.dimen.x10), 2))
        // Pull-to-refresh stays off; load-more starts off and is turned on by a full page.
        mSmartRefreshLayout.setEnableRefresh(false)
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setOnLoadMoreListener { load(page + 1) }
        // The retry on the error or empty tips reloads page 1 with the current keyword.
        initTips(mSmartRefreshLayout, object : DefaultTipsHelper.RefreshListener {
            override fun callRefresh() {
                load(1)
            }
        })
        // Registers this fragment so that onSearchEvent receives search events.
        bindRxBus()
    }

    @Subscribe
    fun onSearchEvent(event: WitnessSearchEvent) {
        keyword = event.keyword
        load(1)
    }

    private fun load(page: Int) {
        if (page == 1) {
            // The loading cover is shown only for a first page; later pages use the footer.
            showLoading(true)
        }
        WitnessApi.searchVideos(keyword, searchType, page, "0", object : NetworkObserver<WitnessVideoListBean>(model) {
            override fun onSuccess(bean: WitnessVideoListBean) {
                this@SearchResultFragment.page = page
                if (page == 1) {
                    videos.clear()
                    rows.clear()
                }
                videos.addAll(bean.data.list)
                rows.addAll(WitnessUtil.toViewModels(bean))
                adapter.setItems(rows)
                // Ten or more rows means there may be another page: 10 rows turn load-more on, 7
                // turn it off.
                mSmartRefreshLayout.setEnableLoadMore(bean.data.list.size >= 10)
                if (videos.isEmpty()) showEmpty(R.mipmap.bg_no_witness_data) else hideEmpty()
            }

            override fun onFailure(bean: BaseBean) {
                // If nothing is shown yet, the error screen appears; otherwise a toast shows and
                // the results stay.
                if (videos.isEmpty()) showError(true, bean.message) else MyToast.show(context, bean.message)
            }

            override fun onFinish() {
                hideLoading()
                // A safe call, since the view may be gone when the answer arrives.
                mSmartRefreshLayout?.finishLoadMore()
            }
        })
    }

    override fun onVideoClicked(position: Int) {
        if (searchType == "2") {
            // On the author tab, a tap opens the author page for that video's userid instead of
            // the player.
            startActivity(Intent(mContext, WitnessPersonalHomePageActivity::class.java).putExtra("uid", videos[position].userid))
            return
        }
        val intent = Intent(mContext, WitnessDetailActivity::class.java)
        intent.putExtra("keyword", keyword)
        // The index and page are sent as strings, with the keyword alongside.
        intent.putExtra("index", position.toString())
        intent.putExtra("page", page.toString())
        // A copy of the results as they stand at the time of the tap.
        intent.putExtra("videoList", ArrayList(videos))
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The model that the observers in load were created with is destroyed together with the
        // view.
        model.destroy()
    }
}
