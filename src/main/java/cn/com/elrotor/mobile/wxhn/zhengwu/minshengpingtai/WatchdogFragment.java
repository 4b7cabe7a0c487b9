/*
 * Shows a list of departments fetched through DepartmentApi and opens BumenIndicatorActivity for
 * the one tapped. The first onCreateView call builds and caches the view and starts the request.
 * DepartmentHandler gets the reply through a Messenger and refills the departments list in place.
 * DepartmentAdapter reads that same list directly, so a notify is enough to redraw. Later
 * onCreateView calls reuse the cached view without loading again.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.minshengpingtai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elrotor.mobile.wxhn.base.BaseFragment;
import cn.com.elrotor.mobile.wxhn.zhengwu.data.api.DepartmentApi;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_department;
import cn.com.elrotor.mobile.wxhn.zhengwu.department.BumenIndicatorActivity;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WatchdogFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private ListView departmentList;
    private DepartmentAdapter adapter;
    private List<Wenzheng_department> departments = new ArrayList<>();

    public static WatchdogFragment newInstance(){
        return new WatchdogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is built only once per fragment instance; later calls skip the load and
        // just hand back the cached view.
        if (rootView == null){
            rootView = View.inflate(context, R.layout.activity_jiandujigou, null);
            departmentList = (ListView) rootView.findViewById(R.id.fragment_zhengwu_complain_tell_listview);

            adapter = new DepartmentAdapter(context, departments);
            departmentList.setAdapter(adapter);
            departmentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Passes a new Wenzheng_department holding only the tapped row's gov_id and
                    // gov_name as the "department" extra, not the list element itself.
                    Intent intent = new Intent(context, BumenIndicatorActivity.class);
                    Wenzheng_department item = new Wenzheng_department();
                    item.setGov_id(departments.get(i).getGov_id());
                    item.setGov_name(departments.get(i).getGov_name());
                    intent.putExtra("department",item);
                    context.startActivity(intent);
                }
            });


            loadDepartments();
        }
        // A View can have only one parent, so the cached root is detached from any earlier
        // container before it is returned; the framework's addView throws for a child that still
        // has a parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
        }
    }


    public void loadDepartments() {
        DepartmentApi.request(getActivity(), "", "3", new Messenger(new DepartmentHandler(this)));
    }

    /**
     * Holds the fragment weakly. A reply that arrives after the fragment is gone is dropped.
     */
    private static class DepartmentHandler extends Handler {
        WeakReference<WatchdogFragment> fragmentRef;

        DepartmentHandler(WatchdogFragment fragment) {
            fragmentRef = new WeakReference<WatchdogFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef.get() == null) {
                return;
            }

            // 1 replaces the list with the parcelled result, 3 and -1 empty it, and -99 only
            // toasts the message in obj and leaves the current rows as they are.
            switch (msg.arg1) {
                case 1:
                    // The department list arrives as the first element of the "list" parcelable
                    // array and is cast back here.
                    List<Wenzheng_department> newDepartments = (List<Wenzheng_department>) msg.getData().getParcelableArrayList("list").get(0);
                    fragmentRef.get().departments.clear();
                    fragmentRef.get().departments.addAll(newDepartments);
                    if (fragmentRef.get().adapter != null) {
                        fragmentRef.get().adapter.notifyDataSetChanged();
                    }
                    break;
                case 3:
                case -1:
                    fragmentRef.get().departments.clear();
                    if (fragmentRef.get().adapter != null) {
                        fragmentRef.get().adapter.notifyDataSetChanged();
                    }
                    break;
                case -99:
                    Toast.makeText(fragmentRef.get().context, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }


    /**
     * Holds the fragment's departments list itself rather than a copy, so clearing or refilling
     * that list and then calling notifyDataSetChanged is all an update needs.
     */
    private class DepartmentAdapter extends BaseAdapter {
        private List<Wenzheng_department> items;
        private Context context;

        public DepartmentAdapter(Context context, List<Wenzheng_department> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position also serves as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Inflates a row only when none is recycled and keeps its views in a ViewHolder tag,
            // so recycled rows skip findViewById.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(context, R.layout.item_department_rank_listview, null);
                holder.complainView = (TextView) view.findViewById(R.id.tv_complain);
                holder.rankView = (TextView) view.findViewById(R.id.item_rank_num);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            if (items != null && items.size() > 0) {
                holder.complainView.setText(items.get(i).getGov_name());
            }

            return view;
        }

        private class ViewHolder {
            TextView complainView;
            TextView rankView;
        }
    }
}
