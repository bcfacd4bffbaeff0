/*
 * Shared constants for the socket framework: channel path prefixes, Netty AttributeKeys for
 * per-channel state, URL schemes, and fixed string identifiers for transports and handlers.
 * Constant fields of an interface are implicitly public, static and final, and are initialized
 * once when the interface is first used.
 */
package com.ls.fw.cateye.socket.constants;

import com.ls.fw.cateye.socket.pojo.Topic;
import com.ls.fw.cateye.socket.protocol.Session;

import io.netty.util.AttributeKey;

import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicInteger;

public interface CateyeConstants {

    String SYSTEM_CHANNEL_PREFIX = "/meta";
    String PRIVATE_CHANNEL_PREFI1X = "/service";
    String DEFAULT_CHANNEL = "/service/msg";
    /**
     * newInstance throws IllegalArgumentException if a key named "logined" already exists in
     * Netty's pool, unlike valueOf, so no other code can create this name first.
     */
    AttributeKey<String> logined = AttributeKey.newInstance("logined");
    Charset CHARSET = Charset.forName("UTF-8");
    /**
     * A single Topic for the default channel, built once at initialization and shared by every
     * user.
     */
    Topic DEFAULT_CHANNEL_TOPIC = new Topic(DEFAULT_CHANNEL);

    /**
     * valueOf returns the same key for the same name, so any code that asks for "CLIENT_TRANSPORT"
     * reaches the same channel attribute.
     */
    AttributeKey<String> CLIENT_TRANSPORT = AttributeKey.valueOf( "CLIENT_TRANSPORT" );
    AttributeKey<Integer> READER_IDLE_TIMES = AttributeKey.valueOf( "READER_IDLE_TIMES" );
    AttributeKey<Integer> WRITE_IDLE_TIMES = AttributeKey.valueOf( "WRITE_IDLE_TIMES" );
    AttributeKey<Boolean> LONG_CONNECT = AttributeKey.valueOf( "LONG_CONNECT" );
    /**
     * An AtomicInteger lets the count be updated in place, without setting the attribute again.
     */
    AttributeKey<AtomicInteger> WRITE_TIMES = AttributeKey.valueOf( "writeTimes" );
    /**
     * Holds the Session stored on a channel.
     */
    AttributeKey<Session> SESSION = AttributeKey.valueOf( "session" );
    AttributeKey<String> ORIGIN = AttributeKey.valueOf( "origin" );
    AttributeKey<String> USER_AGENT = AttributeKey.valueOf( "userAgent" );
    AttributeKey<Boolean> B64 = AttributeKey.valueOf( "b64" );
    AttributeKey<Integer> JSONP_INDEX = AttributeKey.valueOf( "jsonpIndex" );
    AttributeKey<Boolean> WRITE_ONCE = AttributeKey.valueOf( "writeOnce" );
    AttributeKey<Boolean> CLOSE_WRITE_ONCE = AttributeKey.valueOf( "CLOSE_WRITE_ONCE" );

    AttributeKey<String> TOKEN = AttributeKey.valueOf( "token" );
    AttributeKey<String> USERNAME = AttributeKey.valueOf( "userName" );
    AttributeKey<String> SESSIONID = AttributeKey.valueOf( "sessionId" );

    AttributeKey<String> Namespace=AttributeKey.valueOf( "namespace" );


    // http constants
    String HTTP_SCHEMA = "http://";
    /**
     * Secure variants of the schemes.
     */
    String HTTP_SECURE_SCHEMA = "https://";
    String WEBSOCKET_SCHEMA = "ws://";
    String WEBSOCKET_SECURE_SCHEMA = "wss://";

    // transports constants
    String WEBSOCKET = "websocket";
    /**
     * Fixed strings kept here so every user of a transport or handler identifier refers to the
     * same value.
     */
    String XHR_POLLING_TRANSPORT = "xhrPollingTransport";
    String WEB_SOCKET_TRANSPORT = "webSocketTransport";
    String WEB_SOCKET_TRANSPORT_COMPRESSION = "webSocketTransportCompression";
    String WEB_SOCKET_AUTH = "webSocketAuth";
    String WRONG_URL_HANDLER = "wrongUrlBlocker";
    String HTTP_REQUEST_DECODER = "httpDecoder";
    String HTTP_AGGREGATOR = "httpAggregator";
    String HTTP_CHUNK = "httpChunk";
    String HTTP_COMPRESSION = "httpCompression";
    String HTTP_ENCODER = "httpEncoder";
    String SSL_HANDLER = "ssl";

    /**
     * Packet and authorization identifiers.
     */
    String PACKET_HANDLER = "packetHandler";
    String PACKET_ENCODER = "packetEncoder";
    String AUTHORIZE_HANDLER = "authorizeHandler";

    // web socket
    String WEB_SOCKET_AGGREGATOR = "webSocketAggregator";
    String WEB_SOCKET_DECODER = "webSocketDecoder";
    String WEB_SOCKET_ENCODER = "webSocketEncoder";

    /**
     * General identifiers and keywords, shared through this interface.
     */
    String SOCKET_IO = "socket.io";
    String SUCCESS = "success";
    String AUTH = "auth";
    String IDLE = "idle";
    String ENCODER = "encoder";
    String DECODER = "decoder";
    String TCP_DECODER="tcpDecoder";
    String TCP_ENCODER="tcpEncoder";
    String TCP_MSG_DECODER="tcpMsgDecoder";
    String TCP_MSG_ENCODER="tcpMsgEncoder";
    String HTTP_REQUEST = "httpRequest";
    String CLIENT_ID = "clientId";
    
    /**
     * Identifier for sending the connect message.
     */
    String CONNECT_MESSAGE_SEND = "CONNECT_MESSAGE_SEND";

    String RESOURCE_HANDLER = "resourceHandler";
    
    String CHANNEL = "channel";
}
