/*
 * Shows groups of services in a RecyclerView, one row per group, with the group title above a
 * GridView of that group's services. bindRecyclerView must run first: it keeps the caller's list
 * and builds the adapter. setServicePackage later clears that same list, refills it and notifies
 * the adapter. The type set by setType is read on each bind, so a change affects only rows bound
 * after it.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.views.ZhengWuBanShiListItemViewMode;

import java.util.List;

import model.services.ServicePackage;
import model.services.adapter.ServicesGridAdapter;

/**
 * 服务子页的列表：每组服务一行，行内是组名和该组服务的宫格
 */
public class AdapterHelper {
    private final Context context;
    /**
     * 1：宫格（每行四项），其他：每行一项
     */
    private int type;
    /**
     * This is the caller's list, not a copy. setServicePackage changes it in place, so the
     * caller's list holds the new groups too.
     */
    private List<ZhengWuBanShiListItemViewMode> items;
    /**
     * Set only in bindRecyclerView, so that method must run before setServicePackage.
     */
    private RecyclerView.Adapter<GroupHolder> adapter;

    public AdapterHelper(Context context) {
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void bindRecyclerView(List<ZhengWuBanShiListItemViewMode> items, RecyclerView recyclerView) {
        this.items = items;
        adapter = new RecyclerView.Adapter<GroupHolder>() {
            @NonNull
            @Override
            public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new GroupHolder(LayoutInflater.from(context).inflate(R.layout.zhengwu_banshi_group_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
                ZhengWuBanShiListItemViewMode item = AdapterHelper.this.items.get(position);
                holder.title.setText(item.title);
                // With type 1, a group of 10 services shows as three grid rows of 4, 4 and 2. With
                // any other type it shows as 10 single-item rows.
                holder.grid.setNumColumns(type == 1 ? 4 : 1);
                // A new grid adapter is made on every bind, because a recycled row may still hold
                // another group's services.
                holder.grid.setAdapter(new ServicesGridAdapter(context, item.items));
            }

            @Override
            public int getItemCount() {
                return AdapterHelper.this.items.size();
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * 用服务包中的各组服务替换列表内容
     */
    public void setServicePackage(ServicePackage servicePackage) {
        // The list is cleared first, so a package with no groups leaves an empty list and no rows.
        items.clear();
        for (ServicePackage.ServiceData data : servicePackage.datas) {
            ZhengWuBanShiListItemViewMode item = new ZhengWuBanShiListItemViewMode();
            // The group's type string becomes the row title.
            item.title = data.type;
            item.items = data.items;
            items.add(item);
        }
        // A full refresh, since any row may have changed or the number of groups may differ.
        adapter.notifyDataSetChanged();
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final GridView grid;

        GroupHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.banshi_group_title);
            grid = itemView.findViewById(R.id.banshi_group_grid);
        }
    }
}
