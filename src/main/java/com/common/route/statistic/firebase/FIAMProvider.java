package com.common.route.statistic.firebase;

/**
 * The in-app messaging provider that FiamBridge forwards to.
 */
public interface FIAMProvider {
	void setInAppMsgOpenState(boolean isOpen);

	void triggerEvent(String eventName);

	void registerFIAMListener();
}
