/*
 * Image message content that holds a text caption, a full image URI and a thumbnail URI, all
 * starting as empty strings, and reports the IMG message type. The constructors and the obtain
 * factory fill these fields. The three-argument constructor reuses the image URI as the thumbnail.
 */
package com.ls.fw.cateye.message.content;

import com.ls.fw.cateye.enums.MsgTypeEnum;
import com.ls.fw.cateye.message.MessageContent;

/**
 * 小图片消息内容
 */
public class ImgContent extends MessageContent {

	private String content = "";

	/**
	 * 图片url
	 */
	private String imageUri = "";

	/**
	 * 缩略图
	 */
	private String thumUri = "";




	public ImgContent() {
	}

	/**
	 * The thumbnail comes first and the image second, and content keeps its empty default.
	 */
	public ImgContent(String thumUri,String imageUri) {
		this.imageUri = imageUri;
		this.thumUri = thumUri;
	}

	public ImgContent( String content ,String extra,String imageUri) {
		this.content = content;
		this.extra = extra;
		this.imageUri = imageUri;
		// With no separate thumbnail given, the image URI is copied here, so getThumUri and
		// getImageUri return the same value.
		this.thumUri = imageUri;
	}

	public ImgContent( String content ,String extra,String thumUri, String imageUri) {
		this.content = content;
		this.extra = extra;
		this.imageUri = imageUri;
		this.thumUri = thumUri;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImageUri() {
		return this.imageUri;
	}

	public void setImageUri(String imageUri) {
		this.imageUri = imageUri;
	}

	@Override
	public String getMsgType() {
		return MsgTypeEnum.IMG.getCode();
	}

	public String getThumUri() {
		return thumUri;
	}

	public void setThumUri(String thumUri) {
		this.thumUri = thumUri;
	}

	/**
	 * Same as the two-argument constructor, with the thumbnail URI first.
	 */
	public static ImgContent obtain(String thumUri,String imageUri) {
		ImgContent imageMessage = new ImgContent(thumUri, imageUri);
		return imageMessage;

	}

}
