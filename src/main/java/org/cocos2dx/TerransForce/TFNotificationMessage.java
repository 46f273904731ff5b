/*
 * A timed notification text, handed to TFNotifitionService in an intent extra or through its
 * static queue. The mark is a time in milliseconds, compared with System.currentTimeMillis.
 */
package org.cocos2dx.TerransForce;

import java.io.Serializable;

public class TFNotificationMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private String message;
	private long mark;

	public TFNotificationMessage(String message, long mark) {
		this.message = message;
		this.mark = mark;
	}

	public String getMessage() {
		return message;
	}

	public long getMark() {
		return mark;
	}
}
