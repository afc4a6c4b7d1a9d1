/*
 * JSR 120 (Wireless Messaging API) stand-in: only the members that FriedRiceCanvas calls.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {

	void setPayloadText(String text);
}
