/*
 * Shows a ranking of departments and opens a department screen when a row is tapped. getHotLine
 * starts DepartmentRankLoader with a Messenger around RankHandler and ignores its return value.
 * ranks therefore stays empty until the handler's success message refills it in place and notifies
 * RankAdapter, which wraps the same list. The click listener builds a Wenzheng_department from the
 * tapped row's id and name and passes it to BumenIndicatorActivity.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.zhengwu_main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.zhengwu.data.loader.DepartmentRankLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_department;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_ranking_item;
import cn.com.elrotor.mobile.wxhn.zhengwu.department.BumenIndicatorActivity;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DepartmentRankActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    private ListView listView;
    private RankAdapter adapter;
    /**
     * Shared by reference with RankAdapter. It is only cleared and refilled, never reassigned, so
     * the adapter keeps seeing its contents.
     */
    private List<Wenzheng_ranking_item> ranks = new ArrayList<Wenzheng_ranking_item>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department_rank);

        listView = (ListView) findViewById(R.id.fragment_zhengwu_complain_tell_listview);
        initCommonTitleBar("机构排行", 0, 0, 0, 4, this);
        // Only starts the load; rows appear when RankHandler receives a result.
        getHotLine();
        adapter = new RankAdapter(this, ranks);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the gov id and gov name are copied into the new department, which travels
                // in the extra keyed "department".
                Intent intent = new Intent(DepartmentRankActivity.this, BumenIndicatorActivity.class);
                Wenzheng_department department = new Wenzheng_department();
                department.setGov_id(ranks.get(position).getGov_id());
                department.setGov_name(ranks.get(position).getGov_name());
                intent.putExtra("department", department);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the left title bar control is handled, and it closes the screen.
        switch (view.getId()) {
            case R.id.common_left: {
                finish();
                break;
            }
            default:
                break;
        }
    }

    private class RankAdapter extends BaseAdapter {
        private Context context;
        private List<Wenzheng_ranking_item> items;

        public RankAdapter(Context context, List<Wenzheng_ranking_item> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (null == view) {
                viewHolder = new ViewHolder();
                view = View.inflate(context, R.layout.item_department_rank_listview, null);
                viewHolder.name = (TextView) view.findViewById(R.id.tv_complain);
                viewHolder.rankNum = (TextView) view.findViewById(R.id.item_rank_num);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            if (null != items && items.size() > 0) {
                viewHolder.name.setText(items.get(position).getGov_name());
                // Visibility is set on every bind, so the rank view is also shown on a recycled
                // row.
                viewHolder.rankNum.setVisibility(View.VISIBLE);
                viewHolder.rankNum.setText(items.get(position).getNums());
            }
            return view;
        }

        private class ViewHolder {
            TextView name;
            TextView rankNum;
        }
    }

    /**
     * Unlike the hotline screen, this screen does not use the loader's return value; data arrives
     * only through the Messenger.
     */
    public void getHotLine() {
        DepartmentRankLoader.load(this, new Messenger(new RankHandler(this)));
    }

    /**
     * Static with a weak reference so a queued result does not hold the activity; a result
     * arriving after the activity is collected is dropped.
     */
    private static class RankHandler extends Handler {
        WeakReference<DepartmentRankActivity> activityRef;

        RankHandler(DepartmentRankActivity activity) {
            activityRef = new WeakReference<DepartmentRankActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DepartmentRankActivity activity = activityRef.get();
            if (activity == null) return;
            // arg1 1 replaces ranks with the list under "list" and refreshes the adapter. -99
            // toasts the text in obj, and other codes are ignored.
            switch (msg.arg1) {
                case 1:
                    Bundle data = msg.getData();
                    List<Wenzheng_ranking_item> items =
                            (List<Wenzheng_ranking_item>) data.getParcelableArrayList("list").get(0);
                    // activityRef.get() returns the same object as the local activity, which holds
                    // it strongly for the rest of this call.
                    activityRef.get().ranks.clear();
                    activityRef.get().ranks.addAll(items);
                    activityRef.get().adapter.notifyDataSetChanged();

                    break;
                case -99:
                    Toast.makeText(activityRef.get(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
