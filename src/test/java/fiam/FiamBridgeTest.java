/*
 * Checks that FiamBridge passes each call, with its argument, to the FIAMProvider held by
 * ServiceManager, and that the calls return normally when the registered value is null.
 */
package fiam;

import static org.junit.Assert.assertEquals;

import com.common.route.statistic.firebase.FIAMProvider;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import services.ServiceManager;

public class FiamBridgeTest {
	@Test
	public void eachCallReachesTheRegisteredProviderWithItsArgument() {
		List<String> calls = new ArrayList<>();
		// Records each call in order, so the assertion checks both arguments and sequence.
		ServiceManager.getInstance().register(FIAMProvider.class, new FIAMProvider() {
			@Override
			public void setInAppMsgOpenState(boolean isOpen) {
				calls.add("open " + isOpen);
			}

			@Override
			public void triggerEvent(String eventName) {
				calls.add("event " + eventName);
			}

			@Override
			public void registerFIAMListener() {
				calls.add("listener");
			}
		});
		FiamBridge.setInAppMsgOpenState(true);
		FiamBridge.triggerEvent("level_up");
		FiamBridge.registerFiamListener();
		assertEquals(List.of("open true", "event level_up", "listener"), calls);
	}

	@Test
	public void callsDoNothingWhenNoProviderIsRegistered() {
		// Replaces any provider in the shared registry with null; the test passes as long as none
		// of the three calls throws.
		ServiceManager.getInstance().register(FIAMProvider.class, null);
		FiamBridge.setInAppMsgOpenState(false);
		FiamBridge.triggerEvent("level_up");
		FiamBridge.registerFiamListener();
	}
}
