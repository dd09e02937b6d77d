/*
 * Shows the question-bank screen: a RecyclerView of chapter groups filled by a SharePresenter, a
 * dropdown popup listing the top-level chapter categories, a group header pinned above the list
 * while scrolling, and a free-library claim flow started from an animated image. initData builds
 * the views and listeners, then starts the first request. Replies come back through onResult under
 * integer tags: they store the purchase title, last-time record and banners, and tag 2 passes the
 * chapter list to showChapters. showChapters either refreshes one entry in place, when
 * pendingAction was set by onUpHomeActivityResult or by a share, or resets the screen to the first
 * category and fills the popup adapter. The popup's open state lives in isPanelExpanded and
 * lastClickedImage, and list scrolling is locked while the popup is open.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.app.MyApplication;
import com.norvetec.jszgksbd.entity.Chapter_Classa_List_Bean;
import com.norvetec.jszgksbd.mvp.ui.activity.WelcomeActivity;
import com.norvetec.jszgksbd.mvp.ui.activity.WenGuZhiXinActivity;
import com.norvetec.jszgksbd.newmvp.base.BaseFragment;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.bean.ActiviityBannerBean;
import com.norvetec.jszgksbd.newmvp.bean.LastTime_RecordBean;
import com.norvetec.jszgksbd.newmvp.presenter.SharePresenter;
import com.norvetec.jszgksbd.newmvp.ui.activity.AnswerActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.ExamGuideActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.ExamMoNiActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.NewMainActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.PreviousExamPapersActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.RechargeActivity;
import com.norvetec.jszgksbd.newmvp.ui.adapter.HomeAdapter;
import com.norvetec.jszgksbd.newmvp.ui.adapter.ChapterListAdapter;
import com.norvetec.jszgksbd.newmvp.ui.view.MyLinearLayoutManager;
import com.norvetec.jszgksbd.newmvp.ui.view.CommonAlertDialog;
import com.norvetec.jszgksbd.newmvp.ui.view.CompatPopupWindow;
import com.norvetec.jszgksbd.newmvp.ui.view.ShareBuyDialog;
import com.norvetec.jszgksbd.newmvp.util.AnimUtils;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;
import com.norvetec.jszgksbd.newmvp.util.ToolsUtil;
import com.norvetec.jszgksbd.newmvp.util.ChapterExpandUtil;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;
import com.norvetec.jszgksbd.util.UserInfoManager;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionBankFragment extends BaseFragment {

    private final static String TAG = "QuestionBankFragment";


    @BindView(R.id.up_home_lists)
    RecyclerView mRlv;
    @BindView(R.id.up_group_item)
    LinearLayout up_group_item;
    @BindView(R.id.up_group_image)
    ImageView up_group_image;
    @BindView(R.id.up_group_line)
    TextView up_group_line;
    @BindView(R.id.up_group_name)
    TextView up_group_name;
    @BindView(R.id.up_group_accuracy)
    TextView up_group_accuracy;
    @BindView(R.id.up_group_shangci)
    ImageView up_group_shangci;

    @BindView(R.id.upHome_animFox_img)
    ImageView animFox_img;


    private NewMainActivity mainActivity;
    private MyLinearLayoutManager layoutManager;
    private HomeAdapter questionAdapter;
    private ChapterListAdapter popAdapter;
    private CompatPopupWindow popupWindow;
    private ShareBuyDialog actionDialog;

    private View popupView;
    private ImageView lastClickedImage;
    private String purchaseTitle;

    private Chapter_Classa_List_Bean.ChildsBeanXX currentChapter;
    private LastTime_RecordBean.DataBean.TestJsonBean lastTimeRecord;
    private StringBuilder accuracyText;
    private List<ActiviityBannerBean.DataBean.ChildBean> bannerChildren;

    /**
     * Index of the selected category in the list given to showChapters; set by a popup chapter
     * click and reset to 0 on a full reload.
     */
    private int groupPosition;
    /**
     * Index of the chapter last expanded through onGroupClick; showChapters uses it to find the
     * entry to refresh after a return.
     */
    private int childPosition;

    /**
     * True while the popup is closed: onHeaderClick opens the popup when this is true and closes
     * it when false.
     */
    private boolean isPanelExpanded = true;
    /**
     * Request code held until the next chapter load: the RESULT_OK code from
     * onUpHomeActivityResult, or 10103 set just before sharing. 0 means none. showChapters clears
     * it after using it.
     */
    private int pendingAction = 0;
    /**
     * Set to the first category's ID on a full reload, and to the fourth argument of the popup
     * chapter callback. It is compared with lastTimeRecord.getSource() to decide whether the
     * record marker shows.
     */
    private int sourceType;


    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }


    public SharePresenter newPresenter() {

        return new SharePresenter(activity, "题库");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_uphome;
    }

    @Override
    public void initData() {
        // Must run before the request. The presenter's replies go to onResult, which uses
        // questionAdapter and popAdapter.
        initViews();
        // The loading indicator stays up until onResult receives tag 1, 2 or 4, each of which
        // calls hideLoading.
        showLoading(false, "题库加载中...");
        ((SharePresenter) this.presenter).requestData(6, null);
    }

    @Override
    public void onResume() {
        // Called on every resume, and also from hideTitleBar after a successful claim.
        super.onResume();
        ((SharePresenter) this.presenter).onShareDone();
    }

    public void initViews() {
        accuracyText = new StringBuilder();
        bannerChildren = new ArrayList<>();
        lastTimeRecord = new LastTime_RecordBean.DataBean.TestJsonBean();
        mainActivity = (NewMainActivity) activity;
        // Lays out 500 pixels beyond the visible area, so rows just off screen are already built
        // before they scroll in.
        layoutManager = new MyLinearLayoutManager(activity) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return 500;
            }
        };
        layoutManager.setInitialPrefetchItemCount(4);
        mRlv.setItemViewCacheSize(5);
        mRlv.setLayoutManager(layoutManager);
        // Starts empty; chapters arrive later through setChapters in showChapters or from the
        // popup.
        ArrayList<Chapter_Classa_List_Bean.ChildsBeanXX> dataList = new ArrayList<>();
        questionAdapter = new HomeAdapter(mainActivity, dataList);
        // The adapter keeps the record and banner objects passed here. onResult later replaces
        // the fields, so showChapters passes them again.
        questionAdapter.setRecord(lastTimeRecord, sourceType);
        questionAdapter.setBanners(bannerChildren);
        this.mRlv.setAdapter(questionAdapter);
        initPopupView();
        initListeners();
    }

    public void initListeners() {
        questionAdapter.setListener(new HomeAdapter.HomeClickListener() {
            @Override
            public void onFunctionClick(int id) {
                // Taps that CommonUtil.isFastClick treats as repeats are dropped. The same guard
                // opens most click handlers here.
                if (CommonUtil.isFastClick()) return;
                Intent intent = new Intent();
                // The id is the string resource of the tapped function tile. An id that matches no
                // case starts nothing.
                switch (id) {
                    case R.string.kaoshizn:
                        ((SharePresenter) presenter).updateModel("考试指南");
                        intent.setClass(activity, ExamGuideActivity.class);
                        activity.startActivity(intent);
                        ToolsUtil.onEventWithParams(context, new HashMap<>(), "YK_examGuide");
                        break;
                    case R.string.linianzt:
                        ((SharePresenter) presenter).updateModel("历年真题");
                        intent.setClass(activity, PreviousExamPapersActivity.class);
                        intent.putExtra("key", "题库");
                        activity.startActivity(intent);
                        ToolsUtil.onEventWithParams(context, new HashMap<>(), "YK_zhentiPage");
                        break;
                    case R.string.moniks:
                        ((SharePresenter) presenter).updateModel("模拟考试");
                        intent.setClass(activity, ExamMoNiActivity.class);
                        activity.startActivity(intent);
                        break;
                    case R.string.pay_buy:
                        ((SharePresenter) presenter).updateModel("充值购买");
                        intent.setClass(activity, RechargeActivity.class);
                        intent.putExtra("TYPE", 1);
                        activity.startActivity(intent);
                        ToolsUtil.onEventWithParams(context, new HashMap<>(), "YK_rechargePage");
                        break;
                    case R.string.wenguzx:
                        ((SharePresenter) presenter).updateModel("温故知新");
                        intent.setClass(activity, WenGuZhiXinActivity.class);
                        activity.startActivity(intent);
                        ToolsUtil.onEventWithParams(context, new HashMap<>(), "YK_wgzxPage");
                        break;
                }
            }

            @Override
            public void onHeaderClick(HomeAdapter.HeaderViewHolder holder) {
                if (CommonUtil.isFastClick()) return;
                // The icon is kept so that a popup chapter click and resetPanelState can restore
                // its light image after the popup closes.
                lastClickedImage = holder.homeIcon;
                if (isPanelExpanded) {
                    showPopup(holder.relativeLayout);
                    holder.homeIcon.setImageResource(R.mipmap.cp_drak);
                    // Scrolling is locked so the list cannot move under the full-screen popup.
                    // Every path that closes the popup unlocks it again.
                    setScrollEnabled(false);
                    isPanelExpanded = false;
                } else {
                    hidePopup();
                    holder.homeIcon.setImageResource(R.mipmap.cp_light);
                    setScrollEnabled(true);
                    isPanelExpanded = true;
                }
            }

            @Override
            public void onGroupClick(HomeAdapter.ChildViewHolder holder, int i) {
                if (CommonUtil.isFastClick()) return;
                // The visibility of the child list decides the action. childPosition is recorded
                // only on expand, so it points at the last chapter opened.
                if (holder.childList.getVisibility() == View.VISIBLE) {
                    ChapterExpandUtil.collapseChapter(holder, questionAdapter.getChapters().get(i), true);
                } else {
                    childPosition = i;
                    ChapterExpandUtil.expandChapter(holder, questionAdapter.getChapters().get(i), true);
                }
            }

            @Override
            public void onChildItemClick(Chapter_Classa_List_Bean.ChildsBeanXX child, int i, int type) {
                // A new dialog is made on every tap, but only types 1 and 2 show it. The
                // fast-click guard applies only to type 0.
                actionDialog = new ShareBuyDialog(context);
                if (type == 0) {
                    if (CommonUtil.isFastClick()) return;
                    Intent intent = new Intent(context, AnswerActivity.class);
                    intent.putExtra("FROM", "题库");
                    intent.putExtra("title", child.getName());
                    intent.putExtra("cptID", child.getID());
                    intent.putExtra("bookID", child.getBookID());
                    intent.putExtra("chapterType", child.getChapterType());
                    // Request code 1 is one of the codes that showChapters treats as a return to
                    // refresh in place, once onUpHomeActivityResult has stored it.
                    activity.startActivityForResult(intent, 1);
                } else if (type == 1) {
                    actionDialog.setContent(child.getName());
                    actionDialog.setButtonClickListener(v -> {
                        // The code is set before sharing, so the next chapter load refreshes the
                        // last expanded entry instead of resetting to the first category.
                        pendingAction = CommonUtil.REQUEST_CODE_10103;
                        actionDialog.dismiss();
                        ((SharePresenter) presenter).share(mainActivity, child);
                    }).show();
                } else if (type == 2) {
                    // purchaseTitle stays null until onResult receives tag 6.
                    actionDialog.setContent(purchaseTitle);
                    actionDialog.setStateHint("去购买");
                    actionDialog.setButtonClickListener(v -> onBuyClick(child, v)).show();
                }
            }

            private void onBuyClick(Chapter_Classa_List_Bean.ChildsBeanXX data, View view) {
                actionDialog.dismiss();
                Intent intent = new Intent(context, RechargeActivity.class);
                intent.putExtra("DATA", data);
                intent.putExtra("TYPE", 1);
                activity.startActivity(intent);
            }
        });
        // Chooses a category from the popup: records its indices, restores the header icon,
        // unlocks scrolling, closes the popup and loads that category's chapters under key s.
        popAdapter.setOnChapterClickListener((data, s, groupPosition, childPosition1) -> {
            if (CommonUtil.isFastClick()) return;
            sourceType = childPosition1;
            this.groupPosition = groupPosition;
            // lastClickedImage is set here, because the popup opens only from onHeaderClick, which
            // stores it first.
            lastClickedImage.setImageResource(R.mipmap.cp_light);
            setScrollEnabled(true);
            isPanelExpanded = true;
            hidePopup();
            questionAdapter.setChapters(data, s);
        });
        // The pinned header starts hidden; onScrolled shows it only once a group row has reached
        // its top.
        up_group_item.setVisibility(View.GONE);
        up_group_image.setImageResource(R.mipmap.up_home_jia);
        up_group_line.setVisibility(View.GONE);

        // Keeps the header of the first visible group pinned above the list while scrolling
        mRlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // firstVisiblePos is the first visible adapter position last seen. stickyTop and
            // stickyHeight are read from the pinned view at each scroll-state change, and both are
            // 0 until the first one.
            int firstVisiblePos, stickyTop, stickyHeight;

            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                stickyTop = up_group_item.getTop();
                stickyHeight = up_group_item.getHeight();
            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                View topView = layoutManager.findViewByPosition(firstVisiblePos);
                // Position 0 is the list's top header, not a chapter group, so the pinned header
                // never shows for it.
                if (topView != null && topView.getTop() <= stickyTop && firstVisiblePos != 0) {
                    up_group_item.setVisibility(View.VISIBLE);
                } else {
                    up_group_item.setVisibility(View.GONE);
                }

                // Push-up effect: when the next row's top enters the pinned view, the view moves
                // up by the overlap. With height 120 and a next top of 80, setY(-40).
                View nextView = layoutManager.findViewByPosition(firstVisiblePos + 1);
                if (nextView != null && nextView.getTop() <= stickyHeight) {
                    up_group_item.setY(-(stickyHeight - nextView.getTop()));
                }

                // When the first visible row changes, the offset resets and the pinned header is
                // rebound to the new group.
                if (firstVisiblePos != layoutManager.findFirstVisibleItemPosition()) {
                    firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                    up_group_item.setY(0);
                    if (questionAdapter.getChapters() != null && firstVisiblePos != 0) {
                        refreshGroupHeader();
                        bindGroupClick();
                    }
                }
            }

            private void refreshGroupHeader() {
                // Adapter position p shows chapter p-1, because position 0 is the top header. A
                // first visible position of 3 gives chapter index 2.
                int groupIndex = firstVisiblePos - 1;
                currentChapter = questionAdapter.getChapters().get(groupIndex);
                if (ChapterExpandUtil.isExpanded(currentChapter)) {
                    ChapterExpandUtil.setExpandedIcon(up_group_image, up_group_line);
                } else {
                    ChapterExpandUtil.setCollapsedIcon(up_group_image, up_group_line);
                }
                // up_group_shangci is shown only when this chapter's ID equals the record's
                // subject and the current sourceType equals the record's source.
                if (currentChapter.getID() == lastTimeRecord.getSubject() && sourceType == lastTimeRecord.getSource()) {
                    up_group_shangci.setVisibility(View.VISIBLE);
                } else {
                    up_group_shangci.setVisibility(View.GONE);
                }
                up_group_name.setText(currentChapter.getName());
                // The builder is reused and cleared before each rebuild. It yields the accuracy,
                // six spaces, then done/total, such as 12/40.
                accuracyText.setLength(0);
                accuracyText.append("正确率").append(currentChapter.getAccuracy()).append("      ")
                        .append(currentChapter.getDoneNum()).append("/").append(currentChapter.getTestNum());
                up_group_accuracy.setText(accuracyText);
            }

            private void bindGroupClick() {
                // The index is fixed when the listener is bound. The click acts on currentChapter
                // as set by the latest refreshGroupHeader.
                final int index = firstVisiblePos - 1;
                up_group_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CommonUtil.isFastClick()) return;
                        // If the adapter has no holder for the index, the click does nothing.
                        HomeAdapter.ChildViewHolder holder = questionAdapter.getChildHolder(index);
                        if (holder != null) {
                            if (ChapterExpandUtil.isExpanded(currentChapter)) {
                                ChapterExpandUtil.setCollapsedIcon(up_group_image, up_group_line);
                                ChapterExpandUtil.collapseChapter(holder, currentChapter, true);
                                // After a collapse the pinned header hides, since its group no
                                // longer extends under it.
                                up_group_item.setVisibility(View.GONE);
                            } else {
                                ChapterExpandUtil.setExpandedIcon(up_group_image, up_group_line);
                                ChapterExpandUtil.expandChapter(holder, currentChapter, true);
                            }
                            // Redraws the row under the pinned header so it shows the new expand
                            // state.
                            questionAdapter.notifyItemChanged(firstVisiblePos);
                        }
                    }
                });
            }
        });
    }


    private void initPopupView() {
        // Inflated once and reused: showPopup builds a new window on each open but always uses
        // this same view.
        popupView = LayoutInflater.from(context).inflate(R.layout.popwindow_layout, null);
        ListView listView = popupView.findViewById(R.id.pop_listview);
        ArrayList<Chapter_Classa_List_Bean.ChildsBeanXX> item = new ArrayList<>();
        popAdapter = new ChapterListAdapter(item, context);
        listView.setAdapter(popAdapter);
    }


    private void showPopup(RelativeLayout anchorView) {
        popupWindow = new CompatPopupWindow(context);
        popupWindow.setHeight((WindowManager.LayoutParams.MATCH_PARENT));
        popupWindow.setWidth((WindowManager.LayoutParams.MATCH_PARENT));
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        // A fully transparent background, so the shade frame inside popupView is what dims the
        // screen.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        FrameLayout shadpFrameLayout = popupView.findViewById(R.id.shadp_framelayout);
        // The shade is made visible and faded in with shade_in on each open; hidePopup fades it
        // out again.
        shadpFrameLayout.setVisibility(View.VISIBLE);
        Animation mAnimation = AnimationUtils.loadAnimation(MyApplication.getContext(), R.anim.shade_in);
        shadpFrameLayout.setAnimation(mAnimation);
        mAnimation.start();
        popupWindow.setContentView(popupView);
        popupWindow.showAsDropDown(anchorView);
    }


    private void hidePopup() {
        FrameLayout shadpFrameLayout = popupView.findViewById(R.id.shadp_framelayout);
        AnimUtils.animateFade(shadpFrameLayout, AnimUtils.AnimationState.STATE_HIDE, 300L);
        // The window is dismissed only if the shade frame is GONE when the fade-end callback runs.
        AnimUtils.setFadeEndListener(() -> {
            if (shadpFrameLayout.getVisibility() == View.GONE) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onResult(int tag, Object data) {
        // Tags: 6 purchase title, 7 show the claim image, -1 claim failure, 2 chapter list, 1
        // last-time record, 4 banners, 9 claim success. Any other tag is ignored.
        switch (tag) {
            case 6:
                this.purchaseTitle = data.toString();
                break;
            case 7:
                animFox_img.setVisibility(View.VISIBLE);
                // The image's drawable must be an AnimationDrawable, or this cast throws.
                AnimationDrawable drawable = (AnimationDrawable) animFox_img.getDrawable();
                drawable.start();
                QuestionBankFragment frq = this;
                animFox_img.setOnClickListener(v -> frq.onFreeLibraryClick(v));
                break;
            case -1:
                animFox_img.setVisibility(View.GONE);
                if (data != null) {
                    // The presenter's message is shown when it sends one; otherwise a fixed
                    // failure text is used.
                    ToastUtil.showLong((String) data);
                } else {
                    ToastUtil.showLong("领取失败");
                }
                break;
            case 2:
                hideLoading();
                List<Chapter_Classa_List_Bean.ChildsBeanXX> chapters = (List<Chapter_Classa_List_Bean.ChildsBeanXX>) data;
                // An invalid list hides the loading indicator but leaves the current chapters
                // unchanged.
                if (CommonUtil.isValid(chapters)) {
                    showChapters(chapters);
                }
                break;
            case 1:
                hideLoading();
                if (data != null) {
                    // The record is only stored here. The adapter gets it when showChapters passes
                    // it again, so a record that arrives after tag 2 is not shown until the next
                    // chapter load.
                    lastTimeRecord = (LastTime_RecordBean.DataBean.TestJsonBean) data;
                }
                break;
            case 4:
                hideLoading();
                if (data != null) {
                    bannerChildren = (List<ActiviityBannerBean.DataBean.ChildBean>) data;
                }
                break;
            case 9:
                ToolsUtil.onEventWithParams(activity, new HashMap<>(), "YK_homeFoxFreeQuestionLib");
                QuestionBankFragment frq1 = this;
                // data is the expiry date string. Confirming runs hideTitleBar.
                new CommonAlertDialog(activity).setTitle("领取成功").setMessage("您已成功领取经典题库 截止使用日期为: ".concat((String) data).concat(" , 快去开启学习新体验吧")).setConfirmButton("确定", v -> {
                    frq1.hideTitleBar(v);
                })
                        .show();
                break;
        }
    }

    private void onFreeLibraryClick(View v) {
        // A logged-in user gets a confirm dialog that leads to onContinueClaim. Otherwise a login
        // prompt opens WelcomeActivity through onLoginConfirm.
        if (UserInfoManager.getInstance(activity).isLoggedIn()) {
            new CommonAlertDialog(activity).setTitle("您正在领取: ").setMessage(userLoginInfo.getAppName().concat("经典题库")).setMessageColor(R.color.blue_90_185_255).setConfirmButton("继续领取", v1 -> onContinueClaim(v1)).setCancelButton("取消", null).show();
        } else {
            QuestionBankFragment frq = this;
            new CommonAlertDialog(getActivity()).setTitle(getString(R.string.visitor_login_reminder)).setConfirmButton(getString(R.string.define), v2 -> frq.onLoginConfirm(v2)).setCancelButton(getString(R.string.cancel), null).show();
        }
    }

    private void onContinueClaim(View view) {
        ((SharePresenter) this.presenter).requestData(8, null);
        // Further taps on the image are disabled, so the claim request is not sent again while
        // waiting for tag 9 or -1.
        animFox_img.setClickable(false);
    }

    private void onLoginConfirm(View view) {
        Intent intent = new Intent(getActivity(), WelcomeActivity.class);
        intent.putExtra("INTENT_WELCOME", 1);
        startActivity(intent);
    }


    /**
     * Runs after a successful claim: it shows a loading indicator, calls the presenter's
     * onShareDone, then stops and hides the claim animation.
     */
    private void hideTitleBar(View view) {
        showLoading(false, "正在获取新题库...");
        ((SharePresenter) this.presenter).onShareDone();
        AnimationDrawable drawable = (AnimationDrawable) animFox_img.getDrawable();
        drawable.stop();
        animFox_img.setVisibility(View.GONE);

    }

    private void showChapters(List<Chapter_Classa_List_Bean.ChildsBeanXX> newChapters) {
        // 1, 2: returned from an activity with RESULT_OK; 10103: returned from sharing
        if (pendingAction == 1 || pendingAction == 2 || pendingAction == CommonUtil.REQUEST_CODE_10103) {
            pendingAction = 0;
            if (currentChapter != null) {
                // Refreshes the marker on the pinned header against the record as it stands now.
                if (currentChapter.getID() == lastTimeRecord.getSubject() && sourceType == lastTimeRecord.getSource()) {
                    up_group_shangci.setVisibility(View.VISIBLE);
                } else {
                    up_group_shangci.setVisibility(View.GONE);
                }
            }
            // Finds the last expanded chapter in the new data. With groupPosition 1 and
            // childPosition 3, it takes newChapters[1].childs[3] and calls setIsShow(true) on it.
            Chapter_Classa_List_Bean.ChildsBeanXX item = (Chapter_Classa_List_Bean.ChildsBeanXX) newChapters.get(groupPosition).getChilds().get(childPosition);
            item.setIsShow(true);
            questionAdapter.setRecord(lastTimeRecord, sourceType);
            questionAdapter.setBanners(bannerChildren);
            // Only the adapter's entry at childPosition is replaced by the new item; the other
            // entries keep their earlier data.
            questionAdapter.getChapters().set(childPosition, item);
            questionAdapter.notifyDataSetChanged();
        } else {
            // Full reload: selects the first category. The list is non-empty here because onResult
            // checks it with isValid.
            Chapter_Classa_List_Bean.ChildsBeanXX first = newChapters.get(0);
            groupPosition = 0;
            sourceType = first.getID();
            String key = first.getName();
            // The popup gets the whole category list, while the main list gets only the first
            // category's children.
            popAdapter.replaceChapters(newChapters);
            questionAdapter.setRecord(lastTimeRecord, sourceType);
            questionAdapter.setBanners(bannerChildren);
            questionAdapter.setChapters(first.getChilds(), key);
        }
    }

    public void onUpHomeActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.logError(TAG, "OnUpHomeActivityResult");
        // Only RESULT_OK is recorded. Codes 1 and 2 make the next chapter load refresh in place;
        // any other code leads to the reset branch.
        if (resultCode == Activity.RESULT_OK) {
            pendingAction = requestCode;
        }
    }


    private void setScrollEnabled(boolean enabled) {
        layoutManager.setScrollEnabled(enabled);
        // The same manager is set again after its scroll flag changes.
        mRlv.setLayoutManager(layoutManager);
    }

    public void resetPanelState() {
        // Does nothing until a header has been tapped once, since lastClickedImage and the popup
        // window are set only then.
        if (lastClickedImage != null) {
            hidePopup();
            lastClickedImage.setImageResource(R.mipmap.cp_light);
            setScrollEnabled(true);
            isPanelExpanded = true;
        }
    }


}
