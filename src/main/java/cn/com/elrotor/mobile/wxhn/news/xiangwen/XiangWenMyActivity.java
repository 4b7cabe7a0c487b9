/*
 * Hosts a three-tab screen whose tab buttons and ViewPager stay in step: focusing a tab button
 * moves the pager, and swiping the pager focuses the matching button. Each change goes through
 * updateUnderline, which marks one underline view as selected. Page positions are the ordinals of
 * XiangWenMyTab constants. The inner FragmentStatePagerAdapter builds a new theme, reply or
 * collect fragment for each position. initViews must run after setContentView, because it looks up
 * every view in the inflated layout.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangwen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.wxhn.base.BaseFragment;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.xhncloud.xinningyuan.R;

public class XiangWenMyActivity extends BaseSwipeBackActivity implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Type codes accepted by showFragment; the pager and both listeners use XiangWenMyTab ordinals
     * instead.
     */
    public static final int TYPE_THEME   = 0x00;
    public static final int TYPE_REPLY   = 0x01;
    public static final int TYPE_COLLECT = 0x02;

    private ImageView   backButton;
    private TextView    editText;
    private Button      themeTab;
    private Button      replyTab;
    private Button      collectTab;
    private ViewPager   viewPager;
    private View        themeUnderline;
    private View        replyUnderline;
    private View        collectUnderline;
    private XiangWenPagerAdapter pagerAdapter;

    /**
     * Filled by showFragment, which creates each one on the first request for its type and reuses
     * it after that; the pager adapter never reads these fields.
     */
    private ThemeFragment themeFragment       = null;
    private ReplyFragment replyFragment       = null;
    private CollectFragment collectFragment   = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiangwen_my);

        initViews();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.xiangwen_my_back);
        editText   = (TextView)  findViewById(R.id.xiangwen_my_edit);
        themeTab   = (Button)    findViewById(R.id.xiangwen_my_theme);
        replyTab   = (Button)    findViewById(R.id.xiangwen_my_reply);
        collectTab = (Button)    findViewById(R.id.xiangwen_my_collect);
        viewPager  = (ViewPager) findViewById(R.id.xiangwen_my_viewpager);
        themeUnderline   = findViewById(R.id.xiangwen_my_theme_underline);
        replyUnderline   = findViewById(R.id.xiangwen_my_reply_underline);
        collectUnderline = findViewById(R.id.xiangwen_my_collect_underline);

        backButton.setOnClickListener(this);
        editText.setOnClickListener(this);
        // The edit entry is wired to open EditActivity but starts hidden; while INVISIBLE it keeps
        // its space in the layout and gets no clicks.
        editText.setVisibility(View.INVISIBLE);

        // The theme tab is focused and underlined by hand here because the focus listeners are
        // attached only afterwards, so this first focus fires no onFocusChange.
        themeTab.requestFocus();
        themeUnderline.setSelected(true);
        themeTab.setOnFocusChangeListener(this);
        replyTab.setOnFocusChangeListener(this);
        collectTab.setOnFocusChangeListener(this);

        pagerAdapter = new XiangWenPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Swipes report back through pageChangeListener, which moves focus to the matching tab
        // button.
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xiangwen_my_back:
                finish();
                break;
            case R.id.xiangwen_my_edit:
                startActivity(new Intent(this, EditActivity.class));
                break;
        }
    }

    /**
     * For TYPE_THEME, TYPE_REPLY or TYPE_COLLECT it creates the matching fragment on the first
     * call and keeps it in its field; any other type leaves every field unchanged.
     */
    private void showFragment(int type) {
        BaseFragment fragment = null;
        switch (type) {
            case TYPE_THEME:
                if (themeFragment == null) {
                    themeFragment = ThemeFragment.newInstance();
                }
                fragment = themeFragment;
                break;
            case TYPE_REPLY:
                if (replyFragment == null) {
                    replyFragment = ReplyFragment.newInstance();
                }
                fragment = replyFragment;
                break;
            case TYPE_COLLECT:
                if (collectFragment == null) {
                    collectFragment = CollectFragment.newInstance();
                }
                fragment = collectFragment;
                break;
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus matters; the tab that loses focus is ignored because the newly
        // focused tab drives the update.
        if (hasFocus) {
            // -1 marks an unknown view so the pager is left alone; for example, focusing the reply
            // button gives the ordinal of TYPE_REPLY and selects that page.
            int type = -1;
            switch (v.getId()) {
                case R.id.xiangwen_my_theme:
                    type = XiangWenMyTab.TYPE_THEME.ordinal();
                    updateUnderline(themeUnderline);
                    break;
                case R.id.xiangwen_my_reply:
                    type = XiangWenMyTab.TYPE_REPLY.ordinal();
                    updateUnderline(replyUnderline);
                    break;
                case R.id.xiangwen_my_collect:
                    type = XiangWenMyTab.TYPE_COLLECT.ordinal();
                    updateUnderline(collectUnderline);
                    break;
            }
            // When this is reached from onPageSelected, the requested page is already current, so
            // the pager does not fire onPageSelected again and the two listeners stop calling each
            // other.
            if (viewPager != null && type > -1) {
                viewPager.setCurrentItem(type);
            }
        }

    }

    /**
     * Selects the underline whose id matches v and clears the other two, which relies on the three
     * underline ids being distinct.
     */
    private void updateUnderline(View v) {
        themeUnderline.setSelected(v.getId() == themeUnderline.getId());
        replyUnderline.setSelected(v.getId() == replyUnderline.getId());
        collectUnderline.setSelected(v.getId() == collectUnderline.getId());
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Mirror of onFocusChange: a swipe to position p focuses the tab whose ordinal is p,
            // and that focus change calls onFocusChange, which requests page p again.
            if (position == XiangWenMyTab.TYPE_THEME.ordinal()) {
                themeTab.requestFocus();
                updateUnderline(themeUnderline);
            } else if (position == XiangWenMyTab.TYPE_REPLY.ordinal()) {
                replyTab.requestFocus();
                updateUnderline(replyUnderline);
            } else if (position == XiangWenMyTab.TYPE_COLLECT.ordinal()) {
                collectTab.requestFocus();
                updateUnderline(collectUnderline);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private class XiangWenPagerAdapter extends FragmentStatePagerAdapter {
        private XiangWenPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        /**
         * A fresh fragment is built on each call, not taken from the cached fields above; a
         * position that matches no XiangWenMyTab ordinal returns null.
         */
        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;

            if (position == XiangWenMyTab.TYPE_THEME.ordinal()) {
                fragment = ThemeFragment.newInstance();
            } else if (position == XiangWenMyTab.TYPE_REPLY.ordinal()) {
                fragment = ReplyFragment.newInstance();
            } else if (position == XiangWenMyTab.TYPE_COLLECT.ordinal()) {
                fragment = CollectFragment.newInstance();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // One page per XiangWenMyTab constant.
            return XiangWenMyTab.values().length;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged discard and rebuild every page instead of
            // keeping the current fragments.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the fragment through its own manager before the base class detaches it;
            // commitAllowingStateLoss lets this commit run even after the activity has saved its
            // state.
            android.support.v4.app.FragmentTransaction trans = ((Fragment)object).getFragmentManager().beginTransaction();
            if (trans != null) {
                trans.remove((Fragment)object);
                trans.commitAllowingStateLoss();
            }
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }
}
