package com.ls.fw.cateye.im;

import com.ls.fw.cateye.socket.client.DefaultClient;
import com.ls.fw.cateye.socket.protocol.ClientAcceptor;

/**
 * The IM client endpoint: connects, logs in and sends chat messages through the given acceptor.
 */
public class CateyeImClient extends DefaultClient {

    public CateyeImClient(ClientAcceptor acceptor) {
        // Passes the acceptor on to DefaultClient unchanged.
        super(acceptor);
    }
}
