/*
 * One shared registry mapping each type to one service. A second register for the same type
 * replaces the first, and registering null makes get return null.
 */
package services;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of services by type.
 */
public class ServiceManager {
	private static final ServiceManager INSTANCE = new ServiceManager();
	private final Map<Class<?>, Object> services = new HashMap<>();

	public static ServiceManager getInstance() {
		return INSTANCE;
	}

	public synchronized <T> void register(Class<T> type, T service) {
		services.put(type, service);
	}

	public synchronized <T> T get(Class<T> type) {
		// The cast fails fast if a value is not of the type; a null passes through.
		return type.cast(services.get(type));
	}
}
