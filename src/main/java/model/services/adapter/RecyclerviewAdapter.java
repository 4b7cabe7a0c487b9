/*
 * Shows service items as rows with a title and an icon, and acts on a tap according to each item's
 * type. Type 0 opens the web route with the item's url and title. Type 1 launches an activity for
 * a fixed URI. Both post a ServiceRecordEvent, and any other type ignores the tap. The list is
 * held by reference, so changes to it show only after the adapter is notified.
 */
package model.services.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.events.ServiceRecordEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import model.services.ServiceItem;

public class RecyclerviewAdapter  extends RecyclerView.Adapter<RecyclerviewAdapter.ViewHolder> {
    private Context context;
    private List<ServiceItem> items;

    public RecyclerviewAdapter(Context context, List<ServiceItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerviewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the row's layout params come from the
        // RecyclerView.
        View view = LayoutInflater.from(this.context).inflate(R.layout.wenzheng_recorder_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // 更新信息
        holder.title.setText(items.get(position).title);
        // One drawable serves both as the placeholder while loading and as the error image, and
        // the picture is center-cropped to fill the view.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.default_pic);
        options.error(R.drawable.default_pic);
        options.centerCrop();

        Glide.with(context)
                .load(items.get(position).icon)
                .apply(options)
                .into(holder.icon);

        // set on click listener
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items.get(position).type == 0) {
                    ARouter.getInstance().build("/social_sdk_library/web").withString("url", items.get(position).url).withString("title", items.get(position).title).navigation();
                    // Posted right after navigation is requested, so every type 0 tap is recorded.
                    RxBus.getDefault().post(new ServiceRecordEvent(items.get(position)));
                } else if (items.get(position).type == 1) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("xinyongxing://searchPoi?keyword=美食"));
                    try {
                        context.startActivity(intent);
                        // Posted only after startActivity returns, so a failed launch records
                        // nothing.
                        RxBus.getDefault().post(new ServiceRecordEvent(items.get(position)));
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles this scheme; the click does nothing.
                    }
                }
            };
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since it is dereferenced here.
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.zhengwu_banshi_gridview_item_title);
            icon = itemView.findViewById(R.id.zhengwu_banshi_gridview_item_im);
        }
    }
}
