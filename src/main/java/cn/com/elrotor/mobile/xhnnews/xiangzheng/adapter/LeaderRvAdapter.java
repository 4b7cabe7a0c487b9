/*
 * Binds leader rows in a RecyclerView: name, summary, portrait and a short list of linked news
 * items, built into a LinearLayout by hand. Every text size is its dimension resource plus the
 * shared sTextSizeProgress value, converted to sp. While attached to a RecyclerView, the adapter
 * re-binds all rows whenever that shared value changes.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.XZ_leader;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.common.views.marqueeview.Utils;
import cn.com.elrotor.mobile.xhnnews.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LeaderRvAdapter extends BaseQuickAdapter<XZ_leader, BaseViewHolder> {

    // Re-renders the list when the global text size changes
    Observable.OnPropertyChangedCallback propertyCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            notifyDataSetChanged();
        }
    };

    public LeaderRvAdapter(int layoutResId, List<XZ_leader> data) {
        super(layoutResId, data);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The callback is registered on a static observable only while the adapter is attached,
        // so it doesn't keep this adapter reachable once the list is gone.
        BaseApplication.sTextSizeProgress.addOnPropertyChangedCallback(propertyCallback);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        BaseApplication.sTextSizeProgress.removeOnPropertyChangedCallback(propertyCallback);
    }

    /**
     * Builds a fresh list: when limit is greater than 2 it keeps only the first two entries,
     * otherwise it copies every entry. It is called with the list's own size, so 5 news items
     * yield 2 rows while 1 or 2 items are all kept.
     */
    private List<News_list> limitNews(List<News_list> news_lists, int limit) {
        List<News_list> news_list = new ArrayList<>();
        if (limit > 2) {
            news_list.add(news_lists.get(0));
            news_list.add(news_lists.get(1));
        } else {
            for (int i = 0; i < news_lists.size(); i++) {
                news_list.add(news_lists.get(i));
            }
        }
        return news_list;
    }

    @Override
    protected void convert(BaseViewHolder helper, XZ_leader item) {
        if (item != null) {
            helper.setText(R.id.tv_name, item.getKeyWords());
            helper.setText(R.id.tv_desc, item.getAbsContent());
            // Registers leader_ll for the adapter's child click callback, so taps are handled by
            // whoever set that listener rather than here.
            helper.addOnClickListener(R.id.leader_ll);
            CommonTools.loadImageSized(mContext, item.getPicUrl(), helper.getView(R.id.iv_leader), R.mipmap.icon_defult_xz_leader_head, R.mipmap.icon_defult_xz_leader_head);
            if (item.newsList != null && item.newsList.size() > 0) {
                final List<News_list> limitNews = limitNews(item.newsList, item.newsList.size());
                final LinearLayout news = helper.getConvertView().findViewById(R.id.ll_news);
                // Rows are recycled, so news views from a previously bound leader must be cleared
                // before new ones are added; otherwise items would pile up.
                if (news.getChildCount() > 0) {
                    news.removeAllViews();
                }
                for (int i = 0; i < limitNews.size(); i++) {
                    final News_list news_list = limitNews.get(i);
                    View new_view = View.inflate(mContext, R.layout.item_xz_leader_news, null);
                    ((TextView) new_view.findViewById(R.id.tv_title)).setText(news_list.title);
                    ((TextView)new_view.findViewById(R.id.tv_title)).setTextSize(Utils.px2sp(BaseApplication.INSTANCE, BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x15) + BaseApplication.sTextSizeProgress.get()));
                    new_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each row captures its own news_list item, so a tap opens that item's
                            // router target and then calls disableViewTemporarily on the tapped
                            // row.
                            IntentUtil.navigate(mContext, news_list.getRouter());
                            CommonTools.disableViewTemporarily(v);
                        }
                    });
                    news.addView(new_view);
                }

            } else {
                // Leaders without news still need the container emptied, since the recycled row
                // may hold another leader's items.
                final LinearLayout news = helper.getConvertView().findViewById(R.id.ll_news);
                if (news.getChildCount() > 0) {
                    news.removeAllViews();
                }

            }

            ((TextView)helper.getView(R.id.tv_name)).setTextSize(Utils.px2sp(BaseApplication.INSTANCE, BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x15) + BaseApplication.sTextSizeProgress.get()));
            ((TextView)helper.getView(R.id.tv_desc)).setTextSize(Utils.px2sp(BaseApplication.INSTANCE, BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x13) + BaseApplication.sTextSizeProgress.get()));
            ((TextView)helper.getView(R.id.get_more)).setTextSize(Utils.px2sp(BaseApplication.INSTANCE, BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x11) + BaseApplication.sTextSizeProgress.get()));
        }
    }
}
