// Stand-in of the Bukkit server API, not the real server (see README.md).
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plug-ins, keeps their commands and passes each event to the handlers that take it.
 */
public class PluginManager {
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<Object[]> handlers = new ArrayList<>();

	/** Each plugins/*.jar, by its plugin.yml, in a class loader of its own; then onEnable. */
	public void loadPlugins(File folder) {
		File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars == null) {
			return;
		}
		Arrays.sort(jars);
		for (File jar : jars) {
			try (JarFile file = new JarFile(jar)) {
				Map<?, ?> description = new Yaml().load(new InputStreamReader(
						file.getInputStream(file.getEntry("plugin.yml")), StandardCharsets.UTF_8));
				Object declared = description.get("commands");
				if (declared instanceof Map) {
					for (Object name : ((Map<?, ?>) declared).keySet()) {
						commands.put(name.toString(), new Command());
					}
				}
				ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
				JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main").toString()).getDeclaredConstructor().newInstance();
				plugins.add(plugin);
				Server.log("Enabling " + description.get("name") + " v" + description.get("version"));
				plugin.onEnable();
			} catch (Exception | LinkageError e) {
				Server.log("Could not load " + jar + ": " + e);
				e.printStackTrace();
			}
		}
	}

	public void disablePlugins() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		plugins.clear();
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Object[] { listener, method });
			}
		}
	}

	/** Calls every handler whose parameter type is the event's type or a supertype of it. */
	public void callEvent(Event event) {
		// Handlers run in the order they were registered, and the priority and ignoreCancelled
		// settings of EventHandler are never read, unlike Bukkit, which calls handlers by priority
		// and skips cancelled events for handlers that ignore them.
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (InvocationTargetException e) {
					Server.log("Could not pass " + event.getClass().getSimpleName() + " to "
							+ handler[0].getClass().getSimpleName() + ": " + e.getCause());
					e.getCause().printStackTrace();
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
