/*
 * Pluggable credential check: authorize receives connection info and the login message. It returns
 * an AuthorizeResult whose allow flag grants access, with client and instance ids used for
 * binding.
 */
package com.ls.fw.cateye.socket.handler;

import com.ls.fw.cateye.socket.message.LoginMessage;
import com.ls.fw.cateye.socket.pojo.ConnectInfo;

/**
 * 认证授权handler
 *
 */
public interface AuthHandler {

	AuthorizeResult authorize(ConnectInfo connectInfo, LoginMessage loginMsg);
	
	
	/**
	 * Immutable result: all three fields are final and set once by the constructor.
	 */
	class AuthorizeResult {
		private final boolean allow;
		private final String clientId;
		private final String instancceId;
		
		public AuthorizeResult(boolean allow, String clientId, String instancceId) {
			this.allow = allow;
			this.clientId = clientId;
			this.instancceId = instancceId;
		}

		public boolean isAllow() {
			return allow;
		}

		public String getClientId() {
			return clientId;
		}

		public String getInstancceId() {
			return instancceId;
		}
	}
}
