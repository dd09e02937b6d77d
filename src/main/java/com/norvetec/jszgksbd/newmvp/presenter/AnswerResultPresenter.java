/*
 * Turns page events from the answer result screen into requests on a TestResultPresenter model.
 * The constructor reads the chapter id from the launching intent once, and onPageChanged clears
 * the model's shared parameter map, refills it, then picks a request id.
 */
package com.norvetec.jszgksbd.newmvp.presenter;

import android.content.Intent;

import com.norvetec.jszgksbd.newmvp.contract.PageContract;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.model.TestResultPresenter;
import com.norvetec.jszgksbd.newmvp.ui.activity.AnswerResultActivity;

public class AnswerResultPresenter implements PageContract.PageChangeCallback
{
    private TestResultPresenter model;
    private Intent intent;
    /**
     * Chapter id from the intent extra, or -1 when the extra is absent; both request kinds send
     * it.
     */
    private int cptId;

    public AnswerResultPresenter(final AnswerResultActivity activity, final ResultCallback callback) {
        this.intent = activity.getIntent();
        this.cptId = this.intent.getIntExtra("cptID", -1);
        this.model = new TestResultPresenter(activity, callback);
    }

    @Override
    public void onPageChanged(final int opearta_type) {
        // Type 1 sends request 1; type 2 sends request 3, not 2. Any other value does nothing.
        switch (opearta_type) {
            case 1: {
                this.model.params.clear();
                this.model.params.put("guid", this.model.userInfo.getGuid());
                this.model.params.put("appID", this.model.userInfo.getAppID());
                this.model.params.put("cptID", this.cptId);
                this.model.params.put("appEName", this.model.userInfo.getAppEName());
                this.model.request(1);
                break;
            }
            case 2: {
                // Both extras fall back to 0 when the intent lacks them.
                final int chapterType = this.intent.getIntExtra("chapterType", 0);
                final int bookId = this.intent.getIntExtra("bookID", 0);
                this.model.params.clear();
                this.model.params.put("appID", this.model.userInfo.getAppID());
                this.model.params.put("cptID", this.cptId);
                this.model.params.put("guid", this.model.userInfo.getGuid());
                this.model.params.put("chapterType", chapterType);
                this.model.params.put("bookID", bookId);
                this.model.request(3);
                break;
            }
        }
    }
}
