/*
 * Converts messages, conversations and type enums both ways between the app's own types
 * (ImMessage, ConversationContent, ConversationEnum) and the EMA adapter types of the Hyphenate
 * chat SDK. Incoming ImMessage values become EMAMessage objects through convert(ImMessage,
 * boolean, String), which builds the body with getMessageBody and prefixes the conversation id
 * through getUUIDConversationId. Outgoing EMAMessage values become one ImMessage per body through
 * convert(EMAMessage) and toMessageContent. Image files move over EMHttpClient: convertForSend
 * uploads image bodies before a send, and the two download methods report status and progress to
 * the message's own callback and to a caller-supplied one. The class keeps no state; every method
 * is static.
 */
package com.ls.fw.cateye.im.client.utils;

import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.adapter.EMACallback;
import com.hyphenate.chat.adapter.EMAConversation;
import com.hyphenate.chat.adapter.message.EMACmdMessageBody;
import com.hyphenate.chat.adapter.message.EMAFileMessageBody;
import com.hyphenate.chat.adapter.message.EMAImageMessageBody;
import com.hyphenate.chat.adapter.message.EMALocationMessageBody;
import com.hyphenate.chat.adapter.message.EMAMessage;
import com.hyphenate.chat.adapter.message.EMAMessageBody;
import com.hyphenate.chat.adapter.message.EMATextMessageBody;
import com.hyphenate.cloud.EMCloudOperationCallback;
import com.hyphenate.cloud.EMHttpClient;
import com.hyphenate.util.PathUtil;
import com.ls.fw.cateye.enums.ConversationEnum;
import com.ls.fw.cateye.enums.MsgTypeEnum;
import com.ls.fw.cateye.im.client.ImClient;
import com.ls.fw.cateye.im.client.RLog;
import com.ls.fw.cateye.im.client.core.utils.JsonKit;
import com.ls.fw.cateye.im.client.core.utils.RandomUtil;
import com.ls.fw.cateye.im.client.core.utils.StringUtils;
import com.ls.fw.cateye.im.message.ImBody;
import com.ls.fw.cateye.im.message.ImMessage;
import com.ls.fw.cateye.message.ImMessageBody;
import com.ls.fw.cateye.message.MessageContent;
import com.ls.fw.cateye.message.content.ConversationContent;
import com.ls.fw.cateye.message.content.ImgContent;
import com.ls.fw.cateye.message.content.RecallContent;
import com.ls.fw.cateye.message.content.TxtContent;
import com.ls.fw.cateye.socket.enums.PacketCmd;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ImUtils {
    protected final static String TAG = ImUtils.class.getSimpleName();

    /**
     * A null or unmatched SDK conversation type falls back to PRIVATE, just as CHAT does.
     */
    public static ConversationEnum convert(EMAConversation.EMAConversationType type) {
        ConversationEnum ce = ConversationEnum.PRIVATE;
        if (type == EMAConversation.EMAConversationType.CHAT) {
            ce = ConversationEnum.PRIVATE;
        } else if (type == EMAConversation.EMAConversationType.SYSTEM) {
            ce = ConversationEnum.SYSTEM;
        } else if (type == EMAConversation.EMAConversationType.CHATROOM) {
            ce = ConversationEnum.CHATROOM;
        } else if (type == EMAConversation.EMAConversationType.DISCUSSIONGROUP) {
            ce = ConversationEnum.DISCUSSION;
        } else if (type == EMAConversation.EMAConversationType.GROUPCHAT) {
            ce = ConversationEnum.GROUP;
        }
        return ce;
    }

    /**
     * Same mapping, keyed by the ordinal of EMAConversationType, so ints stored by
     * convertConversationType or setConversationType(...ordinal()) map back to the right enum. Any
     * other int, such as -1, gives PRIVATE.
     */
    public static ConversationEnum convert(int i) {
        ConversationEnum ce = ConversationEnum.PRIVATE;
        if (i == EMAConversation.EMAConversationType.CHAT.ordinal()) {
            ce = ConversationEnum.PRIVATE;
        } else if (i == EMAConversation.EMAConversationType.SYSTEM.ordinal()) {
            ce = ConversationEnum.SYSTEM;
        } else if (i == EMAConversation.EMAConversationType.CHATROOM.ordinal()) {
            ce = ConversationEnum.CHATROOM;
        } else if (i == EMAConversation.EMAConversationType.DISCUSSIONGROUP.ordinal()) {
            ce = ConversationEnum.DISCUSSION;
        } else if (i == EMAConversation.EMAConversationType.GROUPCHAT.ordinal()) {
            ce = ConversationEnum.GROUP;
        }
        return ce;
    }

    /**
     * Inverse of convert(EMAConversationType): each ConversationEnum maps back to its SDK
     * conversation type, and null or an unmatched value gives CHAT.
     */
    public static EMAConversation.EMAConversationType convert(ConversationEnum ce) {
        EMAConversation.EMAConversationType type = EMAConversation.EMAConversationType.CHAT;
        if (ce == ConversationEnum.PRIVATE) {
            type = EMAConversation.EMAConversationType.CHAT;
        } else if (ce == ConversationEnum.CHATROOM) {
            type = EMAConversation.EMAConversationType.CHATROOM;
        } else if (ce == ConversationEnum.SYSTEM) {
            type = EMAConversation.EMAConversationType.SYSTEM;
        } else if (ce == ConversationEnum.DISCUSSION) {
            type = EMAConversation.EMAConversationType.DISCUSSIONGROUP;
        } else if (ce == ConversationEnum.GROUP) {
            type = EMAConversation.EMAConversationType.GROUPCHAT;
        }
        return type;
    }

    /**
     * The string must hold an integer key for ConversationEnum.setValue; a non-numeric string
     * makes Integer.valueOf throw NumberFormatException.
     */
    public static EMAMessage.EMAChatType convertChatType(String s) {
        return convertChatType(ConversationEnum.setValue(Integer.valueOf(s)));
    }

    /**
     * This mapping loses detail. DISCUSSION and GROUP both become GROUP, and SYSTEM and PRIVATE
     * both become SINGLE. Mapping back with convert(EMAChatType) therefore gives GROUP for a
     * discussion and PRIVATE for a system message.
     */
    public static EMAMessage.EMAChatType convertChatType(ConversationEnum ce) {
        EMAMessage.EMAChatType type = EMAMessage.EMAChatType.SINGLE;
        if (ce == ConversationEnum.PRIVATE) {
            type = EMAMessage.EMAChatType.SINGLE;
        } else if (ce == ConversationEnum.CHATROOM) {
            type = EMAMessage.EMAChatType.CHATROOM;
        } else if (ce == ConversationEnum.DISCUSSION) {
            type = EMAMessage.EMAChatType.GROUP;
        } else if (ce == ConversationEnum.GROUP) {
            type = EMAMessage.EMAChatType.GROUP;
        } else if (ce == ConversationEnum.SYSTEM) {
            type = EMAMessage.EMAChatType.SINGLE;
        }
        return type;
    }

    /**
     * SINGLE maps to PRIVATE and CHATROOM to CHATROOM. GROUP maps to GROUP; any other value keeps
     * the PRIVATE default.
     */
    public static ConversationEnum convert(EMAMessage.EMAChatType type) {
        ConversationEnum ce = ConversationEnum.PRIVATE;
        if (type == EMAMessage.EMAChatType.SINGLE) {
            ce = ConversationEnum.PRIVATE;
        } else if (type == EMAMessage.EMAChatType.CHATROOM) {
            ce = ConversationEnum.CHATROOM;
        } else if (type == EMAMessage.EMAChatType.GROUP) {
            ce = ConversationEnum.GROUP;
        } else if (type == EMAMessage.EMAChatType.GROUP) {
            ce = ConversationEnum.GROUP;
        }
        return ce;
    }

    /**
     * The message payload must be an ImMessageBody, or the cast throws. Its conversation type key
     * is mapped to the SDK conversation type, and that type's ordinal is returned.
     */
    public static int convertConversationType(ImMessage message) {
        EMAConversation.EMAConversationType ce = convert(ConversationEnum.getByKey(((ImMessageBody) message.getBody().getData()).getConversationType()));
        return ce.ordinal();
    }

    /**
     * Builds the SDK form of an app message. It is always marked SUCCESS, and its read flag comes
     * from the payload. The isSend flag and userId decide which party names the conversation.
     */
    public static EMAMessage convert(ImMessage message, boolean isSend, String userId) {
        EMAMessage message1 = new EMAMessage();
        ImMessageBody body = (ImMessageBody) message.getBody().getData();
        message1.setTo(body.getTargetId());
        message1.setFrom(body.getSenderId());
        EMAMessage.EMAMessageStatus status = EMAMessage.EMAMessageStatus.SUCCESS;
        message1.setRead(body.isReaded());
        message1.setStatus(status.ordinal());
        message1.setChatType(convertChatType(body.getConversationType()));
        // For a received message in a conversation that is not multi-party (or whose type is
        // unknown), a target equal to the local userId means the conversation is filed under the
        // sender. Example: local user "u1" receives a private message from "u2"; the target "u1"
        // equals userId, so the raw conversation id becomes "u2". Multi-party and sent messages
        // keep the target id.
        if (!isSend) {
            message1.setConversationId(body.getTargetId());
            ConversationEnum ce = ConversationEnum.getByKey(body.getConversationType());
            if (ce == null || !ce.isMulti()) {
                if (StringUtils.equal(userId, body.getTargetId())) {
                    message1.setConversationId(body.getSenderId());
                }
            }
        } else {
            message1.setConversationId(body.getTargetId());
        }
        ConversationEnum ce = ConversationEnum.getByKey(body.getConversationType());
        message1.setConversationType(convert(ce).ordinal());
        // The raw id chosen above gets the type prefix here. If ce.getValue() were 3, "u2" would
        // become "#3#_u2", the form that checkUUIDConversationId accepts.
        message1.setConversationId(getUUIDConversationId(message1.getConversationId(), ce));
        // The server time uses the sent date, or the current time if that is missing. The local
        // time is always the moment of conversion.
        message1.setTimeStamp((body.getSentDt() != null ? body.getSentDt() : new Date()).getTime());
        message1.setLocalTime(new Date().getTime());
        message1.setMsgId(body.getId());
        // Extra JSON at message level becomes the ext map. A parse failure is only logged, and the
        // conversion goes on without ext.
        if (!StringUtils.isBlank(body.getExtra())) {
            try {
                JSONObject jo = JSON.parseObject(body.getExtra());
                Map<String, Object> ext = new HashMap<>();
                ext.putAll(jo);
                message1.setExt(ext);
            } catch (Exception e) {
                RLog.e(TAG, e.getMessage(), e);
            }
        }
        // A recall carries no body, only the "message_recall" attribute, which convert(EMAMessage)
        // reads to rebuild a recall for every body.
        if (MsgTypeEnum.RECALL_CMD.getCode().equals(body.getMsgType())) {
            message1.setAttribute("message_recall", true);
        } else {
            // getMessageBody returns null for unsupported types or missing content; the message is
            // then returned with no body added.
            EMAMessageBody tmp = getMessageBody(message1, body, isSend);
            if (tmp != null) {
                message1.addBody(tmp);
            }
        }
        return message1;
    }

    /**
     * Picks a text or image SDK body by the payload's msgType and returns null for anything else
     * or for null content. The content's own extra, if present, replaces any ext that convert set
     * from the message-level extra.
     */
    public static EMAMessageBody getMessageBody(EMAMessage message1, ImMessageBody body, boolean isSend) {
        MessageContent mc = body.getContent();
        if (mc != null) {
            if (MsgTypeEnum.TEXT.getCode().equals(body.getMsgType())) {
                // The content is cast to the class that matches msgType; a mismatch between
                // msgType and content class throws ClassCastException.
                TxtContent tc = (TxtContent) mc;
                EMATextMessageBody body1 = new EMATextMessageBody(tc.getContent());
                if (!StringUtils.isBlank(tc.getExtra())) {
                    try {
                        JSONObject jo = JSON.parseObject(tc.getExtra());
                        Map<String, Object> ext = new HashMap<>();
                        ext.putAll(jo);
                        message1.setExt(ext);
                    } catch (Exception e) {
                        RLog.e(TAG, e.getMessage(), e);
                    }
                }
                return body1;
            } else if (MsgTypeEnum.IMG.getCode().equals(body.getMsgType())) {
                ImgContent tc = (ImgContent) mc;
                if (!StringUtils.isBlank(tc.getExtra())) {
                    try {
                        JSONObject jo = JSON.parseObject(tc.getExtra());
                        Map<String, Object> ext = new HashMap<>();
                        ext.putAll(jo);
                        message1.setExt(ext);
                    } catch (Exception e) {
                        RLog.e(TAG, e.getMessage(), e);
                    }
                }
                // getFileName swaps the remote name for a random UUID that keeps the extension.
                // Each call therefore yields a new local name, used for both the full image and
                // the thumbnail.
                String fileName = getFileName(tc.getImageUri());
                // The "thumb" and "full" folders under the SDK image path are created on demand,
                // and the result of mkdirs is not checked.
                File thumbDir = new File(PathUtil.getInstance().getImagePath(), "thumb");
                if (!thumbDir.exists()) {
                    thumbDir.mkdirs();
                }
                File fullDir = new File(PathUtil.getInstance().getImagePath(), "full");
                if (!fullDir.exists()) {
                    fullDir.mkdirs();
                }

                EMAImageMessageBody body1 = new EMAImageMessageBody(fullDir.getAbsolutePath() + "/" + fileName, thumbDir.getAbsolutePath() + "/" + fileName);
                body1.setRemotePath(tc.getImageUri());
                body1.setThumbnailRemotePath(tc.getThumUri());
                // For a sent message, the thumbnail's local path is set to the full image's local
                // path, so both refer to one file.
                if (isSend) {
                    body1.setThumbnailLocalPath(body1.getLocalPath());
                }
                return body1;
            }
        }
        return null;
    }

    /**
     * Reverse of getMessageBody for one body. A text body becomes TxtContent and an image body
     * becomes ImgContent built from the thumbnail and full remote URLs. The message-level ext is
     * serialized into the content's extra; any other body type gives null.
     */
    public static MessageContent toMessageContent(EMAMessage message, EMAMessageBody body) {
        if (body != null) {
            // body type 0: text, 1: image
            if (body.type() == 0) {
                EMATextMessageBody body1 = (EMATextMessageBody) body;
                TxtContent tc = TxtContent.obtain(body1.text());
                tc.setExtra(JSON.toJSONString(message.ext()));
                return tc;
            } else if (1 == body.type()) {
                EMAImageMessageBody body1 = (EMAImageMessageBody) body;
                ImgContent ic = ImgContent.obtain(body1.thumbnailRemotePath(), body1.getRemoteUrl());
                ic.setExtra(JSON.toJSONString(message.ext()));
                return ic;
            }
        }
        return null;
    }

    /**
     * 下载消息缩略图
     */
    public static void downloadMessageThumbnail(final EMAMessage emaMessage, final EMAMessageBody body, final EMACallback downloadCallback) {
        // Downloads only the thumbnail of an image body (type 1), from thumbnailRemotePath to
        // thumbnailLocalPath. The status is set to DOWNLOADING first, then to SUCCESSED or FAILED
        // in the callback. For any other body type, success goes straight to downloadCallback, so
        // the caller must pass a non-null callback there.
        RLog.i(TAG, "##########downloadMessageAttachments#########:" + emaMessage);
        if (1 == body.type()) {
            final EMAImageMessageBody imageBody = (EMAImageMessageBody) body;
            imageBody.setThumbnailDownloadStatus(EMAFileMessageBody.EMADownloadStatus.DOWNLOADING);
            EMHttpClient.getInstance().downloadFile(imageBody.thumbnailRemotePath(), imageBody.thumbnailLocalPath(), null, new EMCloudOperationCallback() {
                @Override
                public void onSuccess(String s) {
                    RLog.i(TAG, "##########downloadMessageAttachments-onSuccess#########:" + s);
                    imageBody.setThumbnailDownloadStatus(EMAFileMessageBody.EMADownloadStatus.SUCCESSED);
                    // Every outcome is sent twice: first to the callback attached to the message
                    // (when set), then to the caller's downloadCallback.
                    EMACallback callback = emaMessage.getCallback();
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    if (downloadCallback != null) {
                        downloadCallback.onSuccess();
                    }
                }

                @Override
                public void onError(String s) {
                    RLog.i(TAG, "##########onError-onError#########:" + s);
                    imageBody.setThumbnailDownloadStatus(EMAFileMessageBody.EMADownloadStatus.FAILED);
                    EMACallback callback = emaMessage.getCallback();
                    if (callback != null) {
                        // Download errors reach both callbacks with code 403 and the SDK's error
                        // text.
                        callback.onError(403, s);
                    }
                    if (downloadCallback != null) {
                        downloadCallback.onError(403, s);
                    }
                }

                @Override
                public void onProgress(int i) {
                    // Progress is stored on the message first and read back through progress(), so
                    // the listeners see the value the message holds.
                    emaMessage.setProgress(i);
                    EMACallback callback = emaMessage.getCallback();
                    if (callback != null) {
                        callback.onProgress(emaMessage.progress(), "");
                    }
                    if (downloadCallback != null) {
                        downloadCallback.onProgress(emaMessage.progress(), "");
                    }
                }
            });
        } else {
            downloadCallback.onSuccess();
        }
    }


    /**
     * 下载消息附件
     */
    public static void downloadMessageAttachments(final EMAMessage emaMessage, final EMAMessageBody body, final EMACallback downloadCallback) {
        // Unlike downloadMessageThumbnail, this fetches the main file from getRemoteUrl into
        // getLocalUrl; for an image body that is the full image. Other body types report success
        // to downloadCallback at once, which must then be non-null.
        RLog.i(TAG, "##########downloadMessageAttachments#########:" + emaMessage);
        // only body types carrying a file attachment are downloaded
        if (1 == body.type() || 18 == body.type() || 4 == body.type() || 2 == body.type()) {
            // The body types listed above are cast to EMAFileMessageBody, so each of them must be
            // a subclass of it.
            final EMAFileMessageBody fileBody = (EMAFileMessageBody) body;
            fileBody.setDownloadStatus(EMAFileMessageBody.EMADownloadStatus.DOWNLOADING);
            EMHttpClient.getInstance().downloadFile(fileBody.getRemoteUrl(), fileBody.getLocalUrl(), null, new EMCloudOperationCallback() {
                @Override
                public void onSuccess(String s) {
                    RLog.i(TAG, "##########downloadMessageAttachments-onSuccess#########:" + s);
                    fileBody.setDownloadStatus(EMAFileMessageBody.EMADownloadStatus.SUCCESSED);
                    EMACallback callback = emaMessage.getCallback();
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    if (downloadCallback != null) {
                        downloadCallback.onSuccess();
                    }
                }

                @Override
                public void onError(String s) {
                    RLog.i(TAG, "##########onError-onError#########:" + s);
                    fileBody.setDownloadStatus(EMAFileMessageBody.EMADownloadStatus.FAILED);
                    EMACallback callback = emaMessage.getCallback();
                    if (callback != null) {
                        callback.onError(403, s);
                    }
                    if (downloadCallback != null) {
                        downloadCallback.onError(403, s);
                    }
                }

                @Override
                public void onProgress(int i) {
                    emaMessage.setProgress(i);
                    EMACallback callback = emaMessage.getCallback();
                    if (callback != null) {
                        callback.onProgress(emaMessage.progress(), "");
                    }
                    if (downloadCallback != null) {
                        downloadCallback.onProgress(emaMessage.progress(), "");
                    }
                }
            });
        } else {
            downloadCallback.onSuccess();
        }
    }

    /**
     * Produces one ImMessage per SDK body, sharing the message's id, sender, target and
     * conversation type; null or empty bodies give an empty list. A message flagged
     * "message_recall" turns every body into a recall of its own msgId.
     */
    public static List<ImMessage> convert(EMAMessage message) {
        List<ImMessage> list = new ArrayList<>();
        List<EMAMessageBody> bodies = message.bodies();
        if (bodies != null && !bodies.isEmpty()) {
            for (EMAMessageBody m : bodies) {
                ImMessageBody body = new ImMessageBody();
                body.setConversationType(convert(message.chatType()).getKey());
                if (message.getBooleanAttribute("message_recall", false, new AtomicBoolean(false))) {
                    body.setMsgType(MsgTypeEnum.RECALL_CMD.getCode());
                    body.setContent(new RecallContent(message.msgId()));
                } else {
                    // MsgTypeEnum.getValue maps the SDK body type to the app's message type, whose
                    // code is stored on the payload.
                    body.setMsgType(MsgTypeEnum.getValue(m.type()).getCode());
                    body.setContent(toMessageContent(message, m));
                }
                body.setTargetId(message.to());
                body.setSenderId(message.from());
                // The sent date is the time of conversion, not the SDK message's timestamp.
                body.setSentDt(new Date());
                body.setId(message.msgId());
                // Ext is copied into extra only when it is non-empty, so an empty map leaves extra
                // unset.
                if (message.ext() != null && !message.ext().isEmpty()) {
                    body.setExtra(JsonKit.toJSONString(message.ext()));
                }
                list.add(new ImMessage(PacketCmd.MESSAGE, new ImBody(body)));
            }
        }
        return list;
    }

    /**
     * Readies one body for sending. A text body needs no upload and reports success at once. An
     * image body is uploaded, and the returned URLs are stored on it. Other body types never call
     * back, and a null message does nothing.
     */
    public static void toMessageContentForSend(EMAMessage message, final int index, EMAMessageBody body, final EMACallback callback) {
        if (message != null) {
            if (body.type() == 0) {
                EMATextMessageBody body1 = (EMATextMessageBody) body;
                if (callback != null) {
                    callback.onSuccess();
                }
            } else if (1 == body.type()) {
                final EMAImageMessageBody imageBody = (EMAImageMessageBody) body;
                String localUrl = imageBody.getLocalUrl();
                String thumbLocalPath = imageBody.thumbnailLocalPath();
                RLog.i(TAG, localUrl + ";" + thumbLocalPath);
                String fileName = getFileName(localUrl);
                // Uploads go under "upload/<sender>/<uuid.ext>", with the same random name shown
                // as both display names. Example: sender "u1" and local file "a.png" give
                // "upload/u1/<uuid>.png".
                String path = "upload/" + message.from() + "/" + fileName;
                imageBody.setThumbnailDisplayName(fileName);
                imageBody.setDisplayName(fileName);
                EMHttpClient.getInstance().uploadFile(localUrl, path, null, new EMCloudOperationCallback() {
                    @Override
                    public void onSuccess(String s) {
                        // The upload counts as done only when the response has success true and a
                        // data object. A blank thumbnailUrl falls back to url; for example,
                        // {"success":true,"data":{"url":"A"}} sets both remote paths to "A". Every
                        // other case reports error 402 with "desc", or an empty string.
                        JSONObject jo = JSON.parseObject(s);
                        String err = "";
                        if (jo != null) {
                            boolean ok = jo.getBoolean("success");
                            if (ok) {
                                JSONObject data = jo.getJSONObject("data");
                                if (data != null) {
                                    String url = data.getString("url");
                                    String thumbUrl = data.getString("thumbnailUrl");
                                    if (StringUtils.isBlank(thumbUrl)) {
                                        thumbUrl = url;
                                    }
                                    imageBody.setRemotePath(url);
                                    imageBody.setThumbnailRemotePath(thumbUrl);
                                    if (callback != null) {
                                        callback.onSuccess();
                                    }
                                    // Returning here skips the shared 402 error report below,
                                    // which handles the case of success true with no data and also
                                    // a response that does not parse.
                                    return;
                                }
                            } else {
                                err = jo.getString("desc");
                            }
                        }
                        if (callback != null) {
                            callback.onError(402, err);
                        }
                    }

                    @Override
                    public void onError(String s) {
                        if (callback != null) {
                            callback.onError(402, s);
                        }
                    }

                    @Override
                    public void onProgress(int i) {
                        // The body's index goes with each progress call as a string, so a caller
                        // sharing one callback across bodies can tell them apart.
                        message.setProgress(i);
                        if (callback != null) {
                            callback.onProgress(i, index + "");
                        }
                    }
                });
            }
        }
    }

    /**
     * Replaces the name with a random UUID and keeps the text after the last dot. For example,
     * "pic.jpg" becomes "<uuid>.jpg". A name with no dot is returned unchanged, and a blank or
     * null name gives null.
     */
    public static String getFileName(String fileName) {
        if (!StringUtils.isBlank(fileName)) {
            int i = fileName.lastIndexOf(".");
            if (i != -1) {
                fileName = RandomUtil.randomUUID() + "." + fileName.substring(i + 1);
            }
            return fileName;
        }
        return null;
    }

    /**
     * Runs toMessageContentForSend on each body in order with its index. The single callback can
     * therefore get one result per text or image body, so a message with two image bodies can
     * produce two onSuccess calls.
     */
    public static void convertForSend(EMAMessage message, final EMACallback callback) {
        List<EMAMessageBody> bodies = message.bodies();
        if (bodies != null && !bodies.isEmpty()) {
            int index = 0;
            for (EMAMessageBody m : bodies) {
                toMessageContentForSend(message, index, m, callback);
                index++;
            }
        }
    }

    /**
     * Builds an EMAMessage from JSON and replaces its bodies with those in the "list" array. If no
     * body is parsed, including when the array is missing or empty, null is returned.
     */
    public static EMAMessage convertMsg(String s) {
        EMAMessage msg = JSON.parseObject(s, EMAMessage.class);
        if (msg != null) {
            JSONArray jsonArray = JSON.parseObject(s).getJSONArray("list");
            boolean b = false;
            msg.bodies().clear();
            if (jsonArray != null) {
                List<EMAMessageBody> bodies = new ArrayList<>();
                for (Object o : jsonArray) {
                    String jo = JSON.toJSONString(o);
                    // Each element is read first as a text body just to learn its type, then read
                    // again with the class for that type. Types not listed stay as text bodies.
                    EMAMessageBody bodie = JSON.parseObject(jo, EMATextMessageBody.class);
                    if (bodie != null) {
                        // re-parse with the body class matching its type: 0 text, 1 image, 18 file, 6 location, 10 cmd
                        if (bodie.type() == 0) {
                            bodie = JSON.parseObject(jo, EMATextMessageBody.class);
                        } else if (bodie.type() == 1) {
                            bodie = JSON.parseObject(jo, EMAImageMessageBody.class);
                        } else if (bodie.type() == 18) {
                            bodie = JSON.parseObject(jo, EMAFileMessageBody.class);
                        } else if (bodie.type() == 6) {
                            bodie = JSON.parseObject(jo, EMALocationMessageBody.class);
                        } else if (bodie.type() == 10) {
                            bodie = JSON.parseObject(jo, EMACmdMessageBody.class);
                        }
                        bodies.add(bodie);
                        b = true;
                    }
                }
                msg.setList(bodies);
            }
            if (!b) {
                msg = null;
            }
        }
        return msg;
    }

    /**
     * Missing create or update times become 0. The target keeps the raw id, while the conversation
     * id gets the "#<type>#_" prefix, the same form convert(ImMessage, ...) produces.
     */
    public static EMAConversation convert(ConversationContent content) {
        EMAConversation conversation = new EMAConversation();
        conversation.setCreateTime(content.getCreateTime() != null ? content.getCreateTime() : 0);
        conversation.setUnreadMessagesCount(content.getUnreadMsgCount());
        conversation.setMessagesCount(content.getAllMsgCount());
        conversation.setConversationId(content.getId());
        conversation.setUpdateTime(content.getUpdateTime() != null ? content.getUpdateTime() : 0);
        ConversationEnum ce = ConversationEnum.getByKey(content.getType());
        conversation.setConversationType(convert(ce).ordinal());
        conversation.setTargetId(content.getId());
        conversation.setConversationId(getUUIDConversationId(conversation.getConversationId(), ce));
        return conversation;
    }

    /**
     * 会话id会增加#类型#_前缀作为唯一标识,判断是否有效
     */
    public static boolean checkUUIDConversationId(String conversationId) {
        // True only when '#' is the first character; a null id throws NullPointerException.
        return conversationId.indexOf("#") == 0;
    }

    /**
     * Builds "#" + type value + "#_" + id, so the same raw id under two types gives two different
     * conversation ids.
     */
    public static String getUUIDConversationId(String id, ConversationEnum ce) {
        return "#" + ce.getValue() + "#_" + id;
    }

    /**
     * Same format, with the type taken from an SDK conversation-type ordinal through convert(int);
     * unknown ordinals use the PRIVATE value.
     */
    public static String getUUIDConversationId(String id, int i) {
        return "#" + convert(i).getValue() + "#_" + id;
    }

    /**
     * The conversation id is copied as stored, prefix included, and the type comes from the SDK
     * type through convert(EMAConversationType).
     */
    public static ConversationContent convert(EMAConversation conversation) {
        ConversationContent content = new ConversationContent(conversation.getConversationId());
        content.setCreateTime(conversation.getCreateTime());
        content.setUnreadMsgCount(conversation.getUnreadMessagesCount());
        content.setAllMsgCount(conversation.getMessagesCount());
        content.setUpdateTime(conversation.getUpdateTime());
        content.setType(convert(conversation._getType()).getKey());
        return content;
    }

    /**
     * POSTs the params, sorted by SignUtils.getSortMap, with the SDK token to the client's REST
     * URL plus path, and returns the SDK's result pair. Any exception is logged and replaced by
     * the pair (400, a fixed error text), so callers never see an exception.
     */
    public static Pair<Integer, String> request(String path, Map<String, Object> params) {
        Pair<Integer, String> pair;
        try {
            pair = EMHttpClient.getInstance().sendRequestWithToken(ImClient.getInstance().getRestUrl() + path,
                    SignUtils.getSortMap(params), "POST");
        } catch (Exception e) {
            RLog.e(TAG, e.getMessage(), e);
            pair = new Pair<>(400, "请求出错！");
        }
        return pair;
    }


}
