/*
 * Declares the downloaded-video list contract: the view shows an empty state and binds or handles
 * clicks on rows through ListViewUtil.ViewHolder by position, while the callback updates the
 * selected positions for a list, updates videos at a position, deletes the selection, selects all,
 * reloads, and loads the VideoDownLoadDBBean entries for a chapter id; the model is empty.
 */
package com.norvetec.jszgksbd.newmvp.contract;

import com.norvetec.jszgksbd.newmvp.bean.VideoDownLoadDBBean;
import com.norvetec.jszgksbd.newmvp.util.ListViewUtil;

import java.util.List;
import java.util.Set;

public interface VideoListContract {

    interface VideoListModel{

    }

    interface VideoListView{
        void showEmptyView();


        void onItemClicked(ListViewUtil.ViewHolder holder, int position);

        void bindItem(int position, ListViewUtil.ViewHolder holder);
    }

    interface VideoListCallback{
        void updateSelected(Set<Integer> selected, List<VideoDownLoadDBBean> list);

        void updateVideos(int position, List<VideoDownLoadDBBean> list);

        void deleteSelected();

        List<VideoDownLoadDBBean> getVideos(int chapterId);

        void selectAll();

        void reload();
    }

}
