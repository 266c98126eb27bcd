/*
 * Static helpers that forward in-app messaging calls to the FIAMProvider registered with
 * ServiceManager. Each call looks the provider up again and silently does nothing when none is
 * registered, so callers need no null checks or setup order.
 */
package fiam;

import com.common.route.statistic.firebase.FIAMProvider;

import services.ServiceManager;

public class FiamBridge {
	public static void setInAppMsgOpenState(boolean isOpen){
		FIAMProvider fiamProvider = ServiceManager.getInstance().get(FIAMProvider.class);
		if (null != fiamProvider) {
			fiamProvider.setInAppMsgOpenState(isOpen);
		}
	}

	public static void triggerEvent(String eventName){
		FIAMProvider fiamProvider = ServiceManager.getInstance().get(FIAMProvider.class);
		if (null != fiamProvider) {
			fiamProvider.triggerEvent(eventName);
		}
	}

	public static void registerFiamListener(){
		FIAMProvider fiamProvider = ServiceManager.getInstance().get(FIAMProvider.class);
		if (null != fiamProvider) {
			fiamProvider.registerFIAMListener();
		}
	}
}
