package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK class of the same name; written from its callers
 * in this project. Where the SDK runs its native core, this calls com.ls.fw.cateye.im.client.ImClient.
 * Entry of a public group list; only named as a type.
 */
public class EMGroupInfo {
}
