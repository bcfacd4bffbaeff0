package com.ls.fw.cateye.enums;

/**
 * Message types; the code travels in a message's msgType and selects its content class.
 */
public enum MsgTypeEnum {
	TEXT("txt"),
	IMG("img"),
	VOICE("voice"),
	LOCATION("lbs"),
	NEWS("imgtext"),
	COMMAND("cmd"),
	MENTION("mention"),
	RECALL_CMD("recall"),
	READ_RECEIPT_REQ("read_receipt_req"),
	GROUP_NOTIFICATION("group_notification");

	private final String code;

	MsgTypeEnum(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	/**
	 * The type for a chat SDK message body type (0 text, 1 image, 4 voice, 6 location, 10 command);
	 * null for body types without a message type here.
	 */
	public static MsgTypeEnum getValue(int bodyType) {
		// Body types 2, 3, 5, 7 to 9 and above 10 give null. Mention, recall, receipt and
		// notification types are never returned.
		switch (bodyType) {
			case 0:
				return TEXT;
			case 1:
				return IMG;
			case 4:
				return VOICE;
			case 6:
				return LOCATION;
			case 10:
				return COMMAND;
			default:
				return null;
		}
	}
}
