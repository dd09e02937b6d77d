/*
 * Renders a category-choice message as an inline list. When the configured style is positive, it
 * also pops up a dialog with the same choices, at most once per attachment. Both an inline pick
 * (through onItemSelected) and a dialog click end in selectCategory. That method disables the
 * attachment so only the first choice counts, builds a text message with the chosen name and
 * status success, and dispatches a CategorySelectEvent with the item and its id. The attachment's
 * enabled and dialog-shown flags are the state shared between rendering and selection.
 */
package com.qiyukf.unicorn.ui.evaluation;

import android.view.Gravity;
import android.widget.TextView;

import com.netease.nimlib.sdk.c_2;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.UnicornConfigHolder;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.manager.ActionDispatcher;
import com.qiyukf.unicorn.model.CategoryItem;
import com.qiyukf.unicorn.model.CategorySelectEvent;
import com.qiyukf.unicorn.msg.attach.session.CategoryAttachment;
import com.qiyukf.unicorn.widget.dialog.CategoryDialog;
import com.qiyukf.unicorn.widget.dialog.UnicornDialog;

import java.util.ArrayList;
import java.util.List;

public class CategorySelectViewHolder extends BaseCategoryViewHolder<CategoryItem> {

    @Override
    protected void bindContentView() {
        super.bindContentView();
        // This runs on every bind, so the dialog-shown flag checked inside is what stops a rebind
        // from opening the dialog again.
        showCategoryDialog(message);
    }

    @Override
    protected void setItemText(TextView textView, CategoryItem item) {
        textView.setText(item.name);
    }

    @Override
    protected void onItemSelected(CategoryItem item) {
        selectCategory(message, item);
    }

    @Override
    protected String getTitle() {
        CategoryAttachment attachment = (CategoryAttachment) message.m();
        return attachment.getTitle();
    }

    @Override
    protected String getSubtitle() {
        return null;
    }

    @Override
    protected List<CategoryItem> getItems() {
        CategoryAttachment attachment = (CategoryAttachment) message.m();
        // A disabled attachment yields an empty list, so the base class shows no choices once a
        // category has been picked.
        if (!attachment.isEnabled()) {
            return new ArrayList<>();
        }
        return attachment.getCategories();
    }

    @Override
    protected boolean hasItems() {
        // This reports the enabled flag only, so an enabled attachment with an empty category list
        // still answers true.
        CategoryAttachment attachment = (CategoryAttachment) message.m();
        return attachment.isEnabled();
    }

    private void showCategoryDialog(final IMMessage imMessage) {
        final YSFOptions options = UnicornConfigHolder.getOptions();
        // A style of 0 or below turns the dialog off; 1 centers it and any larger value anchors it
        // at the bottom, e.g. 2 gives Gravity.BOTTOM.
        if (options.categoryDialogStyle <= 0) {
            return;
        }
        CategoryAttachment attachment = (CategoryAttachment) imMessage.m();
        if (!attachment.isEnabled() || attachment.isDialogShown()) {
            return;
        }

        final List<CategoryItem> items = attachment.getCategories();
        // Names are copied in list order so the dialog's click index maps straight back to
        // items.get(which).
        String[] categorys = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            categorys[i] = items.get(i).name;
        }
        int gravity = options.categoryDialogStyle == 1 ? Gravity.CENTER : Gravity.BOTTOM;
        CategoryDialog dialog = new CategoryDialog(context, gravity);
        dialog.setTitle(attachment.getTitle());
        dialog.setItems(categorys);
        dialog.setOnClickListener(new UnicornDialog.OnClickListener() {
            @Override
            public void onClick(int which) {
                selectCategory(imMessage, items.get(which));
            }
        });
        dialog.show();

        // The flag is set right after show(), so any later bind returns early instead of opening a
        // second dialog.
        attachment.setDialogShown(true);
        c_2.a(com.netease.nimlib.sdk.f.a_2.class).b(imMessage, true);
    }

    private void selectCategory(IMMessage message, CategoryItem item) {
        CategoryAttachment attachment = (CategoryAttachment) message.m();
        // This guards against a second selection, e.g. tapping the inline list after the dialog
        // already chose; the flag is cleared before anything else happens.
        if (!attachment.isEnabled()) {
            return;
        }
        attachment.setEnabled(false);
        c_2.a(com.netease.nimlib.sdk.f.a_2.class).b(message, true);

        // The text message is built from message.c() with session type Ysf and the chosen item's
        // name as its content.
        IMMessage textMessage = com.netease.nimlib.sdk.msg.a_2.a(message.c(), SessionTypeEnum.Ysf,
                item.name);
        textMessage.a(MsgStatusEnum.success);
        c_2.a(com.netease.nimlib.sdk.f.a_2.class).d(textMessage, true);

        CategorySelectEvent event = new CategorySelectEvent(message.c());
        event.setSuccess(true);
        event.setItem(item);
        event.setItemId(item == null ? 0 : item.id);
        ActionDispatcher.getInstance().dispatch(event);
    }
}
