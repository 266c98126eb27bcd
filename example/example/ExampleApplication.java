/*
 * Application named in the test @Config. It wires ActivityStack and the in-app messaging provider
 * before any activity exists.
 */
package example;

import android.app.Application;

import com.common.common.act.v2.ActivityStack;
import com.common.route.statistic.firebase.FIAMProvider;
import com.common.route.statistic.firebase.FIAMStandIn;

import services.ServiceManager;

public class ExampleApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		// Registered here so that ActivityStack sees every activity, starting with the first.
		ActivityStack.getInstance().init(this);
		// FiamBridge forwards its calls to this registered provider.
		ServiceManager.getInstance().register(FIAMProvider.class, new FIAMStandIn());
	}
}
