package com.ls.fw.cateye.models;

import java.io.Serializable;

/**
 * Who a mention message mentions. No code here reads it; it travels with MentionContent as given.
 */
public class MentionedInfo implements Serializable {

	/**
	 * The class has no fields, so nothing of it is serialized.
	 */
	private static final long serialVersionUID = 1L;
}
