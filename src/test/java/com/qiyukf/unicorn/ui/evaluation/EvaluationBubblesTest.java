/*
 * Tests two chat bubble holders by binding them to a_2 messages made by message(), all in session
 * s1, and reading back their views. The evaluation test rebinds one attachment three times as its
 * flags change and checks the button's text and enabled state. The category test binds two choices
 * and clicks the second. It then checks the attachment, the event sent through ActionDispatcher,
 * and the last entry of h.messages.
 */
package com.qiyukf.unicorn.ui.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.netease.nimlib.p.a_2;
import com.netease.nimlib.p.h;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.unicorn.manager.ActionDispatcher;
import com.qiyukf.unicorn.model.CategoryItem;
import com.qiyukf.unicorn.model.CategorySelectEvent;
import com.qiyukf.unicorn.msg.attach.notify.EvaluationAttachment;
import com.qiyukf.unicorn.msg.attach.session.CategoryAttachment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The evaluation and category bubbles of the customer-service chat. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationBubblesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static a_2 message(String uuid, MsgAttachment attachment) {
        a_2 message = new a_2();
        message.uuid = uuid;
        message.sessionId = "s1";
        message.attachment = attachment;
        return message;
    }

    @Test
    public void evaluationButtonFollowsItsState() {
        EvaluationAttachment attachment = new EvaluationAttachment();
        // sessionId on the attachment is a number while activeSessions holds strings, so the
        // string "7" is what must be added for session 7.
        attachment.sessionId = 7;
        BaseEvaluationViewHolder.activeSessions.add("7");
        EvaluateViewHolder holder = new EvaluateViewHolder();
        holder.bind(context, message("e1", attachment));
        // Before any evaluation, the button reads 立即评价 (evaluate now) and is enabled.
        assertEquals("立即评价", holder.button.getText().toString());
        assertTrue(holder.button.isEnabled());

        // Both flags are set in one chained assignment; with them set, the text becomes 修改评价
        // (change the evaluation).
        attachment.evaluated = attachment.modifiable = true;
        holder.bind(context, message("e1", attachment));
        assertEquals("修改评价", holder.button.getText().toString());

        // finished takes precedence over modifiable: the text becomes 已评价 (evaluated) and the
        // button is disabled.
        attachment.finished = true;
        holder.bind(context, message("e1", attachment));
        assertEquals("已评价", holder.button.getText().toString());
        assertFalse(holder.button.isEnabled());
    }

    @Test
    public void categoryChoiceDisablesAndDispatches() {
        CategoryAttachment attachment = new CategoryAttachment();
        // Two items with ids 1 and 2 and names c1 and c2, so child 1 of itemsLayout is the second
        // item.
        for (int i = 1; i <= 2; i++) {
            CategoryItem item = new CategoryItem();
            item.id = i;
            item.name = "c" + i;
            attachment.categories.add(item);
        }
        CategorySelectViewHolder holder = new CategorySelectViewHolder();
        holder.bind(context, message("c", attachment));
        holder.itemsLayout.getChildAt(1).performClick();

        // After one click, the whole attachment reports isEnabled false.
        assertFalse(attachment.isEnabled());
        // dispatched belongs to the ActionDispatcher singleton, so index 0 is the first event
        // recorded there in this JVM. Its exchange is the message's sessionId s1, and its itemId
        // is the clicked item's id 2.
        CategorySelectEvent event = ActionDispatcher.getInstance().dispatched.get(0);
        assertEquals("s1", event.exchange);
        assertEquals(2, event.itemId);
        // The newest entry among h.messages' values is expected to be a text carrying the chosen
        // name c2, with h() giving MsgStatusEnum.success.
        a_2 text = (a_2) h.messages.values().toArray()[h.messages.size() - 1];
        assertEquals("c2", text.getContent());
        assertEquals(MsgStatusEnum.success, text.h());
    }
}
