/*
 * Wraps an ImMessageBody as a channel body. The constructors that omit channel or client id leave
 * them null, and toString prints channel, client id and data.
 */
package com.ls.fw.cateye.im.message;

import com.ls.fw.cateye.message.ImMessageBody;
import com.ls.fw.cateye.socket.message.body.ChannelBody;

public class ImBody extends ChannelBody<ImMessageBody> {

	public ImBody(ImMessageBody data, String channel, String clientId) {
		super(data, channel, clientId);
	}

	public ImBody(ImMessageBody data, String channel) {
		super(data, channel, null);
	}

	public ImBody(ImMessageBody data) {
		super(data);
	}

	/**
	 * Builds a body whose data is null, through the one-argument parent constructor.
	 */
	public ImBody() {
		super(null);
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName() + "[channel=" + this.channel + ",clientId=" + this.clientId + ",data=" + data + "]";
	}
}
