/*
 * Runs a three-user chat scenario. The app runs as B, while A and C are raw sockets that log in to
 * the server's IM port with their tokens and exchange frames through the project's TCP packet
 * encoder and decoder. The test checks B's conversation list and unread counts, one-to-one
 * replies, and that messages arriving under the info screen stay unread. It also checks that a
 * group message reaches every member and that forwarding works through the long-press menu and
 * contact picker. Each Phone reads on its own daemon thread into a queue, and next() returns
 * relayed messages in arrival order, so frames must be consumed in the order the server sends
 * them.
 */
package com.evteza.module_main.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.evteza.AppTest;
import com.evteza.module_login.view.LauncherActivity;
import com.evteza.tendoctor.R;
import com.google.gson.JsonObject;
import com.ls.fw.cateye.im.client.ImClient;
import com.ls.fw.cateye.socket.enums.PacketCmd;
import com.ls.fw.cateye.socket.message.ObjectMessage;
import com.ls.fw.cateye.socket.message.body.ObjectChannelBody;
import com.ls.fw.cateye.socket.packet.StringPacket;
import com.ls.fw.cateye.socket.protocol.tcp.handler.TcpPacketDecoder;
import com.ls.fw.cateye.socket.protocol.tcp.handler.TcpPacketEncoder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages and chat: the app's user (B) chats through the IM stand-in with users on other phones,
 * who speak the IM framing from here (the project's TcpPacketEncoder/Decoder).
 */
public class ChatJobTest extends AppTest {

    @Test
    public void usersChatOneToOneAndInAGroup() throws Exception {
        String pa = newPhone(), pb = newPhone(), pc = newPhone();
        String ta = registerAndLogin(pa, "secret1", "Alice");
        String tb = registerAndLogin(pb, "secret1", "Bob");
        String tc = registerAndLogin(pc, "secret1", "Carol");
        String a = id(pa), b = id(pb), c = id(pc);
        // A sends friend requests to B and C, and each of them accepts with its own token.
        for (String[] friend : new String[][]{{b, tb}, {c, tc}}) {
            post("friend/request/send/1", ta, "userId", friend[0], "message", "hi");
            post("friend/request/deal/1", friend[1], "userId", a, "accept", "true", "delete", "false");
        }

        // B starts the app with the account it signed in with before (automatic login).
        LauncherActivity app = openAs(pb).get();
        MainFragment main = waitForScreen(app, MainFragment.class);
        // The phones connect only after B's IM login, so B is online for everything they send.
        waitUntil("the IM login", () -> ImClient.getInstance().isConnected());

        try (Phone phoneA = new Phone(ta, a); Phone phoneC = new Phone(tc, c)) {
            phoneC.next(); // the friend notices: A's request to C, B's and C's acceptance to A
            phoneA.next();
            phoneA.next();
            // Conversation type "1" is one-to-one; the group message below uses "3".
            phoneA.send(b, "1", "hello");

            // B's messages tab lists A's conversation with two unread messages: A's friend notice and hello.
            ((ViewGroup) main.getView().findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
            ConversationListFragment list = find(main.getChildFragmentManager(), ConversationListFragment.class);
            assertNotNull("the messages tab's list", list);
            waitUntil("A's conversation in B's list", () -> texts(list.getView()).contains("Alice | hello"));
            assertTrue(texts(list.getView()), texts(first(list.getView(), ListView.class).getChildAt(0)).endsWith(" | 2"));

            // B opens it, sees "hello" and replies; A receives the reply.
            ChatActivity chat = open(app, list, 0);
            waitUntil("hello in the chat", () -> texts(chat.findViewById(R.id.chat_list)).contains("hello"));
            // Opening the chat marks A's messages read, so A's conversation has no unread messages
            // left.
            assertEquals(0, ImClient.getInstance().getConversation("#1#_" + a).getUnreadMessagesCount());
            send(chat, "hi Alice");
            // The reply is the next message relayed to A, with B as sender and A as target.
            JSONObject reply = phoneA.next();
            assertEquals(b, reply.getString("senderId"));
            assertEquals(a, reply.getString("targetId"));
            assertEquals("hi Alice", reply.getJSONObject("content").getString("content"));
            phoneA.send(b, "1", "bye");
            waitUntil("bye in the open chat", () -> texts(chat.findViewById(R.id.chat_list)).contains("bye"));

            // A message that comes while A's info screen covers the chat stays unread until B is back.
            chat.findViewById(R.id.chat_info).performClick();
            waitUntil("A's info over the chat", () -> chat.getSupportFragmentManager().getBackStackEntryCount() == 1);
            ListView shown = chat.findViewById(R.id.chat_list);
            // The count is taken while the info screen is open, so the wait below shows the hidden
            // list still takes in new messages.
            int before = shown.getAdapter().getCount();
            phoneA.send(b, "1", "still there?");
            waitUntil("the message in the chat under the info", () -> shown.getAdapter().getCount() == before + 1);
            // Exactly the new message stays unread, because refresh does not mark messages read
            // while the back stack holds the info screen.
            assertEquals(1, ImClient.getInstance().getConversation("#1#_" + a).getUnreadMessagesCount());
            chat.onBackPressed();
            // Popping the info screen empties the back stack, and the chat's back-stack listener
            // then refreshes and marks the message read.
            waitUntil("read once the chat shows", () -> ImClient.getInstance().getConversation("#1#_" + a).getUnreadMessagesCount() == 0);
            chat.finish();

            // A group of the three, named on B's row and chat: A's message reaches B and C, B's
            // reaches A and C.
            JsonObject group = post("group/create/1", ta, "name", "Friends", "ids", b + "," + c);
            String g = group.getAsJsonObject("result").get("id").getAsString();
            // A sends to the group with type "3"; C, a member, receives it as its next message.
            phoneA.send(g, "3", "hi all");
            assertEquals("hi all", phoneC.next().getJSONObject("content").getString("content"));
            waitUntil("the group by name in B's list", () -> texts(list.getView()).contains("Friends | hi all"));
            // The group's row is found by its last message rather than by a fixed position.
            ChatActivity groupChat = open(app, list, row(first(list.getView(), ListView.class), "hi all"));
            waitUntil("hi all in the group chat", () -> texts(groupChat.findViewById(R.id.chat_list)).contains("hi all"));
            // The title starts as the group id and changes once the group's name is known.
            waitUntil("the group's name as title", () -> texts(groupChat.findViewById(R.id.chat_title)).equals("Friends"));
            send(groupChat, "hi group");
            // B's message reaches each of the two other members as that phone's next message.
            for (Phone phone : new Phone[]{phoneA, phoneC}) {
                JSONObject m = phone.next();
                assertEquals(g, m.getString("targetId"));
                assertEquals("hi group", m.getJSONObject("content").getString("content"));
            }

            // B forwards "hi all" to A with a long press: 转发, then the friend.
            ListView messages = groupChat.findViewById(R.id.chat_list);
            // The long press goes to the row view, and the list's long-click listener turns it
            // into the 转发 menu.
            messages.getChildAt(row(messages, "hi all")).performLongClick();
            MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
            waitUntil("转发 offered", () -> texts(menu.getRecyclerView()).equals("转发"));
            menu.getRecyclerView().getChildAt(0).performClick();
            // The picker is built from the intent the chat started, which carries forward_msg_id.
            ForwardMessageActivity picker = Robolectric.buildActivity(ForwardMessageActivity.class,
                    shadowOf(groupChat).getNextStartedActivity()).setup().get();
            ListView friends = picker.findViewById(R.id.list);
            int alice = row(friends, "Alice");
            // Picking Alice opens a confirmation dialog, whose positive button confirms the
            // forward.
            friends.performItemClick(friends.getChildAt(alice), alice, friends.getItemIdAtPosition(alice));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs pending main-thread work so the picker starts the chat it forwards into.
            shadowOf(Looper.getMainLooper()).idle();
            // Building a ChatActivity from that intent runs onCreate, which sends the forwarded
            // text to A.
            Robolectric.buildActivity(ChatActivity.class, shadowOf(picker).getNextStartedActivity()).setup();
            JSONObject forwarded = phoneA.next();
            assertEquals(a, forwarded.getString("targetId"));
            assertEquals("hi all", forwarded.getJSONObject("content").getString("content"));
        }
    }

    /**
     * Returns the index of the first drawn child whose texts contain the given text. Only rows on
     * screen are searched, and a miss fails with everything that was shown.
     */
    static int row(ListView view, String text) {
        for (int i = 0; i < view.getChildCount(); i++) {
            if (texts(view.getChildAt(i)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(view));
    }

    /** Taps a row of the conversation list and starts the screen it asks for. */
    private static ChatActivity open(LauncherActivity app, ConversationListFragment list, int position) {
        ListView view = first(list.getView(), ListView.class);
        view.performItemClick(view.getChildAt(position), position, view.getItemIdAtPosition(position));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the chat is opened", intent);
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is only recorded, so it is built into a running ChatActivity here.
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_input)).setText(text);
        chat.findViewById(R.id.chat_send).performClick();
        // Waits for the text to appear in the chat list, which refresh fills right after
        // sendMessage.
        waitUntil(text + " shown as sent", () -> texts(chat.findViewById(R.id.chat_list)).contains(text));
    }

    /** Another phone on the IM stand-in: logs in with its token, sends text, hears messages. */
    private static final class Phone implements AutoCloseable {
        private final Socket socket;
        private final String id;
        /**
         * Filled by the reader thread and drained by the constructor and next(). Frames of every
         * command land here.
         */
        private final BlockingQueue<ObjectMessage> frames = new LinkedBlockingQueue<>();

        Phone(String token, String id) throws Exception {
            this.id = id;
            socket = new Socket("127.0.0.1", server.imPort());
            // Reading starts before the CONNECT frame is written, so the answer can't be missed.
            // The thread is a daemon, so a blocked read never keeps the JVM alive.
            Thread reader = new Thread(this::read, "phone");
            reader.setDaemon(true);
            reader.start();
            write(PacketCmd.CONNECT, new JSONObject().fluentPut("appKey", "phone").fluentPut("token", token));
            // The first frame read must be the CONNECT answer, and it must arrive within 15
            // seconds.
            ObjectMessage answer = frames.poll(15, TimeUnit.SECONDS);
            assertNotNull("IM login answer", answer);
            assertEquals(PacketCmd.CONNECT, answer.getCmd());
        }

        void send(String to, String conversationType, String text) throws IOException {
            // Sends the same fields the test reads back from relayed messages: a random id,
            // sender, target, conversation type, send time, and the text under content.content.
            write(PacketCmd.MESSAGE, new JSONObject()
                    .fluentPut("id", UUID.randomUUID().toString())
                    .fluentPut("senderId", id)
                    .fluentPut("targetId", to)
                    .fluentPut("conversationType", conversationType)
                    .fluentPut("msgType", "txt")
                    .fluentPut("sentDt", System.currentTimeMillis())
                    .fluentPut("content", new JSONObject().fluentPut("content", text)));
        }

        /** The data of the next message relayed to this phone. */
        JSONObject next() throws InterruptedException {
            // Frames that are not MESSAGE frames are skipped. The queue is polled in 100 ms slices
            // until a 15-second deadline.
            long end = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < end) {
                ObjectMessage m = frames.poll(100, TimeUnit.MILLISECONDS);
                if (m != null && m.getCmd() == PacketCmd.MESSAGE) {
                    // The body's data is the message's JSON, with fields such as senderId,
                    // targetId and content.
                    return (JSONObject) ((ObjectChannelBody) m.getBody()).getData();
                }
            }
            throw new AssertionError("no message reached the phone");
        }

        private void write(PacketCmd cmd, JSONObject data) throws IOException {
            // An EmbeddedChannel runs the encoder with no network underneath. The encoded bytes
            // are copied out and written to the socket.
            EmbeddedChannel encoder = new EmbeddedChannel(new TcpPacketEncoder());
            // The packet text wraps the message object under a data key.
            encoder.writeOutbound(new StringPacket(cmd.getValue(), new JSONObject().fluentPut("data", data).toJSONString()));
            ByteBuf buf = encoder.readOutbound();
            byte[] bytes = new byte[buf.readableBytes()];
            buf.readBytes(bytes);
            // The buffer is released once its bytes are copied out.
            buf.release();
            socket.getOutputStream().write(bytes);
            socket.getOutputStream().flush();
        }

        private void read() {
            // The decoder keeps partial frames between writes, so a frame split over two reads is
            // emitted only once it is complete.
            EmbeddedChannel decoder = new EmbeddedChannel(new TcpPacketDecoder(1 << 20));
            byte[] buffer = new byte[8192];
            try (InputStream in = socket.getInputStream()) {
                // The loop ends when the server closes the stream or the socket is closed.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    decoder.writeInbound(Unpooled.copiedBuffer(buffer, 0, n));
                    // One chunk may hold several frames, so every decoded message is drained
                    // before the next read.
                    for (Object m; (m = decoder.readInbound()) != null; ) {
                        frames.add((ObjectMessage) m);
                    }
                }
            } catch (IOException e) {
                // closed
            }
        }

        @Override
        public void close() throws IOException {
            // Closing the socket also makes the reader's blocked read fail, which ends its thread.
            socket.close();
        }
    }
}
