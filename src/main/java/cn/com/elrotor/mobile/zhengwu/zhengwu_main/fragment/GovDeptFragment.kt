/*
 * Loads a department list filtered by government type, parent id and level, and shows it either as
 * a three-column grid or, in isBaoLiao mode with non-empty govIds, as a vertical list to pick
 * from. onViewCreated first reads the arguments and creates the model, then installs exactly one
 * adapter. Later, deptListCallBack fills that same adapter by testing the same two conditions.
 * Tapping an item either returns it to the host activity as a result, or opens a web page or a
 * description screen. The initial load, pull-to-refresh and the tips retry hook all issue the same
 * getDeptList request with the same arguments.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.elrotor.mobile.base.fragment.BaseFragment
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.zhengwu.R
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.GovDeptActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.GovDeptDescActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.SelectGovDeptActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter.GovDeptListAdapter
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter.SelectGovDeptListAdapter
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.model.GovDeptModel
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.widget.GridDividerDecoration

import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.fragmet_gov_dept_list.*

import org.jetbrains.anko.startActivity

class GovDeptFragment : BaseFragment() {


    private lateinit var model: GovDeptModel
    /**
     * Only one of mAdapter and mSelectAdapter is ever initialized. The callback reaches the right
     * one only because it repeats the isBaoLiao/govIds test from initContent, so a change to one
     * test must be mirrored in the other.
     */
    private lateinit var mAdapter: GovDeptListAdapter
    private lateinit var mSelectAdapter: SelectGovDeptListAdapter

    private var govType = ""
    private var level = ""
    private var parentId = ""
    private var title = ""
    private var isBaoLiao = false
    private var govIds = ""  //爆料模式下不为空时显示可选择的部门列表
    private fun initArguments() {
        model = GovDeptModel()
        govType = arguments?.getString("type").orEmpty()
        // The title read here is used only as a parameter of the gov_org_list monitoring event.
        title = arguments?.getString("titile").orEmpty()
        parentId = arguments?.getString("parentId").orEmpty()
        level = arguments?.getString("level").orEmpty()
        // Yields false both when arguments is null and when the key is absent.
        isBaoLiao = arguments?.getBoolean("isBaoLiao") ?: false
        govIds = arguments?.getString("gov_ids").orEmpty()
        // The retry hook given to the tips helper refetches the list and reports gov_org_list.
        // Neither the initial load nor pull-to-refresh reports that event.
        initTips(mRecyclerView, object : DefaultTipsHelper.RefreshListener {
            override fun callRefresh() {
                // The mode flag sent to the model is the string "1" when isBaoLiao is true and "0"
                // otherwise.
                model.getDeptList(
                    govType, parentId, level,
                    if (isBaoLiao) "1" else "0",
                    govIds,
                    deptListCallBack
                )
                Monitor.getManager().reportEventWithParams(
                    "gov_org_list", Monitor.buildParams(
                        Pair("title", title),
                        Pair("gov_type", govType)
                    )
                )
            }
        })
    }

    private fun initRefresh() {
        // Load-more is disabled, so each request replaces the whole list and there is no paging.
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setOnRefreshListener {
            model.getDeptList(
                govType, parentId, level,
                if (isBaoLiao) "1" else "0",
                govIds,
                deptListCallBack
            )
        }
    }

    private fun initDeptList() {
        mRecyclerView.setHasFixedSize(true)
        // Three columns: for example, seven departments lay out as rows of 3, 3 and 1.
        mRecyclerView.layoutManager = GridLayoutManager(mContext, 3)
        mRecyclerView.addItemDecoration(GridDividerDecoration(1))
        //绑定适配器
        mAdapter = GovDeptListAdapter(R.layout.item_yongxing_dept_for_zhengwu, arrayListOf())
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as DeptListPackage.DataListBean
            // In isBaoLiao mode, the tapped department is returned under "dept". The host must be
            // a GovDeptActivity, or the cast throws.
            if (isBaoLiao) {
                val data = Intent()
                data?.putExtra("dept", item)
                (mContext as GovDeptActivity).setResult(Activity.RESULT_OK, data)
                (mContext as GovDeptActivity).finish()
            } else {
                // A non-empty gov_index_url opens the web route titled with the department name.
                // Otherwise the description screen opens, and only that branch reports
                // gov_org_detail.
                if (!TextUtils.isEmpty(item.gov_index_url)){
                    ARouter.getInstance().build("/social_sdk_library/web")
                        .withString("url", item.gov_index_url)
                        .withString("title", item.gov_name)
                        .withBoolean("isShowTitle", true)
                        .navigation()
                }else {
                    mContext.startActivity<GovDeptDescActivity>(
                        "gov_name" to item.gov_name,
                        "gov_pic" to item.gov_pic,
                        "gov_intro" to item.gov_intro
                    )
                    Monitor.getManager().reportEventWithParams(
                        "gov_org_detail", Monitor.buildParams(
                            Pair("gov_id", item.gov_id),
                            Pair("org_name ", item.gov_name)
                        )
                    )
                }

            }
        }
        mRecyclerView.adapter = mAdapter
        // Initial fetch. The grid stays empty until deptListCallBack fills it.
        model.getDeptList(govType, parentId, level, if (isBaoLiao) "1" else "0", govIds, deptListCallBack)

    }

    private fun initSelectList() {
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        //绑定适配器
        mSelectAdapter = SelectGovDeptListAdapter(R.layout.item_wz_type_layout, arrayListOf())
        // Picking from this list always ends the host with RESULT_OK and the department under
        // "dept". The host must be a SelectGovDeptActivity.
        mSelectAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as DeptListPackage.DataListBean
            val data = Intent()
            data?.putExtra("dept", item)
            (mContext as SelectGovDeptActivity).setResult(Activity.RESULT_OK, data)
            (mContext as SelectGovDeptActivity).finish()
        }
        mRecyclerView.adapter = mSelectAdapter
        model.getDeptList(govType, parentId, level, if (isBaoLiao) "1" else "0", govIds, deptListCallBack)

    }

    /**
     * Chooses the layout: not isBaoLiao gives the grid; isBaoLiao with govIds gives the select
     * list; isBaoLiao without govIds also gives the grid.
     */
    private fun initContent() {
        initRefresh()
        if (!isBaoLiao) {
            initDeptList()
        } else {
            if (!TextUtils.isEmpty(govIds)) {
                initSelectList()
            } else {
                initDeptList()
            }
        }
    }

    private var deptListCallBack = object : BaseCallbackInterface<Any> {
        override fun onSuccess(value: Any) {
            val bean = (value as DeptListPackage).data
            val list = bean.data
            // A non-empty response replaces the adapter's rows wholesale with setNewData.
            if (list.isNotEmpty()) {
                if (!isBaoLiao) {
                    mAdapter.setNewData(list)
                } else {
                    if (!TextUtils.isEmpty(govIds)) {
                        mSelectAdapter.setNewData(list)
                    } else {
                        mAdapter.setNewData(list)
                    }
                }

            } else {
                // An empty response shows the empty state only if the adapter has no rows yet, so
                // an empty refresh keeps the rows already on screen.
                if (!isBaoLiao) {
                    if (mAdapter.data.size <= 0) {
                        showEmpty()
                    }
                } else {
                    if (!TextUtils.isEmpty(govIds)) {
                        if (mSelectAdapter.data.size <= 0) {
                            showEmpty()
                        }
                    } else {
                        if (mAdapter.data.size <= 0) {
                            showEmpty()
                        }
                    }
                }

            }
        }

        // The failure is cast to BaseBean for its message. The first argument to showError is true
        // only when no rows are displayed.
        override fun onFailure(cacheAndError: Any) {
            if (!isBaoLiao) {
                showError(mAdapter.data.size <= 0, (cacheAndError as BaseBean).message)
            } else {
                if (!TextUtils.isEmpty(govIds)) {
                    showError(mSelectAdapter.data.size <= 0, (cacheAndError as BaseBean).message)
                } else {
                    showError(mAdapter.data.size <= 0, (cacheAndError as BaseBean).message)
                }
            }
        }

        override fun onFinish() {
            // finishRefresh is called only when a pull-to-refresh is in progress. hideLoading runs
            // on every finish, whichever path led here.
            if (mSmartRefreshLayout != null) {
                if (mSmartRefreshLayout.isRefreshing) {
                    mSmartRefreshLayout.finishRefresh()
                }
            }
            hideLoading()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A contentView inflated earlier is returned again instead of inflating a new one.
        // initArguments and initContent still run on every onViewCreated.
        contentView = if (contentView == null) {
            inflater.inflate(R.layout.fragmet_gov_dept_list, container, false)
        } else {
            contentView
        }
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        initContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
