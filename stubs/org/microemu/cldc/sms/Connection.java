/*
 * Stand-in for the operator's premium-SMS billing gateway behind "sms://" addresses. MicroEmulator's
 * Connector loads org.microemu.cldc.<protocol>.Connection, so this class serves Connector.open for
 * SMS. It builds the text message and keeps the last address and text it was asked to send, but
 * the gateway answers unpaid: send fails with an IOException. Only a test's own call to setPaid
 * lets a send go through.
 */
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {

	public static String lastAddress;
	public static String lastText;
	private static boolean paid = false;

	private String address;

	public static void setPaid(boolean value) {
		paid = value;
	}

	public javax.microedition.io.Connection open(String name) throws IOException {
		this.address = name;
		return this;
	}

	public Message newMessage(String type) {
		SmsText message = new SmsText();
		message.address = this.address;
		return message;
	}

	public void send(Message message) throws IOException {
		lastAddress = ((SmsText) message).address;
		lastText = ((SmsText) message).text;
		if (!paid) {
			throw new IOException("premium SMS refused: unpaid");
		}
	}

	public void close() {
	}

	private static class SmsText implements TextMessage {
		String address;
		String text;

		public void setAddress(String address) {
			this.address = address;
		}

		public void setPayloadText(String text) {
			this.text = text;
		}
	}
}
