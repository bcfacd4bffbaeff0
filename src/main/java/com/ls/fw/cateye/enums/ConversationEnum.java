package com.ls.fw.cateye.enums;

/**
 * Conversation types. The key (the value as a decimal string) is what travels in a message's
 * conversationType; the value also prefixes local conversation ids ("#value#_id").
 */
public enum ConversationEnum {
	/**
	 * The value is what prefixes local conversation ids, so renumbering a constant breaks the ids
	 * already stored.
	 */
	PRIVATE(1, false),
	DISCUSSION(2, true),
	GROUP(3, true),
	CHATROOM(4, true),
	/**
	 * No type has value 5, so setValue(5) and getByKey("5") both return null.
	 */
	SYSTEM(6, false),
	BROADCAST(7, false);

	private final int value;

	/** true when the target id names a group of members rather than one user **/
	private final boolean multi;

	ConversationEnum(int value, boolean multi) {
		this.value = value;
		this.multi = multi;
	}

	public int getValue() {
		return value;
	}

	public String getKey() {
		return String.valueOf(value);
	}

	public boolean isMulti() {
		return multi;
	}

	/**
	 * The type with this key, or null.
	 */
	public static ConversationEnum getByKey(String key) {
		for (ConversationEnum ce : values()) {
			// Exact string match: "03", " 3" and a null key match nothing.
			if (ce.getKey().equals(key)) {
				return ce;
			}
		}
		return null;
	}

	/**
	 * The type with this value, or null.
	 */
	public static ConversationEnum setValue(int value) {
		for (ConversationEnum ce : values()) {
			if (ce.value == value) {
				return ce;
			}
		}
		return null;
	}
}
