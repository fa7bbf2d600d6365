/*
 * Single shared holder for the counts of new messages and new gifts from a server reply. jsonParse
 * overwrites both counts with optInt, which gives 0 for a missing key; for example,
 * {"NEW_MSG_NUM":"3"} sets newMsgNum to 3 and newGiftMum to 0.
 */
package com.bradara.sdk.bean;

import org.json.JSONObject;

/**
 * {"result":"true","NEW_MSG_NUM":"0","NEW_GIFT_NUM":"0"}
 *
 */
public class MessageHint {
	private static MessageHint messageHint;

	public int newMsgNum;
	public int newGiftMum;

	private MessageHint() {

	}

	public static MessageHint getInstance() {
		if (messageHint == null) {
			synchronized (ConfigMessage.class) {
				if (messageHint == null) {
					messageHint = new MessageHint();
				}
			}
		}
		return messageHint;
	}
	public void jsonParse(JSONObject jsonObject){
		 newMsgNum = jsonObject.optInt("NEW_MSG_NUM");
		 newGiftMum = jsonObject.optInt("NEW_GIFT_NUM");
	}
}
