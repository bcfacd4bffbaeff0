/*
 * Read-receipt request content that carries one message id and reports the READ_RECEIPT_REQ type.
 * The byte-array constructor decodes UTF-8 JSON and reads its msgId key. encode does the reverse
 * and writes msgId back as UTF-8 JSON bytes.
 */
package com.ls.fw.cateye.message.content;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ls.fw.cateye.enums.MsgTypeEnum;
import com.ls.fw.cateye.message.MessageContent;
import com.ls.fw.cateye.support.StringUtils;

import java.io.UnsupportedEncodingException;

/**
 * 已阅状态消息请求
 */
public class ReadReceiptRequestContent extends MessageContent {

	/**
	 * 消息id
	 */
	private String msgId;

	/**
	 * Prefix for the messages of the IllegalArgumentExceptions raised while decoding and encoding.
	 */
	private static final String TAG = "ReadReceiptRequestMessage";

	public ReadReceiptRequestContent(byte[] data) {
		String jsonStr = null;

		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(TAG + e.getMessage());
		}

		try {
			// JSON without a msgId key leaves msgId null, and malformed JSON is rethrown as
			// IllegalArgumentException.
			JSONObject jsonObj = JSON.parseObject(jsonStr);
			if (jsonObj.containsKey("msgId"))
				this.msgId = jsonObj.getString("msgId");
		} catch (JSONException e) {
			throw new IllegalArgumentException(TAG + e.getMessage());
		}
	}


	public byte[] encode() {

		JSONObject jsonObj = new JSONObject();
		try {
			// A null or empty msgId is left out, so the encoded result is then the bytes of {}.
			if (StringUtils.isNotEmpty(this.msgId)) {
				jsonObj.put("msgId", this.msgId);
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(TAG + "JSONException " + e.getMessage());
		}

		try {
			return jsonObj.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Reached only if UTF-8 were unsupported, which Java platforms always provide.
		return null;
	}

	
	@Override
	public String getMsgType() {
		return MsgTypeEnum.READ_RECEIPT_REQ.getCode();
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public int describeContents() {
		return 0;
	}
}
