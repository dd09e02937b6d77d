package com.norvetec.jszgksbd.newmvp.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.entity.Chapter_Classa_List_Bean;
import com.norvetec.jszgksbd.entity.UserStasticsTopicBean;
import com.norvetec.jszgksbd.newmvp.ui.adapter.HomeAdapter;
import com.norvetec.jszgksbd.newmvp.ui.view.ExpandCollapseAnimation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The question-bank chapter rows: their expanded state (kept on the chapter bean, IsShow), the
 * expand/collapse of a row's sub-chapter list with its plus/minus mark, and the user's statistics
 * merged into the chapter tree.
 */
public class ChapterExpandUtil {

    public static boolean isExpanded(Chapter_Classa_List_Bean.ChildsBeanXX chapter) {
        return chapter.getIsShow();
    }

    public static void expandChapter(HomeAdapter.ChildViewHolder holder, Chapter_Classa_List_Bean.ChildsBeanXX chapter, boolean animate) {
        chapter.setIsShow(true);
        setExpandedIcon(holder.groupImage, holder.groupLine);
        ListView list = holder.childList;
        if (animate) {
            View row = (View) list.getParent();
            list.measure(View.MeasureSpec.makeMeasureSpec(row.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            list.startAnimation(new ExpandCollapseAnimation(list, list.getMeasuredHeight(), true));
        } else {
            list.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            list.setVisibility(View.VISIBLE);
        }
    }

    public static void collapseChapter(HomeAdapter.ChildViewHolder holder, Chapter_Classa_List_Bean.ChildsBeanXX chapter, boolean animate) {
        chapter.setIsShow(false);
        setCollapsedIcon(holder.groupImage, holder.groupLine);
        if (animate) {
            // The animation hides the list when it ends.
            holder.childList.startAnimation(new ExpandCollapseAnimation(holder.childList, 0, false));
        } else {
            holder.childList.setVisibility(View.GONE);
        }
    }

    public static void setExpandedIcon(ImageView image, TextView line) {
        image.setImageResource(R.mipmap.up_home_jian);
        line.setVisibility(View.VISIBLE);
    }

    public static void setCollapsedIcon(ImageView image, TextView line) {
        image.setImageResource(R.mipmap.up_home_jia);
        line.setVisibility(View.GONE);
    }

    /**
     * Puts each chapter's answered and right counts (getUpRightNum, by CptID) and its accuracy
     * ("75%", right of answered) into the tree. A chapter without its own counts keeps the menu's
     * if it is a leaf, or sums its sub-chapters'.
     */
    public static Chapter_Classa_List_Bean.ChildsBeanXX fillStatistics(Chapter_Classa_List_Bean.ChildsBeanXX root,
                                                                       List<UserStasticsTopicBean.DataBean> topics) {
        Map<Integer, UserStasticsTopicBean.DataBean> byChapter = new HashMap<>();
        if (topics != null) {
            for (UserStasticsTopicBean.DataBean topic : topics) byChapter.put(topic.getCptID(), topic);
        }
        fill(root, byChapter);
        return root;
    }

    private static void fill(Chapter_Classa_List_Bean.ChildsBeanXX node, Map<Integer, UserStasticsTopicBean.DataBean> byChapter) {
        List<Chapter_Classa_List_Bean.ChildsBeanXX> kids = node.getChilds();
        if (kids != null && !kids.isEmpty()) {
            int done = 0, right = 0;
            for (Chapter_Classa_List_Bean.ChildsBeanXX kid : kids) {
                fill(kid, byChapter);
                done += kid.getDoneNum();
                right += kid.getRightNum();
            }
            node.setDoneNum(done);
            node.setRightNum(right);
        }
        UserStasticsTopicBean.DataBean topic = byChapter.get(node.getID());
        if (topic != null) {
            node.setDoneNum(topic.getTestCount());
            node.setRightNum(topic.getRightCount());
        }
        node.setAccuracy(node.getDoneNum() == 0 ? "0%" : node.getRightNum() * 100 / node.getDoneNum() + "%");
    }
}
