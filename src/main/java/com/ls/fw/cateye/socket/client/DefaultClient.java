/*
 * Adapts a ClientAcceptor to the Client interface. Every call is forwarded to the one acceptor
 * given at construction, so connection state, send filters and login handling all live there. The
 * two connect methods turn any exception thrown while binding into a single onError call that
 * carries only the exception message.
 */
package com.ls.fw.cateye.socket.client;

import com.ls.fw.cateye.socket.AuthListener;
import com.ls.fw.cateye.socket.filter.SendFilter;
import com.ls.fw.cateye.socket.listener.ConnectCallback;
import com.ls.fw.cateye.socket.message.LoginMessage;
import com.ls.fw.cateye.socket.protocol.AbstractClientAcceptor;
import com.ls.fw.cateye.socket.protocol.ClientAcceptor;

import java.io.IOException;

public class DefaultClient implements Client {

    private final ClientAcceptor acceptor;

    private AuthListener authListener;

    public DefaultClient(ClientAcceptor acceptor) {
        this.acceptor = acceptor;
    }

    /**
     * This compiles only because AbstractClientAcceptor is a ClientAcceptor; both constructors
     * fill the same final field.
     */
    public DefaultClient(AbstractClientAcceptor acceptor) {
        this.acceptor = acceptor;
    }


    @Override
    public void close() throws IOException {
        this.acceptor.close();
    }

    @Override
    public void destroy() {
        this.acceptor.destroy();
    }

    @Override
    public void connect(ConnectCallback connectCallback) {
        try {
            this.acceptor.bind(connectCallback);
        } catch (Exception e) {
            // With a null callback a bind failure is swallowed: nothing is rethrown and nobody is
            // told.
            if(connectCallback!=null) {
                connectCallback.onError(e.getMessage());
            }
        }
    }

    @Override
    public void connect(String hostname, int port, ConnectCallback connectCallback) {
        try {
            this.acceptor.bind(hostname, port, connectCallback);
        } catch (Exception e) {
            if(connectCallback!=null) {
                connectCallback.onError(e.getMessage());
            }
        }
    }



    public ClientAcceptor getClientServerAcceptor() {
        return acceptor;
    }

    public AuthListener getAuthListener() {
        return authListener;
    }

    @Override
    public void setSendFilter(SendFilter sendFilter) {
        this.acceptor.setSendFilter(sendFilter);
    }

    /**
     * The result is whatever the acceptor reports; this class adds no checks of its own.
     */
    @Override
    public boolean send(Object data) {
        return this.acceptor.send(data);
    }

    @Override
    public boolean send(Object data, boolean isJson) {
        return this.acceptor.send(data,isJson);
    }

    @Override
    public boolean send(Object data, SendFilter filter) {
        return this.acceptor.send(data,filter);
    }

    @Override
    public void login(LoginMessage loginMessage, AuthListener authListener) {
        this.acceptor.login(loginMessage,authListener);
    }

    @Override
    public boolean isActive() {
        return this.acceptor.isActive();
    }

}
