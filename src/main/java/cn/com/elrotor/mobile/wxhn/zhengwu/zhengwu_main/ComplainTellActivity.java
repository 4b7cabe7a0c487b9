/*
 * Shows the complaint hotline list and lets the user dial one of its numbers. onCreate calls
 * getHotLine before it builds the adapter, so HotlineAdapter wraps whichever list the loader
 * returned. The loader also gets a Messenger around HotlineHandler, whose success message refills
 * that same list in place and refreshes the adapter. Tapping a row opens a confirmation dialog,
 * and the dialog's positive button hands the row's number to the dialer.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.zhengwu_main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.wxhn.config.AppConfig;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.zhengwu.data.loader.ComplaintHotlineLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_complaints_hotline_item;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ComplainTellActivity extends BaseSwipeBackActivity implements View.OnClickListener{
    private ListView listView;
    private HotlineAdapter adapter;
    /**
     * Starts as an empty list, but getHotLine replaces this reference. The adapter must therefore
     * be created after that call so it shares the list the handler later updates.
     */
    private List<Wenzheng_complaints_hotline_item> hotlines = new ArrayList<Wenzheng_complaints_hotline_item>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);
        StatusBarUtil.setTitleBarPadding(this, findViewById(R.id.top_bar),
                getResources().getDimensionPixelOffset(R.dimen.action_bar_height));

        listView = (ListView) findViewById(R.id.fragment_zhengwu_complain_tell_listview);
        // The back icon appears only when the config flag is set; the other title bar arguments
        // are the same in both branches.
        if (AppConfig.showBackIcon) {
            initCommonTitleBar("投诉热线", R.mipmap.icon_back_white, 0, 0, 4, this);
        } else {
            initCommonTitleBar("投诉热线", 0, 0, 0, 4, this);
        }
        // Must run before the adapter is built, because it reassigns hotlines and the adapter
        // keeps the list reference it is given at construction.
        getHotLine();
        adapter = new HotlineAdapter(this, hotlines);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l){
                final CallConfirmDialog dialog = CallConfirmDialog.create(ComplainTellActivity.this, "拨打",
                        "取消");
                // The message is the prompt, a blank line, then "name:tel" for the tapped row. For
                // example, a row named A with tel 12345 shows A:12345 under the prompt.
                dialog.setMessage("确定拨打\n\n" + hotlines.get(position).getName() + ":"
                        + hotlines.get(position).getTel());
                dialog.getPositiveButton().setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view){
                        dialog.dismiss();
                        // ACTION_DIAL opens the dialer with the number filled in, and the user
                        // still places the call there. The dialog is dismissed first so it is not
                        // left open over the activity.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                                + hotlines.get(position).getTel()));
                        startActivity(intent);
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void onClick(View view){
        // Only the title bar's left control is handled, and it closes the screen; other ids do
        // nothing.
        switch (view.getId()){
            case R.id.common_left:{
                finish();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Row adapter over the list passed in. It keeps that reference rather than a copy, so changes
     * to hotlines appear after notifyDataSetChanged.
     */
    private class HotlineAdapter extends BaseAdapter{
        private Context context;
        private List<Wenzheng_complaints_hotline_item> items;

        public HotlineAdapter(Context context, List<Wenzheng_complaints_hotline_item> items){
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount(){
            return items.size();
        }

        @Override
        public Object getItem(int position){
            return items.get(position);
        }

        @Override
        public long getItemId(int position){
            return position;
        }

        /**
         * A row view is inflated only when no recycled view is passed in. The ViewHolder stored as
         * the view's tag saves the findViewById lookup when the view is reused, and each row shows
         * "name:tel".
         */
        @Override
        public View getView(int position, View view, ViewGroup parent){
            ViewHolder viewHolder = null;
            if (null == view){
                viewHolder = new ViewHolder();
                view = View.inflate(context, R.layout.item_activity_complain_listview, null);
                viewHolder.text = (TextView) view.findViewById(R.id.tv_complain);
                view.setTag(viewHolder);
            } else{
                viewHolder = (ViewHolder) view.getTag();
            }
            // Guards the binding; with an empty list getCount is 0, so the list does not ask for
            // any rows.
            if (null != items && items.size() > 0){
                viewHolder.text.setText(items.get(position).getName() + ":"
                        + items.get(position).getTel());
            }
            return view;
        }

        private class ViewHolder{
            TextView text;
        }
    }

    /**
     * The loader's return value becomes hotlines at once. Later results arrive as messages to
     * HotlineHandler on the main thread that created it.
     */
    public void getHotLine(){
        hotlines = ComplaintHotlineLoader.load(
                this, new Messenger(new HotlineHandler(this)));
    }

    /**
     * Static and weakly referenced so a pending message does not keep the activity alive.
     * A message that arrives after the activity is collected is ignored.
     */
    private static class HotlineHandler extends Handler{
        WeakReference<ComplainTellActivity> activityRef;

        HotlineHandler(ComplainTellActivity activity){
            activityRef = new WeakReference<ComplainTellActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            ComplainTellActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // arg1 selects the result: 1 carries the new list, -99 carries a text in obj that is
            // shown as a toast, and any other code is ignored.
            switch (msg.arg1){
                case 1:
                    Bundle data = msg.getData();
                    List<Wenzheng_complaints_hotline_item> items =
                            (List<Wenzheng_complaints_hotline_item>) data.getParcelableArrayList("list").get(0);
                    // Clearing and refilling, rather than assigning a new list, keeps the list the
                    // adapter holds, so notifyDataSetChanged shows the new rows.
                    activity.hotlines.clear();
                    activity.hotlines.addAll(items);
                    activity.adapter.notifyDataSetChanged();

                    break;
                case -99:
                    Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
