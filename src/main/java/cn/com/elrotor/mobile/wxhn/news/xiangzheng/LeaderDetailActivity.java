/*
 * Shows one leader's detail screen: the name, abstract text and photo from the XZ_leader passed in
 * the launching intent under "map", above a two-page pager tied to a row of radio-button tabs.
 * onCreate sets the layout and reads the leader. It then wires the views before binding data,
 * because bindData writes into the views that initViews looks up. Checking a tab moves the pager,
 * and selecting a page checks the matching tab, so either control drives the other.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangzheng;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.news.db.xiangzheng.XZ_leader;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.bumptech.glide.Glide;

public class LeaderDetailActivity extends BaseSwipeBackActivity {
  private ImageView backButton, leaderImage;
  private TextView nameView, descView;
  private ViewPager viewPager;
  private RadioGroup tabGroup;
  private RadioButton newsTab, interviewTab;
  private LeaderDetailAdapter pagerAdapter;

  /**
   * Null when the intent has no "map" extra. In that case bindData leaves every view empty and
   * sets no adapter.
   */
  private XZ_leader leader;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_leader_detail);
    leader = (XZ_leader) getIntent().getSerializableExtra("map");
    initViews();
    bindData();
  }

  private void initViews() {
    backButton = (ImageView) findViewById(R.id.common_left);
    leaderImage = (ImageView) findViewById(R.id.iv_leader);
    nameView = (TextView) findViewById(R.id.tv_name);
    descView = (TextView) findViewById(R.id.tv_desc);
    // Lets the description scroll inside its own bounds when the text is longer than the view.
    descView.setMovementMethod(new ScrollingMovementMethod());
    tabGroup = (RadioGroup) findViewById(R.id.rg_xz_detail);
    newsTab = (RadioButton) findViewById(R.id.rb_xgxw);
    interviewTab = (RadioButton) findViewById(R.id.rb_lljs);
    viewPager = (ViewPager) findViewById(R.id.vp_xz_detail);
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Only the two known tab ids move the pager; any other id is ignored.
        switch (checkedId) {
          case R.id.rb_xgxw:
            viewPager.setCurrentItem(0);
            break;
          case R.id.rb_lljs:
            viewPager.setCurrentItem(1);
          default:
            break;
        }
      }
    });
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {

        // Maps page 0 to the group's first child and page 1 to its third child, so the checked
        // button follows swipes. Checking a button also calls the tab listener above, which asks
        // for the page already showing.
        tabGroup.check(tabGroup.getChildAt(position == 1 ? 2 : position).getId());
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  private void bindData() {
    // Name and abstract must both be non-null. Otherwise nothing is shown, not even the photo or
    // the pager pages.
    if (leader != null && leader.getKeyWords() != null && leader.getAbsContent() != null) {
      nameView.setText(leader.getKeyWords());
      descView.setText(leader.getAbsContent());
      // The same default image is shown while the picture loads and if it fails to load.
      Glide.with(this)
          .load(leader.getPicUrl())
          .centerCrop()
          .dontAnimate()
          .placeholder(R.mipmap.icon_defult_xw)
          .error(R.mipmap.icon_defult_xw)
          .into(leaderImage);
      // The adapter gets the same leader object and passes it on to each page.
      pagerAdapter = new LeaderDetailAdapter(getSupportFragmentManager(), leader);
      viewPager.setAdapter(pagerAdapter);
    }
  }
}
