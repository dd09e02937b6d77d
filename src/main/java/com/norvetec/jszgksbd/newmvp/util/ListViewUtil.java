/*
 * Gives list screens a reusable item holder and a base adapter. ViewHolderAdapter.getView gets a
 * ViewHolder, either by inflating the item layout or by reading the holder stored as a recycled
 * row's tag. It then passes the holder and the position to the subclass's bindView. The adapter
 * keeps and changes the caller's list directly. Several update methods redraw only the visible row
 * for a position by running getView on that row again.
 */
package com.norvetec.jszgksbd.newmvp.util;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.app.MyApplication;

import java.util.List;

/**
 *  ListView Adapter 初始化工具，封装了List的Adapter的公用部分，可以通过ViewHolder可以简化列表中的内容
 *
 */
public interface ListViewUtil {

    /**
     * 提供ListView每一项中需要的资源，有Activity和etc.
     * 通过泛型实现链式编程，
     *
     *
     */
    class ViewHolder {

        // 使用butter knife绑定资源

         @BindColor(R.color.black_51)
         public int black;
         @BindColor(R.color.blue_90_185_255)
         public int red;
        private final Activity activity;
        private int position;
        private final LayoutInflater inflater;
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        /**
         * The holder stores itself as the item view's tag, and obtainHolder relies on that tag to
         * reuse it for recycled rows.
         */
        public ViewHolder(Activity activity, ViewGroup listView, int layoutId, int position) {
            this.activity = activity;
            // Set at creation and updated by obtainHolder when the holder is recycled.
            this.position = position;
            this.inflater = LayoutInflater.from(activity);

            // Inflating with the parent but with attachToRoot set to false gives the item layout
            // params that suit the ListView, without adding the view yet.
            itemView = inflater.inflate(layoutId, listView, false);
            // Binding fills black and red from color resources through the matching _ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
        }

        public View getItemView() {
            return itemView;
        }

        public Activity getActivity() {
            return activity;
        }

        public int getPosition() {
            return position;
        }

        // 通过优化的集合SparseArray缓存View, 避免重复查找View
        public <V extends View> V findView(int viewId) {
            // The cast is unchecked, so the caller's declared type must match the view. An id that
            // is missing from the layout gives null here and is looked up again on the next call.
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (V) view;

        }

        /**
         * 将资源资源与VieHolder绑定，并for链式编程
         *
         * @param text
         * @param viewId
         * @return
         */
        public ViewHolder setText(int viewId, String text) {
            TextView textView = findView(viewId);
            textView.setText(text);
            return this;
        }

        public ViewHolder setImageResource2(int viewId, int picId) {
            ImageView imageView = findView(viewId);
            imageView.setImageResource(picId);
            return this;
        }
        public ViewHolder setImageRes(int viewId, int picId) {
            ImageView imageView = findView(viewId);
            imageView.setImageResource(picId);
            return this;
        }

        public ViewHolder loadImage(int viewId, String picUrl) {
            ImageView imageView = this.findView(viewId);
            // The launcher icon shows while loading and on failure. Using the application context
            // ties the request to the app rather than to this activity.
            RequestOptions options = new RequestOptions().error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher);
            Glide.with(MyApplication.getContext()).load(picUrl).apply(options).into(imageView);
            return this;
        }
    }

    abstract class ViewHolderAdapter<T> extends BaseAdapter {

        public final Activity activity;
        protected final List<T> items;
        private final int layoutId;
        private final ListView listView;

        public ViewHolderAdapter(List<T> items, Activity activity, int layoutId, ListView listView) {
            this.listView = listView;
            this.items = items;
            this.activity = activity;
            this.layoutId = layoutId;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids change when items are inserted or removed.
            return position;
        }

        /**
         * Subclasses fill the holder's views here; the int argument is the row's adapter position.
         */
        public abstract void bindView(ViewHolder holder, int obj);

        /**
         * 加载listView每一项的时候调用
         * @param position
         * @param convertView
         * @param parent
         * @return
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = obtainHolder(position, parent, convertView);
            bindView(holder, position);

            return holder.getItemView();

        }

        private ViewHolder obtainHolder(int position, ViewGroup parent, View convertView) {
            // A new row gets a new holder that inflates the layout. A recycled row's holder comes
            // from its tag and only has its position updated.
            if (convertView == null) {
                ViewHolder viewHolder = new ViewHolder(activity, parent, layoutId, position);

                return viewHolder;
            } else {
                ViewHolder tag = (ViewHolder) convertView.getTag();
                tag.position = position;
                return tag;
            }
        }

        // ListView 数据操作方法

        /**
         * 清除所有子项，并添加新的数据
         * @param newItems
         */
        public void replaceAll(List<T> newItems) {
            // 传入的是同一个列表时无需替换
            if (items != newItems) {
                // Without the identity check, passing the adapter's own list would clear it and
                // then add nothing back. For the same list, only the redraw happens.
                items.clear();
                items.addAll(newItems);
            }
           this.notifyDataSetChanged();
        }

        public void clear() {
            items.clear();
            this.notifyDataSetChanged();
        }

        /**
         * remove and removeAt do not call notifyDataSetChanged, so the caller must do that for the
         * ListView to redraw.
         */
        public void remove(T item) {
            items.remove(item);
        }

        public void removeAt(int position) {
            items.remove(position);
        }

        public void add(T item) {
            items.add(item);
            this.notifyDataSetChanged();
        }

        public void insert(int index, T item) {
            items.add(index, item);
            this.notifyDataSetChanged();
        }

        public void addAll(List<T> itemsList) {
            items.addAll(itemsList);
            this.notifyDataSetChanged();
        }

        public List<T> getItems() {
            return items;
        }

        public void refreshItem(int position) {

            // ListView children exist only for visible rows. With rows 4 to 9 visible, position 6
            // maps to child 2. Positions outside that range are skipped, since they are bound when
            // scrolled into view.
            int lastVisiblePosition = listView.getLastVisiblePosition();
            int firstVisiblePosition = listView.getFirstVisiblePosition();

            if (position < firstVisiblePosition || position > lastVisiblePosition) {
                return;
            }

            View child = listView.getChildAt(position - firstVisiblePosition);
            // Passing the existing child as convertView makes getView reuse its holder and rebind
            // it in place.
            getView(position, child, listView); // 重新调用getview方法
        }

        // 查找制定位置下视图
        public <V extends View> V findViewAt(int position, int id) {

            int lastVisiblePosition = listView.getLastVisiblePosition();
            int firstVisiblePosition = listView.getFirstVisiblePosition();

            if (position < firstVisiblePosition || position > lastVisiblePosition) {
                // Off-screen positions are logged and return null, so callers must handle null.
                Logger.logError("ListViewUtil", "所选view不在可视界面上或下标越界");
                return null;
            }

            View child = listView.getChildAt(position - firstVisiblePosition);
            V view = (V) child.findViewById(id);
            return view;
        }

        public void setItem(T item, int position) {
            // items是一个数据源（如：list,Me item对象是list的某个元素
            items.set(position, item);
            // 更新视图
            int lastVisiblePosition = listView.getLastVisiblePosition();
            // The list entry is replaced even when the row is off screen; only the redraw is
            // skipped.
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            if (position < firstVisiblePosition || position > lastVisiblePosition) {
                return;
            }
            View child = listView.getChildAt(position - firstVisiblePosition);
            getView(position, child, listView);
        }

        // 返回指定列表项上的ViewHolder

        /**
         * 返回ListView中某一项的实例
         * @param index
         * @return
         */
        public ViewHolder getViewHolder(int index){
            // Unlike the position-based methods, index here is the child index among visible rows,
            // not the adapter position. An index with no child returns null.
            View childAt = listView.getChildAt(index);
            ViewHolder holder = childAt == null?null:(ViewHolder) childAt.getTag();
            return  holder;
        }
    }
}
