/*
 * JSR 120 (Wireless Messaging API) stand-in: no registry serves it, so only the members that
 * FriedRiceCanvas calls are declared here. On a phone the handset provides this package.
 */
package javax.wireless.messaging;

public interface Message {

	void setAddress(String address);
}
