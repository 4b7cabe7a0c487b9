/*
 * Loads every stored column once in onCreate and wraps each one in a ChannelEntity for the indexed
 * list. Whenever the query is non-empty, that list is swapped for a plain result container. Both
 * the indexed list and the search results end in select, which returns the chosen class id as a
 * string extra and closes the activity. Searching runs on every keystroke over the in-memory list,
 * so columns saved after the screen opened are not found.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.databinding.ActivityDingyueSearchBinding;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索栏目：列出全部栏目，输入关键字时只显示标题含关键字的栏目；
 * 点击栏目后返回它的 id（"clicked_class_id"）
 */
public class DingyueSearchActivity extends BaseSlideBackActivity {
    private ActivityDingyueSearchBinding binding;
    /**
     * Filled once in onCreate and shared by the index adapter and showResults.
     */
    private final List<ChannelEntity> channels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dingyue_search);
        binding.backImage.setOnClickListener(v -> finish());

        // Every column is loaded, subscribed or not, so all of them are searchable.
        RuntimeExceptionDao<Dingyue_list, Integer> dao = NewsDBHelper.getInstance(this).getCachedDao(Dingyue_list.class);
        for (Dingyue_list channel : dao.queryForAll()) {
            channels.add(new ChannelEntity(channel));
        }
        ChannelAdapter adapter = new ChannelAdapter();
        // The click hands back the entity itself, so positions in the regrouped list do not
        // matter.
        adapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> select(entity.channel));
        binding.indexableList.setAdapter(adapter);
        // Entries are grouped by the title returned from getFieldIndexBy.
        adapter.setDatas(channels);

        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                showResults(query);
                // Returning true marks the submit as handled, so SearchView does not run its
                // default search action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                showResults(newText);
                return true;
            }
        });
    }

    /**
     * 关键字为空时显示全部栏目的索引列表，否则显示匹配的栏目
     */
    private void showResults(String keyword) {
        // Old matches are cleared first, so each call rebuilds the results from scratch.
        binding.resultContainer.removeAllViews();
        if (TextUtils.isEmpty(keyword)) {
            binding.resultContainer.setVisibility(View.GONE);
            binding.indexableList.setVisibility(View.VISIBLE);
            return;
        }
        for (ChannelEntity entity : channels) {
            // A plain case-sensitive substring test that expects every title to be non-null.
            // Example: keyword ab matches xab and abc but not AB.
            if (entity.channel.getTitle().contains(keyword)) {
                TextView item = (TextView) LayoutInflater.from(this).inflate(R.layout.item_dingyue_search, binding.resultContainer, false);
                item.setText(entity.channel.getTitle());
                item.setOnClickListener(v -> select(entity.channel));
                binding.resultContainer.addView(item);
            }
        }
        // If nothing matches, the container is shown empty rather than falling back to the full
        // list.
        binding.indexableList.setVisibility(View.GONE);
        binding.resultContainer.setVisibility(View.VISIBLE);
    }

    private void select(Dingyue_list channel) {
        Intent data = new Intent();
        // The id is sent as a string, so callers read it with getStringExtra.
        data.putExtra("clicked_class_id", String.valueOf(channel.getClassId()));
        setResult(RESULT_OK, data);
        finish();
    }

    private static class ChannelEntity implements IndexableEntity {
        final Dingyue_list channel;

        ChannelEntity(Dingyue_list channel) {
            this.channel = channel;
        }

        @Override
        public String getFieldIndexBy() {
            // The index is built from the title, the same text the search matches against.
            return channel.getTitle();
        }
    }

    private class ChannelAdapter extends IndexableAdapter<ChannelEntity> {

        @Override
        public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dingyue_search_title, parent, false)) {
            };
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dingyue_search, parent, false)) {
            };
        }

        /**
         * Title rows are cast to TextView, so item_dingyue_search_title must inflate to one.
         */
        @Override
        public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
            ((TextView) holder.itemView).setText(indexTitle);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ChannelEntity entity) {
            ((TextView) holder.itemView).setText(entity.channel.getTitle());
        }
    }
}
