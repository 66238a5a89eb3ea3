package com.sankuai.waimai.business.im.common.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.im.message.CommonDialogMessageView;
import com.sankuai.waimai.business.im.prepare.UnreplyActionHandler;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MessageRenderersTest {

    private static MessageEntity<GeneralMessage> message(String body) {
        GeneralMessage message = new GeneralMessage();
        message.setData(body.getBytes(StandardCharsets.UTF_8));
        return new MessageEntity<>(message, 1);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void chatMessagesAreShownFromTheirBodies() {
        Context context = RuntimeEnvironment.getApplication();
        MessageViewRenderer tip = new TipMessageRenderer();
        MessageEntity<GeneralMessage> tipMessage = message("{\"data\":{\"title\":\"Closing soon\",\"content\":\"Orders until 22:00\"}}");
        View tipView = tip.createView2(context, tipMessage, new FrameLayout(context));
        tip.bindView2(tipView, tipMessage);
        assertEquals("Closing soon", text(tipView, R.id.txt_poi_tip_title));
        assertEquals("Orders until 22:00", text(tipView, R.id.txt_poi_tip_content));

        // A short title leaves room for the call link beside it; tapping it asks the handler to call.
        final int[] calls = new int[1];
        MessageViewRenderer unreply = new UnreplyMessageRenderer(new UnreplyActionHandler() {
            @Override
            public void onContactClick() {
                calls[0]++;
            }
        });
        MessageEntity<GeneralMessage> unreplyMessage = message("{\"data\":{\"title\":\"No reply\"}}");
        View unreplyView = unreply.createView2(context, unreplyMessage, new FrameLayout(context));
        unreply.bindView2(unreplyView, unreplyMessage);
        assertEquals("No reply", text(unreplyView, R.id.txt_unreply_title));
        View right = unreplyView.findViewById(R.id.txt_unreply_contact_right);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals(View.GONE, unreplyView.findViewById(R.id.txt_unreply_contact_below).getVisibility());
        right.performClick();
        assertEquals(1, calls[0]);

        // The rider's card: its first button shows; a card without buttons hides the button, one
        // without a body hides the row.
        MessageViewRenderer card = new CommonDialogMessageView();
        MessageEntity<GeneralMessage> cardMessage = message("{\"data\":\"{\\\"title\\\":\\\"Rider\\\",\\\"content\\\":\\\"At the door\\\","
                + "\\\"buttons\\\":[{\\\"text\\\":\\\"Details\\\",\\\"url\\\":\\\"wm_router://page/order\\\"}]}\"}");
        View cardView = card.createView2(context, cardMessage, new FrameLayout(context));
        card.bindView2(cardView, cardMessage);
        assertEquals("At the door", text(cardView, R.id.txt_content));
        assertEquals("Details", text(cardView, R.id.txt_confirm));
        assertTrue(cardView.findViewById(R.id.txt_confirm).hasOnClickListeners());
        card.bindView2(cardView, message("{\"data\":\"{\\\"title\\\":\\\"Rider\\\"}\"}"));
        assertEquals(View.GONE, cardView.findViewById(R.id.txt_confirm).getVisibility());
        GeneralMessage empty = new GeneralMessage();
        card.bindView2(cardView, new MessageEntity<>(empty, 1));
        assertEquals(View.GONE, cardView.getVisibility());
    }
}
