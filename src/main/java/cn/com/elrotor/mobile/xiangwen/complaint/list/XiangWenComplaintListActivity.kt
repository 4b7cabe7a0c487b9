/*
 * Shows a pull-to-refresh list of complaints whose heading, filter bar and region or city picker
 * depend on an integer type taken from the launching intent. The intent extras are read before
 * super.onCreate runs. Pull-to-refresh, load-more and the tips retry all call into the view model.
 * Results come back through onNetworkResponded, which stops the spinners and fills the shared
 * adapter. Realm, sort and region picks from the filter views are forwarded to the view model as
 * new filter values.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.list

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.common.selectview.realm.ComplaintRealmSelectView
import cn.com.elrotor.mobile.xiangwen.common.selectview.region.ComplaintRegionSelectView
import cn.com.elrotor.mobile.xiangwen.common.sortview.ComplaintComplaintSortView
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenComplaintListBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_xiang_wen_complaint_list.*
import org.jetbrains.anko.startActivity

class XiangWenComplaintListActivity : MvvmActivity<ActivityXiangWenComplaintListBinding, ComplaintListViewModel, BaseViewModel>(),
    View.OnClickListener,
    ComplaintRegionSelectView.RegionCallBack,
    ComplaintRealmSelectView.RealmCallBack,
    ComplaintComplaintSortView.SortCallBack {

    /**
     * Holds one of the TYPE_ constants and defaults to TYPE_ALL, which is also used when the
     * intent has no "type" extra.
     */
    private var type = 0
    private var title = ""
    private var areaId = ""
    private var areaName = ""
    /**
     * Never reassigned, so the view model is always built with an empty realm id.
     */
    private val realmId = ""
    private var showMenu = true

    /**
     * Values of the "type" intent extra; onViewCreated switches on them to set the heading and
     * choose which pickers appear.
     */
    companion object {
        const val TYPE_ALL = 0 // 全部投诉
        const val TYPE_CITY = 1 // 市州投诉
        const val TYPE_FEATURED = 2 // 精选投诉
        const val TYPE_DEPARTMENT = 3 // 部门回复
        const val TYPE_COMPLAINT = 4 // 投诉
    }

    override fun getFragmentTag() = "XiangWenComplaintListActivity"
    override fun getLayoutId() = R.layout.activity_xiang_wen_complaint_list
    /**
     * One adapter lives for the whole activity, and onNetworkResponded replaces its items on each
     * update.
     */
    private var adapter = ComplaintListAdapter()

    /**
     * Uses type, areaId and realmId as they stand when called; areaId is non-empty only when a
     * TYPE_CITY intent carried it.
     */
    override fun createViewModel() = ComplaintListViewModel(type, areaId, realmId)

    /**
     * A null view or an unmatched id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnBack -> finish()
            R.id.btnComplaint -> startActivity<XiangWenComplaintTypeActivity>()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", TYPE_ALL)
        title = intent.getStringExtra("title").orEmpty()
        // The area extras and showMenu are read only for TYPE_CITY, so every other type keeps an
        // empty area id and showMenu true.
        if (type == TYPE_CITY) {
            areaId = intent.getStringExtra("areaId").orEmpty()
            areaName = intent.getStringExtra("areaName").orEmpty()
            showMenu = intent.getBooleanExtra("showMenu", true)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onNetworkResponded(dataList: List<BaseViewModel>?, isDataUpdated: Boolean) {
        // Both spinners are stopped on every response, even when isDataUpdated is false, so
        // neither a refresh nor a load-more stays spinning.
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore(0)
        // The success state and the list change only when the response reports updated data.
        if (isDataUpdated) {
            showSuccess()
            adapter.updateItems(dataList)
        }
    }

    override fun onViewCreated() {
        btnBack.setOnClickListener(this)
        btnComplaint.setOnClickListener(this)
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = adapter

        smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.refresh()
            }
        })

        smartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadNextPage()
            }
        })

        smartRefreshLayout.setRefreshHeader(ClassicsHeader(mContext))

        // The tips helper's retry uses the same refresh path as the pull gesture.
        initTips(smartRefreshLayout, object : DefaultTipsHelper.RefreshListener {
            override fun callRefresh() {
                viewModel.refresh()
            }
        }, false)

        btnRealm.setComplaintRealmCallBack(this)
        btnSort.setComplaintTypeCallBack(this)
        btnSort.attachRefreshLayout(smartRefreshLayout)

        // TYPE_ALL wires the region picker. TYPE_CITY hides it and shows the city picker preset to
        // areaName. Other types leave the region picker without a callback. For example, type 1
        // with areaName set shows the city picker labelled with that name.
        when (type) {
            TYPE_ALL -> {
                btnRegion.setComplaintRegionCallBack(this)
                tvTitle.text = "全部投诉"
            }
            TYPE_FEATURED -> tvTitle.text = "精选投诉"
            TYPE_CITY -> {
                btnRegion.visibility = View.GONE
                btnCity.visibility = View.VISIBLE
                tvTitle.text = "市州投诉"
                btnCity.setComplaintRegionCallBack(this)
                btnCity.setAreaName(areaName)
            }
            TYPE_DEPARTMENT -> tvTitle.text = "部门回复"
            TYPE_COMPLAINT -> tvTitle.text = "投诉"
        }

        // A non-empty "title" extra overrides whichever heading the switch above set.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.text = title
        }

        // The filter menu is hidden for types 2 and 3 and shown for 0, 1 and 4.
        menu_ll.visibility = if(type == TYPE_FEATURED || type == TYPE_DEPARTMENT) View.GONE else View.VISIBLE
    }

    override fun onSortSelected(sort: String) {
        // Sends a synthetic ACTION_CANCEL to the list, which aborts any touch gesture in progress
        // before the sort filter changes.
        recyclerview.dispatchTouchEvent(
            MotionEvent.obtain(
                SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0f, 0f, 0
            )
        )
        // The chosen sort string is passed to the view model as its reply status.
        viewModel.setReplyStatus(sort)
    }

    /**
     * The realm id is passed straight through to the view model.
     */
    override fun onRealmSelected(id: Int) {
        viewModel.setRealmId(id)
    }

    /**
     * The region id is passed straight through as the area id.
     */
    override fun onRegionSelected(id: Int) {
        viewModel.setAreaId(id)
    }
}
