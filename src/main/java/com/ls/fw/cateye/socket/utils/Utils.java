/*
 * Builds a ConnectInfo snapshot of a Netty channel: the remote and local IP and port, plus the
 * short form of the channel id.
 */
package com.ls.fw.cateye.socket.utils;

import com.ls.fw.cateye.socket.pojo.ConnectInfo;
import com.ls.fw.cateye.socket.pojo.SocketInfo;

import io.netty.channel.Channel;

import java.net.InetSocketAddress;

public class Utils {
    public static ConnectInfo build(Channel channel){
        // Both addresses are cast to InetSocketAddress, so the channel must be connected over IP.
        // getHostAddress gives the numeric address, not a resolved name.
        InetSocketAddress rcAddress = (InetSocketAddress) channel.remoteAddress();

        String ip = rcAddress.getAddress().getHostAddress();
        int port = rcAddress.getPort();

        ConnectInfo connectInfo = new ConnectInfo();

        SocketInfo remote = new SocketInfo();
        remote.setIp(ip);
        remote.setPort(port);

        connectInfo.setRemote(remote);

        SocketInfo local = new SocketInfo();
        rcAddress = (InetSocketAddress) channel.localAddress();

        ip = rcAddress.getAddress().getHostAddress();
        port = rcAddress.getPort();

        local.setIp(ip);
        local.setPort(port);

        connectInfo.setLocal(local);

        connectInfo.setId(channel.id().asShortText());

        return connectInfo;
    }
}
