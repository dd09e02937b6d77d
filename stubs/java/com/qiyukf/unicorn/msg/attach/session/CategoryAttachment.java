// Stand-in for the customer-service SDK: a choice of categories; it is disabled once one is picked.
package com.qiyukf.unicorn.msg.attach.session;

import com.netease.nimlib.ysf.attach.attachment.YsfAttachment;
import com.qiyukf.unicorn.model.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public class CategoryAttachment extends YsfAttachment {
    public String title;
    public boolean enabled = true, dialogShown;
    public List<CategoryItem> categories = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<CategoryItem> getCategories() {
        return categories;
    }

    public boolean isDialogShown() {
        return dialogShown;
    }

    public void setDialogShown(boolean dialogShown) {
        this.dialogShown = dialogShown;
    }
}
