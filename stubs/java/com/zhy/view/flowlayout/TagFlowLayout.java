// Stand-in for hongyang's FlowLayout (com.zhy.view.flowlayout): a FlowLayout of tags from a
// TagAdapter. A tap toggles a tag's selection (the tag view then shows state_checked) and the
// listener gets the whole selected set.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        // The max_select attribute is ignored, so any number of tags can be selected; in the
        // library, max_select 1 makes a tap move the single selection, and a reached limit stops
        // further selections.
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this::changeAdapter);
        changeAdapter();
    }

    /**
     * The selection is not saved with the view's state here, so after a rebuild it returns to the
     * adapter's preselected positions, whereas the library saves the selected positions in
     * onSaveInstanceState.
     */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        mSelectedView.clear();
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tag = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            TagView box = new TagView(getContext());
            // The tag's own margins go to its box; the tag fills the box and mirrors its state.
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            box.setLayoutParams(lp != null ? generateLayoutParams(lp) : generateDefaultLayoutParams());
            tag.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            tag.setDuplicateParentStateEnabled(true);
            box.addView(tag);
            addView(box);
            if (preChecked.contains(i)) {
                setChildChecked(i, box, true);
            }
            final int position = i;
            box.setOnClickListener(v -> {
                setChildChecked(position, box, !box.isChecked());
                if (mOnSelectListener != null) {
                    mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
                }
            });
        }
    }

    private void setChildChecked(int position, TagView box, boolean checked) {
        box.setChecked(checked);
        if (checked) {
            mSelectedView.add(position);
            mTagAdapter.onSelected(position, box.getChildAt(0));
        } else {
            mSelectedView.remove(position);
            mTagAdapter.unSelected(position, box.getChildAt(0));
        }
    }

    /** The box around one tag; being Checkable, it passes state_checked to the tag. */
    static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            return checked ? mergeDrawableStates(states, CHECKED) : states;
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}
