/*
 * Serializable holder of a sender's id, display name and portrait URI, with plain getters and
 * setters; all three stay null until set.
 */
package com.ls.fw.cateye.models;

import java.io.Serializable;

/**
 * Sender profile carried with a message content.
 */
public class UserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String name;

	private String portraitUri;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPortraitUri() {
		return portraitUri;
	}

	public void setPortraitUri(String portraitUri) {
		this.portraitUri = portraitUri;
	}
}
