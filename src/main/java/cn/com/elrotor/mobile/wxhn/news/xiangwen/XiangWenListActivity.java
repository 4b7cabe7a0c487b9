/*
 * Shows a paged, pull-to-refresh list of XW_list entries filtered by a type id and a location id,
 * and opens search, writing, the user page and entry details from it. Filter popups report choices
 * to filterListener, which updates typeId or locationId and starts a refresh; refreshListener sets
 * the refreshing or loadingMore flag and calls loadItems. loadItems adds any list that
 * XiangWenListLoader.load returns directly, and also passes it a Messenger around a ListHandler.
 * ListHandler merges the delivered list into the shared items according to those flags and page,
 * then clears both flags. Location options can be replaced later through handler, and
 * clickedPosition ties an opened entry to the count returned in onActivityResult.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangwen;

import android.Manifest;
import cn.com.elrotor.mobile.common.utils.DexterExt;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.common.utils.CircleTransform;
import cn.com.elrotor.mobile.commonutil.util.ItemActionListener;
import cn.com.elrotor.mobile.commonutil.util.ScreenUtil;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.news.data.loader.AreaResolver;
import cn.com.elrotor.mobile.wxhn.news.data.loader.XiangWenListLoader;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_area;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_list;
import cn.com.elrotor.mobile.wxhn.search.SearchActivity;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class XiangWenListActivity extends BaseSwipeBackActivity implements View.OnClickListener{
    /**
     * TYPE and LOCATION tag which filter a popup or callback belongs to; FilterPopup receives
     * them, and filterListener and updateFilterLabel branch on them.
     */
    public static final int TYPE = 0;
    public static final int LOCATION = 1;
    /**
     * Request code for the detail screen; onActivityResult reads zanCount only for results
     * carrying this code.
     */
    public static final int XW_LIST_DETAIL = 10088;

    private ImageButton writeButton;
    private TextView searchText;
    private LinearLayout typeLayout,locationLayout;
    private TextView typeText, locationText;
    private ImageView typeArrow, locationArrow;
    private PullToRefreshListView listView;
    /**
     * Shared backing list for the adapter; loadItems, ListHandler, the click listeners and
     * onActivityResult all change it in place.
     */
    private List<XW_list> items = new ArrayList<XW_list>();
    private XiangWenListAdapter listAdapter;
    private FilterPopup typePopup, locationPopup;
    /**
     * Both selection indexes use -1 for no selection, which updateFilterLabel skips; initViews
     * sets both to 0 before any popup can open.
     */
    private int selectedTypeIndex = -1;
    private int selectedLocationIndex = -1;
    private List<XW_area> typeAreas = new ArrayList<>();
    private List<XW_area> locationAreas = new ArrayList<>();
    /**
     * Zero-based page index: a pull-up increments it before loading, failure messages decrement
     * it, and a successful refresh resets it to 0.
     */
    private int page = 0;
    /**
     * Start of a page in items is page * pageSize, so with the default of 10, page 2 starts at
     * index 20.
     */
    private int pageSize = Integer.valueOf("10");//默认每页获取数量
    /**
     * Exactly one of loadingMore and refreshing is set while a load runs; ListHandler reads them
     * to choose append or replace and clears both afterwards.
     */
    private boolean loadingMore = false;//是否是在加载更多
    private boolean refreshing = false;// 是否是加载刷新

    private String typeId = "";
    private String locationId = "";

    /**
     * Index of the entry last opened in the detail screen; onActivityResult and the delayed
     * view-count update write to this item.
     */
    private int clickedPosition = -1;

    /**
     * URL last handed to Glide, so loadAvatar reloads only when the stored photo changes; it is
     * reset to empty on logout.
     */
    private String avatarUrl = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiangwen_list);
        initViews();
    }


    private void initViews(){


        initCommonTitleBar("湘问列表", 0, 0,R.mipmap.icon_user_head, 0, this);
        // Fetched here because loadAvatar on the next line draws the avatar into this button.
        common_right = (ImageButton)findViewById(R.id.common_right);
        loadAvatar();

        searchText = (TextView)findViewById(R.id.xiangwen_list_search);
        typeLayout = (LinearLayout)findViewById(R.id.xiangwen_list_type_layout);
        locationLayout = (LinearLayout)findViewById(R.id.xiangwen_list_location_layout);
        typeText = (TextView)findViewById(R.id.xiangwen_list_type_tv);
        locationText = (TextView)findViewById(R.id.xiangwen_list_location_tv);
        typeArrow = (ImageView)findViewById(R.id.xiangwen_list_type_iv);
        locationArrow = (ImageView)findViewById(R.id.xiangwen_list_location_iv);
        writeButton = (ImageButton)findViewById(R.id.xiangwen_list_write);

        searchText.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        writeButton.setOnClickListener(this);

        // The type list must have at least one entry, because index 0 is selected and read
        // straight away.
        typeAreas = CategoryCode.getTypeAreas();
        selectedTypeIndex = 0;
        typeId = typeAreas.get(selectedTypeIndex).getDID();

        // The returned list is used now; handler's case 1 replaces it if the resolver later
        // delivers a list through this Messenger.
        locationAreas = AreaResolver.resolve(this, new Messenger(handler));//都需要使用地点分类
        selectedLocationIndex = 0;
        // Inserting the all-areas entry makes index 0 valid even if the resolver returns an empty
        // list, but that list must be mutable.
        addAllAreaOption(locationAreas);
        locationId = locationAreas.get(selectedLocationIndex).getDID();

        listView = (PullToRefreshListView)findViewById(R.id.fragment_list);
        // BOTH enables pull-down, handled as a full refresh, and pull-up, handled as loading the
        // next page, both in refreshListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        ((ListView)listView.getRefreshableView()).setOverscrollFooter(null);
        listAdapter = new XiangWenListAdapter(this, items);
        listView.setAdapter(listAdapter);
        listView.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener(itemClickListener);

        // refreshing is set before the refresh animation starts, so the pull-down callback's load
        // and its ListHandler message take the replace path.
        refreshing = true;
        listView.setRefreshing(true);
    }

    /**
     * Inserts, in place at index 0, an entry with DID "0"; every call adds a new entry, so it must
     * run once per freshly obtained list.
     */
    private void addAllAreaOption(List<XW_area> areas){
        XW_area area = new XW_area();
        area.setDID("0");
        area.setName("全部地域");
        areas.add(0, area);
    }
    @Override
    public void onClick(View view) {
        Intent intent = null;
      switch (view.getId()){
          case R.id.xiangwen_list_search:
                intent = new Intent(this,SearchActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
          case R.id.xiangwen_list_type_layout:
                // A new popup is built on each open with the current selection; it is assigned
                // before updateFilterLabel, which reads isShowing on it and so shows the open
                // state.
                typePopup = new FilterPopup(this, typeAreas, TYPE, selectedTypeIndex, filterListener);
                typePopup.show(view);
                updateFilterLabel(TYPE);
              break;
          case R.id.xiangwen_list_location_layout:
              locationPopup = new FilterPopup(this, locationAreas, LOCATION, selectedLocationIndex, filterListener);
              locationPopup.show(view);
              updateFilterLabel(LOCATION);
              break;
          case R.id.xiangwen_list_write:
              intent = new Intent(this, TypeSelectActivity.class);
              startActivity(intent);
              break;
          case R.id.common_left:
              finish();
              break;
          case R.id.common_right:

              // Skips starting a second permission request while one is still pending.
              if ( !DexterExt.isRequestOngoing() ){
                  DexterExt.checkPermission(XiangWenListActivity.this, 

                          new CompositePermissionListener(new PermissionListener(){
                              @Override
                              public void onPermissionGranted(PermissionGrantedResponse response) {
                                  Intent intent = new Intent(XiangWenListActivity.this,XiangWenMyActivity.class);
                                  startActivity(intent);
                              }

                              @Override
                              public void onPermissionDenied(PermissionDeniedResponse response) {
                                  ToastUtil.show(XiangWenListActivity.this,"没有获得权限,授权后才能使用该功能");
                              }

                              @Override
                              public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                  // Continues straight to the system permission request without
                                  // showing an explanation first.
                                  token.continuePermissionRequest();
                              }
                          }),Manifest.permission.READ_PHONE_STATE
                  );
              }
              break;
          default:
              break;
      }
    }

    private FilterListener filterListener = new FilterListener(){

        @Override
        public void onFilterSelected(int type, int selectedIndex) {
            if (type == TYPE){
                // Only a changed selection updates the ids and reloads; picking the current entry
                // just refreshes the label at the end.
                if (selectedIndex != selectedTypeIndex){

                    String id = typeAreas.get(selectedIndex).getDID();
                    // When the chosen type has the default area id, the location filter is
                    // disabled and greyed; any other type re-enables it.
                    if (id.equals(CategoryCode.getDefaultAreaId())){
                        //选中该类别时，置灰地点分类
                        locationLayout.setEnabled(false);
                        locationText.setTextColor(getResources().getColor(R.color.setting_list_divider));
                    }else {
                        locationLayout.setEnabled(true);
                        locationText.setTextColor(getResources().getColor(R.color.list_item_detail));
                    }
                    selectedTypeIndex = selectedIndex;
                    typeId = typeAreas.get(selectedTypeIndex).getDID();

                    // Same reload trigger as in initViews, now run with the new typeId.
                    refreshing = true;
                    listView.setRefreshing(true);
                }
            }else if (type == LOCATION){
                if (selectedIndex != selectedLocationIndex){
                    selectedLocationIndex = selectedIndex;
                    locationId = locationAreas.get(selectedLocationIndex).getDID();

                    refreshing = true;
                    listView.setRefreshing(true);
                }
            }
            // Runs whether or not the selection changed, so the label colour and arrow follow the
            // popup's current showing state.
            updateFilterLabel(type);
        }

        @Override
        public void onFilterDismissed(int type) {
            // Dismissing without a choice still restores the closed-state colour and arrow.
            updateFilterLabel(type);
        }
    };

    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2(){

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // Stamps the pull header with the current date and time, abbreviated.
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            refreshing = true;
            loadItems();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // The page is advanced before loading so the loader asks for the next page;
            // ListHandler moves it back on failure.
            page++;
            loadingMore = true;
            loadItems();
        }
    };

    /**
     * 修改Filter标签，为选择后分类名称
     */
    private void updateFilterLabel(int type) {
        // The colour and arrow reflect whether the popup is showing; the popup must already exist,
        // which holds because only onClick creates it and its callbacks lead here.
        if (type == TYPE){
            if (typePopup.isShowing())
            {
                typeText.setTextColor(getResources().getColor(R.color.appColor));
                typeArrow.setImageResource(R.mipmap.up_arrow);
            }
            else
            {
                typeText.setTextColor(getResources().getColor(R.color.list_item_detail));
                typeArrow.setImageResource(R.mipmap.down_arrow);
            }

            // An index of -1 leaves the label text unchanged.
            if (selectedTypeIndex > -1){
                String name = typeAreas.get(selectedTypeIndex).getName();
                typeText.setText(name);
            }
        }else  if (type == LOCATION){
            if (locationPopup.isShowing())
            {
                locationText.setTextColor(getResources().getColor(R.color.appColor));
                locationArrow.setImageResource(R.mipmap.up_arrow);
            }
            else
            {
                locationText.setTextColor(getResources().getColor(R.color.list_item_detail));
                locationArrow.setImageResource(R.mipmap.down_arrow);
            }

            if (selectedLocationIndex > -1){
                    String name = locationAreas.get(selectedLocationIndex).getName();
                    locationText.setText(name);
            }
        }
    }

    /**
     * Opens the detail screen with isOpenPl true for the entry at position, recording
     * clickedPosition so the returned like count lands on that entry.
     */
    private ItemActionListener writeClickListener = new ItemActionListener() {
        @Override
        public void onItemAction(View v, int position) {
            switch (v.getId()){
                case R.id.hot_list_jzxd_item_write:
                    clickedPosition = position;
                    XW_list item = items.get(position);
                    final  String id = String.valueOf(item.getDID());
                    final String isNews = String.valueOf(item.getIsNews());

                    Intent intent = new Intent(XiangWenListActivity.this,XiangWenDetailActivity.class);
                    intent.putExtra("id",id);
                    intent.putExtra("isNews",isNews);
                    intent.putExtra("isOpenPl",true);
                    startActivityForResult(intent,XW_LIST_DETAIL);
                    break;
            }

        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row id, not the position, is used as the index into items.
            if (items != null && items.size() > 0){
                clickedPosition = (int)id;
                final XW_list item = items.get((int)id);
                String did = String.valueOf(item.getDID());
                String isNews = String.valueOf(item.getIsNews());

                Intent intent = new Intent(XiangWenListActivity.this,XiangWenDetailActivity.class);
                intent.putExtra("id",did);
                intent.putExtra("isNews",isNews);
                intent.putExtra("isOpenPl",false);
                startActivityForResult(intent, XW_LIST_DETAIL);

                // One second after opening the detail screen, the view count shown in the row and
                // stored in the entry goes up by one locally, for example "41" to "42"; an empty
                // count is left as it is.
                final TextView viewsText = (TextView) view.findViewById(R.id.xiangwen_list_item_views);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String views = item.getViews();
                        if (ScreenUtil.isNotEmpty(views)){//阅读数累加
                            String newViews = String.valueOf(Long.valueOf(views) + 1);
                            viewsText.setText(newViews);
                            items.get(clickedPosition).setViews(newViews);
                        }
                    }
                }, 1000);
            }
        }
    };

    /**
     * Receives AreaResolver replies: arg1 1 carries a new location list as the first element of
     * the "list" parcelable array, and the other listed codes show msg.obj as a toast.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1)
            {
                case 1:
                    // selectedLocationIndex is kept, so after the all-areas entry is re-added it
                    // indexes into the new list.
                    locationAreas = (List<XW_area>) msg.getData().getParcelableArrayList("list").get(0);
                    addAllAreaOption(locationAreas);
                    // A popup that has been created is given the new list.
                    if (locationPopup != null){
                        locationPopup.updateItems(locationAreas);
                    }
                    break;
                case -99:
                case -1:
                case 0:
                case 2:
                case 3:
                    ToastUtil.show(XiangWenListActivity.this, (String)msg.obj);
                    break;
            }
        }
    };

    /**
     * Static, with only a weak reference to the activity, so pending loader messages do not keep a
     * finished activity alive; messages that arrive after it is collected are ignored.
     */
    private static class ListHandler extends Handler{
        WeakReference<XiangWenListActivity> activityRef;
        ListHandler(XiangWenListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) return;
            switch (msg.arg1)
            {
                case 1://成功
                    // A successful refresh replaces all entries and resets page to 0.
                    if (activityRef.get().refreshing){
                        List<XW_list> newItems = (List<XW_list>) msg.getData().getParcelableArrayList("list").get(0);
                        activityRef.get().items.clear();
                        activityRef.get().items.addAll(newItems);
                        activityRef.get().page = 0;
                    }else if (activityRef.get().loadingMore){
                        List<XW_list> moreItems = (List<XW_list>) msg.getData().getParcelableArrayList("list").get(0);
                        // Load-more first removes everything from the start of the current page,
                        // so a page already appended by loadItems is not duplicated: with pageSize
                        // 10, page 2 and 25 entries, start is min(20, 25) = 20, entries 20 to 24
                        // go, and the new page is appended.
                        int start = Math.min(activityRef.get().pageSize * activityRef.get().page, activityRef.get().items.size());
                        activityRef.get().items.subList(start, activityRef.get().items.size()).clear();
                        activityRef.get().items.addAll(moreItems);
                    }
                    if (activityRef.get().listAdapter != null){
                        activityRef.get().listAdapter.updateItems(activityRef.get().items);
                    }
                    break;
                // No more data: the page goes back so the next pull-up requests the same page
                // again.
                case 2://没有更多数据
                    activityRef.get().page --;
                    ToastUtil.show(activityRef.get(),"没有更多了！") ;
                    break;

                case -99:
                    if (activityRef.get().loadingMore){
                        int itemSize = activityRef.get().items.size();
                        int pageSize = activityRef.get().pageSize;
                        // With page 2 and 20 entries, 20 <= 20 means page 2 never arrived, so the
                        // page goes back to 1; with 25 entries the page is kept.
                        if (itemSize <= (activityRef.get().page * pageSize)){//当已获得记录数少于上一次加载的页，则还原上一次的页码
                            activityRef.get().page --;
                        }
                    }
                    ToastUtil.show(activityRef.get(),(String)msg.obj) ;
                    break;
                // These failures undo the page advance for load-more and empty the list for a
                // refresh.
                case -1:
                case 3:
                    if (activityRef.get().loadingMore){
                        activityRef.get().page --;
                    }
                    if (activityRef.get().refreshing){
                        activityRef.get().items.clear();
                        if (activityRef.get().listAdapter != null){
                            activityRef.get().listAdapter.updateItems(activityRef.get().items);
                        }
                    }
                    break;
            }

            // Whatever arg1 was, a load in progress ends here: both flags are cleared and the pull
            // animation stops.
            if (activityRef.get().loadingMore || activityRef.get().refreshing){
                activityRef.get().loadingMore = false;
                activityRef.get().refreshing = false;
                activityRef.get().listView.onRefreshComplete();
            }
        }
    };

    private void loadAvatar(){
        // AppPrefs.getString must return non-null for a logged-in user, because equals is called
        // on its result.
        if (AppPrefs.isLogin(this)){
            String url = AppPrefs.getString(this, "photo");

            if (!url.equals(avatarUrl)){//头像地址发生变化
                avatarUrl = url;
                // The default head icon serves as placeholder and error image, and the picture is
                // drawn with a circle transform.
                Glide.with(this).load(avatarUrl).dontAnimate().placeholder(R.mipmap.icon_user_head)
                        .error(R.mipmap.icon_user_head)
                        .transform(new CircleTransform(this)).into(common_right);
            }

        }else{
            avatarUrl = "";
            Glide.with(this).load(R.mipmap.icon_user_head).dontAnimate()
                    .transform(new CircleTransform(this)).into(common_right);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result from the detail screen is applied; when there is no data or no
        // zanCount extra, -1 is stored.
        if (requestCode == XW_LIST_DETAIL && resultCode == Activity.RESULT_OK){
            int zan = -1;
            if (data != null){
                zan = data.getIntExtra("zanCount", -1);
            }
            // The count goes to the entry recorded when the detail screen was opened.
            items.get(clickedPosition).setZan(zan);
        }
    }

    private void loadItems(){

        // A refresh of a non-empty list waits for the ListHandler message; an empty list first
        // shows the loader's returned list, which must be non-null, and the later message then
        // replaces it again.
        if (refreshing){
            if (items != null && items.size() > 0){
                XiangWenListLoader.load(this, 0, typeId, locationId, new Messenger(new ListHandler(this)));
            }else{ // 首次加载同步读取数据
                items.clear();
                items.addAll(XiangWenListLoader.load(this, 0, typeId, locationId, new Messenger(new ListHandler(this))));
                listAdapter.updateItems(items);
            }
        }else{
            // The returned page is appended only while the current page is not yet filled: with
            // page 1 and 10 entries, 10 < 20, so it is added; ListHandler later trims from index
            // 10 and appends its own list.
            List<XW_list> list = XiangWenListLoader.load(this, page, typeId, locationId, new Messenger(new ListHandler(this)));
            if (list != null && items.size() < pageSize * (page + 1)){
                items.addAll(list);
                listAdapter.updateItems(items);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up a login, logout or new photo made on another screen.
        loadAvatar();
    }
}
