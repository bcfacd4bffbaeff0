/*
 * Adapts the chat SDK's adapter calls (EMAMessage, EMAConversation, EMAGroup and their listeners)
 * onto a custom TCP socket client, a local database reached through DBCipherManager, and REST
 * calls made with ImUtils.request, all held by one process-wide instance from getInstance.
 * Outgoing messages are prepared by ImUtils, split into ImMessages and written to the socket, with
 * a reconnect-and-login detour when the link is down. Incoming packets reach the ChatHandler
 * registered with CommandManager, are converted, stored and fanned out to the chat-manager
 * listeners. Conversations and groups live in concurrent maps that mirror database rows, and most
 * database writes and server notifications are queued on a cached thread pool, so they finish
 * after the calling method returns. connect(callback), login and relogin read the stored host and
 * port, which must be set first; native_logout tears everything down and drops the singleton, so
 * the next getInstance builds a fresh client.
 */
package com.ls.fw.cateye.im.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evteza.lib_common.base.BaseApplication;
import com.evteza.lib_common.event.CommonEvent;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroupInfo;
import com.hyphenate.chat.EMSessionManager;
import com.hyphenate.chat.adapter.EMACallback;
import com.hyphenate.chat.adapter.EMAChatClient;
import com.hyphenate.chat.adapter.EMAChatManager;
import com.hyphenate.chat.adapter.EMAChatManagerListener;
import com.hyphenate.chat.adapter.EMAChatRoomManagerListener;
import com.hyphenate.chat.adapter.EMAConnectionListener;
import com.hyphenate.chat.adapter.EMAContactListener;
import com.hyphenate.chat.adapter.EMAContactManager;
import com.hyphenate.chat.adapter.EMAConversation;
import com.hyphenate.chat.adapter.EMADeviceInfo;
import com.hyphenate.chat.adapter.EMAEncryptProviderInterface;
import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.chat.adapter.EMAGroup;
import com.hyphenate.chat.adapter.EMAGroupManagerListener;
import com.hyphenate.chat.adapter.EMAGroupSetting;
import com.hyphenate.chat.adapter.EMAMultiDeviceListener;
import com.hyphenate.chat.adapter.EMANetCallback;
import com.hyphenate.chat.adapter.message.EMAMessage;
import com.hyphenate.chat.adapter.message.EMAMessageBody;
import com.ls.fw.cateye.enums.ConversationEnum;
import com.ls.fw.cateye.enums.ImStatus;
import com.ls.fw.cateye.enums.MsgTypeEnum;
import com.ls.fw.cateye.im.CateyeImClient;
import com.ls.fw.cateye.im.client.cmd.ChatHandler;
import com.ls.fw.cateye.im.client.core.utils.JsonKit;
import com.ls.fw.cateye.im.client.core.utils.JsonUtil;
import com.ls.fw.cateye.im.client.core.utils.RandomUtil;
import com.ls.fw.cateye.im.client.db.DBCipherManager;
import com.ls.fw.cateye.im.client.utils.ImUtils;
import com.ls.fw.cateye.im.listener.OnReceiveMessageListener;
import com.ls.fw.cateye.im.listener.OnSendMessageListener;
import com.ls.fw.cateye.im.message.ImMessage;
import com.ls.fw.cateye.message.ImMessageBody;
import com.ls.fw.cateye.message.MessageContent;
import com.ls.fw.cateye.message.content.GroupNotificationContent;
import com.ls.fw.cateye.models.UserInfo;
import com.ls.fw.cateye.socket.AuthListener;
import com.ls.fw.cateye.socket.Configuration;
import com.ls.fw.cateye.socket.client.tcp.TcpClientAcceptor;
import com.ls.fw.cateye.socket.cmd.CommandManager;
import com.ls.fw.cateye.socket.enums.PacketCmd;
import com.ls.fw.cateye.socket.listener.ConnectCallback;
import com.ls.fw.cateye.socket.message.LoginMessage;
import com.ls.fw.cateye.socket.pojo.RespBody;
import com.ls.fw.cateye.socket.protocol.ClientAcceptor;
import com.ls.fw.cateye.socket.protocol.Connect;
import com.ls.fw.cateye.support.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.greenrobot.eventbus.EventBus;

public class ImClient {

    protected static final String TAG = "ImClient";
    /**
     * Singleton slot filled by getInstance and set back to null by native_logout, so the next
     * getInstance call builds a new client with a new socket, a new handler registration and empty
     * caches.
     */
    private static ImClient service;
    public static final int maxSecondes = 120;
    /**
     * 消息接收监听器
     */
    private ReceiveMessageListener receiveMessageListener;
    /**
     * 连接状态监听器，以获取连接相关状态
     */
    private ConnectionStatusListener connectionStatusListener = new ConnectionStatusListener() {
        // Default status listener: CONNECTED becomes onConnected for every registered connection
        // listener, and every other status, CONNECTING included, becomes onDisconnected(-1).
        // setConnectionStatusListener replaces it outright, so a replacement forwards nothing to
        // those listeners unless it does so itself.
        @Override
        public void onChanged(ConnectionStatusListener.ConnectionStatus status) {
            if (status == ConnectionStatus.CONNECTED) {
                for (EMAConnectionListener cl : connectionListeners) {
                    cl.onConnected();
                }
            } else {
                for (EMAConnectionListener cl : connectionListeners) {
                    cl.onDisconnected(-1);
                }
            }
        }

    };

    /**
     * Optional filter run on every outgoing ImMessage by filterSendMessage; it may return a
     * replacement message, or null to drop the send entirely.
     */
    private OnSendMessageListener onSendMessageListener;

    /**
     * Read only by setMessageAttachedUserInfo; while false, contents go out without a user
     * attached.
     */
    private boolean userInfoAttached;
    private boolean showUnreadMessageState;
    private boolean showNewMessageState;
    /**
     * The same set object is handed to ConnectHandlerImpl in the constructor, so listeners added
     * or removed here are also the ones that handler sees; native_logout clears it in place, which
     * keeps that sharing intact.
     */
    private Set<EMAConnectionListener> connectionListeners = new HashSet<>();
    private Set<EMAMultiDeviceListener> multiDeviceListeners = new HashSet<>();
    private Set<EMAChatManagerListener> chatManagerListeners = new HashSet<>();
    private Set<EMAContactListener> contactListeners = new HashSet<>();
    private Set<EMAGroupManagerListener> groupManagerListeners = new HashSet<>();
    private Set<EMAChatRoomManagerListener> chatRoomManagerListeners = new HashSet<>();
    /**
     * Created in the constructor; execute rebuilds it on demand if it is ever null. Being a cached
     * pool, tasks submitted one after another can run at the same time and finish in any order.
     */
    private ExecutorService executor = null;
    /**
     * In-memory copy of the group rows, keyed by group id: loadAllMyGroupsFromDB fills it from the
     * database, setGroup and saveGroup update it before their background writes, and the
     * allMyGroups family reads only from it.
     */
    private final Map<String, EMAGroup> groupMap = new ConcurrentHashMap<>();
    private final ReentrantReadWriteLock conLock = new ReentrantReadWriteLock();
    /**
     * Its write lock serialises the background group writes and deletes against each other;
     * groupMap itself is updated outside it on the caller's thread.
     */
    private final ReentrantReadWriteLock groupLock = new ReentrantReadWriteLock();


    /**
     * Cache of conversations keyed by the UUID-style conversation id. Multi-step updates lock on
     * the map object itself, so new code that reads and then writes it should synchronise the same
     * way.
     */
    private final Map<String, EMAConversation> conversationMap = new ConcurrentHashMap<>();
    /**
     * Passed to TcpClientAcceptor at construction; login copies the current host and port into it
     * before any connect attempt.
     */
    final Configuration configuration = new Configuration();

    /**
     * Profiles harvested from the userInfo attribute of incoming messages in handleReceive, keyed
     * by user id; a later message from the same id overwrites the earlier entry.
     */
    public final Map<String, UserInfo> users = new ConcurrentHashMap<>();
    /**
     * Receive path for chat packets. handleReceive converts the packet, or returns null for group
     * notifications, other commands and conversion failures; the app's ReceiveMessageListener gets
     * first refusal, and true from it means the message is neither stored nor broadcast here. The
     * boolean returned tells ChatHandler whether anything took the message.
     */
    private ChatHandler chatHandler = new ChatHandler(new OnReceiveMessageListener() {
        @Override
        public boolean onReceived(ImMessage message, Connect connect) {
            boolean isSended = false;
            EMAMessage msg = handleReceive(message);
            if (msg != null) {
                ReceiveMessageListener receiveListener = getReceiveMessageListener();
                if (receiveListener != null) {
                    isSended = receiveListener.onReceived(msg);
                }
                // Messages of the SYSTEM conversation type are only offered to the app listener;
                // if it declines, nothing is stored or broadcast and false is returned. The cast
                // holds because handleReceive returns null for every command except MESSAGE.
                if (!isSended&&!StringUtils.equals(((ImMessageBody) message.getBody().getData()).getConversationType(), ConversationEnum.SYSTEM.getKey())) {
                    receive(msg);
                    isSended= true;
                }
            }
            return isSended;
        }
    });
    /**
     * Built in the constructor around connectionListeners and given to the TCP acceptor for
     * connection events.
     */
    final ConnectHandlerImpl connectHandler;


    private final ClientAcceptor acceptor;

    private final CateyeImClient client;

    public boolean native_sendPing(boolean isToken, long timestamp) {
        RLog.d(TAG, "****************native_sendPing######" + isToken);
        return true;
    }


    /**
     * Runs work off the caller's thread. Callers such as removeConversation return before the
     * queued database or network work has happened, so a read right after such a call can still
     * see the old row.
     */
    void execute(Runnable runnable) {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.execute(runnable);
    }

    private DBCipherManager dbManager;

    /**
     * Binds the database manager to the given context once; later calls keep the existing manager
     * until closeDB clears it. Returns this so setup can be chained.
     */
    public synchronized ImClient init(Context context) {
        if (dbManager == null) {
            dbManager = DBCipherManager.getInstance(context);
            RLog.i(TAG, "dbManager-init!!!" + dbManager);
        }
        return this;
    }

    /**
     * Every database read and write in this class except closeDB goes through here: if init was
     * never called, or closeDB has run, the manager is reopened with the application context.
     * Unlike init it is not synchronised.
     */
    public DBCipherManager getDbManager() {
        if (dbManager == null) {
            dbManager = DBCipherManager.getInstance(BaseApplication.getInstance().getApplicationContext());
            RLog.i(TAG, "getDbManager-init!!!" + dbManager);
        }
        return dbManager;
    }

    /**
     * Removes whatever handler is registered for the chat command before registering this
     * instance's, so after a logout and rebuild incoming packets reach only the newest client. The
     * acceptor shares configuration and connectHandler, and the pool is created eagerly here.
     */
    private ImClient() {
        CommandManager.removeCommand(chatHandler.command());
        CommandManager.registerCommand(chatHandler);
        connectHandler = new ConnectHandlerImpl(connectionListeners);
        acceptor = new TcpClientAcceptor(this.configuration, connectHandler);
        client = new CateyeImClient(acceptor);
        executor = Executors.newCachedThreadPool();
    }


    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * connect(callback), relogin and login read these fields rather than taking an endpoint, so
     * they must be set through the setters before any of those runs.
     */
    private String host;
    private int port;
    private String restUrl;

    public String getRestUrl() {
        return restUrl;
    }

    public void setRestUrl(String restUrl) {
        this.restUrl = restUrl;
    }

    public EMAError native_changeAppkey(String appkey) {
        return null;
    }

    public String native_getUserToken(boolean isForced, EMAError error) {
        return null;
    }

    public String native_getUserTokenFromServer(String username, String password, EMAError error) {
        return null;
    }

    public void onNetworkChanged(int networkStatus) {
        RLog.d(TAG, "##########onNetworkChanged#########:" + networkStatus);
    }

    /**
     * Reports the socket client's live state; sendMessage and relogin use the same isActive check
     * to decide whether to reconnect first.
     */
    public boolean isConnected() {
        RLog.d(TAG, "##########isConnected#########:");
        return this.client.isActive();
    }

    public void setPresence(String status) {
        RLog.d(TAG, "##########setPresence#########:" + status);
    }

    public String compressLogs(EMAError error) {
        RLog.d(TAG, "##########compressLogs#########:" + error);
        return null;
    }

    public List<EMADeviceInfo> getLoggedInDevicesFromServer(String username, String password, EMAError error) {
        RLog.d(TAG, "##########getLoggedInDevicesFromServer#########:" + username);
        return null;
    }

    public void kickDevice(String username, String password, String resource, EMAError error) {
        RLog.d(TAG, "##########kickDevice#########:" + username);
    }

    public void kickAllDevices(String username, String password, EMAError pError) {
        RLog.d(TAG, "##########kickAllDevices#########:" + username);
    }

    public void check(String appKey, String name, EMAChatClient.CheckResultListener checkResultListener) {
        RLog.d(TAG, "##########check#########:" + appKey);

    }

    /**
     * Returns the session's app key whatever isForced is, not a per-user token.
     */
    public String getAccessToken(boolean isForced) {
        RLog.d(TAG, "##########getAccessToken#########:" + isForced);
        return EMSessionManager.getInstance().getAppKey();
    }

    public long getTokenSaveTime() {
        RLog.d(TAG, "##########getTokenSaveTime#########:");
        return 0;
    }


    public void importMessages(List<EMAMessage> msgs) {
        RLog.d(TAG, "##########importMessages#########:" + msgs);
    }

    /**
     * Replaces the group cache with the database rows, synchronously on the caller's thread. Each
     * stored value is JSON for an EMAGroup, and the cache key comes from the parsed group, not
     * from the row key; a null or empty query result leaves the cache empty.
     */
    public void loadAllMyGroupsFromDB() {
        RLog.d(TAG, "##########loadAllMyGroupsFromDB#########:");
        Map<String, String> ms = getDbManager().queryGroup();
        groupMap.clear();
        if (ms != null && !ms.isEmpty()) {
            for (String groupId : ms.keySet()) {
                EMAGroup emaGroup = JsonKit.toBean(ms.get(groupId), EMAGroup.class);
                groupMap.put(emaGroup.getGroupId(), emaGroup);
            }
        }
    }

    /**
     * Keeps only the listed groups that are already cached and drops the rest from the cache at
     * once; the database deletion of every other group runs later on the pool under the group
     * write lock. Example: cache {a, b, c} and emptyGroup("b", "x") leave {b}, since x was never
     * cached. With null or no ids the cache ends empty.
     */
    public void emptyGroup(String... groupIds) {
        Map<String, EMAGroup> bak = new HashMap<>();
        if (groupIds != null) {
            for (String groupId : groupIds) {
                if (groupMap.containsKey(groupId)) {
                    bak.put(groupId, groupMap.get(groupId));
                }
            }
        }
        groupMap.clear();
        groupMap.putAll(bak);

        execute(new Runnable() {
            @Override
            public void run() {
                ReentrantReadWriteLock.WriteLock writeLock = groupLock.writeLock();
                writeLock.lock();
                try {
                    // Errors are only logged, so a failed delete leaves the database holding
                    // groups the cache no longer has until the next loadAllMyGroupsFromDB.
                    getDbManager().deleteGroupExcept(groupIds);
                } catch (Exception e) {
                    RLog.e(TAG, e.getMessage(), e);
                } finally {
                    writeLock.unlock();
                }

            }
        });

    }

    /**
     * Insert-only: a group whose id is already cached is ignored, with no database write. The JSON
     * is produced on the caller's thread, so changes made to the object after this call do not
     * reach the stored row.
     */
    public void setGroup(EMAGroup emaGroup) {
        if (groupMap.containsKey(emaGroup.getGroupId())) {
            return;
        }
        String data = JsonKit.toJSONString(emaGroup);
        groupMap.put(emaGroup.getGroupId(), emaGroup);
        execute(new Runnable() {
            @Override
            public void run() {
                ReentrantReadWriteLock.WriteLock writeLock = groupLock.writeLock();
                writeLock.lock();
                try {
                    getDbManager().saveGroup(emaGroup.groupId(), data);
                } catch (Exception e) {
                    RLog.e(TAG, e.getMessage(), e);
                }
                writeLock.unlock();

            }
        });
    }

    /**
     * Upsert counterpart of setGroup: the cache entry is always replaced and a database write
     * always queued, even when the group was already known.
     */
    public void saveGroup(EMAGroup emaGroup) {
        String data = JsonKit.toJSONString(emaGroup);
        groupMap.put(emaGroup.getGroupId(), emaGroup);
        execute(new Runnable() {
            @Override
            public void run() {
                ReentrantReadWriteLock.WriteLock writeLock = groupLock.writeLock();
                writeLock.lock();
                try {
                    getDbManager().saveGroup(emaGroup.groupId(), data);
                } catch (Exception e) {
                    RLog.e(TAG, e.getMessage(), e);
                }
                writeLock.unlock();

            }
        });
    }

    public void declineJoinGroupApplication(String groupid, String username, String reason, EMAError error) {
        RLog.d(TAG, "##########declineJoinGroupApplication#########:" + groupid);
    }

    public void acceptJoinGroupApplication(String groupid, String username, EMAError error) {
        RLog.d(TAG, "##########acceptJoinGroupApplication#########:" + groupid);
    }

    /**
     * Builds a fresh list from the cache on each call, in the map's iteration order; changing the
     * list does not touch the cache, and the error argument is never written.
     */
    public List<EMAGroup> allMyGroups(EMAError error) {
        RLog.d(TAG, "##########allMyGroups#########:" + groupMap);
        List<EMAGroup> groups = new ArrayList<>();
        if (groupMap != null && !groupMap.isEmpty()) {
            for (String key : groupMap.keySet()) {
                groups.add(groupMap.get(key));
            }
        }
        return groups;
    }

    /**
     * Closes the current manager and clears the field, so the next getDbManager call reopens
     * through the application context.
     */
    public void closeDB() {
        if (this.dbManager != null) {
            this.dbManager.closeDB();
        }
        this.dbManager = null;
    }

    /**
     * Same snapshot as allMyGroups, taken from the cache with no server request.
     */
    public List<EMAGroup> fetchAllMyGroups(EMAError error) {
        RLog.d(TAG, "##########fetchAllMyGroups#########:" + groupMap);
        List<EMAGroup> groups = new ArrayList<>();
        if (groupMap != null && !groupMap.isEmpty()) {
            for (String key : groupMap.keySet()) {
                groups.add(groupMap.get(key));
            }
        }
        return groups;
    }

    /**
     * Returns the same full snapshot as allMyGroups; pageNum and pageSize are not consulted.
     */
    public List<EMAGroup> fetchAllMyGroupsWithPage(int pageNum, int pageSize, EMAError error) {
        RLog.d(TAG, "##########fetchAllMyGroupsWithPage#########:" + groupMap);
        List<EMAGroup> groups = new ArrayList<>();
        if (groupMap != null && !groupMap.isEmpty()) {
            for (String key : groupMap.keySet()) {
                groups.add(groupMap.get(key));
            }
        }
        return groups;
    }

    public EMCursorResult<EMGroupInfo> fetchPublicGroupsWithCursor(String cursor, int pageSize, EMAError pError) {
        RLog.d(TAG, "##########fetchPublicGroupsWithCursor#########:" + cursor);
        return null;
    }

    public EMAGroup createGroup(String groupName, String groupDescription, String inviteMessage, EMAGroupSetting groupSetting, List<String> members, boolean needConfirm, EMAError error) {
        RLog.d(TAG, "##########createGroup#########:" + groupName);
        return null;
    }

    public EMAGroup joinPublicGroup(String groupId, EMAError pError) {
        RLog.d(TAG, "##########joinPublicGroup#########:" + groupId);
        return null;
    }

    /**
     * Leaving only removes the group's local conversation, messages included, through
     * removeConversation, which also tells the server; the group itself stays in groupMap.
     */
    public void leaveGroup(String groupId, EMAError error) {
        RLog.d(TAG, "##########leaveGroup#########:" + groupId);
        getInstance().removeConversation(ImUtils.getUUIDConversationId(groupId,ConversationEnum.GROUP),true);
    }

    public void destroyGroup(String groupId, EMAError error) {
        RLog.d(TAG, "##########destroyGroup#########:" + groupId);
    }

    public EMAGroup addGroupMembers(String groupId, List<String> groupMembers, String inviteMessage, EMAError error) {
        RLog.d(TAG, "##########addGroupMembers#########:" + groupId);
        return null;
    }

    public EMAGroup removeGroupMembers(String groupId, List<String> groupMembers, EMAError error) {
        RLog.d(TAG, "##########removeGroupMembers#########:" + groupId);
        return null;
    }

    public EMAGroup blockGroupMembers(String groupId, List<String> groupMembers, EMAError pError, String blockReason) {
        RLog.d(TAG, "##########blockGroupMembers#########:" + groupId);
        return null;
    }

    public EMAGroup unblockGroupMembers(String groupId, List<String> groupMembers, EMAError pError) {
        RLog.d(TAG, "##########unblockGroupMembers#########:" + groupId);
        return null;
    }

    public EMAGroup changeGroupSubject(String groupId, String subject, EMAError error) {
        RLog.d(TAG, "##########changeGroupSubject#########:" + groupId);
        return null;
    }

    public EMAGroup changeGroupDescription(String groupId, String description, EMAError error) {
        RLog.d(TAG, "##########changeGroupDescription#########:" + groupId);
        return null;
    }

    public EMAGroup fetchGroupSpecification(String groupId, EMAError error, boolean isFetchMembers) {
        RLog.d(TAG, "##########fetchGroupSpecification#########:" + groupId);
        return null;
    }

    public EMAGroup searchPublicGroup(String groupId, EMAError error) {
        RLog.d(TAG, "##########searchPublicGroup#########:" + groupId);
        return null;
    }

    public EMAGroup blockGroupMessage(String groupId, EMAError pError) {
        RLog.d(TAG, "##########blockGroupMessage#########:" + groupId);
        return null;
    }

    public EMAGroup unblockGroupMessage(String groupId, EMAError pError) {
        RLog.d(TAG, "##########unblockGroupMessage#########:" + groupId);
        return null;
    }

    public EMCursorResult<String> fetchGroupMembers(String groupId, String cursor, int pageSize, EMAError error) {
        RLog.d(TAG, "##########fetchGroupMembers#########:" + groupId);
        return new EMCursorResult<>();
    }

    /**
     * Two-stage send. ImUtils.convertForSend prepares the message and reports through the
     * EMACallback below; only on its success is the message split into one or more ImMessages,
     * each written with sendMessage(ImMessage, ...). The message's own callback, if any, is told
     * about preparation success, failure and progress.
     */
    public void sendMessage(final EMAMessage msg) {
        RLog.d(TAG, "##########sendMessage#########:" + msg);
        ImUtils.convertForSend(msg, new EMACallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                RLog.i(TAG, "##########sendMessage#########:" + String.valueOf(msg));
                List<ImMessage> ms = ImUtils.convert(msg);
                // isSend ends up as the result of the last part only; with the socket down each
                // inner call returns false straight away and the actual write happens later, after
                // relogin.
                boolean isSend = false;
                if (ms != null && !ms.isEmpty()) {
                    for (ImMessage m : ms) {
                        isSend = sendMessage(m, null, new ISendMessageCallback() {
                            @Override
                            public void onAttached(ImMessage message) {
                                RLog.d(TAG, "##########sendMessage-onAttached#########:" + message);
                            }

                            // Each part that reaches the socket is rebuilt as an outgoing
                            // EMAMessage marked SUCCESS and read, reported to every chat listener
                            // as a delivered acknowledgement, and only then stored under its own
                            // conversation id by nativeInsertMessage.
                            @Override
                            public void onSuccess(ImMessage message) {
                                RLog.d(TAG, "##########sendMessage-onSuccess#########:" + message);
                                EMAMessage emaMessage = ImUtils.convert(message, true, EMSessionManager.getInstance().getLastLoginUser());
                                emaMessage.setStatus(EMAMessage.EMAMessageStatus.SUCCESS.ordinal());
                                emaMessage.setDirection(EMAMessage.EMADirection.SEND.ordinal());
                                emaMessage.setRead(true);
                               if(emaMessage!=null){
                                   List<EMAMessage> messages = new ArrayList<>();
                                   messages.add(emaMessage);
                                   for (EMAChatManagerListener listener : ImClient.this.chatManagerListeners) {
                                       listener.onReceiveHasDeliveredAcks(messages);
                                   }
                                   nativeInsertMessage(emaMessage.conversationId(), emaMessage);
                               }
                            }

                            // A part that failed, directly or because reconnecting failed, is
                            // rebuilt and reported as FAIL with error 303 and the fixed failure
                            // text; nothing is stored for it.
                            @Override
                            public void onError(ImMessage message, ImStatus statud) {
                                RLog.d(TAG, "##########sendMessage-onError#########:" + statud);
                                EMAMessage emaMessage = ImUtils.convert(message, true, EMSessionManager.getInstance().getLastLoginUser());
                                if(emaMessage!=null) {
                                    emaMessage.setStatus(EMAMessage.EMAMessageStatus.FAIL.ordinal());
                                    emaMessage.setDirection(EMAMessage.EMADirection.SEND.ordinal());
                                    for (EMAChatManagerListener listener : ImClient.this.chatManagerListeners) {
                                        listener.onMessageStatusChanged(emaMessage, new EMAError(303, "发送失败，请检查网络或联系客服！"));
                                    }
                                }
                            }
                        });
                    }
                }
                // Status follows isSend, and the caller's callback then gets onSuccess whichever
                // way isSend went, since reaching this point means preparation succeeded.
                msg.setStatus(isSend ? EMAMessage.EMAMessageStatus.SUCCESS.ordinal() : EMAMessage.EMAMessageStatus.FAIL.ordinal());
                if (msg.getCallback() != null) {
                    msg.getCallback().onSuccess();
                }
            }

            // Preparation failed: the caller's callback hears first, then the original message is
            // marked FAIL as outgoing and every chat listener gets error 303.
            @Override
            public void onError(int i, String s) {
                if (msg.getCallback() != null) {
                    msg.getCallback().onError(i, s);
                }
                msg.setStatus(EMAMessage.EMAMessageStatus.FAIL.ordinal());
                msg.setDirection(EMAMessage.EMADirection.SEND.ordinal());
                for (EMAChatManagerListener listener : ImClient.this.chatManagerListeners) {
                    listener.onMessageStatusChanged(msg, new EMAError(303, "发送失败，请检查网络或联系客服！"));
                }
            }

            @Override
            public void onProgress(int i, String s) {
                if (msg.getCallback() != null) {
                    msg.getCallback().onProgress(i, s);
                }
            }
        }));
    }

    /**
     * Recall reuses the normal send path with message_recall set to true; on the receiving side
     * receive() reads that same attribute and routes the message to onReceiveRecallMessages
     * instead of onReceiveMessages.
     */
    public void recallMessage(EMAMessage message, EMAError pError) {
        message.setAttribute("message_recall",true);
        RLog.d(TAG, "##########recallMessage#########:" + message);
        this.sendMessage(message);
    }

    /**
     * No separate acknowledgement packet is built: the message is sent again as given through
     * sendMessage.
     */
    public void sendReadAckForMessage(EMAMessage message) {
        RLog.d(TAG, "##########sendReadAckForMessage#########:" + message);
        this.sendMessage(message);
    }

    /**
     * Resending goes through the full two-stage path again, preparation included.
     */
    public void resendMessage(EMAMessage message) {
        RLog.d(TAG, "##########resendMessage#########:" + message);
        this.sendMessage(message);
    }

    /**
     * Listeners learn the outcome only through onMessageStatusChanged: code 0 with empty text on
     * success, or the download's own code and text on failure. Progress reports are dropped.
     */
    public void downloadMessageThumbnail(final EMAMessage msg) {
        RLog.d(TAG, "##########downloadMessageThumbnail#########:" + msg);
        ImUtils.downloadMessageThumbnail(msg, msg.body(), new EMACallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                for (EMAChatManagerListener listener : ImClient.this.chatManagerListeners) {
                    listener.onMessageStatusChanged(msg, new EMAError(0, ""));
                }
            }

            @Override
            public void onError(int i, String s) {
                for (EMAChatManagerListener listener : ImClient.this.chatManagerListeners) {
                    listener.onMessageStatusChanged(msg, new EMAError(i, s));
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        }));
    }

    /**
     * Same reporting pattern as downloadMessageThumbnail, for the full attachments.
     */
    public void downloadMessageAttachments(final EMAMessage msg) {
        RLog.d(TAG, "##########downloadMessageAttachments#########:" + msg);
        ImUtils.downloadMessageAttachments(msg, msg.body(), new EMACallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                for (EMAChatManagerListener listener : ImClient.this.chatManagerListeners) {
                    listener.onMessageStatusChanged(msg, new EMAError(0, ""));
                }
            }

            @Override
            public void onError(int i, String s) {
                for (EMAChatManagerListener listener : ImClient.this.chatManagerListeners) {
                    listener.onMessageStatusChanged(msg, new EMAError(i, s));
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        }));
    }

    /**
     * Replaces the conversation cache with the database rows while holding the map lock, so other
     * cache users wait for the query. Returns the parsed conversations in the query result's
     * order; a null or empty result leaves both cache and list empty.
     */
    public List<EMAConversation> loadAllConversationsFromDB() {
        RLog.d(TAG, "##########loadAllConversationsFromDB#########:");
        List<EMAConversation> conversations = new ArrayList<>();
        synchronized (conversationMap) {
            Map<String, String> ms = getDbManager().queryConversation();
            conversationMap.clear();
            if (ms != null && !ms.isEmpty()) {
                for (String key : ms.keySet()) {
                    EMAConversation conversation = JsonKit.toBean(ms.get(key), EMAConversation.class);
                    conversations.add(conversation);
                    conversationMap.put(conversation.getConversationId(),conversation);
                }
            }
            return conversations;
        }
    }

    /**
     * Merges a server-provided set with local state. After reloading from the database, each key
     * in data keeps the local copy if one exists, otherwise the given one; local conversations
     * missing from data are dropped, except the system conversation built for id "0". Example:
     * database {A, S} and data {A', B} give {A (local), B, S}. Keys failing the UUID check are
     * logged but still kept.
     */
    public void setConversations(Map<String, EMAConversation> data) {
        RLog.d(TAG, "##########setConversations-data#########:" + data);
        RLog.d(TAG, "##########setConversations-conversationMap#########:" + conversationMap);
        loadAllConversationsFromDB();
        synchronized (conversationMap){
            Map<String, EMAConversation> dataMap = new ConcurrentHashMap<>();
            if (data != null) {
                for (String key : data.keySet()) {
                    if (!ImUtils.checkUUIDConversationId(key)) {
                        RLog.e(TAG, "###非法UUIDConversationId" + key);
                    }
                    if (conversationMap.containsKey(key)) {
                        dataMap.put(key, conversationMap.get(key));
                    } else {
                        dataMap.put(key, data.get(key));
                    }
                }
            }

            final String systemId = ImUtils.getUUIDConversationId("0", ConversationEnum.SYSTEM);
            if (conversationMap.containsKey(systemId)) {
                dataMap.put(systemId, conversationMap.get(systemId));
            }
            // The database table is wiped synchronously here and every merged entry is written
            // back afterwards by saveConversationLocal on the pool, so for a moment the table
            // holds fewer rows than the cache.
            conversationMap.clear();
            conversationMap.putAll(dataMap);
            getDbManager().deleteConversation();
        }

        List<EMAConversation> conversations = new ArrayList<>();
        if (conversationMap != null && !conversationMap.isEmpty()) {
            for (String key : conversationMap.keySet()) {
                saveConversationLocal(conversationMap.get(key));
            }
        }
        RLog.d(TAG, "##########conversationMap#########:" + conversationMap);

    }

    /**
     * Recounts total and unread messages from the database for every cached conversation on each
     * call, synchronously and under the map lock, so these counts replace whatever receive or the
     * mark-as-read methods had set in memory.
     */
    public List<EMAConversation> nativeGetConversations() {
        RLog.d(TAG, "##########nativeGetConversations#########:" + conversationMap);
        List<EMAConversation> conversations = new ArrayList<>();
        synchronized (conversationMap){
            if (conversationMap != null && !conversationMap.isEmpty()) {
                for (String key : conversationMap.keySet()) {
                    EMAConversation con = conversationMap.get(key);
                    con.setMessagesCount(getDbManager().countMsgByConvatsion(con.conversationId()));
                    con.setUnreadMessagesCount(getDbManager().countUnreadMsgByConvatsion(con.conversationId()));
                    conversationMap.put(key, con);
                    conversations.add(con);
                }
            }
            return conversations;
        }
    }

    public EMAConversation getConversation(String conversationId) {
        synchronized (conversationMap){
            return conversationMap.get(conversationId);
        }
    }

    /**
     * Clears the cache only; database rows and server state stay, and loadAllConversationsFromDB
     * brings them back.
     */
    public void removeAllConversation() {
        synchronized (conversationMap){
            conversationMap.clear();
        }
    }

    /**
     * Clears the conversation's messages first when asked, then drops it from the cache. Only when
     * it was cached are the database row deleted and the server told through /conversation/remove,
     * on two separate pool tasks that may finish in either order; an unknown id changes nothing
     * else.
     */
    public void removeConversation(final String conversationId, final boolean isRemoveMessage) {
        RLog.d(TAG, "##########removeConversation#########:" + conversationId);
        final EMAConversation con = getConversation(conversationId);
        if (con != null && isRemoveMessage) {
            con.clearAllMessages();
        }
        synchronized (conversationMap){
            conversationMap.remove(conversationId);
        }
        if (con != null) {
            execute(new Runnable() {
                @Override
                public void run() {
                    getDbManager().deleteConversation(conversationId);
                }
            });


            execute(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", EMSessionManager.getInstance().getLastLoginUser());
                    map.put("type", ImUtils.convert(con._getType()).getKey());
                    map.put("id", con.getTargetId());
                    map.put("removeMessage", isRemoveMessage);
                    // The response is only logged on status 200; other statuses are ignored and
                    // the local removal stands either way.
                    Pair<Integer, String> result = ImUtils.request("/conversation/remove", map);
                    if (result.first == 200) {
                        String data = result.second;
                        RLog.d(TAG, "###" + data);
                    }
                }
            });
        }
    }

    /**
     * Accepts either a ready UUID conversation id or a raw target id, which is turned into one for
     * the requested type. A cached conversation of another type counts as missing: with
     * create=false null comes back, with create=true a new one replaces it under the same id and
     * is saved locally and to the server. When identifier was already a conversation id, it also
     * becomes the new target id.
     */
    public EMAConversation nativeConversationWithType(String identifier, EMAConversation.EMAConversationType type, boolean create) {
        String conversationId;
        if (!ImUtils.checkUUIDConversationId(identifier)) {
            conversationId = ImUtils.getUUIDConversationId(identifier, ImUtils.convert(type.ordinal()));
        } else {
            conversationId = identifier;
        }
        EMAConversation con = getConversation(conversationId);
        if (con != null) {
            if (con.getConversationType() != type.ordinal()) {
                con = null;
            }
        }
        if (con == null && create) {
            con = new EMAConversation();
            con.setConversationId(conversationId);
            con.setTargetId(identifier);
            con.setConversationType(type.ordinal());
            con.setCreateTime(new Date().getTime());
            con.setUpdateTime(new Date().getTime());
            saveConversationToServer(con);
        }
        RLog.d(TAG, "##########nativeConversationWithType#########:" + con);
        return con;
    }

    /**
     * Updates the cache at once and writes a JSON snapshot on the pool; a null conversation or
     * null id is ignored. The snapshot is taken here, so later changes to the object reach the
     * database only through another save.
     */
    public void saveConversationLocal(final EMAConversation con) {
        RLog.d(TAG, "##########saveConversationLocal#########:" + con);
        if (con != null) {
            final String data = JsonKit.toJSONString(con);
            final String conversationId = con.getConversationId();
            if (conversationId != null) {
                synchronized (conversationMap){
                    conversationMap.put(conversationId, con);
                }
                execute(new Runnable() {
                    @Override
                    public void run() {
                        if (getDbManager() != null)
                            getDbManager().saveConversation(conversationId, data);

                    }
                });
            }
        }
    }

    /**
     * Same local save as saveConversationLocal, plus a /conversation/save request with
     * createIfNotExist so the server creates the conversation too. The two tasks are independent,
     * so the server call does not wait for the database write.
     */
    private void saveConversationToServer(final EMAConversation con) {
        final String data = JsonKit.toJSONString(con);
        final String conversationId = con.getConversationId();
        synchronized (conversationMap){
            conversationMap.put(conversationId, con);
        }
        execute(new Runnable() {
            @Override
            public void run() {
                if (getDbManager() != null)
                    getDbManager().saveConversation(conversationId, data);

            }
        });

        execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("userId", EMSessionManager.getInstance().getLastLoginUser());
                map.put("type", ImUtils.convert(con._getType()).getKey());
                map.put("id", con.getTargetId());
                map.put("createIfNotExist", true);
                Pair<Integer, String> result = ImUtils.request("/conversation/save", map);
                if (result.first == 200) {
                    String data = result.second;
                    RLog.d(TAG, "###" + data);
                }
            }
        });
    }

    public void nativeInit(EMAConversation conversation) {
        RLog.d(TAG, "##########nativeInitconversation#########:" + conversation);
    }

    public void nativeInitConversation() {

    }

    //deleteMessage
    public boolean nativeRemoveMessage(final String conversationId, final String msgId) {
        // Returns true before anything runs. The background task deletes the row, then looks up
        // the stored conversation to tell the server its type and target id; with no stored row it
        // falls back to CHAT and the conversation id itself, and if the lookup yields several rows
        // the last parsed one wins.
        RLog.d(TAG, "##########nativeRemoveMessage#########:" + msgId);
        execute(new Runnable() {
            @Override
            public void run() {

                getDbManager().deleteMsg(msgId);
                Map<String, String> conversions = getDbManager().findConversation(conversationId);
                EMAConversation.EMAConversationType type = EMAConversation.EMAConversationType.CHAT;
                String id = conversationId;
                if (conversions != null && !conversions.isEmpty()) {
                    for (String key : conversions.keySet()) {
                        EMAConversation conversation = JSON.parseObject(conversions.get(key), EMAConversation.class);
                        if (conversation != null) {
                            type = conversation._getType();
                            id = conversation.getTargetId();
                        }
                    }
                }
                Map<String, Object> map = new HashMap<>();
                map.put("userId", EMSessionManager.getInstance().getLastLoginUser());
                map.put("type", ImUtils.convert(type).getKey());
                map.put("id", id);
                map.put("msgId", msgId);
                Pair<Integer, String> result = ImUtils.request("/conversation/msg/remove", map);
                if (result.first == 200) {
                    String data = result.second;
                    RLog.d(TAG, "###" + data);
                }
            }
        });
        return true;
    }

    //deleteMessage
    public boolean nativeRemoveMessage(final String conversationId, final EMAMessage msg) {
        // Same steps as the id-based overload, with the id taken from the message.
        RLog.d(TAG, "##########nativeRemoveMessage#########:" + msg);

        execute(new Runnable() {
            @Override
            public void run() {
                getDbManager().deleteMsg(msg.msgId());
                Map<String, String> conversions = getDbManager().findConversation(conversationId);
                EMAConversation.EMAConversationType type = EMAConversation.EMAConversationType.CHAT;
                String id = conversationId;
                if (conversions != null && !conversions.isEmpty()) {
                    for (String key : conversions.keySet()) {
                        EMAConversation conversation = JSON.parseObject(conversions.get(key), EMAConversation.class);
                        if (conversation != null) {
                            type = conversation._getType();
                            id = conversation.getTargetId();
                        }
                    }
                }
                Map<String, Object> map = new HashMap<>();
                map.put("userId", EMSessionManager.getInstance().getLastLoginUser());
                map.put("type", ImUtils.convert(type).getKey());
                map.put("id", id);
                map.put("msgId", msg.msgId());
                Pair<Integer, String> result = ImUtils.request("/conversation/msg/remove", map);
                if (result.first == 200) {
                    String data = result.second;
                    RLog.d(TAG, "###" + data);
                }
            }
        });
        return true;
    }

    /**
     * Stores two times per row: the moment of this call, captured here on the caller's thread, and
     * the message's own timestamp, plus the read flag as 1 or 0 and the full JSON. True is
     * returned before the write happens.
     */
    public boolean nativeInsertMessage(final String conversationId, final EMAMessage msg) {
        RLog.d(TAG, "##########nativeInsertMessage#########:" + msg);
        final Long timeStamp = new Date().getTime();
        execute(new Runnable() {
            @Override
            public void run() {
                if (getDbManager() != null)
                    getDbManager().saveMsg(msg.msgId(), conversationId, timeStamp, msg.timeStamp(), msg.isRead() ? 1 : 0, JSON.toJSONString(msg));

            }
        });
        return true;
    }

    public boolean nativeAppendMessage(String conversationId, EMAMessage msg) {
        RLog.d(TAG, "##########nativeAppendMessage#########:" + msg);
        return false;
    }

    /**
     * Rewrites the read flag and JSON of the row found by message id; conversationId plays no part
     * in the lookup.
     */
    public boolean nativeUpdateMessage(final String conversationId, final EMAMessage msg) {
        RLog.d(TAG, "##########nativeUpdateMessage#########:" + msg);
        execute(new Runnable() {
            @Override
            public void run() {
                getDbManager().updateMsg(msg.msgId(), msg.isRead() ? 1 : 0, JSON.toJSONString(msg));

            }
        });
        return true;
    }

    /**
     * Deletes every stored message of the conversation, then calls /conversation/msg/remove with
     * the same parameters as a single removal but without msgId; the in-memory counts are left as
     * they are.
     */
    public boolean nativeClearAllMessages(final String conversationId) {
        RLog.d(TAG, "##########nativeClearAllMessages#########:");

        execute(new Runnable() {
            @Override
            public void run() {

                getDbManager().deleteMsgByConvatsion(conversationId);
                Map<String, String> conversions = getDbManager().findConversation(conversationId);
                EMAConversation.EMAConversationType type = EMAConversation.EMAConversationType.CHAT;
                String id = conversationId;
                if (conversions != null && !conversions.isEmpty()) {
                    for (String key : conversions.keySet()) {
                        EMAConversation conversation = JSON.parseObject(conversions.get(key), EMAConversation.class);
                        if (conversation != null) {
                            type = conversation._getType();
                            id = conversation.getTargetId();
                        }
                    }
                }
                Map<String, Object> map = new HashMap<>();
                map.put("userId", EMSessionManager.getInstance().getLastLoginUser());
                map.put("type", ImUtils.convert(type).getKey());
                map.put("id", id);
                Pair<Integer, String> result = ImUtils.request("/conversation/msg/remove", map);
                if (result.first == 200) {
                    String data = result.second;
                    RLog.d(TAG, "###" + data);
                }
            }
        });
        return true;
    }

    /**
     * Local-only counterpart of nativeClearAllMessages: stored rows are deleted with no server
     * request.
     */
    public void nativeClearCachedMessages(final String conversationId) {
        RLog.d(TAG, "##########nativeClearCachedMessages#########:");
        execute(new Runnable() {
            @Override
            public void run() {
                getDbManager().deleteMsgByConvatsion(conversationId);
            }
        });
    }

    /**
     * Acts only on a cached conversation with a positive unread count: the count drops by one
     * whatever read is, then in the background the conversation row is saved, the stored message's
     * read flag rewritten and the server told through /conversation/msg/update. Example: unread 3
     * becomes 2. An uncached conversation returns false; a count of 0 returns true with nothing
     * written.
     */
    public boolean nativeMarkMessageAsRead(final String conversationId, final String msgId, final boolean read) {
        RLog.d(TAG, "##########nativeMarkMessageAsRead#########:" + msgId);
        boolean result = false;
        final EMAConversation con = getConversation(conversationId);
        if (con != null) {
            if (con.getUnreadMessagesCount() > 0) {
                con.setUnreadMessagesCount(con.unreadMessagesCount() - 1);
                final String data = JsonKit.toJSONString(con);
                execute(new Runnable() {
                    @Override
                    public void run() {
                        getDbManager().saveConversation(conversationId, data);
                        Map<String, String> msgs = getDbManager().findMsg(msgId);
                        if (msgs != null) {
                            String str = msgs.get(msgId);
                            if (StringUtils.isNotEmpty(str)) {
                                EMAMessage m = ImUtils.convertMsg(str);
                                if (m != null) {
                                    m.setRead(read);
                                    getDbManager().updateMsg(m.msgId(), m.isRead() ? 1 : 0, JSON.toJSONString(m));
                                }
                            }
                        }
                        Map<String, String> conversions = getDbManager().findConversation(conversationId);
                        EMAConversation.EMAConversationType type = EMAConversation.EMAConversationType.CHAT;
                        String id = conversationId;
                        if (conversions != null && !conversions.isEmpty()) {
                            for (String key : conversions.keySet()) {
                                EMAConversation conversation = JSON.parseObject(conversions.get(key), EMAConversation.class);
                                if (conversation != null) {
                                    type = conversation._getType();
                                    id = conversation.getTargetId();
                                }
                            }
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("userId", EMSessionManager.getInstance().getLastLoginUser());
                        map.put("type", ImUtils.convert(type).getKey());
                        map.put("id", id);
                        map.put("msgId", msgId);
                        map.put("read", read);
                        Pair<Integer, String> result = ImUtils.request("/conversation/msg/update", map);
                        if (result.first == 200) {
                            String data = result.second;
                            RLog.d(TAG, "###" + data);
                        }
                    }
                });
                result = true;
            } else {
                result = true;
            }

        }


        return result;
    }

    /**
     * read=true zeroes the unread count and read=false sets it to the total, marking everything
     * unread; with 10 messages and 4 unread that gives 0 or 10. Every stored message of the
     * conversation is then rewritten with the flag and the server is told, all on the pool.
     * Returns false only when the conversation is not cached.
     */
    public boolean nativeMarkAllMessagesAsRead(final String conversationId, final boolean read) {
        RLog.d(TAG, "##########nativeMarkAllMessagesAsRead#########:" + read);
        boolean result = false;
        final EMAConversation con = conversationMap.get(conversationId);
        if (con != null) {
            if (read) {
                if (con.getUnreadMessagesCount() > 0) {
                    con.setUnreadMessagesCount(0);
                }
            } else {
                con.setUnreadMessagesCount(con.messagesCount());
            }

            final String data = JsonKit.toJSONString(con);
            execute(new Runnable() {
                @Override
                public void run() {
                    getDbManager().saveConversation(conversationId, data);
                    Map<String, String> msgs = getDbManager().findMsgByConvatsion(conversationId);
                    if (msgs != null) {

                        for (String msgId : msgs.keySet()) {
                            String str = msgs.get(msgId);
                            if (StringUtils.isNotEmpty(str)) {
                                EMAMessage m = ImUtils.convertMsg(str);
                                if (m != null) {
                                    m.setRead(read);
                                    m.setConversationId(conversationId);
                                    getDbManager().updateMsg(m.msgId(), m.isRead() ? 1 : 0, JSON.toJSONString(m));
                                }
                            }
                        }
                    }
                    Map<String, String> conversions = getDbManager().findConversation(conversationId);
                    EMAConversation.EMAConversationType type = EMAConversation.EMAConversationType.CHAT;
                    String id = conversationId;
                    if (conversions != null && !conversions.isEmpty()) {
                        for (String key : conversions.keySet()) {
                            EMAConversation conversation = JSON.parseObject(conversions.get(key), EMAConversation.class);
                            if (conversation != null) {
                                type = conversation._getType();
                                id = conversation.getTargetId();
                            }
                        }
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", EMSessionManager.getInstance().getLastLoginUser());
                    map.put("type", ImUtils.convert(type).getKey());
                    map.put("id", id);
                    map.put("read", read);
                    Pair<Integer, String> result = ImUtils.request("/conversation/msg/update", map);
                    if (result.first == 200) {
                        String data = result.second;
                        RLog.d(TAG, "###" + data);
                    }
                }
            });
            result = true;
        }
        return result;
    }

    /**
     * Looks the message up by id alone, synchronously; conversationId is not used, and a missing
     * row gives null.
     */
    public EMAMessage nativeLoadMessage(String conversationId, String msgId) {
        RLog.d(TAG, "##########nativeLoadMessage#########:" + msgId);
        Map<String, String> msgs = getDbManager().findMsg(msgId);
        EMAMessage msg = null;
        if (msgs != null) {
            msg = ImUtils.convertMsg(msgs.get(msgId));
        }
        return msg;
    }

    /**
     * If the query returns more than one entry, the last one iterated is kept; no row gives null.
     */
    public EMAMessage nativeLatestMessage(String conversationId) {
        RLog.d(TAG, "##########nativeLatestMessage#########:" + conversationId);
        Map<String, String> msgs = getDbManager().findLastMsgByConvatsion(conversationId);
        EMAMessage emaMessage = null;
        if (msgs != null) {
            for (String msgId : msgs.keySet()) {
                String str = msgs.get(msgId);
                RLog.d(TAG, "##########nativeLatestMessage#########:" + str);
                emaMessage = ImUtils.convertMsg(str);
            }
        }
        RLog.d(TAG, "##########nativeLatestMessage#########:" + emaMessage);
        return emaMessage;
    }

    public EMAMessage nativeLatestMessageFromOthers(String conversationId) {
        RLog.i(TAG, "##########nativeLatestMessageFromOthers#########:");
        return null;
    }

    /**
     * Passes the anchor id, count and direction straight to the database query and converts each
     * row in the order the returned map iterates.
     */
    public List<EMAMessage> nativeLoadMoreMessages(String conversationId, String msgId, int count, int direction) {
        RLog.d(TAG, "##########nativeLoadMoreMessages#########:" + conversationId + "," + msgId + ",count：" + count + ",direction：" + direction);
        Map<String, String> msgs = getDbManager().listMsgByConvatsion(conversationId, msgId, count, direction);
        List<EMAMessage> emaMessages = new ArrayList<>();
        if (msgs != null) {
            for (String mid : msgs.keySet()) {
                emaMessages.add(ImUtils.convertMsg(msgs.get(mid)));
            }
        }
        return emaMessages;
    }

    public List<EMAMessage> nativeSearchMessages(String keywords, long timeStamp, int maxCount, int direction) {
        RLog.i(TAG, "##########nativeSearchMessages#########:" + timeStamp);
        return null;
    }

    public List<EMAMessage> nativeSearchMessages(String keywords, int chatType, long timeStamp, int maxCount, String from, int direction) {
        RLog.i(TAG, "##########nativeSearchMessages#########:" + chatType);
        return null;
    }

    public List<EMAMessage> nativeSearchMessages(String keywords, String conversationId, long timeStamp, int maxCount, String from, int direction) {
        RLog.i(TAG, "##########nativeSearchMessages#########:" + conversationId);
        return null;
    }

    public List<EMAMessage> nativeSearchMessages(String keywords, long timeStamp, long maxTimeStamp, int maxCount) {
        RLog.i(TAG, "##########nativeSearchMessages#########:" + timeStamp);
        return null;
    }

    public void setEncryptProvider(EMAEncryptProviderInterface encryptProvider) {
        RLog.d(TAG, "##########setEncryptProvider#########:" + encryptProvider);
    }

    public EMAEncryptProviderInterface getEncryptProvider(boolean shouldCreate) {
        RLog.d(TAG, "##########getEncryptProvider#########:" + shouldCreate);
        return null;
    }


    /**
     * Static factory: a fresh random UUID id, RECEIVE direction, and timestamp and local time both
     * read from the clock at creation, in two separate reads.
     */
    public static EMAMessage nativeCreateReceiveMessage(String from, String to, EMAMessageBody body, int chatType) {
        EMAMessage message = new EMAMessage();
        message.setFrom(from);
        message.setTo(to);
        message.setChatType(chatType);
        message.addBody(body);
        message.setMsgId(RandomUtil.randomUUID());
        message.setDirection(EMAMessage.EMADirection.RECEIVE.ordinal());
        message.setTimeStamp(new Date().getTime());
        message.setLocalTime(new Date().getTime());
        RLog.d(TAG, "##########nativeCreateReceiveMessage#########:" + message);
        return message;
    }

    /**
     * Outgoing twin of nativeCreateReceiveMessage, differing only in the SEND direction.
     */
    public static EMAMessage nativeCreateSendMessage(String from, String to, EMAMessageBody body, int chatType) {
        EMAMessage message = new EMAMessage();
        message.setFrom(from);
        message.setTo(to);
        message.setChatType(chatType);
        message.addBody(body);
        message.setMsgId(RandomUtil.randomUUID());
        message.setDirection(EMAMessage.EMADirection.SEND.ordinal());
        message.setTimeStamp(new Date().getTime());
        message.setLocalTime(new Date().getTime());
        RLog.d(TAG, "##########nativeCreateSendMessage#########:" + message);
        return message;
    }

    /**
     * Same database lookup as nativeLoadMessage, without a conversation id.
     */
    public EMAMessage getMessage(String messageId) {
        RLog.d(TAG, "##########getMessage#########:" + messageId);

        Map<String, String> msgs = getDbManager().findMsg(messageId);
        EMAMessage msg = null;
        if (msgs != null) {
            msg = ImUtils.convertMsg(msgs.get(messageId));
        }
        return msg;
    }


    public void nativeInit(EMAMessage msg) {
        RLog.d(TAG, "##########nativeInitmessage#########:" + msg);
    }

    public void init(EMAChatManager chatManager) {
        RLog.d(TAG, "##########initEMAChatManager#########:" + chatManager);
    }

    public boolean updateParticipant(String conversationId, String participant) {
        RLog.d(TAG, "##########updateParticipant#########:" + conversationId);
        return false;
    }

    public EMCursorResult<EMAMessage> fetchHistoryMessages(String conversationId, int type, int pageSize1, String msgId, EMAError pError) {
        RLog.d(TAG, "##########fetchHistoryMessages#########:" + conversationId);
        return null;
    }

    public void getMobileHeartBeatCustomizedParams(AtomicInteger beat,AtomicInteger beatMinute,AtomicInteger beatMaxMinute) {
        RLog.d(TAG, "##########getMobileHeartBeatCustomizedParams#########:" + beat);

    }

    public boolean hasHeartBeatCustomizedParams() {
        RLog.d(TAG, "##########hasHeartBeatCustomizedParams#########:");
        return false;
    }

    public void getWifiHeartBeatCustomizedParams(AtomicInteger beat,AtomicInteger beatMinute,AtomicInteger beatMaxMinute) {
        RLog.d(TAG, "##########getWifiHeartBeatCustomizedParams#########:" + beat);

    }

    public void startMonitor(String packageName) {
        RLog.d(TAG, "##########startMonitor#########:" + packageName);
    }


    public void startWakeup(String[] packageNames) {
        RLog.d(TAG, "##########startMonitor#########:" + packageNames);
    }


    public void nativeInviteContact(String username, String reason, EMAError pError) {
        RLog.i(TAG, "##########nativeInviteContact#########:" + username);

    }

    public void nativeDeleteContact(String username, EMAError pError, boolean isDeleteFromServer) {
        RLog.i(TAG, "##########nativeDeleteContact#########:" + username);

    }

    public List<String> nativeGetContactsFromServer(EMAError pError) {
        RLog.i(TAG, "##########nativeGetContactsFromServer#########:" + pError);
        return new ArrayList<>();
    }

    public List<String> nativeGetContactsFromDB(EMAError pError) {
        RLog.i(TAG, "##########nativeGetContactsFromDB#########:" + pError);
        return new ArrayList<>();
    }

    public void nativeAcceptInvitation(String username, EMAError pError) {
        RLog.i(TAG, "##########nativeAcceptInvitation#########:" + username);

    }

    public void nativeDeclineInvitation(String username, EMAError pError) {
        RLog.i(TAG, "##########nativeDeclineInvitation#########:" + username);


    }

    public void nativeSetSupportRosterVersion(boolean supportRosterVersion) {
        RLog.i(TAG, "##########nativeSetSupportRosterVersion#########:" + supportRosterVersion);
    }

    /**
     * Adds to the same contactListeners set as addListener(EMAContactListener); being a HashSet,
     * registering one listener twice keeps a single entry.
     */
    public void nativeRegisterContactListener(EMAContactListener pListener) {
        RLog.i(TAG, "##########nativeRegisterContactListener#########:" + pListener);
        contactListeners.add(pListener);
    }

    public void nativeRemoveContactListener(EMAContactListener pListener) {
        RLog.i(TAG, "##########nativeRemoveContactListener#########:" + pListener);
        contactListeners.remove(pListener);
    }

    public List<String> nativeGetBlackListFromServer(EMAError pError) {
        RLog.i(TAG, "##########nativeGetBlackListFromServer#########:" + pError);
        return new ArrayList<>();
    }

    public List<String> nativeGetBlackListFromDB(EMAError pError) {
        RLog.i(TAG, "##########nativeGetBlackListFromDB#########:" + pError);
        return new ArrayList<>();
    }

    public void nativeSaveBlackList(List<String> blacklist, EMAError pError) {
        RLog.i(TAG, "##########nativeSaveBlackList#########:" + blacklist);

    }

    public void nativeAddToBlackList(String username, boolean isRemoveFromServer, EMAError pError) {
        RLog.i(TAG, "##########nativeAddToBlackList#########:" + username);

    }

    public void nativeRemoveFromBlackList(String username, EMAError pError) {
        RLog.i(TAG, "##########nativeRemoveFromBlackList#########:" + username);
    }

    public void nativeInit(EMAContactManager contactManager) {
        RLog.d(TAG, "##########nativeInit#########:" + contactManager);
    }

    public boolean openDatabase(String dbName) {
        RLog.d(TAG, "##########openDatabase#########:" + dbName);
        return false;
    }

    public List<String> nativeGetSelfIdsOnOtherPlatform(EMAError error) {
        RLog.d(TAG, "##########nativeGetSelfIdsOnOtherPlatform#########:" + error);
        return new ArrayList<>();
    }

    /**
     * Told the outcome of socket authentication in login: onSuccess, or onError with code 202 and
     * empty text. Connect failures before authentication do not reach it.
     */
    public void setLoginCallBack(EMCallBack loginCallBack) {
        RLog.d(TAG, "##########setLoginCallBack#########:" + loginCallBack);
        this.loginCallBack = loginCallBack;
    }

    private EMCallBack loginCallBack;


    /**
     * Consulted by connect, login and relogin; when it reports NETWORK_NONE those return at once
     * and no callback passed to them is ever invoked.
     */
    public void setNetCallback(EMANetCallback netCallback) {
        RLog.d(TAG, "##########setNetCallback#########:" + netCallback);
        this.netCallback = netCallback;
    }

    private EMANetCallback netCallback;

    /**
     * Every registration below goes into a HashSet, so duplicates collapse and iteration order is
     * unspecified; the chat-manager set is the one the send, download and receive paths notify.
     */
    public void addListener(EMAChatRoomManagerListener listener) {
        RLog.d(TAG, "##########addListenerEMAChatRoomManagerListener#########:" + listener);
        chatRoomManagerListeners.add(listener);
    }

    public void removeListener(EMAChatRoomManagerListener listener) {
        RLog.d(TAG, "##########removeListenerEMAChatRoomManagerListener#########:" + listener);
        chatRoomManagerListeners.remove(listener);
    }

    public void addListener(EMAGroupManagerListener listener) {
        RLog.d(TAG, "##########addListenerEMAGroupManagerListener#########:" + listener);
        groupManagerListeners.add(listener);
    }

    /**
     * Empties the set in place, so later registrations go into the same set.
     */
    public void clearGroupManagerListener() {
        RLog.d(TAG, "##########clearGroupManagerListener#########:");
        this.groupManagerListeners.clear();
    }

    public void removeListener(EMAGroupManagerListener listener) {
        RLog.d(TAG, "##########removeListenerEMAGroupManagerListener#########:" + listener);
        groupManagerListeners.remove(listener);
    }

    public void addListener(EMAContactListener listener) {
        RLog.d(TAG, "##########addListenerEMAContactListener#########:" + listener);
        contactListeners.add(listener);
    }

    public void removeListener(EMAContactListener listener) {
        RLog.d(TAG, "##########removeListenerEMAContactListener#########:" + listener);
        contactListeners.remove(listener);
    }

    public void addListener(EMAConnectionListener listener) {
        RLog.d(TAG, "##########addListenerEMAConnectionListener#########:" + listener);
        connectionListeners.add(listener);
    }

    public void removeListener(EMAConnectionListener listener) {
        RLog.d(TAG, "##########removeListenerEMAConnectionListener#########:" + listener);
        connectionListeners.remove(listener);
    }

    public void addListener(EMAMultiDeviceListener listener) {
        RLog.d(TAG, "##########addListenerEMAMultiDeviceListener#########:" + listener);
        multiDeviceListeners.add(listener);
    }

    public void removeListener(EMAMultiDeviceListener listener) {
        RLog.d(TAG, "##########removeListenerEMAMultiDeviceListener#########:" + listener);
        multiDeviceListeners.remove(listener);
    }

    public void addListener(EMAChatManagerListener listener) {
        RLog.d(TAG, "##########addListenerEMAChatManagerListener#########:" + listener);
        chatManagerListeners.add(listener);
    }

    public void removeListener(EMAChatManagerListener listener) {
        RLog.d(TAG, "##########removeListenerEMAChatManagerListener#########:" + listener);
        chatManagerListeners.remove(listener);
    }

    public void clearChatManagerListener() {
        RLog.d(TAG, "##########clearChatManagerListener#########:");
        this.chatManagerListeners.clear();
    }

    /**
     * Lazily builds the single instance under a class lock; after native_logout has cleared it,
     * the next call builds a new client.
     */
    public static ImClient getInstance() {
        if (service == null) {
            synchronized (ImClient.class) {
                if (service == null) {
                    service = new ImClient();
                }
            }
        }
        return service;
    }


    /**
     * Without a send listener the message passes through unchanged.
     */
    private ImMessage filterSendMessage(ImMessage message) {
        return getOnSendMessageListener() != null ? getOnSendMessageListener().onSend(message) : message;
    }

    /**
     * Attaches userInfo only while userInfoAttached is on and the content has no user yet; an
     * existing user is never replaced.
     */
    private MessageContent setMessageAttachedUserInfo(MessageContent content, UserInfo userInfo) {
        if (!isUserInfoAttached()) {
            return content;
        }
        if (content.getUser() == null) {
            content.setUser(userInfo);
        }
        return content;
    }

    /**
     * The filter may swap the message or drop it; a dropped message returns false with no
     * callback. Otherwise callback gets onAttached, listeners see a DELIVERING status, and with a
     * live socket the message is written at once and the write result returned. With the socket
     * down it returns false immediately and the write happens in relogin's callback; a failed
     * write or reconnect reports ImStatus.C10002. userInfo is not read here.
     */
    public boolean sendMessage(ImMessage message, UserInfo userInfo, ISendMessageCallback callback) {
        ImMessage m = filterSendMessage(message);
        boolean isSend = false;
        if (m != null) {
            if (m != message) {
                message = m;
            }
            if (callback != null) {
                callback.onAttached(message);
            }

            {
                // Listeners hear of the message as DELIVERING, stamped with the current time and
                // code 0, before any network activity; the final status follows in the per-part
                // callbacks of sendMessage(EMAMessage).
                EMAMessage emaMessage = ImUtils.convert(message, true, EMSessionManager.getInstance().getLastLoginUser());
                emaMessage.setStatus(EMAMessage.EMAMessageStatus.DELIVERING.ordinal());
                emaMessage.setDirection(EMAMessage.EMADirection.SEND.ordinal());
                emaMessage.setTimeStamp(new Date().getTime());
                if (emaMessage != null) {
                    List<EMAMessage> messages = new ArrayList<>();
                    messages.add(emaMessage);
                    for (EMAChatManagerListener listener : ImClient.this.chatManagerListeners) {
                        listener.onMessageStatusChanged(emaMessage, new EMAError(0, ""));
                    }

                }
            }

            RLog.i(TAG, "##########sendMessage#########:" + message);
            if (!this.client.isActive()) {
                // Pins the possibly replaced message for the deferred write after relogin.
                final ImMessage re_message = message;
                relogin(new ConnectCallback() {
                    @Override
                    public void onSuccess(String s) {
                        boolean result = client.send(re_message);
                        if (callback != null) {
                            if (result) {
                                callback.onSuccess(re_message);

                            } else {
                                callback.onError(re_message, ImStatus.C10002);

                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onError(re_message, ImStatus.C10002);
                        }
                    }
                });
            } else {
                isSend = client.send(message);
                if (callback != null) {
                    if (isSend) {
                        callback.onSuccess(message);

                    } else {
                        callback.onError(message, ImStatus.C10002);

                    }
                }
            }
        }


        return isSend;
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        /**
         * Each status carries a numeric code, read through getValue, and an English message text.
         */
        public static enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "Network is unavailable."),
            CONNECTED(0, "Connect Success."),
            CONNECTING(1, "Connecting"),
            /**
             * Currently disconnected.
             */
            DISCONNECTED(2, "Disconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "Login on the other device, and be kicked offline."),
            /**
             * The current Token is illegal
             */
            TOKEN_INCORRECT(4, "Token incorrect."),
            SERVER_INVALID(5, "Server invalid."),
            CONN_USER_BLOCKED(6, "User blocked by admin"),
            DISCONNECTING(7, "Disconnecting");

            private int code;
            private String msg;

            private ConnectionStatus(int code, String msg) {
                this.code = code;
                this.msg = msg;
            }

            public int getValue() {
                return this.code;
            }

            public String getMessage() {
                return this.msg;
            }


        }
    }

    private void testMsg(String from, String groupId) {
        RLog.i(TAG, "##########testMsg#########:" + groupId);
        EMAGroup group = groupMap.get(groupId);
        RLog.i(TAG, "##########testMsg#########:" + group);
        RLog.i(TAG, "##########testMsg#########:" + groupManagerListeners);
        if (group != null) {
            for (EMAGroupManagerListener groupManagerListener : groupManagerListeners) {

                groupManagerListener.onReceiveJoinGroupApplication(group, from, "加入本群");
                groupManagerListener.onReceiveInviteAcceptionFromGroup(group, from);
                groupManagerListener.onReceiveAcceptionFromGroup(group);
                groupManagerListener.onReceiveInviteDeclineFromGroup(group, from, "拒绝");
                groupManagerListener.onReceiveInviteFromGroup(groupId, from, "邀请您加入");
                groupManagerListener.onReceiveRejectionFromGroup(groupId, "我拒绝");
            }
        }
    }


    /**
     * These setters return this so configuration calls can be chained.
     */
    public ImClient setReceiveMessageListener(ReceiveMessageListener receiveMessageListener) {
        this.receiveMessageListener = receiveMessageListener;
        return this;
    }

    public ImClient setConnectionStatusListener(ConnectionStatusListener connectionStatusListener) {
        this.connectionStatusListener = connectionStatusListener;
        return this;
    }


    public OnSendMessageListener getOnSendMessageListener() {
        return onSendMessageListener;
    }

    public ImClient setOnSendMessageListener(OnSendMessageListener onSendMessageListener) {
        this.onSendMessageListener = onSendMessageListener;
        return this;
    }


    public boolean isUserInfoAttached() {
        return userInfoAttached;
    }

    public ImClient setUserInfoAttached(boolean userInfoAttached) {
        this.userInfoAttached = userInfoAttached;
        return this;
    }

    public boolean isShowUnreadMessageState() {
        return showUnreadMessageState;
    }

    public ImClient setShowUnreadMessageState(boolean showUnreadMessageState) {
        this.showUnreadMessageState = showUnreadMessageState;
        return this;
    }

    public boolean isShowNewMessageState() {
        return showNewMessageState;
    }

    public ImClient setShowNewMessageState(boolean showNewMessageState) {
        this.showNewMessageState = showNewMessageState;
        return this;
    }

    /**
     * Teardown order: socket destroyed with errors ignored, database closed, conversation cache
     * cleared, every listener set emptied in place, chat handler unregistered, singleton dropped.
     * groupMap and users are not cleared, but the whole instance is abandoned; code still holding
     * this reference keeps a closed client.
     */
    public void native_logout() {
        try {
            this.client.destroy();
        } catch (Exception e) {
        }
        this.closeDB();
        this.removeAllConversation();
        this.connectionListeners.clear();
        this.multiDeviceListeners.clear();
        this.chatManagerListeners.clear();
        this.contactListeners.clear();
        this.groupManagerListeners.clear();
        this.chatRoomManagerListeners.clear();
        if (chatHandler != null) {
            CommandManager.removeCommand(chatHandler.command());
        }
        service = null;
    }

    /**
     * Closes the socket only, ignoring errors; caches, listeners and the database stay, so
     * natvie_reconnect can bring the link back.
     */
    public void native_disconnect() {
        try {
            this.client.close();
        } catch (Exception e) {
        }
    }

    /**
     * Reconnects and logs in again with the stored host and port and the session's app key and
     * last login token, without a result callback.
     */
    public void natvie_reconnect() {
        relogin(null);
    }


    /**
     * With a live socket the callback gets onSuccess("success") right away. Otherwise, unless
     * netCallback reports no network, in which case nothing is called back, it connects to the
     * stored host and port; success starts login with the session's app key and last token,
     * passing callback through, and failure tells listeners onDisconnected(-1) and the callback
     * the error.
     */
    private void relogin(final ConnectCallback callback) {
        if (!this.client.isActive()) {
            if (this.netCallback != null) {
                int netStatus = this.netCallback.getNetState();
                if (EMAChatClient.EMANetwork.NETWORK_NONE.ordinal() == netStatus) {
                    RLog.d(TAG, "**********网络连接状态：" + EMAChatClient.EMANetwork.NETWORK_NONE);
                    return;
                }
            }
            RLog.d(TAG, "****************准备重新尝试连接");
            connect(this.host, this.port, new ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                    try {
                        String appkey = EMSessionManager.getInstance().getAppKey();
                        String token = EMSessionManager.getInstance().getLastLoginToken();
                        login(appkey, token, callback);
                    } catch (Exception e) {
                    }

                    // connect already notified these listeners on success, so they hear
                    // onConnected from both places; exceptions thrown by login above are swallowed
                    // before this loop.
                    for (EMAConnectionListener cl : connectionListeners) {
                        cl.onConnected();
                    }
                }

                @Override
                public void onError(String error) {
                    for (EMAConnectionListener cl : connectionListeners) {
                        cl.onDisconnected(-1);
                    }
                    if (callback != null) {
                        callback.onError(error);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onSuccess("success");
            }
        }
    }

    /**
     * Prepares a Looper on the calling thread, posts natvie_reconnect 8000 ms later and enters
     * Looper.loop, which blocks this thread until its looper quits; Looper.prepare throws on a
     * thread that already has a looper, so it cannot be called from the main thread. The return is
     * reached only after the loop ends.
     */
    public ImClient reconnect() {

        RLog.d(TAG, "****************将在8秒后重新尝试连接");
        Looper.prepare();
        new Handler()
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getInstance().natvie_reconnect();
                    }
                }, 8000);
        Looper.loop();
        return this;
    }

    /**
     * Only a non-null message is stored, counted and broadcast; the sticky refresh event at the
     * end is posted in every case.
     */
    private void receive(final EMAMessage msg) {
        List<EMAMessage> messages = new ArrayList<>();
        if (msg != null) {
            RLog.i(TAG, "onReceived-msg：" + msg);
            // stored before the listeners hear of it, so the screens they refresh show it
            getDbManager().saveMsg(msg.msgId(), msg.conversationId(), new Date().getTime(), msg.timeStamp(), msg.isRead() ? 1 : 0, JSON.toJSONString(msg));
            messages.add(msg);
        }
        RLog.d(TAG, "onReceived-list：" + messages);
        if (!messages.isEmpty()) {
            // The cached conversation, if any, gets one more message and one more unread before it
            // is saved again; nativeGetConversations later recounts both from the database.
            EMAConversation con = getConversation(msg.conversationId());
            if (con != null) {
                con.setUnreadMessagesCount(con.getUnreadMessagesCount() + messages.size());
                con.setMessagesCount(con.getMessagesCount() + messages.size());
                saveConversationLocal(con);
            }
            // getBooleanAttribute writes its answer into the AtomicBoolean; a message without the
            // attribute reads as false.
            AtomicBoolean recalled = new AtomicBoolean(false);
            msg.getBooleanAttribute("message_recall", false, recalled);
            if (recalled.get()) {
                for (EMAChatManagerListener listener : chatManagerListeners) {
                    RLog.i(TAG, "onReceiveRecallMessages-msg：" + msg + "," + listener);
                    listener.onReceiveRecallMessages(messages);
                }
            } else {
                // Every listener receives the same one-element list.
                for (EMAChatManagerListener listener : chatManagerListeners) {
                    RLog.i(TAG, "onReceiveMessages-msg：" + msg + "," + listener);
                    listener.onReceiveMessages(messages);
                }
                // A thumbnail download starts for every non-recall message, and its outcome
                // reaches listeners as onMessageStatusChanged with code 0 or the download's error.
                ImUtils.downloadMessageThumbnail(msg, msg.body(), new EMACallback(new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        for (EMAChatManagerListener listener : ImClient.this.chatManagerListeners) {
                            listener.onMessageStatusChanged(msg, new EMAError(0, ""));
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        for (EMAChatManagerListener listener : ImClient.this.chatManagerListeners) {
                            listener.onMessageStatusChanged(msg, new EMAError(i, s));
                        }
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                }));
            }
        }
        // Posted sticky, so a subscriber registering after this still receives the latest refresh
        // event.
        EventBus.getDefault().postSticky(new CommonEvent<>("refresh_coversation_list"));
    }

    /**
     * Only MESSAGE packets are converted; any other command returns null. After conversion the
     * direction is set from the sender, the sender's profile is cached and a conversation is
     * created for a first message, each step catching and logging its own failure.
     */
    private EMAMessage handleReceive(ImMessage message) {
        EMAMessage emaMessage = null;
        if (message.getCmd() == PacketCmd.MESSAGE) {
            RLog.d(TAG, "onReceived-message：" + message);
            ImMessageBody body = (ImMessageBody) message.getBody().getData();
            boolean isGroup = StringUtils.equals(body.getConversationType(), ConversationEnum.GROUP.getKey());
            // group join notifications go to the group listeners and are not kept as messages
            if (isGroup && StringUtils.equals(body.getMsgType(), MsgTypeEnum.GROUP_NOTIFICATION.getCode())) {
                GroupNotificationContent content = (GroupNotificationContent) body.getContent();
                EMAGroup group = groupMap.get(body.getTargetId());
                // Only Join operations for a group already in groupMap are reported. data is a
                // JSON array of objects whose "name" field names each applicant, and every
                // listener hears once per applicant; a blank message text is replaced by a fixed
                // default reason.
                if (group != null && StringUtils.equals(content.getOperation(), "Join")) {
                    String data = content.getData();
                    String reason = content.getMessage();
                    if (StringUtils.isBlank(reason)) {
                        reason = "加入本群";
                    }
                    if (StringUtils.isNotBlank(data)) {
                        JSONArray applicants = JsonUtil.fromJsons(data);
                        for (int i = 0; i < applicants.size(); i++) {
                            String name = applicants.getJSONObject(i).getString("name");
                            for (EMAGroupManagerListener listener : groupManagerListeners) {
                                listener.onReceiveJoinGroupApplication(group, name, reason);
                            }
                        }
                    }
                }
                // Every group notification returns null here whatever its operation, so the
                // handler reports it as not taken and it is never stored.
                return null;
            }
            try {
                // A conversion failure is logged and treated like no message, so nothing is stored
                // or broadcast for it.
                emaMessage = ImUtils.convert(message, false, EMSessionManager.getInstance().getLastLoginUser());
            } catch (Exception e) {
                RLog.e(TAG, e.getMessage(), e);
                emaMessage = null;
            }
        }
        if (emaMessage != null) {
            // A packet whose sender is the logged-in user is marked SEND; every other packet is
            // marked RECEIVE.
            if (StringUtils.equals(emaMessage.from(), EMSessionManager.getInstance().getLastLoginUser())) {
                emaMessage.setDirection(EMAMessage.EMADirection.SEND.ordinal());
            } else {
                emaMessage.setDirection(EMAMessage.EMADirection.RECEIVE.ordinal());
            }
            try {
                // The userInfo attribute holds a JSON object with id, name and url. A missing id
                // makes the put into the ConcurrentHashMap throw, which the catch logs, so
                // handling of the message carries on.
                StringBuilder userInfoJson = new StringBuilder();
                emaMessage.getStringAttribute("userInfo", "", userInfoJson);
                if (!StringUtils.isBlank(userInfoJson.toString())) {
                    JSONObject object = JSON.parseObject(userInfoJson.toString());
                    if (object != null) {
                        String id = object.getString("id");
                        String name = object.getString("name");
                        String url = object.getString("url");
                        UserInfo userInfo = new UserInfo();
                        userInfo.setId(id);
                        userInfo.setName(name);
                        userInfo.setPortraitUri(url);
                        users.put(id, userInfo);
                    }
                }
            } catch (Exception e) {
                RLog.e(TAG, e.getMessage(), e);
            }
            try {
                // A first message for an unknown conversation id creates it: the target is the
                // sender for a received message and the recipient for one this user sent, and a
                // multi-party conversation type always uses the recipient. Example: from user A to
                // this user gives target A; from A to group G gives G.
                if (getConversation(emaMessage.getConversationId()) == null) {
                    EMAConversation con = new EMAConversation();
                    con.setConversationId(emaMessage.getConversationId());
                    con.setTargetId(emaMessage.getFrom());
                    if (emaMessage.getDirection() == EMAMessage.EMADirection.SEND.ordinal()) {
                        con.setTargetId(emaMessage.getTo());
                    }
                    if (ConversationEnum.getByKey(((ImMessageBody) message.getBody().getData()).getConversationType()).isMulti()) {
                        con.setTargetId(emaMessage.getTo());
                    }
                    con.setConversationType(ImUtils.convertConversationType(message));
                    con.setUpdateTime(new Date().getTime());
                    con.setCreateTime(new Date().getTime());
                    saveConversationLocal(con);
                }
            } catch (Exception e) {
                RLog.e(TAG, e.getMessage(), e);
            }
        }
        return emaMessage;
    }

    /**
     * Uses the stored host and port.
     */
    public ImClient connect(ConnectCallback callback) {
        return connect(this.host, this.port, callback);
    }

    /**
     * With no network per netCallback it returns without calling back. Otherwise connection
     * listeners are notified on both outcomes before the caller's callback runs; the return value
     * is always this, and the outcome arrives only through callback.
     */
    public ImClient connect(String host, int port, final ConnectCallback callback) {
        if (this.netCallback != null) {
            int netStatus = this.netCallback.getNetState();
            if (EMAChatClient.EMANetwork.NETWORK_NONE.ordinal() == netStatus) {
                RLog.d(TAG, "**********网络连接状态：" + EMAChatClient.EMANetwork.NETWORK_NONE);
                return this;
            }
        }
        client.connect(host, port, new ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                for (EMAConnectionListener cl : connectionListeners) {
                    cl.onConnected();
                }
                if (callback != null) {
                    callback.onSuccess(s);
                }
            }

            @Override
            public void onError(String error) {
                RLog.e(TAG, "**********连接失败：" + error);
                for (EMAConnectionListener cl : connectionListeners) {
                    cl.onDisconnected(-1);
                }
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
        return this;
    }

    /**
     * Copies host and port into the shared configuration, then, unless there is no network, stores
     * the token and token-login flag in the session before connecting, which relogin later reads
     * back. After connecting it sends a LoginMessage: acceptance calls loginCallBack then callback
     * with "1"; rejection calls loginCallBack with 202 and callback with the C10008 code as text;
     * a connect error reaches only callback.
     */
    public ImClient login(String appkey, String accessToken, final ConnectCallback callback) {

        configuration.setPort(this.port);
        configuration.setHostname(this.host);
        if (this.netCallback != null) {
            int netStatus = this.netCallback.getNetState();
            if (EMAChatClient.EMANetwork.NETWORK_NONE.ordinal() == netStatus) {
                RLog.d(TAG, "**********网络连接状态：" + EMAChatClient.EMANetwork.NETWORK_NONE);
                return this;
            }
        }
        EMSessionManager.getInstance().setLastLoginToken(accessToken);
        EMSessionManager.getInstance().setLastLoginWithToken(true);


        connect(new ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                final LoginMessage loginMessage = new LoginMessage(appkey, accessToken);
                client.login(loginMessage, new AuthListener() {

                    @Override
                    public void success(Connect connect, RespBody respBody) {
                        if (loginCallBack != null) {
                            loginCallBack.onSuccess();
                        }
                        if (callback != null) {
                            callback.onSuccess("1");
                        }
                    }

                    @Override
                    public void fail(Connect connect, RespBody respBody) {
                        RLog.e(TAG, "**********login失败：" + respBody);
                        if (loginCallBack != null) {
                            loginCallBack.onError(202, "");
                        }
                        if (callback != null) {
                            callback.onError(ImStatus.C10008.getCode() + "");
                        }
                    }
                });
            }

            @Override
            public void onError(String error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
        return this;
    }

    public ReceiveMessageListener getReceiveMessageListener() {
        return receiveMessageListener;
    }

    public ConnectionStatusListener getConnectionStatusListener() {
        return connectionStatusListener;
    }

    /**
     * Returning true claims the message: receive then neither stores it nor notifies chat-manager
     * listeners.
     */
    public interface ReceiveMessageListener {
        boolean onReceived(EMAMessage message);
    }

    /**
     * sendMessage(ImMessage, ...) calls onAttached before any network work, then at most one of
     * onSuccess or onError; neither follows when relogin finds no network.
     */
    public interface ISendMessageCallback {
        void onAttached(ImMessage message);

        void onSuccess(ImMessage message);

        void onError(ImMessage message, ImStatus status);
    }

    /**
     * Failures without a message id end in the empty final onError(ImStatus), so subclasses hear
     * only failures passed through the two onFail overloads that take a message id, the int one
     * mapping its code with ImStatus.valueOf.
     */
    public static abstract class SendMessageCallback extends ResultCallback<Integer> {

        @Override
        public final void onError(ImStatus status) {

        }

        @Override
        public final void onFail(int status) {
            super.onFail(status);
        }

        @Override
        public final void onFail(ImStatus status) {
            super.onFail(status);
        }

        public final void onFail(Integer messageId, int status) {
            onError(messageId, ImStatus.valueOf(status));
        }

        public final void onFail(Integer messageId, ImStatus status) {
            onError(messageId, status);
        }

        public abstract void onError(Integer messageId, ImStatus status);
    }


    public static abstract class OperationCallback extends Callback {

    }

    /**
     * onCallback and the two onFail methods funnel into the abstract onSuccess and onError;
     * integer codes are mapped with ImStatus.valueOf.
     */
    public static abstract class Callback {

        public void onCallback() {
            onSuccess();
        }


        public void onFail(int status) {
            onError(ImStatus.valueOf(status));
        }

        public void onFail(ImStatus status) {
            onError(status);
        }

        public abstract void onSuccess();

        public abstract void onError(ImStatus status);
    }

    /**
     * Generic counterpart of Callback carrying a result; its dispatch methods are package-private,
     * so only code in this package can trigger them.
     */
    public static abstract class ResultCallback<T> {

        void onFail(int status) {
            onError(ImStatus.valueOf(status));
        }

        void onFail(ImStatus status) {
            onError(status);
        }

        void onCallback(T result) {
            onSuccess(result);
        }

        public abstract void onSuccess(T result);

        public abstract void onError(ImStatus status);

        /**
         * Mutable holder for a single value of the result type.
         */
        public static class Result<T> {
            public T t;
        }
    }

    public interface MessageInterceptor {
        public boolean intercept(RespBody respBody);
    }
}
