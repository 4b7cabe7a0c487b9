/*
 * Feeds service items to an AdapterView such as a grid, using the view-holder pattern. getView
 * inflates a cell only when no recycled view is offered and caches the cell's child views in its
 * tag. It then fills the icon and title and sets a tap handler that opens the web route and posts
 * a ServiceRecordEvent.
 */
package model.services.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.events.ServiceRecordEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import java.util.List;

import model.services.ServiceItem;

public class ServicesGridAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ServiceItem> items;

    public ServicesGridAdapter(Context context, List<ServiceItem> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than item identity.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled view already carries its holder as a tag, so the findViewById lookups run
        // only when a cell is first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the root layout params from the XML are dropped and
            // the grid supplies its own.
            convertView = this.inflater.inflate(R.layout.wenzheng_banshi_grid_item, null);
            viewHolder.layout = convertView.findViewById(R.id.parent_layout);
            viewHolder.icon = convertView.findViewById(R.id.zhengwu_banshi_gridview_item_im);
            viewHolder.title = convertView.findViewById(R.id.zhengwu_banshi_gridview_item_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 更新信息
        Tools.loadImageWhitoutCenterCrop(Glide.with(this.context), this.items.get(position).icon, viewHolder.icon, R.drawable.default_pic, R.drawable.default_pic);
        viewHolder.title.setText(this.items.get(position).title);

        // set on click listener
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/social_sdk_library/web").withString("url", items.get(position).url).withString("title", items.get(position).title).navigation();
                RxBus.getDefault().post(new ServiceRecordEvent(items.get(position)));
            }
        });

        return convertView;
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView title;
        public LinearLayout layout;
    }
}
