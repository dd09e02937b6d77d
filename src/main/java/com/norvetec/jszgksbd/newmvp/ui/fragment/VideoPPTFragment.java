/*
 * Shows the slide pages for the current video in a pager, with a "current/total" indicator and
 * left and right arrow buttons. Slides arrive through the VideoListPresenter callback as a type 1
 * JSONArray. A non-empty array shows the pager group, records the page count, and creates or
 * refills the adapter; a null or empty array hides the group. submitRecord passes a parameter
 * array to the same presenter as event 3.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.contract.VideoCountContract;
import com.norvetec.jszgksbd.newmvp.presenter.VideoListPresenter;
import com.norvetec.jszgksbd.newmvp.ui.adapter.VideoPptPagerAdapter;
import com.norvetec.jszgksbd.newmvp.ui.view.NoScrollViewPager;

import org.json.JSONArray;

public class VideoPPTFragment extends BaseFragment implements VideoCountContract.VideoCountView {

    @BindView(R.id.videoPPT_viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.videoPPT_pagerNum_tv)
    TextView pagerNum_tv;
    @BindView(R.id.videoPPT_left_img)
    ImageView left_img;
    @BindView(R.id.videoPPT_right_img)
    ImageView right_img;
    @BindView(R.id.videoPPT_group)
    Group group;

    private VideoPptPagerAdapter adapter;

    /**
     * The page total as text, set only when a non-empty slide array arrives; both the indicator
     * and the right arrow's bound read it.
     */
    private String pageCount;

    private VideoListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_ppt;
    }

    @Override
    protected void initListeners() {
        viewPager.setScroll(true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Position is zero-based, so with 5 pages, selecting index 2 shows "3/5".
                pagerNum_tv.setText(String.valueOf(position + 1)
                    .concat("/")
                    .concat(pageCount));
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    @Override
    protected void initData() {
        presenter = new VideoListPresenter(getActivity(), (type, extra) -> {
            if(type == 1) {
                JSONArray pagerArray = (JSONArray) extra;
                if(pagerArray != null && pagerArray.length() != 0) {
                    group.setVisibility(View.VISIBLE);
                    pageCount = String.valueOf(pagerArray.length());
                    pagerNum_tv.setText("1/".concat(pageCount));
                    // The adapter is created once and refilled afterwards; setAdapter is still
                    // called so the pager rebuilds its pages from the new data.
                    if(adapter == null)
                        adapter = new VideoPptPagerAdapter(getActivity(), pagerArray);
                    else
                        adapter.setData(pagerArray);
                    viewPager.setAdapter(adapter);
                } else {
                    group.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.videoPPT_left_img, R.id.videoPPT_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.videoPPT_left_img:
                int crrentPage1 = viewPager.getCurrentItem();
                // The left arrow does nothing on the first page, index 0.
                if(crrentPage1 > 0) {
                    viewPager.setCurrentItem(crrentPage1 - 1);
                }
                break;
            case R.id.videoPPT_right_img:
                int crrentPage2 = viewPager.getCurrentItem();
                // With pageCount "5", the right arrow moves only from indexes 0 to 3, so the last
                // page reached is index 4.
                if(crrentPage2 < Integer.parseInt(pageCount) - 1) {
                    viewPager.setCurrentItem(crrentPage2 + 1);
                }
                break;
        }
    }

    public void submitRecord(SparseArray<Object> params) {
        // Any reply comes back through the callback in initData, which acts only on type 1.
        presenter.onEvent(3, params);
    }

    @Override
    public void onDataChanged() {}
}
