/*
 * Client contract: register auth listeners, read the one connection, log in, and send through that
 * connection. Each send reports its result as a boolean.
 */
package com.ls.fw.cateye.socket.protocol;

import com.ls.fw.cateye.socket.Acceptor;
import com.ls.fw.cateye.socket.AuthListener;
import com.ls.fw.cateye.socket.filter.SendFilter;
import com.ls.fw.cateye.socket.message.LoginMessage;

public interface ClientAcceptor extends Acceptor {
    void addAuthListener(AuthListener authListener);
    
    Connect getConnect();

    void login(LoginMessage message, AuthListener authListener);

    boolean send(Object message, boolean sendAfterClose);

    boolean send(Object message, SendFilter sendFilter);

    boolean send(Object message);
}
