/*
 * Shows self-media accounts in a list. Each row has a name, editor, round avatar and a nested list
 * of that account's articles, which is built by hand inside a LinearLayout. Taps on the account
 * header and the article container go to the adapter's child-click listener. Each article row
 * opens its own web page through openNewsPage.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.common.utils.CircleTransform;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.common.utils.DateUtil;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.ZMTNews;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotor.xhn.social_sdk_library.WebPageActivity;

import java.util.List;

public class FoundReadRvAdapter extends BaseQuickAdapter<ZMTNews, BaseViewHolder> {

    public FoundReadRvAdapter(int layoutResId, List<ZMTNews> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ZMTNews rowsBean) {
        // Both views are registered as child-click targets, so the adapter's item-child-click
        // listener can tell a header tap from a tap on the article area.
        baseViewHolder.addOnClickListener(R.id.fragment_found_read_adapter_item_dyh);
        baseViewHolder.addOnClickListener(R.id.fragment_found_read_adapter_item_info);
        baseViewHolder.setText(R.id.fragment_found_read_adapter_item_name, rowsBean.title);
        baseViewHolder.setText(R.id.fragment_found_read_adapter_item_edit, rowsBean.editor);

        LinearLayout layout = baseViewHolder.getConvertView().findViewById(R.id.fragment_found_read_adapter_item_info);
        //列表
        final List<ZMTNews> article = rowsBean.article;
        if (article!=null && article.size()>0){
            layout.setVisibility(View.VISIBLE);

            // Recycled holders still contain the article rows of the item they showed before.
            // Clearing them first stops rows from piling up or mixing between accounts.
            int childCount = layout.getChildCount();
            if (childCount>0){
                layout.removeAllViews();
            }
            for (int i = 0; i < article.size(); i++) {
                final ZMTNews news = article.get(i);
                // A new row view is inflated for each article on every bind, so binding cost grows
                // with the article count.
                View itemView = View.inflate(mContext, R.layout.item_found_read_layout, null);
                TextView tvTitle = itemView.findViewById(R.id.tv_title);
                tvTitle.setText(news.title);
                TextView tvTime = itemView.findViewById(R.id.tv_time);
                tvTime.setText(DateUtil.formatSmartDateTime(news.addtime));
                // Only the last article hides its divider; with 3 articles, i == 2 hides it.
                if (i==article.size()-1){
                    itemView.findViewById(R.id.line).setVisibility(View.GONE);
                }
                // news is a final local variable taken per iteration, so each row's click opens
                // its own article rather than the last one in the list.
                itemView.setOnClickListener(view -> openNewsPage(news, view));
                layout.addView(itemView);
            }
        }else {
            // A null or empty article list hides the whole container, so no stale rows or empty
            // space remain.
            layout.setVisibility(View.GONE);
        }
        // The avatar is cropped to a circle, and -1 is passed for both of the image arguments
        // before the transform.
        CommonTools.loadCircleImage(mContext, rowsBean.picurl, (ImageView) baseViewHolder.getView(R.id.fragment_found_read_adapter_item_head), -1, -1, new CircleTransform(mContext));

    }

    /**
     * Starts WebPageActivity with the article's url, title and ID as the "url", "title" and "id"
     * extras. It is started from mContext, the adapter's context.
     */
    private void openNewsPage(ZMTNews news, View view) {
        Intent intent = new Intent(mContext, WebPageActivity.class);
        intent.putExtra("url", news.url);
        intent.putExtra("title", news.title);
        intent.putExtra("id", news.ID);
        mContext.startActivity(intent);
    }

}
