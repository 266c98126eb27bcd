package com.common.route.statistic.firebase;

import android.util.Log;

import java.util.function.Consumer;

/**
 * Stand-in for the app's Firebase In-App Messaging module, a service driven by a server that is not
 * rebuilt here: while messages are open it shows an event's message in the log and tells the listener.
 */
public class FIAMStandIn implements FIAMProvider {
	private static final String TAG = "FIAM";
	private boolean open;
	private Consumer<String> listener;

	@Override
	public void setInAppMsgOpenState(boolean isOpen) {
		open = isOpen;
	}

	@Override
	public void triggerEvent(String eventName) {
		if (!open) {
			Log.d(TAG, "messages closed, skipped " + eventName);
			return;
		}
		String message = "message for " + eventName;
		Log.d(TAG, "shown: " + message);
		if (listener != null) {
			listener.accept(message);
		}
	}

	@Override
	public void registerFIAMListener() {
		listener = message -> Log.d(TAG, "listener told of " + message);
	}
}
