/*
 * Shows the list of government departments in a pull-to-refresh list. initViews wires the title
 * bar, sets a fixed departmentId, attaches DepartmentAdapter to departments and starts a refresh.
 * Both pull directions call loadData, which requests departments for that id and passes a
 * Messenger around DepartmentHandler. The handler replaces departments, copies them into
 * flatDepartments, hands them to the adapter and ends the refresh for every result.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.zhengwu_main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.zhengwu.data.loader.DepartmentListLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_department;
import cn.com.elrotor.mobile.wxhn.zhengwu.department.DepartmentAdapter;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ZhengwubumenActivity extends BaseSwipeBackActivity implements View.OnClickListener{
    private PullToRefreshListView listView;
    public ImageView btn_left;
    public ImageButton btn_right;
    public FontTextView tvCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_zhengwu_bumen);

        // The refreshable view is a ListView, and its overscroll footer is removed.
        listView =
                (PullToRefreshListView) findViewById(R.id.fragment_zhengwu_bumen_listview);
        ((ListView) listView.getRefreshableView()).setOverscrollFooter(null);
        initViews();
    }

    private void initViews(){
        btn_left = (ImageView) findViewById(R.id.common_left);
        btn_right = (ImageButton) findViewById(R.id.common_right);
        tvCenter = (FontTextView) findViewById(R.id.common_center);
        tvCenter.setText("政务机关部门");
        // Only the left control gets a listener here, and onClick finishes the screen when it is
        // tapped.
        btn_left.setOnClickListener(this);
        // Set before setRefreshing starts the first load, because loadData passes departmentId
        // unchanged to every request.
        departmentId = "1555";
        adapter = new DepartmentAdapter(this, departments);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(refreshListener);
        listView.setRefreshing(true);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.common_left:{
                finish();
                break;
            }

            default:
                break;
        }
    }

    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2(){
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView){
            String label =
                    DateUtils
                            .formatDateTime(ZhengwubumenActivity.this, System.currentTimeMillis(),
                                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                            | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            loadData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView){
            // Pull-up does the same reload as pull-down. There is no paging, and the last-updated
            // label is not changed.
            loadData();
        }
    };
    private DepartmentAdapter adapter;
    private String departmentId;
    private List<Wenzheng_department> departments =
            new ArrayList<Wenzheng_department>();
    private List<Wenzheng_department> flatDepartments =
            new ArrayList<Wenzheng_department>();

    /**
     * If departments already has rows, only the request is made and DepartmentHandler applies the
     * result. Otherwise both lists are emptied and departments is filled at once from the loader's
     * return value.
     */
    private void loadData(){

        if (null != departments && departments.size() > 0){
            DepartmentListLoader.load(
                    this, departmentId, "1", new Messenger(
                            new DepartmentHandler(this)));
        } else{
            departments.clear();
            flatDepartments.clear();
            // Runs before the loader's list is added, so on this path flatDepartments stays empty
            // until the handler's success case copies again.
            copyDepartments();
            departments.addAll(DepartmentListLoader.load(
                    this, departmentId, "1", new Messenger(
                            new DepartmentHandler(this))));
            adapter.setData(departments);
        }
    }

    /**
     * Shallow copy: flatDepartments gets the same department objects in the same order. Clearing
     * it first keeps repeated calls from duplicating rows.
     */
    private void copyDepartments(){
        flatDepartments.clear();
        for (Wenzheng_department department : departments){
            flatDepartments.add(department);
        }
    }

    private static class DepartmentHandler extends Handler{
        WeakReference<ZhengwubumenActivity> activityRef;

        DepartmentHandler(ZhengwubumenActivity activity){
            activityRef = new WeakReference<ZhengwubumenActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            ZhengwubumenActivity activity = activityRef.get();
            if (null == activity){
                return;
            }
            // arg1 1 replaces the data with the list under "list", and -99 toasts the text in obj.
            // Codes 3 and -1 empty both lists and the adapter, and other codes change nothing
            // before the refresh ends.
            switch (msg.arg1){
                case 1:
                    Bundle data = msg.getData();
                    List<Wenzheng_department> items =
                            (List<Wenzheng_department>) data.getParcelableArrayList("list").get(0);
                    activityRef.get().departments.clear();
                    activityRef.get().departments.addAll(items);
                    // copyDepartments clears flatDepartments itself, so this clear does not change
                    // the result.
                    activityRef.get().flatDepartments.clear();
                    activityRef.get().copyDepartments();
                    if (null != activityRef.get().adapter){
                        activityRef.get().adapter.setData(activityRef.get().departments);
                    }
                    break;
                case -99:
                    ToastUtil.showToast(activityRef.get(), (String) msg.obj);
                    break;
                case 3:
                case -1:{
                    activityRef.get().departments.clear();
                    activityRef.get().flatDepartments.clear();
                    // Copying from the now empty departments leaves flatDepartments empty too.
                    activityRef.get().copyDepartments();
                    if (null != activityRef.get().adapter){
                        activityRef.get().adapter.setData(activityRef.get().departments);
                    }
                    break;
                }

                default:
                    break;
            }
            // Ends the refresh for every result code; the activity is held strongly above, so
            // activityRef.get() is not null here.
            activityRef.get().listView.onRefreshComplete();
        }
    }
}
