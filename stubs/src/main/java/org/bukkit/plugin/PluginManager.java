/* Stand-in for the Bukkit API: only the members the plug-in calls, written for this project. Not the real API. */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final List<Method> handlers = new ArrayList<Method>();

	/** Keeps each @EventHandler method of the listener that takes one event. */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				listeners.add(listener);
				handlers.add(method);
			}
		}
	}

	/** Hands the event to every handler of its type; a handler's exception is printed, as a server logs it. */
	public void callEvent(Object event) {
		for (int i = 0; i < handlers.size(); i++) {
			Method method = handlers.get(i);
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(listeners.get(i), event);
				} catch (InvocationTargetException e) {
					Bukkit.getServer().print("Could not pass " + event.getClass().getSimpleName() + " to " + method + ": " + e.getCause());
				} catch (IllegalAccessException e) {
					Bukkit.getServer().print("Could not pass " + event.getClass().getSimpleName() + " to " + method + ": " + e);
				}
			}
		}
	}
}
