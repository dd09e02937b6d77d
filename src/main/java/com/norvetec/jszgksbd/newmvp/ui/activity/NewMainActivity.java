/*
 * The app's main screen: a four-tab bottom navigation bar switches among fragments that are each
 * created the first time their tab is picked, with only one shown at a time. Setup runs in order
 * through initUtil, setViews and setListener, because setViews needs the fragment list and manager
 * made in initUtil, and the listener needs the fragments made by setViews. The presenter's replies
 * come back through onResult, keyed by the same request number: 1 sets the badge, 2 shows a notice
 * or asks for 4, and 4 shows banners. Activity results, the back key and the title click are
 * handled here.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.ShapeBadgeItem;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.umeng.socialize.UMShareAPI;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.mvp.ui.activity.TypeJobActivity;
import com.norvetec.jszgksbd.mvp.ui.views.MarqueeTextView;
import com.norvetec.jszgksbd.network.async.InitView;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.base.SimpleActivity;
import com.norvetec.jszgksbd.newmvp.bean.Red_dotBean;
import com.norvetec.jszgksbd.newmvp.bean.System_MessagesBean;
import com.norvetec.jszgksbd.newmvp.model.BuriedPointPresenter;
import com.norvetec.jszgksbd.newmvp.presenter.HomeBannerPresenter;
import com.norvetec.jszgksbd.newmvp.ui.fragment.InterviewFragment;
import com.norvetec.jszgksbd.newmvp.ui.fragment.MyFragment;
import com.norvetec.jszgksbd.newmvp.ui.fragment.QuestionBankFragment;
import com.norvetec.jszgksbd.newmvp.ui.fragment.WrittenExamFragment;
import com.norvetec.jszgksbd.newmvp.ui.view.CommonAlertDialog;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.ToolsUtil;
import com.norvetec.jszgksbd.newmvp.util.VideoDownloadUtils;
import com.norvetec.jszgksbd.util.UserInfoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewMainActivity extends SimpleActivity implements InitView {
    private static final String TAG = "NewMainActivity";
    private static final int REQUEST_CODE_FIRST = 0x68;
    private static final int REQUEST_CODE_SECOND = 0xa8;
    @BindView(R.id.title_tv_content)
    MarqueeTextView titleTvContent;
    @BindView(R.id.bottomNavigationBar)
    BottomNavigationBar bottomNavigationBar;
    @BindView(R.id.main_relative)
    RelativeLayout main_relative ;
    private ShapeBadgeItem badge;
    /**
     * Each tab fragment stays null until its tab is first selected, except the question bank,
     * which setViews creates.
     */
    private QuestionBankFragment questionBankFragment;
    private WrittenExamFragment writtenExamFragment;
    private InterviewFragment interviewFragment;
    private MyFragment myFragment;
    /**
     * Every fragment added to the manager is also appended here, so switchFragment can hide all
     * the others.
     */
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;
    private BuriedPointPresenter titleHelper;


    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }


    public HomeBannerPresenter newPresenter() {
        return new HomeBannerPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((HomeBannerPresenter) presenter).requestData(1, null);
    }

    @Override
    public void initData() {
        // Closes every other activity tracked by the app manager and keeps only this class open.
        com.jess.arms.integration.AppManager.getAppManager().killAll(new Class[]{NewMainActivity.class});
        initUtil();
        setViews();
        setListener();
        VideoDownloadUtils.getInstance().autoDownload();
        // Only a value containing "true" shows the dialog. It is then set to null and saved, so it
        // shows once.
        String PopNotice=userLoginInfo.getPopNotice();
        if(!StringUtils.isEmpty(PopNotice)&&PopNotice.contains("true")){
            new CommonAlertDialog(this).setTitle("您已成功领取"+userLoginInfo.getAppName()+"经典题库，快去开启学习新体验吧").setConfirmButton("确定",null).show();
            userLoginInfo.setPopNotice(null);
            UserInfoManager.getInstance(this).saveUserInfo(userLoginInfo);
        }

    }

    @Override
    public void initUtil() {
        hideTitleBar(true);
        ((HomeBannerPresenter) presenter).requestData(2,null);
        titleHelper=new BuriedPointPresenter(this);
        fragments = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        ((HomeBannerPresenter) presenter).logAppInfo();
        checkNetwork();
        ToolsUtil.onEventWithParams(this, new HashMap<>(),  "YK_homePage");
    }

    public void checkNetwork(){
        // The dialog shows only when both mobile data and Wi-Fi are off. If either is on, nothing
        // happens.
        if(!NetworkUtils.getMobileDataEnabled()&&!NetworkUtils.getWifiEnabled()){
            new CommonAlertDialog(this).setTitle("提示").setMessage("请打开网络连接")
                    .setConfirmButton("确定", v -> NetworkUtils.openWirelessSettings())
                    .setCancelButton("取消", v -> finish()).show();
        }
    }

    @Override
    public void findViews() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_up_main;
    }

    @Override
    public void netForView() {
    }

    @OnClick(R.id.title_tv_content)
    public void MarqueeTextViewOnClick() {
        // Relies on questionBankFragment, which setViews creates during initData.
        questionBankFragment.resetPanelState();
        startActivity(new Intent(this, TypeJobActivity.class));
    }


    public RelativeLayout getMainRelative(){
        return main_relative;
    }

    @Override

    public void onResult(int what, Object o) {
        switch (what) {
            case 1:
                final Red_dotBean.DataBean mRed_dotBean = (Red_dotBean.DataBean) o;
                if (mRed_dotBean != null) {
                    // The badge shows if any one of the four flags equals 1. For example,
                    // sysMessageHit = 1 with the others at 0 still shows it. A null bean leaves
                    // the badge as it is.
                    if (mRed_dotBean.getTestFeedBackHit() == 1 || mRed_dotBean.getSysMessageHit() == 1 || mRed_dotBean.getTestLogHit() == 1 ||mRed_dotBean.getExamGuide() == 1 ) {
                        badge.show(false);
                    } else {
                        badge.hide(false);
                    }
                }
                break;
            case 2:
                final System_MessagesBean.DataBean systems = (System_MessagesBean.DataBean) o;
                // An unread notice (isRead == 0) is shown instead of the banners. A read or null
                // notice goes straight on to request 4 for the banner list.
                if (systems != null&&systems.getIsRead()==0){
                    ((HomeBannerPresenter) presenter).showNotifyDialog(systems);
                }
                else {
                    ((HomeBannerPresenter) presenter).requestData(4,null);
                }
                break;
            case 4:
                List list= (List) o;
                // Banners are shown only when the list passes CommonUtil.isValid, so an invalid or
                // empty reply shows nothing.
                if (CommonUtil.isValid(list)){
                    ((HomeBannerPresenter) presenter).showBanner(list);
                }
                break;
        }
    }

    @Override
    public void setViews() {
        // Must run before hideBadge, because the badge object is created inside
        // initBottomNavigation.
        initBottomNavigation();
        hideBadge();

        // An empty app name falls back to a fixed default title.
        if (StringUtils.isEmpty(userLoginInfo.getAppName())) {
            setTitle("悦考宝典");
        } else {
            setTitle(userLoginInfo.getAppName());
        }

        // Opens on the question bank tab, matching setFirstSelectedPosition(0) on the bar.
        if (questionBankFragment == null) {//题库
            questionBankFragment = new QuestionBankFragment();
            fragments.add(questionBankFragment);
            switchFragment(questionBankFragment, true, "QuestionBankFragment");
        } else {
            switchFragment(questionBankFragment, false, "QuestionBankFragment");
        }
        //初始化标题TextView的图片
        setTitleDrawable();
    }


    /**
     * 初始化底部导航栏的效果
     **/
    private void initBottomNavigation() {
        // With attachToRoot set to true, the container layout is added into the bar itself before
        // the item container is looked up.
        final LinearLayout inflate =
                (LinearLayout) LayoutInflater.from(this)
                        .inflate(R.layout.bottom_navigation_bar_container,
                                bottomNavigationBar,
                                true)
                        .findViewById(R.id.bottom_navigation_bar_item_container);

        int color = CommonUtil.getColor(R.color.blue_90_185_255);
        int black_50 = CommonUtil.getColor(R.color.black_50);

        final BottomNavigationItem tiKuNavigationItem =
                new BottomNavigationItem(R.mipmap.main_up_tiku_light, "题库")
                        .setInactiveIconResource(R.mipmap.main_up_tiku_dark)
                        .setActiveColor(color)
                        .setInActiveColor(black_50);

        // A small shape badge, 10 by 10 dp, in the active color. It is attached to the "my" item
        // below and starts hidden through hideBadge.
        badge = new ShapeBadgeItem()
            .setShape(0)
            .setSizeInDp(this, 10, 10).setShapeColor(color);

        final BottomNavigationItem kcNavigationItem =
                new BottomNavigationItem(R.mipmap.main_up_kc_light, "课程")
                        .setInactiveIconResource(R.mipmap.main_up_kc_bark)
                        .setActiveColor(color)
                        .setInActiveColor(black_50);

        final BottomNavigationItem mgNavigationItem =
                new BottomNavigationItem(R.mipmap.main_up_plea, "面试")
                        .setInactiveIconResource(R.mipmap.main_up_plea_bark)
                        .setActiveColor(color)
                        .setInActiveColor(black_50);

        final BottomNavigationItem myNavigationItem =
                new BottomNavigationItem(R.mipmap.main_up_my_light, "我的")
                        .setInactiveIconResource(R.mipmap.main_up_my_dark)
                        .setActiveColor(color)
                        .setInActiveColor(black_50).setBadgeItem(badge);

        // The item order here fixes the positions 0 to 3 that onTabSelected switches on, so
        // reordering items means reordering those cases.
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED).addItem(tiKuNavigationItem)
                .addItem(kcNavigationItem).addItem(mgNavigationItem).addItem(myNavigationItem)
                .setFirstSelectedPosition(0).initialise();
    }

    public void hideBadge() {
        badge.hide(false);
    }

    public void showBadge() {
        badge.show(false);
    }

    @Override
    public void setListener() {
        bottomNavigationBar.setTabSelectedListener(
                new BottomNavigationBar.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(int position) {
                        // A position outside 0 to 3 is reported with this empty text.
                        String text = "";
                        switch (position) {
                            case 0://题库
                                if (questionBankFragment == null) {
                                    questionBankFragment = new QuestionBankFragment();
                                    fragments.add(questionBankFragment);
                                    switchFragment(questionBankFragment, true, "QuestionBankFragment");
                                } else {
                                    switchFragment(questionBankFragment, false, "QuestionBankFragment");
                                }
                                text="题库";

                                break;
                            case 1://课程
                                if (writtenExamFragment == null) {
                                    writtenExamFragment = new WrittenExamFragment();
                                    fragments.add(writtenExamFragment);
                                    switchFragment(writtenExamFragment, true, "WrittenExamFragment");
                                } else {
                                    switchFragment(writtenExamFragment, false, "WrittenExamFragment");
                                }
                                text="课程";
                                ToolsUtil.onEventWithParams(NewMainActivity.this, new HashMap<>(),  "YK_coursePage");
                                break;
                            case 2://面试
                                if (interviewFragment == null) {
                                    interviewFragment = new InterviewFragment();
                                    fragments.add(interviewFragment);
                                    switchFragment(interviewFragment, true, "InterviewFragment");
                                } else {
                                    switchFragment(interviewFragment, false, "InterviewFragment");
                                }
                                text="面试";
                                ToolsUtil.onEventWithParams(NewMainActivity.this, new HashMap<>(),  "YK_interviewPage");
                                break;
                            case 3://我的
                                if (myFragment == null) {
                                    myFragment = new MyFragment();
                                    fragments.add(myFragment);
                                    switchFragment(myFragment, true, "MyFragment");
                                } else {
                                    switchFragment(myFragment, false, "MyFragment");
                                }
                                text="我的";
                                ToolsUtil.onEventWithParams(NewMainActivity.this, new HashMap<>(),  "YK_myPage");
                                break;
                        }
                        // The tab label is reported after the switch, so the empty text is
                        // reported only when no case matched.
                        titleHelper.reportButtonClick(text);
                    }

                    @Override
                    public void onTabUnselected(int position) {

                    }

                    @Override
                    public void onTabReselected(int position) {

                    }
                });
    }

    /**
     * Builds one transaction: when isAdd is true the fragment is first added to the fl_main
     * container under the given tag, then every fragment in the list is shown if it equals `to`
     * and hidden otherwise. Callers append `to` to the list before calling, so the loop shows it.
     * Passing isAdd as true for a fragment already added would add it twice.
     */
    public void switchFragment(Fragment to, boolean isAdd, String flag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (isAdd) {
            fragmentTransaction.add(R.id.fl_main, to, flag);
        }
        for (Fragment f : fragments) {
            if (to.equals(f)) {
                fragmentTransaction.show(f);
            } else {
                fragmentTransaction.hide(f);
            }
        }
        fragmentTransaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the share API before the RESULT_OK check, so it also sees
        // cancelled results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Logger.logError(TAG, "requestCode:" + requestCode);
            // Request codes 1 and 2 go to the question bank fragment and codes 5 to 7 go to the
            // "my" fragment. Any other code is ignored.
            switch (requestCode) {
                case 1:
                case 2:
                    questionBankFragment.onUpHomeActivityResult(requestCode, resultCode, data);
                    break;
                case 5:
                case 6:
                case 7:
                    myFragment.onPhotoResult(requestCode,resultCode, data);
                    break;
                default:
                    break;
            }
        }
    }

    public void setTitleDrawable() {
        final Drawable backDrawable = ContextCompat.getDrawable(this, R.mipmap.right_back);
        // setCompoundDrawables draws nothing unless bounds are set, so the bounds are given the
        // drawable's minimum size.
        backDrawable.setBounds(0, 0, backDrawable.getMinimumWidth(), backDrawable.getMinimumHeight());
        titleTvContent.setCompoundDrawables(null, null, backDrawable, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first press of back is caught, with a repeat count of 0, so holding the key
        // does not stack dialogs.
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                keyCode == KeyEvent.KEYCODE_BACK &&
                event.getRepeatCount() == 0) {

            new CommonAlertDialog(this).setTitle(getResources().getString(R.string.tips))
                    .setMessage(getResources().getString(R.string.quit_msg))
                    .setConfirmButton(getString(R.string.quit), NewMainActivity::initTitleBar)
                    .setCancelButton("取消", null).show();

            // Returning true consumes the back key, so the activity stays open while the dialog is
            // shown.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private static void initTitleBar(View v) {
        com.jess.arms.integration.AppManager.getAppManager().appExit();
    }

    public void setTitle(String title) {
        titleTvContent.setText(title);
    }

    @Override
    protected void onDestroy() {
        // Both releases run before super.onDestroy.
        UserInfoManager.getInstance(this).release();
        UMShareAPI.get(this).release();
        super.onDestroy();
    }
}
