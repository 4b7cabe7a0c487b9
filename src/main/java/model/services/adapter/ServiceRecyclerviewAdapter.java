/*
 * Shows services as icon-only cells; a tap opens the web route with the service url. Unlike the
 * adapters that show titles, it passes no title to the route and posts no record event.
 */
package model.services.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.views.ZWServiceItemViewModel;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class ServiceRecyclerviewAdapter extends RecyclerView.Adapter<ServiceRecyclerviewAdapter.ViewHolder> {
    private Context context;

    /**
     * Package-private, so classes in this package can read or replace the list directly;
     * getItemCount dereferences it.
     */
    List<ZWServiceItemViewModel> items;

    public ServiceRecyclerviewAdapter(Context context, List<ZWServiceItemViewModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ServiceRecyclerviewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.wenzheng_service_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // 更新信息
        CommonTools.loadImageWithSize(context, items.get(position).getService_icon1(), holder.icon, R.drawable.default_pic, R.drawable.default_pic);

        // set on click listener
        holder.itemView.setOnClickListener(view ->onItemClick(position,view));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.zhengwu_banshi_gridview_item_im);
        }
    }

    private void onItemClick(int position,View view) {
        // The view argument is not used; only the url reaches the route.
        ARouter.getInstance().build("/social_sdk_library/web").withString("url", items.get(position).getService_url()).navigation();
    }
}
