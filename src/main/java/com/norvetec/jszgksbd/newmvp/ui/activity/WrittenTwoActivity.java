/*
 * Lists the books of one course and opens a book's video list when one is tapped. The course and
 * its index arrive as the DATA and POSITION extras. Each onResume requests the books (type 2);
 * when they arrive onResult requests learner counts (type 4), and once those return it writes each
 * book's count from the entry at the course index before handing the list to the adapter. The list
 * therefore appears only after both replies.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.base.SimpleActivity;
import com.norvetec.jszgksbd.newmvp.bean.CourseIntentBean;
import com.norvetec.jszgksbd.newmvp.bean.WrittenBookBean;
import com.norvetec.jszgksbd.newmvp.bean.WrttenStuNumBean;
import com.norvetec.jszgksbd.newmvp.presenter.WrittenPresenter;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;
import com.norvetec.jszgksbd.newmvp.util.ListViewUtil;

import java.util.ArrayList;
import java.util.List;

public class WrittenTwoActivity extends SimpleActivity {


    @BindView(R.id.listview)
    ListView mListView;
    private CourseIntentBean course;
    private ListViewUtil.ViewHolderAdapter<WrittenBookBean.DataBean.BooksBean> adapter;
    /**
     * Maps book ID to learner count, filled from the type 4 reply.
     */
    private SparseIntArray stuNums;
    /**
     * Index of this course's entry in the type 4 reply; -1 when the extra is absent.
     */
    private int position;
    /**
     * Books from the latest type 2 reply, held until the counts arrive.
     */
    private List<WrittenBookBean.DataBean.BooksBean> bookList;

    @Override
    public void initData() {
        Intent intent = getIntent();
        course = intent.getParcelableExtra("DATA");
        position = intent.getIntExtra("POSITION", -1);
        setTitleText(course.getCourseName());

        initListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting on every resume refreshes the list after returning from a book; params is
        // shared and cleared first so keys from an earlier request do not carry over.
        params.clear();
        params.put("guid", userLoginInfo.getGuid());
        params.put("appID", userLoginInfo.getAppID());
        params.put("courseID",course.getCourseID());
        ((WrittenPresenter) presenter).requestData(2, params);
    }

    private void initListView() {
        stuNums = new SparseIntArray();
        final List<WrittenBookBean.DataBean.BooksBean> books = new ArrayList<>();
        adapter = new ListViewUtil.ViewHolderAdapter<WrittenBookBean.DataBean.BooksBean>(books, this,
                R.layout.written_listitem, mListView) {

            @Override
            public void bindView(ListViewUtil.ViewHolder holder, int position) {
                // Only the first row shows the placeholder view.
                if (position == 0) {
                    holder.findView(R.id.placeholder_view).setVisibility(View.VISIBLE);
                } else {
                    holder.findView(R.id.placeholder_view).setVisibility(View.GONE);
                }
                ImageView imageView = (ImageView) holder.findView(R.id.written_item_image);
                // The launcher icon stands in while the image loads and when loading fails.
                Glide.with(WrittenTwoActivity.this).load(items.get(position).getImageUrl())
                        .apply(new RequestOptions()
                                .error(R.mipmap.ic_launcher)
                                .placeholder(R.mipmap.ic_launcher))
                        .into(imageView);
                String stunum = "".concat(items.get(position).getStunum() + "人已学习");
                holder.setText(R.id.written_item_title, items.get(position).getBookName())
                        .setText(R.id.written_item_content, items.get(position).getDes())
                        .setText(R.id.written_item_stunum, stunum);

                TextView written_item_yet_dredge = (TextView) holder.findView(R.id.written_item_yet_dredge);

                // The badge is shown for any nonzero isVip value.
                written_item_yet_dredge.setVisibility(items.get(position).getIsVip() == 0 ? View.GONE : View.VISIBLE);
            }
        };
        mListView.setAdapter(adapter);

        // One Intent is reused for every tap; its DATA extra is overwritten each time.
        final Intent intent = new Intent(this, VideoListActivity.class);
        mListView.setOnItemClickListener((parent, view, position1, id) -> {
            if (CommonUtil.isFastClick()) {
                return;
            }
            WrittenBookBean.DataBean.BooksBean book = books.get(position1);
            // The tapped book's name, ID and image are written into the shared course object,
            // which is then sent to VideoListActivity.
            course.setBookName(book.getBookName());
            course.setBookID(book.getBookID());
            course.setBookImage(book.getImageUrl());
            intent.putExtra("DATA", course);
            startActivity(intent);
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onResult(int type, Object data) {
        super.onResult(type, data);

        if (type == 2) {
            bookList = (List<WrittenBookBean.DataBean.BooksBean>) data;
            ((WrittenPresenter) presenter).requestData(4, null);
        } else if (type == 4) {
            // Counts are useless without books, so a type 4 reply that arrives before any books is
            // ignored.
            if (!CommonUtil.isValid(bookList)) {
                return;
            }
            if (CommonUtil.isValid(data)) {
                List<WrttenStuNumBean.DataBean> list = (List<WrttenStuNumBean.DataBean>) data;
                // When the reply has no entry for this course index, the books keep the counts
                // they came with and the list is still shown.
                if (position < list.size()) {
                    WrttenStuNumBean.DataBean dataBean = list.get(position);
                    for (WrttenStuNumBean.DataBean.BooksBean books : dataBean.getBooks()) {
                        stuNums.append(books.getBookID(), books.getCount());
                    }
                    for (WrittenBookBean.DataBean.BooksBean books : bookList) {
                        // SparseIntArray.get returns 0 for a book missing from the reply, so such
                        // a book shows 0 learners.
                        books.setStunum(stuNums.get(books.getBookID()));
                    }
                }
            }

            adapter.replaceAll(bookList);
        }
    }

    public WrittenPresenter newPresenter() {
        return new WrittenPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_written;
    }

}
