/*
 * Screen with a multiple-choice list, cancel and OK buttons, and both pull-down and pull-up
 * refreshing. Row taps flip a per-position check flag kept in the adapter's checkedStates and then
 * redraw, so the checked state lives in the adapter rather than in the ListView. The refresh
 * callbacks set isXiala or isShangla (and advance pageId on pull-up) before calling loadData.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangwen;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class EditActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    private TextView cancelButton, okButton;
    private PullToRefreshListView pullListView;
    private EditAdapter editAdapter;
    /**
     * Page counter starting at 0 and raised by one on each pull-up.
     */
    public int pageId = 0;
    public boolean isShangla = false;//是否点击了上拉
    public boolean isXiala = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        initViews();
    }

    private void initViews() {
        cancelButton = (TextView) findViewById(R.id.xiangwen_edit_cancel);
        okButton = (TextView) findViewById(R.id.xiangwen_edit_ok);
        pullListView = (PullToRefreshListView) findViewById(R.id.xiangwen_edit_list);
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        ((ListView) pullListView.getRefreshableView()).setOverscrollFooter(null);
        pullListView.setOnRefreshListener(refreshListener);
        pullListView.setOnItemClickListener(itemClickListener);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        ((ListView) pullListView.getRefreshableView()).setItemsCanFocus(false);
        ((ListView) pullListView.getRefreshableView()).setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // The list is multiple-choice and its rows' children cannot take focus, so whole-row taps
        // reach itemClickListener. The adapter gets only this activity and no data list.
        editAdapter = new EditAdapter(this);
        pullListView.setAdapter(editAdapter);

        // isXiala is set before the refresh indicator is turned on, marking the first load as a
        // pull-down one.
        isXiala = true;
        pullListView.setRefreshing(true);
    }

    private void loadData() {
    }

    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // The last-updated label shows the current date and time in abbreviated form and is
            // set before loading, so the header reflects this pull.
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            isXiala = true;
            loadData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // pageId moves forward before loadData, so the pull-up load aims at the next page.
            pageId++;
            isShangla = true;
            loadData();
        }
    };
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The holder comes from the row's tag, and a row without one is ignored. The new flag
            // is the opposite of what the checkbox shows now: an unchecked row at position 3 gets
            // checkedStates[3] = true. notifyDataSetChanged then makes the adapter redraw the
            // checkbox from that flag.
            EditAdapter.ViewHolder holder = (EditAdapter.ViewHolder) view.getTag();
            if (holder != null) {
                if (!holder.checkBox.isChecked()) {
                    editAdapter.checkedStates.put(position, true);
                } else {
                    editAdapter.checkedStates.put(position, false);
                }
                editAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel simply closes the screen.
            case R.id.xiangwen_edit_cancel:
                finish();
                break;
        }
    }
}
