package com.quavario.hongniang;

import static com.quavario.hongniang.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.GotyeManager;

/** Jobs G1 and G2 end to end, first in a fresh process: A writes to B, B answers. */
@RunWith(RobolectricTestRunner.class)
public class ChatFlowTest {
    int a, b;

    @Before
    public void setUp() throws Exception {
        startBackend();
        a = createMember(ChatTest.A, "abc12345", "阿明", "M");
        b = createMember(ChatTest.B, "abc12345", "小芳", "F");
    }

    // G1 + G2: A writes to B, B sees the session with its unread count, answers, A reads the answer.
    @Test
    public void memberChatsWithMember() throws Exception {
        Activity chat = ChatTest.openChat(ChatTest.switchTo(ChatTest.A), String.valueOf(b), "小芳");
        ChatTest.send(chat, "你好，小芳[微笑]");
        assertTrue(ChatTest.arrives(() -> ChatTest.shows(chat, "你好，小芳[微笑]")));

        HomeActivity home = ChatTest.messageCenter(ChatTest.B);
        assertTrue(ChatTest.arrives(() -> "阿明".equals(ChatTest.text(home, R.id.session_name))));
        View row = ((ViewGroup) home.findViewById(R.id.sessionZone)).getChildAt(0);
        assertEquals("1", ChatTest.text(home, R.id.session_unread));
        assertEquals("你好，小芳[微笑]", ChatTest.text(home, R.id.session_message));
        row.performClick();
        Activity reply = start(nextStarted(home)).get();
        assertTrue(ChatTest.arrives(() -> ChatTest.shows(reply, "你好，小芳[微笑]")));
        ChatTest.send(reply, "你好，阿明");
        assertTrue(ChatTest.arrives(() -> ChatTest.shows(reply, "你好，阿明")));
        assertEquals(0, GotyeManager.getInstance().getApi().getTotalUnreadMessageCount());

        Activity back = ChatTest.openChat(ChatTest.switchTo(ChatTest.A), String.valueOf(b), "小芳");
        assertTrue(ChatTest.arrives(() -> ChatTest.shows(back, "你好，阿明")));

        // Both bubbles show with their text, in order, one under the other; the emoji panel opens.
        ViewGroup rows = (ViewGroup) back.findViewById(R.id.container);
        assertTrue(rows.getChildAt(0).findViewById(R.id.text_message_send_content).getHeight() > 0);
        assertTrue(rows.getChildAt(1).findViewById(R.id.text_message_receive_content).getHeight() > 0);
        assertTrue(rows.getChildAt(1).getTop() >= rows.getChildAt(0).getBottom());
        back.findViewById(R.id.chat_emoji_xc).performClick();
        assertTrue(back.findViewById(R.id.emoji_panel_layout).isShown());
        // A face tapped in the panel goes into the field (the panel takes the field's maxLength) and is sent.
        ViewGroup pager = (ViewGroup) back.findViewById(R.id.emojiPager);
        assertTrue(ChatTest.arrives(() -> pager.getChildCount() > 0));
        android.widget.GridView faces = (android.widget.GridView) pager.getChildAt(0).findViewById(R.id.gridView);
        faces.getAdapter().getView(0, null, faces).performClick();
        String face = ((android.widget.TextView) back.findViewById(R.id.chat_edit_text)).getText().toString();
        assertTrue(face, face.matches("\\[.+\\]"));
        back.findViewById(R.id.send_xc).performClick();
        assertTrue(ChatTest.arrives(() -> ChatTest.shows(back, face)));
    }

}
