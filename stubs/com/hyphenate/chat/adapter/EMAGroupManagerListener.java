package com.hyphenate.chat.adapter;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK adapter class of the same name; written from its
 * callers in this project (ImClient and the app), the chat core being com.ls.fw.cateye.im.client.ImClient.
 * Told about group invitations and applications; the methods do nothing unless overridden.
 */
public class EMAGroupManagerListener {

    public void onReceiveInviteFromGroup(String groupId, String inviter, String inviteMessage) {
    }

    public void onReceiveInviteAcceptionFromGroup(EMAGroup group, String invitee) {
    }

    public void onReceiveInviteDeclineFromGroup(EMAGroup group, String invitee, String reason) {
    }

    public void onReceiveJoinGroupApplication(EMAGroup group, String applicant, String reason) {
    }

    public void onReceiveAcceptionFromGroup(EMAGroup group) {
    }

    public void onReceiveRejectionFromGroup(String groupId, String reason) {
    }
}
