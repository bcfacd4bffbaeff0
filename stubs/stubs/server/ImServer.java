/*
 * Part of the stand-in for the app's IM server (see StubServer): a TCP server on plain netty that
 * speaks the framing of the project's TcpPacketEncoder/TcpPacketDecoder (head 0x01, version 0x01,
 * mask, [synSeq], cmd, int32 length, JSON body), logs a connection in by the token the backend
 * issued, and relays MESSAGE frames unchanged: a private message to every connection of its target
 * user, a group message to every member but the sender. Messages for a user with no connection are
 * kept and delivered when the user logs in. The backend sends friend notices through it (notice).
 * It also answers the IM client's HTTP calls under the rest URL: attachment upload/download and
 * the conversation calls.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.MessageToByteEncoder;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

class ImServer {

    static final byte CONNECT = 0;
    static final byte MESSAGE = 4;
    private static final int MAX_BODY = 16 * 1024 * 1024;
    private static final int THUMB_SIZE = 200;

    private final StubServer server;
    private final State state;
    private final EventLoopGroup boss = new NioEventLoopGroup(1);
    private final EventLoopGroup workers = new NioEventLoopGroup(2);
    private Channel listener;

    /** channel → the user it logged in as */
    private final Map<Channel, Long> logins = new ConcurrentHashMap<>();
    /** user → its open, logged-in connections */
    private final Map<Long, Set<Channel>> online = new HashMap<>();
    /** user → frame bodies kept while it had no connection */
    private final Map<Long, List<byte[]>> pending = new HashMap<>();
    /** "id|msgType" of the messages relayed, so a re-sent message (read ack, resend) goes once */
    private final Set<String> relayed = new LinkedHashSet<>();

    ImServer(StubServer server) {
        this.server = server;
        this.state = server.state;
    }

    void bind(InetAddress host, int port) throws IOException {
        ServerBootstrap b = new ServerBootstrap()
                .group(boss, workers)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new FrameDecoder(), new FrameEncoder(), new Handler());
                    }
                });
        try {
            listener = b.bind(new InetSocketAddress(host, port)).sync().channel();
        } catch (Exception e) {
            close();
            throw new IOException("IM port " + port + ": " + e, e);
        }
    }

    int port() {
        return ((InetSocketAddress) listener.localAddress()).getPort();
    }

    void close() {
        if (listener != null) {
            listener.close();
        }
        boss.shutdownGracefully();
        workers.shutdownGracefully();
    }

    // ---- framing ----

    static final class Frame {
        final byte cmd;
        final byte[] body;

        Frame(byte cmd, byte[] body) {
            this.cmd = cmd;
            this.body = body;
        }
    }

    /** head(1)=1, version(1)=1, mask(1), [synSeq(4) when mask&0x20], cmd(1), length(4), body. */
    static final class FrameDecoder extends ByteToMessageDecoder {
        @Override
        protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
            while (in.readableBytes() >= 3) {
                int start = in.readerIndex();
                if (in.getByte(start) != 1 || in.getByte(start + 1) != 1) {
                    StubServer.log("IM: bad frame head, closing " + ctx.channel().remoteAddress());
                    in.skipBytes(in.readableBytes());
                    ctx.close();
                    return;
                }
                int header = 3 + ((in.getByte(start + 2) & 0x20) != 0 ? 4 : 0) + 1 + 4;
                if (in.readableBytes() < header) {
                    return;
                }
                byte cmd = in.getByte(start + header - 5);
                int length = in.getInt(start + header - 4);
                if (length < 0 || length > MAX_BODY) {
                    StubServer.log("IM: bad frame length " + length + ", closing");
                    in.skipBytes(in.readableBytes());
                    ctx.close();
                    return;
                }
                if (in.readableBytes() < header + length) {
                    return;
                }
                in.skipBytes(header);
                byte[] body = new byte[length];
                in.readBytes(body);
                out.add(new Frame(cmd, body));
            }
        }
    }

    /** Writes frames as the project's encoder does with no synSeq: mask 0x51. */
    static final class FrameEncoder extends MessageToByteEncoder<Frame> {
        @Override
        protected void encode(ChannelHandlerContext ctx, Frame f, ByteBuf out) {
            out.writeByte(1);
            out.writeByte(1);
            out.writeByte(0x51);
            out.writeByte(f.cmd);
            out.writeInt(f.body.length);
            out.writeBytes(f.body);
        }
    }

    // ---- connections ----

    private final class Handler extends SimpleChannelInboundHandler<Frame> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, Frame f) {
            if (f.cmd == CONNECT) {
                login(ctx.channel(), f.body);
            } else if (f.cmd == MESSAGE) {
                Long user = logins.get(ctx.channel());
                if (user == null) {
                    StubServer.log("IM: MESSAGE before login dropped");
                } else {
                    relay(user, f.body);
                }
            }
            // other commands (ping, pong, ack...) need no answer
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            Long user = logins.remove(ctx.channel());
            if (user != null) {
                synchronized (state) {
                    Set<Channel> set = online.get(user);
                    if (set != null) {
                        set.remove(ctx.channel());
                    }
                }
                StubServer.log("IM: user " + user + " disconnected");
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            StubServer.log("IM: " + cause);
            ctx.close();
        }
    }

    private static JsonObject data(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject() && e.getAsJsonObject().get("data") instanceof JsonObject) {
                return e.getAsJsonObject().getAsJsonObject("data");
            }
        } catch (RuntimeException ignored) {
            // not JSON: handled as no data
        }
        return null;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** CONNECT {"data":{"appKey","token"}}: answers CONNECT {"data":{"success",code,msg}}. */
    private void login(Channel ch, byte[] body) {
        String token = string(data(body), "token");
        List<byte[]> kept;
        State.Account a;
        synchronized (state) {
            a = state.byToken(token);
            kept = null;
            if (a != null) {
                Long before = logins.put(ch, a.id);
                if (before != null && online.containsKey(before)) {
                    online.get(before).remove(ch);
                }
                online.computeIfAbsent(a.id, k -> new LinkedHashSet<>()).add(ch);
                kept = pending.remove(a.id);
            }
        }
        String reply = a != null
                ? "{\"data\":{\"success\":true,\"code\":10000,\"msg\":\"ok\"}}"
                : "{\"data\":{\"success\":false,\"code\":10008,\"msg\":\"invalid token\"}}";
        ch.writeAndFlush(new Frame(CONNECT, reply.getBytes(StandardCharsets.UTF_8)));
        StubServer.log("IM: login " + (a != null ? "of user " + a.id : "refused (bad token)"));
        if (kept != null) {
            // one frame per TCP read: the client's decoder misreads a buffer that ends in a frame
            // fragment shorter than a header, so the kept frames go out a little apart
            int i = 0;
            for (byte[] m : kept) {
                ch.eventLoop().schedule(() -> ch.writeAndFlush(new Frame(MESSAGE, m)), 30L * ++i,
                        TimeUnit.MILLISECONDS);
            }
            StubServer.log("IM: delivered " + kept.size() + " kept message(s) to user " + a.id);
        }
    }

    /** The frame bodies kept for a user with no connection, oldest first. */
    List<String> kept(long user) {
        List<String> bodies = new ArrayList<>();
        synchronized (state) {
            for (byte[] m : pending.getOrDefault(user, new ArrayList<>())) {
                bodies.add(new String(m, StandardCharsets.UTF_8));
            }
        }
        return bodies;
    }

    /**
     * A text message the server sends from one user to another (a friend notice), relayed as the
     * users' own messages are; its extra holds the attributes the app reads: tag, and data = the
     * user's JSON.
     */
    void notice(long from, long to, String text, String tag, Map<String, Object> user) {
        JsonObject extra = new JsonObject();
        extra.addProperty("tag", tag);
        extra.addProperty("data", server.gson.toJson(user));
        JsonObject content = new JsonObject();
        content.addProperty("content", text);
        JsonObject d = new JsonObject();
        d.addProperty("id", UUID.randomUUID().toString());
        d.addProperty("senderId", String.valueOf(from));
        d.addProperty("targetId", String.valueOf(to));
        d.addProperty("conversationType", "1");
        d.addProperty("msgType", "txt");
        d.addProperty("sentDt", System.currentTimeMillis());
        d.addProperty("extra", extra.toString());
        d.add("content", content);
        JsonObject body = new JsonObject();
        body.add("data", d);
        relay(from, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** MESSAGE {"data":{id, senderId, targetId, conversationType, msgType, content...}}. */
    private void relay(long sender, byte[] body) {
        JsonObject d = data(body);
        String id = string(d, "id");
        String senderId = string(d, "senderId");
        String target = string(d, "targetId");
        if (d == null || id == null || target == null) {
            StubServer.log("IM: message without data, id or targetId from user " + sender + " dropped");
            return;
        }
        if (!String.valueOf(sender).equals(senderId)) {
            StubServer.log("IM: senderId " + senderId + " is not the logged-in user " + sender + ", message dropped");
            return;
        }
        Map<Channel, Long> to = new LinkedHashMap<>();
        Set<Long> offline = new HashSet<>();
        synchronized (state) {
            if (!relayed.add(id + "|" + string(d, "msgType"))) {
                return; // a read ack or a resend of a message already relayed
            }
            if (relayed.size() > 100000) {
                relayed.remove(relayed.iterator().next());
            }
            List<Long> recipients = new ArrayList<>();
            Long targetId = target.matches("\\d+") ? Long.valueOf(target) : null;
            State.Group g = targetId == null ? null : state.groups.get(targetId);
            if (g != null) {
                if (!g.members.contains(sender)) {
                    StubServer.log("IM: user " + sender + " is not in group " + g.id + ", message dropped");
                    return;
                }
                for (Long m : g.members) {
                    if (m != sender) {
                        recipients.add(m);
                    }
                }
            } else if (targetId != null && state.users.containsKey(targetId)) {
                recipients.add(targetId);
            } else {
                StubServer.log("IM: no user or group " + target + ", message dropped");
                return;
            }
            for (Long r : recipients) {
                Set<Channel> chs = online.get(r);
                if (chs == null || chs.isEmpty()) {
                    pending.computeIfAbsent(r, k -> new ArrayList<>()).add(body);
                    offline.add(r);
                } else {
                    for (Channel c : chs) {
                        to.put(c, r);
                    }
                }
            }
        }
        for (Channel c : to.keySet()) {
            c.writeAndFlush(new Frame(MESSAGE, body));
        }
        StubServer.log("IM: message " + id + " from " + sender + " to " + target + ": " + to.size()
                + " connection(s)" + (offline.isEmpty() ? "" : ", kept for " + offline));
    }

    // ---- the IM client's HTTP calls (rest URL = <domain>im) ----

    void rest(HttpExchange ex, String path) throws IOException {
        String method = ex.getRequestMethod();
        if ((path.startsWith("upload/") || path.startsWith("thumb/")) && "GET".equals(method)) {
            State.Upload u;
            synchronized (state) {
                u = state.imFiles.get(path);
            }
            StubServer.sendUpload(ex, u);
        } else if (path.startsWith("upload/")) {
            upload(ex, path);
        } else if (path.startsWith("conversation/")) {
            conversation(ex, path);
        } else {
            StubServer.send(ex, 404, "text/plain", ("no such path /im/" + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * POST upload/<sender>/<name>, the file as the raw body or as the first file part of a multipart
     * body: stores it and a thumbnail, answers {"success":true,"data":{"url","thumbnailUrl"}}.
     */
    private void upload(HttpExchange ex, String path) throws IOException {
        Http.Req req = new Http.Req(ex, state);
        byte[] bytes = req.files.isEmpty() ? req.body : req.files.get(0).bytes;
        String type = req.files.isEmpty() ? ex.getRequestHeaders().getFirst("Content-Type")
                : req.files.get(0).contentType;
        Map<String, Object> reply = new LinkedHashMap<>();
        if (bytes.length == 0 || path.contains("..")) {
            reply.put("success", false);
            reply.put("desc", "no file");
            server.sendJson(ex, 200, reply);
            return;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (type == null || type.startsWith("multipart/") || type.startsWith("application/x-www")) {
            type = guessType(name);
        }
        String thumbPath = "thumb/" + path.substring("upload/".length());
        byte[] thumb = thumbnail(bytes, name);
        synchronized (state) {
            state.imFiles.put(path, state.store(name, type, bytes, null));
            state.imFiles.put(thumbPath, state.store(name, thumb == bytes ? type : "image/png", thumb, null));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", server.imRestUrl() + "/" + path);
        data.put("thumbnailUrl", server.imRestUrl() + "/" + thumbPath);
        reply.put("success", true);
        reply.put("data", data);
        StubServer.log("IM: stored " + path + " (" + bytes.length + " bytes)");
        server.sendJson(ex, 200, reply);
    }

    /** An image scaled to fit THUMB_SIZE (as PNG); anything not an image is its own thumbnail. */
    private static byte[] thumbnail(byte[] bytes, String name) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            if (img == null || (img.getWidth() <= THUMB_SIZE && img.getHeight() <= THUMB_SIZE)) {
                return bytes;
            }
            double scale = Math.min((double) THUMB_SIZE / img.getWidth(), (double) THUMB_SIZE / img.getHeight());
            int w = Math.max(1, (int) (img.getWidth() * scale));
            int h = Math.max(1, (int) (img.getHeight() * scale));
            BufferedImage t = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            t.getGraphics().drawImage(img.getScaledInstance(w, h, Image.SCALE_SMOOTH), 0, 0, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(t, "png", out);
            return out.toByteArray();
        } catch (IOException | RuntimeException e) {
            StubServer.log("IM: no thumbnail for " + name + ": " + e);
            return bytes;
        }
    }

    private static String guessType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (n.endsWith(".png")) {
            return "image/png";
        } else if (n.endsWith(".gif")) {
            return "image/gif";
        } else if (n.endsWith(".webp")) {
            return "image/webp";
        }
        return "application/octet-stream";
    }

    /**
     * POST conversation/save, conversation/remove, conversation/msg/remove, conversation/msg/update
     * with token, type, id (...): keeps the user's list of conversations.
     */
    private void conversation(HttpExchange ex, String path) throws IOException {
        Http.Req req = new Http.Req(ex, state);
        Map<String, Object> reply = new LinkedHashMap<>();
        synchronized (state) {
            State.Account a = state.byToken(req.token());
            String key = req.param("type") + "#" + req.param("id");
            if (a == null) {
                reply.put("success", false);
                reply.put("desc", "invalid token");
            } else if (path.equals("conversation/save")) {
                state.conversations.computeIfAbsent(a.id, k -> new LinkedHashSet<>()).add(key);
                reply.put("success", true);
            } else if (path.equals("conversation/remove")) {
                Set<String> set = state.conversations.get(a.id);
                reply.put("success", set != null && set.remove(key));
            } else if (path.equals("conversation/msg/remove") || path.equals("conversation/msg/update")) {
                // messages live on the client only (the server keeps no history)
                reply.put("success", true);
            } else {
                reply.put("success", false);
                reply.put("desc", "no such call " + path);
            }
        }
        server.sendJson(ex, 200, reply);
    }
}
