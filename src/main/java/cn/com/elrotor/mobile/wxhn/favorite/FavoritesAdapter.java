/*
 * Lists favourites by title in a row layout that has a remove button. A tap on that button goes to
 * the listener with the row's position, and the listener decides what removal does.
 */
package cn.com.elrotor.mobile.wxhn.favorite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elrotor.mobile.wxhn.base.ItemListAdapter;
import cn.com.elrotor.mobile.wxhn.favorite.db.Favorite;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import java.util.List;

/**
 * The favourites, each with a button that removes it.
 */
public class FavoritesAdapter extends ItemListAdapter<Favorite> {
    /**
     * Must not be null: every tap on a remove button calls it.
     */
    private final FavoriteActionListener listener;

    /**
     * Told of a tap on a row's remove button.
     */
    public interface FavoriteActionListener {
        void onActionClick(View view, int position);
    }

    public FavoritesAdapter(Context context, List<Favorite> favorites, FavoriteActionListener listener) {
        super(context, favorites);
        this.listener = listener;
    }

    @Override
    protected CharSequence titleOf(Favorite favorite) {
        return favorite.title;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.collect_list_item, parent, false);
        ((TextView) view.findViewById(R.id.item_title)).setText(titleOf(items.get(position)));
        // The click listener is set again each time the row is bound, so a recycled row reports
        // its current position, not the one it was first built for.
        view.findViewById(R.id.collect_list_item_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onActionClick(v, position);
            }
        });
        return view;
    }
}
