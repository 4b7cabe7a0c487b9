// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv, not served): the items of an
// IndexableLayout, sorted by their index text and grouped under a title row per first letter
// (A-Z; anything else goes under "#", after the letters). A click on an item row is passed to the
// OnItemContentClickListener.
package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {

    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    private List<T> datas = new ArrayList<>();
    private OnItemContentClickListener<T> contentClickListener;
    private final List<Object> rows = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> recyclerAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private static final int TYPE_TITLE = 0;
        private static final int TYPE_CONTENT = 1;

        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof String ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == TYPE_TITLE ? onCreateTitleViewHolder(parent) : onCreateContentViewHolder(parent);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            if (row instanceof String) {
                onBindTitleViewHolder(holder, (String) row);
            } else {
                final T entity = (T) row;
                onBindContentViewHolder(holder, entity);
                holder.itemView.setOnClickListener(v -> {
                    if (contentClickListener != null) {
                        contentClickListener.onItemClick(v, datas.indexOf(entity), holder.getAdapterPosition(), entity);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    };

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        this.datas = datas;
        rows.clear();
        List<T> sorted = new ArrayList<>(datas);
        Collections.sort(sorted, (a, b) -> {
            int byIndex = indexOf(a).compareTo(indexOf(b));
            return byIndex != 0 ? byIndex : String.valueOf(a.getFieldIndexBy()).compareTo(String.valueOf(b.getFieldIndexBy()));
        });
        String lastIndex = null;
        for (T entity : sorted) {
            String index = indexOf(entity);
            if (!index.equals(lastIndex)) {
                rows.add("~".equals(index) ? "#" : index);
                lastIndex = index;
            }
            rows.add(entity);
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        contentClickListener = listener;
    }

    RecyclerView.Adapter<RecyclerView.ViewHolder> getRecyclerAdapter() {
        return recyclerAdapter;
    }

    /** The first letter, upper-cased; "~" (sorted after the letters, shown as "#") for any other. */
    private static String indexOf(IndexableEntity entity) {
        // In this stub only a Latin first letter gets its own group, so text starting with a
        // Chinese character goes under "#"; the library converts Chinese text to pinyin first and
        // groups it by the pinyin initial.
        String text = entity.getFieldIndexBy();
        if (text != null && !text.isEmpty()) {
            char first = Character.toUpperCase(text.charAt(0));
            if (first >= 'A' && first <= 'Z') {
                return String.valueOf(first);
            }
        }
        return "~";
    }
}
