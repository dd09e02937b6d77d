/*
 * Shows a paged list of questions whose source arrives as the FROM extra, which also titles the
 * screen. onCreate wires the page indicator, builds a QuestionListPresenter and, for every source
 * except search, asks it to load at once; search waits until a keyword is submitted with the
 * search button. The presenter answers through handleResult: a reply with data sets the list, the
 * title count and the page count, then onRefresh builds a new ViewPager adapter; an empty reply
 * shows the empty-state message chosen for that source. The previous and next buttons move the
 * pager one page at a time, and the page listener keeps the arrows and page number in step.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.contract.RefreshContract;
import com.norvetec.jszgksbd.newmvp.presenter.QuestionListPresenter;
import com.norvetec.jszgksbd.newmvp.ui.adapter.AnswerListPagerAdapter;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;
import com.norvetec.jszgksbd.newmvp.util.ToolsUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class WgzxAnswerListActivity extends BaseActivity implements RefreshContract.RefreshView {

    @BindView(R.id.wgzxAnswerList_none_tv)
    TextView none_tv;                 //没有数据时显示
    @BindView(R.id.wgzxAnswerList_search_et)
    EditText search_et;              //查找关键字编辑
    @BindView(R.id.wgzxAnswerList_search_iv)
    ImageView search_iv;             //查找
    @BindView(R.id.wgzxAnswerList_search_ll)
    LinearLayout search_ll;          //查找布局
    @BindView(R.id.wgzxAnswerList_last_tv)
    TextView last_tv;                  //上一页
    @BindView(R.id.wgzxAnswerList_next_tv)
    TextView next_tv;                  //下一页
    @BindView(R.id.wgzxAnswerList_pageNum_tv)
    TextView pageNum_tv;             //页数
    @BindView(R.id.wgzxAnswerList_group)
    Group group;                     //翻页布局
    @BindView(R.id.wgzxAnswerList_viewPager)
    ViewPager viewPager;             //页面

    /**
     * Raw question list handed to the pager adapter; replaced on each reply that has data.
     */
    private ArrayList dataList;      //试题数据
    /**
     * Number of 50-question pages; 0 until a reply with data arrives, and used by the listener and
     * the next button as the last-page bound.
     */
    private int pageCount;           //每页50个题  页数
    private String fromTitle;        //来源，同时作为标题
    /**
     * Last keyword sent to the presenter; passed to the adapter, and submitting the same keyword
     * again skips the search.
     */
    private String searchKeyword;   //查找答题时
    private QuestionListPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wgzx_answer_list);

        // The source string is the switch key below, the presenter's argument, and the title base.
        fromTitle = getIntent().getStringExtra("FROM");
        setTitle(fromTitle);

        // Gray marks an arrow that cannot move further and black one that can; captured as finals
        // so the listener can use them.
        final int defColor = getResources().getColor(R.color.gray_205);
        final int blackColor = getResources().getColor(R.color.black_50);

        final Drawable leftBlack = getDrawable(R.drawable.ic_left_black);
        final Drawable leftGray = getDrawable(R.drawable.ic_left_gray);
        final Drawable rightBlack = getDrawable(R.drawable.ic_right_black);
        final Drawable rightGray = getDrawable(R.drawable.ic_right_gray);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int currentIndex) {
                // Colors are changed only at the edges: landing on page 0 grays previous and
                // landing on page 1 blackens it, and likewise pageCount-1 and pageCount-2 for
                // next, so pages in between keep the colors set on the way in. With pageCount 2,
                // page 0 grays previous and also blackens next.
                pageNum_tv.setText("第 ".concat(String.valueOf(currentIndex + 1)).concat(" 页"));

                if (currentIndex == 0) {
                    last_tv.setTextColor(defColor);
                    last_tv.setCompoundDrawablesWithIntrinsicBounds(leftGray, null, null, null);
                } else if (currentIndex == 1) {
                    last_tv.setTextColor(blackColor);
                    last_tv.setCompoundDrawablesWithIntrinsicBounds(leftBlack, null, null, null);
                }
                if (currentIndex == pageCount - 1) {
                    next_tv.setTextColor(defColor);
                    next_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, rightGray, null);
                } else if (currentIndex == pageCount - 2) {
                    next_tv.setTextColor(blackColor);
                    next_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, rightBlack, null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Every presenter reply comes back through handleResult.
        presenter = new QuestionListPresenter(this, fromTitle, 0, null, this::handleResult);
        // Each source sets its own empty-state text, and favourites and search also an icon,
        // before loading. Search only reveals the search bar and loads nothing until a keyword is
        // submitted; an unlisted source loads nothing at all.
        switch (fromTitle) {
            case "我的错题":
            case "本章错题":
                none_tv.setText("您还没有错题~");
                presenter.onConfirm();
                break;
            case "我的收藏":
            case "本章收藏":
                none_tv.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.ic_wgzx_none_sc), null, null);
                none_tv.setText("您还没有收藏~");
                presenter.onConfirm();
                break;
            case "我的笔记":
            case "本章笔记":
                none_tv.setText("您还没有笔记~");
                presenter.onConfirm();
                break;
            case "查找试题":
                none_tv.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.ic_wgzx_none_cz), null, null);
                none_tv.setText("没有找到相关试题~");
                search_ll.setVisibility(View.VISIBLE);
                break;
            case "易错试题":
                none_tv.setText("还没有易错试题~");
                presenter.onConfirm();
                break;
            case "热点试题":
                none_tv.setText("还没有热点试题~");
                presenter.onConfirm();
                break;
            default:
        }
    }

    private void handleResult(int type, Object data) {
        // Type 1 carries a map with "data_list" and "count"; type 2 means nothing was found. Any
        // type re-enables the search button that was disabled while a search was in flight.
        switch (type) {
            case 1:
                HashMap map = (HashMap) data;
                dataList = (ArrayList) map.get("data_list");
                int count = (int) map.get("count");
                setTitle(fromTitle.concat("(").concat(String.valueOf(count)).concat(")"));

                //不足一页按一页计
                float result = count / 50f;
                // Rounds up so a partial page still counts: count 120 gives 2.4 and so 3 pages,
                // count 100 gives exactly 2, count 0 gives 0.
                pageCount = result % 1 != 0 ? (int) (result + 1) : (int) result;
                this.onRefresh();
                break;
            case 2:
                // The empty-state text chosen in onCreate doubles as the toast message.
                ToastUtil.showShort(none_tv.getText());
                //找题时没有数据，将标题数量改为“0”
                if (fromTitle.equals("查找试题")) {
                    setTitle(fromTitle.concat("(0)"));
                }
                // Hides the pager and page controls so stale results from an earlier search are
                // not left on screen.
                viewPager.setVisibility(View.GONE);
                group.setVisibility(View.GONE);
                none_tv.setVisibility(View.VISIBLE);
                break;
            default:
        }
        search_iv.setClickable(true);
    }

    @Override
    public void onRefresh() {
        // A new adapter is built every time so a fresh search replaces the old pages. The
        // indicator is reset to page 1 because the new adapter starts at the first page, and the
        // page controls appear only when there is more than one page.
        none_tv.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        if (pageCount > 1) {
            group.setVisibility(View.VISIBLE);
            pageNum_tv.setText("第 1 页");
            last_tv.setTextColor(getResources().getColor(R.color.gray_205));
            last_tv.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_left_gray), null, null, null);
            next_tv.setTextColor(getResources().getColor(R.color.black_50));
            next_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.ic_right_black), null);
        } else {
            group.setVisibility(View.GONE);
        }
        AnswerListPagerAdapter pagerAdapter = new AnswerListPagerAdapter(this, pageCount, fromTitle, dataList, searchKeyword);
        viewPager.setAdapter(pagerAdapter);
    }

    @OnClick({R.id.wgzxAnswerList_search_iv, R.id.wgzxAnswerList_last_tv, R.id.wgzxAnswerList_next_tv})
    public void onViewClicked(View v) {
        // Ignores a click that follows the previous one too quickly, as judged by
        // CommonUtil.isFastClick.
        if (CommonUtil.isFastClick()) {
            return;
        }
        int i;
        switch (v.getId()) {
            case R.id.wgzxAnswerList_search_iv:
                String keyword = search_et.getText().toString();
                //如果是相同关键字，跳过查找
                if (keyword.equals(searchKeyword)) {
                    return;
                }

                // At least two characters are required. The button stays unclickable until
                // handleResult answers, so only one search runs at a time, and the keyword is
                // stored first so the adapter built from the reply receives it.
                if (keyword.length() > 1) {
                    ToolsUtil.hideKeyboard(this, search_et);
                    ToastUtil.showShort("正在搜索..");
                    searchKeyword = keyword;
                    presenter.onMessage(keyword);
                    presenter.onConfirm();
                    v.setClickable(false);
                } else {
                    ToastUtil.showShort("请输入两个以上字符,以便更精确查找");
                }
                break;
            case R.id.wgzxAnswerList_last_tv:
                i = viewPager.getCurrentItem();
                // The bounds checks keep the pager within 0 to pageCount-1; the page listener then
                // updates the arrows and page number.
                if (i > 0) {
                    viewPager.setCurrentItem((i - 1));
                }
                break;
            case R.id.wgzxAnswerList_next_tv:
                i = viewPager.getCurrentItem();
                if (i < pageCount - 1) {
                    viewPager.setCurrentItem((i + 1));
                }
                break;
            default:
        }

    }
}
