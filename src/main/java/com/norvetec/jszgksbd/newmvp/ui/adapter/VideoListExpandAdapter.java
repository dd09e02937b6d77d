/*
 * Drives an animated expandable list in which each group is a chapter and each child is one of
 * that chapter's lessons, both inflated from one shared layout. The host activity fixes the mode
 * at construction: inside VideoActivity, rows show unlock labels; inside VideoListActivity, rows
 * can show a free label or a downloaded icon and can be multi-selected. Selection is held as a set
 * of knowledge IDs that both view holders read. A group checkbox adds or removes all of its
 * children's IDs, and the group is collapsed and re-expanded so its children redraw. The child
 * whose knowledge ID matches the record ID gets a last-watched marker, and expandCurrentGroup
 * opens its chapter.
 */
package com.norvetec.jszgksbd.newmvp.ui.adapter;

import android.app.Activity;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.blankj.utilcode.util.StringUtils;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.ChapterMenuBean;
import com.norvetec.jszgksbd.newmvp.bean.ChapterMenuChildBean;
import com.norvetec.jszgksbd.newmvp.bean.VideoDownLoadDBBean;
import com.norvetec.jszgksbd.newmvp.ui.activity.VideoActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.VideoListActivity;
import com.norvetec.jszgksbd.newmvp.ui.view.AnimatedExpandableListView;
import com.norvetec.jszgksbd.newmvp.util.VideoDownloadManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VideoListExpandAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private static final String TAG = "VideoListExpandAdapter";
    private Activity activity;
    private List<ChapterMenuChildBean> chapters;
    /**
     * The group and child of the highlighted lesson, where -1 means nothing is highlighted; set
     * through setSelectedPosition or ChildViewHolder.setSelected.
     */
    private int selectedGroup = -1;
    private int selectedChild = -1;
    /**
     * The title view last colored as highlighted, kept so setSelected can reset its color without
     * waiting for a rebind.
     */
    private TextView highlightedText;
    private int recordKnowledgeId;
    /**
     * The group of the last child bound whose knowledge ID equals recordKnowledgeId; it stays 0
     * until such a child is bound.
     */
    private int highlightedGroup;
    private boolean selectionMode = false;
    private boolean isVideoActivity;
    private ChapterMenuBean chapterMenu;

    /**
     * Only assigned when the host is not a VideoActivity; selection code reaches the list view
     * through it.
     */
    private VideoListActivity videoListActivity;

    /**
     * Key => 视频名称
     * value => 视频id
     */
    private ArrayMap<String, String> downloadedVideos;

    /**
     * Created only in list mode; setSelectionMode, toggleSelection, selectAll and group checkbox
     * clicks dereference it without a null check, so they need a VideoListActivity host.
     */
    private Set<Integer> selectedKnowledgeIds;

    @Override
    public Object getGroup(int groupPosition) {
        return getChapter(groupPosition);
    }


    public VideoListExpandAdapter(Activity activity, ChapterMenuBean chapterMenu) {
        this.activity = activity;
        this.chapterMenu = chapterMenu;
        chapters = chapterMenu.getChilds();
        recordKnowledgeId = chapterMenu.getRecordKnowledgeID();
        // The host type decides every mode-specific branch in the view holders for the adapter's
        // whole lifetime.
        isVideoActivity = activity instanceof VideoActivity;
        if (!isVideoActivity) {
            selectedKnowledgeIds = new HashSet<>();
            videoListActivity = (VideoListActivity) activity;
            // The downloaded-video map is filled once here; setData does not rebuild it.
            List<VideoDownLoadDBBean> downloadList = VideoDownloadManager.getInstance().getDownloadList(false);
            downloadedVideos = new ArrayMap<>();
            for (VideoDownLoadDBBean videoDownLoadDBBean : downloadList) {
                downloadedVideos.put(videoDownLoadDBBean.getVideoname(), videoDownLoadDBBean.getVideoid());
            }
            downloadList.clear();
        }
    }


    @Override
    public int getGroupCount() {
        return chapters.size();
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        return chapters.get(groupPosition).getNames().size();
    }

    public ChapterMenuChildBean getChapter(int groupPosition) {
        return chapters.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return chapters.get(groupPosition).getNames().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Group rows reuse the shared layout; GroupViewHolder shows the expand icon and binds the
     * chapter with its expanded state.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_video_expand_list, parent, false);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        groupViewHolder.bind(groupPosition, isExpanded);
        convertView.requestLayout();
        return convertView;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            // Child rows use the same layout as groups; ChildViewHolder makes the child-only views
            // visible.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_video_expand_list, parent, false);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        childViewHolder.bind(groupPosition, childPosition, isLastChild);
        convertView.requestLayout();
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Only stores the positions, which take effect when the children are next bound; unlike
     * setSelected, it does not recolor any view already on screen.
     */
    public void setSelectedPosition(int selectedGroup, int selectedChild) {
        this.selectedGroup = selectedGroup;
        this.selectedChild = selectedChild;
    }

    private class GroupViewHolder {

        private ImageView expandIcon;
        private View lineView;
        private TextView titleText;
        private View dividerGroup;
        private View dividerChild;
        private ImageView selectImage;
        /**
         * Updated on every bind so that onSelectClick acts on the group this recycled view
         * currently shows.
         */
        private int groupIndex;

        GroupViewHolder(View view) {
            expandIcon = view.findViewById(R.id.videoListGroup_icExpand_img);
            lineView = view.findViewById(R.id.videoListGroup_line);
            titleText = view.findViewById(R.id.videoListGroup_title_tv);
            dividerGroup = view.findViewById(R.id.videoListGroup_dividerGroup);
            dividerChild = view.findViewById(R.id.videoListGroup_dividerChild);
            selectImage = view.findViewById(R.id.videoListGroup_select_img);

            expandIcon.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.INVISIBLE);
            selectImage.setOnClickListener(this::onSelectClick);
        }

        /**
         * Toggles every child of the group at once. A tag of 1 marks the group as fully selected
         * and a null tag marks it as not fully selected, and the tag flips on each click.
         */
        private void onSelectClick(View view) {
            if (!selectionMode) return;
            // Clicks are disabled while the selection set and the list are updated, then enabled
            // again at the end.
            view.setClickable(false);
            List<ChapterMenuChildBean.NamesBean> names = getChapter(groupIndex).getNames();
            if (selectImage.getTag() == null) {
                selectImage.setTag(1);
                selectImage.setBackgroundResource(R.drawable.shape_red_dot);
                for (ChapterMenuChildBean.NamesBean name : names) {
                    selectedKnowledgeIds.add(name.getKnowledgeID());
                }
            } else {
                selectImage.setTag(null);
                selectImage.setBackgroundResource(R.drawable.shape_exam_setting_bg);
                for (ChapterMenuChildBean.NamesBean name : names) {
                    selectedKnowledgeIds.remove(name.getKnowledgeID());
                }
            }
            // Collapsing and then expanding without animation makes the visible children bind
            // again and show the new selection; a collapsed group needs no redraw.
            if (videoListActivity.expandableLV.isGroupExpanded(groupIndex)) {
                videoListActivity.expandableLV.collapseGroup(groupIndex);
                videoListActivity.expandableLV.expandGroup(groupIndex, false);
            }
            view.setClickable(true);
        }

        private void bind(int groupPosition, boolean isExpanded) {
            groupIndex = groupPosition;
            ChapterMenuChildBean cmcb = chapters.get(groupPosition);
            if (selectionMode) {
                selectImage.setVisibility(View.VISIBLE);
                List<ChapterMenuChildBean.NamesBean> names = cmcb.getNames();
                // Counts the selected children and stops at the first unselected one, so the count
                // equals the child total only if every child is selected. With three children
                // where only the first two are selected, the count is 2 and the checkbox shows
                // empty; a chapter with no children counts as fully selected.
                int selectedCount = 0;
                for (ChapterMenuChildBean.NamesBean name : names) {
                    boolean has = false;
                    for (int id : selectedKnowledgeIds) {
                        if (name.getKnowledgeID() == id) {
                            has = true;
                            selectedCount++;
                            break;
                        }
                    }
                    if (!has) {
                        break;
                    }
                }
                // The tag is rewritten here so the next click toggles from the state that is
                // actually shown.
                if (selectedCount == names.size()) {
                    selectImage.setTag(1);
                    selectImage.setBackgroundResource(R.drawable.shape_red_dot);
                } else {
                    selectImage.setTag(null);
                    selectImage.setBackgroundResource(R.drawable.shape_exam_setting_bg);
                }
            } else {
                selectImage.setVisibility(View.GONE);
            }
            titleText.setText(cmcb.getChapterName());

            // An expanded group gets the blue title, the collapse icon and the child divider, so
            // it joins visually with its children; a collapsed group gets the group divider
            // instead.
            if (isExpanded) {
                titleText.setTextColor(activity.getResources().getColor(R.color.blue_90_185_255));
                expandIcon.setImageResource(R.mipmap.up_home_jian);
                lineView.setVisibility(View.VISIBLE);
                dividerGroup.setVisibility(View.GONE);
                dividerChild.setVisibility(View.VISIBLE);
            } else {
                titleText.setTextColor(activity.getResources().getColor(R.color.black_50));
                expandIcon.setImageResource(R.mipmap.up_home_jia);
                lineView.setVisibility(View.INVISIBLE);
                dividerGroup.setVisibility(View.VISIBLE);
                dividerChild.setVisibility(View.GONE);
            }
        }
    }


    public class ChildViewHolder {

        private ImageView lastTimeImage;
        private ImageView selectImage;
        private ImageView downloadedImage;
        private TextView freeText, unlockText, titleText;
        private Group childGroup;
        private View downLine, dividerGroup, dividerChild;
        /**
         * The downloaded video ID for this row, looked up by lesson name; it is only set when
         * isVip is not 0 in list mode.
         */
        private String videoId;

        ChildViewHolder(View view) {
            childGroup = view.findViewById(R.id.videoListChild_group);
            downLine = view.findViewById(R.id.videoListChild_downLine);
            // The title and divider IDs are shared with the group part of the layout, since both
            // row kinds inflate it.
            titleText = view.findViewById(R.id.videoListGroup_title_tv);
            lastTimeImage = view.findViewById(R.id.videoListChild_lastTime_img);
            freeText = view.findViewById(R.id.videoListChild_free_tv);
            unlockText = view.findViewById(R.id.videoListChild_unlock_tv);
            dividerGroup = view.findViewById(R.id.videoListGroup_dividerGroup);
            dividerChild = view.findViewById(R.id.videoListGroup_dividerChild);
            selectImage = view.findViewById(R.id.videoListGroup_select_img);
            downloadedImage = view.findViewById(R.id.videoListChild_downloaded_img);

            childGroup.setVisibility(View.VISIBLE);
        }

        private void bind(int groupPosition, int childPosition, boolean isLastChild) {
            ChapterMenuChildBean.NamesBean nb = chapters.get(groupPosition).getNames().get(childPosition);
            if (selectionMode) {
                selectImage.setVisibility(View.VISIBLE);
                if (selectedKnowledgeIds.contains(nb.getKnowledgeID())) {
                    selectImage.setBackgroundResource(R.drawable.shape_red_dot);
                } else {
                    selectImage.setBackgroundResource(R.drawable.shape_exam_setting_bg);
                }
            } else selectImage.setVisibility(View.GONE);

            // Matches the stored position and remembers this title as the highlighted one, so a
            // later setSelected can reset its color.
            if (groupPosition == selectedGroup && childPosition == selectedChild) {
                titleText.setTextColor(activity.getResources().getColor(R.color.blue_90_185_255));
                highlightedText = titleText;
            } else {
                titleText.setTextColor(activity.getResources().getColor(R.color.black_50));
            }

            // In VideoActivity, the unlock label is shown on every lesson except the first lesson
            // of the first chapter, unless isVip is 1.
            if (isVideoActivity) {
                if (chapterMenu.getIsVip() != 1 && !(groupPosition == 0 && childPosition == 0))
                    unlockText.setVisibility(View.VISIBLE);
                else unlockText.setVisibility(View.GONE);
            } else {
                // In list mode, isVip 0 shows the free label only on the first lesson of the first
                // chapter; any other isVip value hides the label and shows the downloaded icon
                // when the lesson's summary maps to a non-empty video ID.
                if (chapterMenu.getIsVip() == 0) {
                    if (chapterMenu.getIsVip() == 0 && groupPosition == 0 && childPosition == 0)
                        freeText.setVisibility(View.VISIBLE);
                    else freeText.setVisibility(View.GONE);
                } else {
                    freeText.setVisibility(View.GONE);
                    videoId = downloadedVideos.get(nb.getSummary());
                    if (StringUtils.isEmpty(videoId)) downloadedImage.setVisibility(View.GONE);
                    else downloadedImage.setVisibility(View.VISIBLE);
                }
            }

            titleText.setText(nb.getSummary());
            // Only bound children can set highlightedGroup. expandCurrentGroup looks up the record
            // child in the chapter data.
            if (recordKnowledgeId == nb.getKnowledgeID()) {
                lastTimeImage.setVisibility(View.VISIBLE);
                highlightedGroup = groupPosition;
            } else lastTimeImage.setVisibility(View.GONE);

            // The last child shows the group divider and hides its down line, which sets it apart
            // from the next chapter.
            if (isLastChild) {
                downLine.setVisibility(View.INVISIBLE);
                dividerGroup.setVisibility(View.VISIBLE);
                dividerChild.setVisibility(View.GONE);
            } else {
                downLine.setVisibility(View.VISIBLE);
                dividerGroup.setVisibility(View.GONE);
                dividerChild.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Moves the highlight at once, with no rebind: the old title is reset to black, this title
         * turns blue and becomes the new highlighted one, and the stored position is updated for
         * later binds.
         */
        public void setSelected(int selectedGroup, int selectedChild) {
            VideoListExpandAdapter.this.selectedGroup = selectedGroup;
            VideoListExpandAdapter.this.selectedChild = selectedChild;
            if (highlightedText != null) {
                highlightedText.setTextColor(activity.getResources().getColor(R.color.black_50));
            }
            titleText.setTextColor(activity.getResources().getColor(R.color.blue_90_185_255));
            highlightedText = titleText;
        }

    }

    /**
     * Starts from highlightedGroup and then scans the chapter data for the first lesson whose
     * knowledge ID equals recordKnowledgeId; the labeled break leaves both loops at that match. If
     * the record sits in chapter 2, group 2 is expanded. If there is no match, the
     * highlightedGroup value is used, which is 0 when no record child has been bound.
     */
    public void expandCurrentGroup(AnimatedExpandableListView expandableLV) {
        int group = highlightedGroup;
        search:
        for (int i = 0; i < chapters.size(); i++) {
            for (ChapterMenuChildBean.NamesBean name : chapters.get(i).getNames()) {
                if (name.getKnowledgeID() == recordKnowledgeId) {
                    group = i;
                    break search;
                }
            }
        }
        expandableLV.expandGroup(group);
    }

    /**
     * Replaces the chapters and the record ID, but keeps the selected IDs, the highlighted
     * position and the downloaded-video map.
     */
    public void setData(ChapterMenuBean chapterMenu) {
        this.chapterMenu = chapterMenu;
        this.chapters = chapterMenu.getChilds();
        this.recordKnowledgeId = chapterMenu.getRecordKnowledgeID();
        notifyDataSetChanged();
    }

    /**
     * The selection is cleared both on entering and on leaving selection mode.
     */
    public void setSelectionMode(boolean mode) {
        selectionMode = mode;
        selectedKnowledgeIds.clear();
        notifyDataSetChanged();
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Flips one lesson's membership, then collapses and re-expands the group without animation so
     * its rows rebind with the new state.
     */
    public void toggleSelection(int knowledgeId, int groupIndex) {
        if (selectedKnowledgeIds.contains(knowledgeId)) {
            selectedKnowledgeIds.remove(knowledgeId);
        } else {
            selectedKnowledgeIds.add(knowledgeId);
        }
        videoListActivity.expandableLV.collapseGroup(groupIndex);
        videoListActivity.expandableLV.expandGroup(groupIndex, false);
    }

    /**
     * Returns null when nothing is selected or when there is no selection set; otherwise it joins
     * the IDs with commas in HashSet iteration order, so {3, 7} may come back as "3,7" or as
     * "7,3".
     */
    public String getSelectedIdsString() {
        String ids = null;
        if (selectedKnowledgeIds != null && !selectedKnowledgeIds.isEmpty()) {
            for (int selectedKnowledgeId : selectedKnowledgeIds) {
                ids = ids == null ? Integer.toString(selectedKnowledgeId) : ids.concat(",").concat(Integer.toString(selectedKnowledgeId));
            }
        }
        return ids;
    }

    /**
     * Maps each chapter name to its chapter ID; if two chapters share a name, the later one's ID
     * is kept.
     */
    public ArrayMap<String, Integer> getChapterNameIdMap() {
        ArrayMap<String, Integer> arrayMap = new ArrayMap<>();
        for (ChapterMenuChildBean chapter : chapters) {
            arrayMap.put(chapter.getChapterName(), chapter.getChapterID());
        }
        return arrayMap;
    }

    /**
     * Adds every lesson of every chapter; IDs already in the set are ignored.
     */
    public void selectAll() {
        for (ChapterMenuChildBean chapter : chapters) {
            for (ChapterMenuChildBean.NamesBean name : chapter.getNames()) {
                selectedKnowledgeIds.add(name.getKnowledgeID());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Skips the redraw when there is nothing to clear, and also works when no selection set
     * exists.
     */
    public void clearSelection() {
        if (selectedKnowledgeIds != null && !selectedKnowledgeIds.isEmpty()) {
            selectedKnowledgeIds.clear();
            notifyDataSetChanged();
        }
    }
}
