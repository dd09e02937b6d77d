/*
 * Feeds a RecyclerView whose position 0 is a header (banner carousel, five-entry function grid and
 * a titled bar) and whose later positions each show one chapter from chapters, offset by one. A
 * chapter row shows its name, accuracy and counts, and a last-time mark when it matches the stored
 * test record. It also holds a nested ListView of sections run by ChapterChildAdapter, and its
 * expanded or collapsed state is restored through ChapterExpandUtil. Every click goes through a
 * private relay to the single HomeClickListener, if one is set. Binding reads testRecord and
 * banners directly, so setRecord and setBanners need to run before the first bind.
 */
package com.norvetec.jszgksbd.newmvp.ui.adapter;

import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.entity.Chapter_Classa_List_Bean;
import com.norvetec.jszgksbd.entity.UpresBean;
import com.norvetec.jszgksbd.mvp.ui.activity.WelcomeActivity;
import com.norvetec.jszgksbd.newmvp.bean.ActiviityBannerBean;
import com.norvetec.jszgksbd.newmvp.bean.LastTime_RecordBean;
import com.norvetec.jszgksbd.newmvp.ui.activity.NewMainActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.RechargeDetailActivity;
import com.norvetec.jszgksbd.newmvp.ui.view.CommonAlertDialog;
import com.norvetec.jszgksbd.newmvp.ui.view.MyImageLoder;
import com.norvetec.jszgksbd.newmvp.util.ChapterExpandUtil;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;
import com.norvetec.jszgksbd.newmvp.util.ToolsUtil;
import com.norvetec.jszgksbd.util.UserInfoManager;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

// 增加 头布局 item 来作为首页样式

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType gives type 0 only to adapter position 0 and type 1 to every other position.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    /**
     * 外部接口对象
     */
    public HomeClickListener listener;
    /**
     * Held by reference: setChapters clears and refills this same list object, so the list passed
     * to the constructor changes with it.
     */
    private List<Chapter_Classa_List_Bean.ChildsBeanXX> chapters;

    /**
     * One buffer shared by all chapter binds, emptied with setLength(0) before each use.
     */
    private StringBuilder accuracyBuilder;

    /**
     * Maps chapter index (adapter position minus one) to the holder last bound for it. Entries are
     * only overwritten, so getChildHolder returns whichever holder bound that index most recently.
     */
    private SparseArray<ChildViewHolder> holders;
    private NewMainActivity activity;
    private LayoutInflater inflater;
    private String headerTitle;
    /**
     * Raised only while binding the chapter that matches the record, and reset to false right
     * after it is handed to ChapterChildAdapter.
     */
    private Boolean highlighted=false;

    private LastTime_RecordBean.DataBean.TestJsonBean testRecord;
    /**
     * Compared with testRecord.getSource(), so the last-time mark shows only for a record from
     * this same source.
     */
    private int source;
    private List<ActiviityBannerBean.DataBean.ChildBean> banners;

    /**
     * 外部点击接口
     */
    public interface HomeClickListener {
        void onFunctionClick(int pos);

        void onHeaderClick(HeaderViewHolder holder);

        /**
         * pos is the chapter index, not the adapter position: the header is already subtracted.
         */
        void onGroupClick(ChildViewHolder holder, int pos);

        /**
         * childItemPoint is passed through unchanged from ChapterChildAdapter's click callback.
         */
        void onChildItemClick(Chapter_Classa_List_Bean.ChildsBeanXX data, int pos,int childItemPoint);
    }

    /**
     * The list is kept by reference, not copied.
     */
    public HomeAdapter(NewMainActivity context, List<Chapter_Classa_List_Bean.ChildsBeanXX> chapterResultObject) {
        activity = context;
        chapters = chapterResultObject;
        this.inflater = LayoutInflater.from(activity);
        this.holders = new SparseArray<>();

        accuracyBuilder = new StringBuilder();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == VIEW_TYPE_HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.head_item, viewGroup, false));
        } else {
            return new ChildViewHolder(inflater.inflate(R.layout.up_item_child, viewGroup, false));
        }
    }

    @Override
    // 根据 position不同，条目填充不同的ViewHolder
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder rawHolder, int i) {
        if (getItemViewType(i) == VIEW_TYPE_HEADER) {
            HeaderViewHolder holder = (HeaderViewHolder) rawHolder;
            // 设置网格布局管理器
            holder.functionGrid.setLayoutManager(new GridLayoutManager(activity, 5));
            //RecyclerView没有默认的条目点击事件，需要开发者完成
            HomeGridAdapter gridAdapter = new HomeGridAdapter(buildFunctionList(), activity);
            // 添加数据
            holder.functionGrid.setAdapter(gridAdapter);
            // 绑定监听器
            gridAdapter.setOnHomeItemClickListener(this::onFunctionClick);

            setupBanner(holder.banner);

            // A null title shows empty text; otherwise trimTitle cuts at the first bracket, so
            // "Paper A (final)" becomes "Paper A " with its trailing space kept.
            holder.comprehensiveText.setText(headerTitle != null ? trimTitle(headerTitle) : "");
            // 相对布局点击事件
            holder.relativeLayout.setOnClickListener(view -> onHeaderClick(holder, view));
        } else {
            // 使用 ChildViewHolder 内部声明的View引用来变更布局内容，此过程在 子条目被构建时调用
            // 自带复用机制 只需要在这里为已构建VIew实例设置数据
            ChildViewHolder holder = (ChildViewHolder) rawHolder;
            // Position 0 is the header, so adapter position 3 shows chapters.get(2).
            int childPos = i - 1;
            holders.put(childPos, holder);
            // 章节
            Chapter_Classa_List_Bean.ChildsBeanXX chapter = chapters.get(childPos);
            // 节
            List<Chapter_Classa_List_Bean.ChildsBeanXX> sections = chapters.get(childPos).getChilds();
            //判断item（章节）的节的信息与上一次做题高亮的情况一致
            if(chapter.getID()==testRecord.getSubject()&&source==testRecord.getSource()){
                // Reached when the chapter ID equals the record's subject and this adapter's
                // source equals the record's source.
                highlighted=true;
                holder.lastTimeMark.setVisibility(View.VISIBLE);
            }else {
                holder.lastTimeMark.setVisibility(View.GONE);
            }

            // 获取章节名 显示进父组件当中
            holder.groupName.setText(chapter.getName());
            // 拼接正确率与做题数
            accuracyBuilder.setLength(0);
            // Gives text such as "正确率85      12/40": the accuracy value, six spaces, then the done
            // count over the test count.
            accuracyBuilder.append("正确率").append(chapter.getAccuracy()).append("      ").append(chapter.getDoneNum()).append("/").append(chapter.getTestNum());
            // 设置父布局对应数据
            holder.groupAccuracy.setText(accuracyBuilder);
            // 根据从外部传入的事件绑定监听器，让使用者能够做一些内部变更的逻辑
            holder.groupItem.setOnClickListener(view -> onGroupClick(holder, childPos, view));
            // holder中直接拿到listView
            ListView listView = holder.childList;
            // 通过 “章节” 集合初始化 子节列表
            ChapterChildAdapter adapter = new ChapterChildAdapter(sections, activity);
            // 把这个子节适配器绑定listView
            listView.setAdapter(adapter);
            //把上一次做题记录传进去
            adapter.setLastRecord(testRecord,highlighted);
            highlighted=false;
            //开启高亮后一次把记录清了
            // 为子节列表添加监听器以便与用户产生交互
            adapter.setOnChildItemClickListener((data, pos,childItemPoint) -> onChildItemClick(data, pos,childItemPoint));

            // Expansion state is read from the chapter bean, not the holder, so a recycled holder
            // is reset to match the chapter it now shows.
            if (ChapterExpandUtil.isExpanded(chapters.get(childPos))) {
                ChapterExpandUtil.expandChapter(holder, chapters.get(childPos), false);
            } else {
                ChapterExpandUtil.collapseChapter(holder, chapters.get(childPos), false);
            }
        }
    }

    // 内部事件监听器调用外部监听器
    private void onFunctionClick(int pos) {
        // Every relay is a no-op while no listener is set, and the View arguments are not
        // forwarded.
        if (this.listener != null) {
            this.listener.onFunctionClick(pos);
        }
    }


    private void onHeaderClick(HeaderViewHolder holder, View view) {
        if (this.listener != null) {
            this.listener.onHeaderClick(holder);
        }
    }

    private void onGroupClick(ChildViewHolder holder, int pos, View view) {
        if (this.listener != null) {
            this.listener.onGroupClick(holder, pos);
        }
    }

    private void onChildItemClick(Chapter_Classa_List_Bean.ChildsBeanXX data, int pos,int childPos) {
        if (this.listener != null) {
            this.listener.onChildItemClick(data, pos,childPos);
        }
    }

    /**
     * 首页功能入口列表
     */
    private List<UpresBean> buildFunctionList() {
        // The grid is built over this list, so this order decides which entry sits at each grid
        // position.
        List<UpresBean> functionList = new ArrayList<UpresBean>();
        functionList.add(new UpresBean(R.mipmap.up_home_mnks, R.string.moniks));
        functionList.add(new UpresBean(R.mipmap.up_home_lnzt, R.string.linianzt));
        functionList.add(new UpresBean(R.mipmap.up_home_wgzx, R.string.wenguzx));
        functionList.add(new UpresBean(R.mipmap.up_home_kszn, R.string.kaoshizn));
        functionList.add(new UpresBean(R.mipmap.up_home_czgm, R.string.pay_buy));

        return functionList;
    }


    /**
     * relativeLayout and homeIcon are public so that code given the holder through onHeaderClick
     * can reach them.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        final Banner banner;
        final RecyclerView functionGrid;
        public final RelativeLayout relativeLayout;
        final TextView comprehensiveText;
        public final ImageView homeIcon;

        final View root;

        private HeaderViewHolder(@NonNull View root) {
            super(root);
            this.root = root;

            banner = root.findViewById(R.id.up_home_banner);
            functionGrid = root.findViewById(R.id.up_home_rv);
            relativeLayout = root.findViewById(R.id.up_home_Relatve);
            comprehensiveText = root.findViewById(R.id.up_home_comprehensive);
            homeIcon = root.findViewById(R.id.up_hom_iv);
        }
    }

    /**
     * childList, groupImage and groupLine are public for code given the holder through
     * getChildHolder or onGroupClick.
     */
    public class ChildViewHolder extends RecyclerView.ViewHolder {
        final TextView groupName, groupAccuracy;
        final LinearLayout groupItem;
        final ImageView lastTimeMark;
        public final ListView childList;
        public final ImageView groupImage;
        public final TextView groupLine;


        private ChildViewHolder(@NonNull View root) {
            super(root);
            groupImage = ((ImageView) root.findViewById(R.id.up_group_image));
            groupLine = ((TextView) root.findViewById(R.id.up_group_line));
            groupName = ((TextView) root.findViewById(R.id.up_group_name));
            groupAccuracy = ((TextView) root.findViewById(R.id.up_group_accuracy));
            lastTimeMark = ((ImageView) root.findViewById(R.id.up_group_shangci));
            groupItem = ((LinearLayout) root.findViewById(R.id.up_group_item));
            childList = ((ListView) root.findViewById(R.id.child_lv));
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the header; an empty chapter list still shows the header alone.
        return chapters.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_ITEM;
    }
    /**
     * Refills the existing list in place. Passing the adapter's own list, as returned by
     * getChapters, empties it, because clear runs before addAll.
     */
    public void setChapters(List<Chapter_Classa_List_Bean.ChildsBeanXX> chapters, String juanName) {
        this.chapters.clear();
        this.chapters.addAll(chapters);
        headerTitle = juanName;
        notifyDataSetChanged();
    }

    /**
     * SparseArray.get returns null for an index no chapter row has bound yet.
     */
    public ChildViewHolder getChildHolder(int pos) {
        return holders.get(pos);
    }

    /**
     * 设置网络轮播图当中的监听点击判断等
     */
    private void setupBanner(Banner banner) {
        List<ActiviityBannerBean.DataBean.ChildBean> imgList = new ArrayList<ActiviityBannerBean.DataBean.ChildBean>();
        // An empty banner list shows one placeholder asset image, whose bean has no title or
        // links.
        if (banners.size() > 0) {
            imgList.addAll(banners);
        } else {
            ActiviityBannerBean.DataBean.ChildBean bean = new ActiviityBannerBean.DataBean.ChildBean();
            bean.setImgUrl("file:///android_asset/banner_plea.png");
            imgList.add(bean);
        }

        // Only URLs go to the carousel; imgList keeps the beans so a click at index n maps back to
        // the nth bean.
        List<String> imageUrl = new ArrayList<String>();
        for (ActiviityBannerBean.DataBean.ChildBean url : imgList) {
            imageUrl.add(url.getImgUrl());
        }

        banner.setImageLoader(new MyImageLoder());//轮播图设置加载器
        banner.setBannerStyle(1);
        banner.setImages(imageUrl);
        banner.setBannerAnimation(com.youth.banner.Transformer.Default);
        // Slides advance every 4000 ms while auto-play is on.
        banner.setDelayTime(4000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6);
        banner.start();

        // The lambda captures this bind's imgList, so clicks follow the banners that were present
        // at the last header bind.
        banner.setOnBannerListener(position -> onBannerClick(imgList, position));
    }

    private void onBannerClick(List<ActiviityBannerBean.DataBean.ChildBean> imgList, int position) {

        // Guests get a login prompt instead of any banner action.
        boolean loggedIn = UserInfoManager.getInstance(activity).isLoggedIn();
        if (loggedIn) {
            ActiviityBannerBean.DataBean.ChildBean bean = imgList.get(position);

            // Built for every logged-in click but started only in the URL branches below.
            Intent intent = new Intent(activity, RechargeDetailActivity.class);
            intent.putExtra("TITLE", bean.getTitle());
            intent.putExtra("type", 4);

            // When an Android key is present, only the event is recorded and no page opens.
            // Otherwise the jump URL, the button link, the link URL, then the outside URL are tried,
            // and the first valid one opens the recharge detail page with type 4.
            if (bean.getAndroidKey() != null) {
                ToolsUtil.onEvent(activity, bean.getAndroidKey());//活动埋点
            } else if (CommonUtil.isValid(bean.getJumpUrl())) {
                intent.putExtra("imageUrl", bean.getJumpUrl());
                activity.startActivity(intent);

            } else if (CommonUtil.isValid(bean.getBtnlinks())) {
                intent.putExtra("imageUrl", bean.getBtnlinks());
                activity.startActivity(intent);

            } else if (CommonUtil.isValid(bean.getLinkUrl())) {
                intent.putExtra("imageUrl", (String) bean.getLinkUrl());
                activity.startActivity(intent);

            } else if (CommonUtil.isValid(bean.getOutUrl())) {
                intent.putExtra("imageUrl", bean.getOutUrl());
                activity.startActivity(intent);
            }
        } else {
            // Confirm opens WelcomeActivity; cancel has no listener.
            new CommonAlertDialog(activity)
                    //标题
                    .setTitle(activity.getString(R.string.visitor_login_reminder))
                    .setConfirmButton(activity.getString(R.string.define), view -> openWelcome(view))
                    .setCancelButton(activity.getString(R.string.cancel), null)
                    .show();
        }
    }

    /**
     * The clicked view is ignored; only the extra INTENT_WELCOME=1 is sent.
     */
    private void openWelcome(View view) {
        Intent upLoginIntent = new Intent(activity, WelcomeActivity.class);
        upLoginIntent.putExtra("INTENT_WELCOME", 1);
        activity.startActivity(upLoginIntent);
    }


    /**
     * 删除标题当中的括号以及其内部字符
     */
    private String trimTitle(String headerTitle) {
        // The full-width bracket is checked first, and the cut is at its first occurrence:
        // "综合（A）(B)" gives "综合". A title that starts with a bracket becomes empty.
        if (headerTitle.contains("（")) {
            return headerTitle.substring(0, headerTitle.indexOf("（"));
        } else if (headerTitle.contains("(")) {
            return headerTitle.substring(0, headerTitle.indexOf("("));
        }else return headerTitle;
    }

    /**
     * Returns the live list that the adapter binds from.
     */
    public List<Chapter_Classa_List_Bean.ChildsBeanXX> getChapters() {
        return chapters;
    }

    /**
     * 设置上次做题记录及其来源
     */
    public void setRecord(LastTime_RecordBean.DataBean.TestJsonBean testRecord, int source) {
        // No refresh is triggered; new values show on the next bind of each row.
        this.testRecord = testRecord;
        this.source = source;
    }

    public void setBanners(List<ActiviityBannerBean.DataBean.ChildBean> banners) {
        // Kept by reference; takes effect at the next header bind, since nothing is notified here.
        this.banners = banners;
    }

    public void setListener(HomeClickListener listener) {
        this.listener = listener;
    }
}
