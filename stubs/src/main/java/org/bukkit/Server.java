// Stand-in of the Bukkit server API, not the real server (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * A plain stand-in of a Minecraft server, run in a server folder: it loads plugins/*.jar, reads
 * console lines from standard input (see README.md) and prints what each player would see or hear,
 * each line marked with the player's name. Time passes only with "wait", 20 ticks a second.
 */
public class Server {
	/** The players seen in this server folder, across runs: a line each, UUID and name. */
	private static final File KNOWN_PLAYERS = new File("known-players.txt");
	private static PrintStream out = System.out;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World("world");
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<UUID, String> seen = new HashMap<>();
	private final int maxPlayers;
	private boolean running = true;

	private Server(int maxPlayers) {
		this.maxPlayers = maxPlayers;
	}

	public static void main(String[] args) throws IOException {
		out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		System.setOut(out);
		Properties properties = new Properties();
		if (new File("server.properties").exists()) {
			try (InputStream in = new FileInputStream("server.properties")) {
				properties.load(in);
			}
		}
		Server server = new Server(Integer.parseInt(properties.getProperty("max-players", "20").trim()));
		Bukkit.setServer(server);
		if (KNOWN_PLAYERS.exists()) {
			for (String known : Files.readAllLines(KNOWN_PLAYERS.toPath(), StandardCharsets.UTF_8)) {
				String[] idAndName = known.split(" ");
				server.seen.put(UUID.fromString(idAndName[0]), idAndName[1]);
			}
		}
		server.pluginManager.loadPlugins(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while (server.running && (line = in.readLine()) != null) {
			out.println("> " + line);
			server.handle(line.trim().split("\\s+"));
		}
		server.shutdown();
		System.exit(0);
	}

	public static void print(String who, String text) {
		for (String line : text.split("\n")) {
			out.println("[" + who + "] " + line);
		}
	}

	public static void log(String text) {
		print("server", text);
	}

	/**
	 * This hands out the live values view of the name map, so it follows joins and quits as they
	 * happen and a removal through it takes the player off the map; Bukkit's view does not allow
	 * changes.
	 */
	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public int getMaxPlayers() {
		return maxPlayers;
	}

	public OfflinePlayer getOfflinePlayer(UUID id) {
		return new OfflinePlayer(id, seen.get(id));
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/** Disables the plug-ins and ends the server. */
	public void shutdown() {
		if (running) {
			running = false;
			log("Stopping the server");
			pluginManager.disablePlugins();
		}
	}

	private void handle(String[] w) {
		// Any runtime failure on a console line, such as a missing word, a bad number or a player
		// who is not online, is logged here and the read loop goes on.
		try {
			if (w.length > 1 && w[1].startsWith("/")) {
				Player player = player(w[0]);
				org.bukkit.command.Command command = pluginManager.getCommand(w[1].substring(1).toLowerCase());
				if (command == null || command.getExecutor() == null) {
					player.sendMessage("Unknown command. Type \"/help\" for help.");
				} else {
					// The executor's boolean result is ignored here; Bukkit sends the command's
					// usage message when it returns false.
					command.getExecutor().onCommand(player, command, w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
				}
				return;
			}
			switch (w[0]) {
			case "":
				break;
			case "join":
				join(w[1], Arrays.asList(w).subList(2, w.length));
				break;
			case "quit":
				quit(player(w[1]));
				break;
			case "tp":
				player(w[1]).teleport(new Location(getWorld(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5])));
				break;
			case "inv":
				print(w[1], "inventory " + player(w[1]).getInventory());
				break;
			case "use":
				player(w[1]).setHeldSlot(Integer.parseInt(w[2]));
				fire(w[1], new PlayerInteractEvent(player(w[1]), Action.RIGHT_CLICK_AIR, player(w[1]).getItemInHand(), null));
				break;
			case "click":
				click(player(w[1]), Integer.parseInt(w[2]));
				break;
			case "place":
				Block placed = block(w, 3);
				Material before = placed.getType();
				placed.setType(Material.valueOf(w[2]));
				if (!fire(w[1], new BlockPlaceEvent(placed, player(w[1])))) {
					placed.setType(before);
				}
				break;
			case "break":
				Block broken = block(w, 2);
				if (fire(w[1], new BlockBreakEvent(broken, player(w[1])))) {
					broken.setType(Material.AIR);
				}
				break;
			case "open":
				fire(w[1], new PlayerInteractEvent(player(w[1]), Action.RIGHT_CLICK_BLOCK, player(w[1]).getItemInHand(), block(w, 2)));
				break;
			case "hit":
				player(w[1]);
				// This event carries no damager or victim, and w[2] only names whose line shows
				// the result; in Bukkit the event holds both entities.
				fire(w[2], new EntityDamageByEntityEvent());
				break;
			case "fall":
				fire(w[1], new EntityDamageEvent(EntityDamageEvent.DamageCause.FALL));
				break;
			case "die":
				die(player(w[1]), w.length > 2 ? player(w[2]) : null);
				break;
			case "drop":
				fire(w[1], new PlayerDropItemEvent(player(w[1])));
				break;
			case "pickup":
				fire(w[1], new PlayerPickupItemEvent(player(w[1])));
				break;
			case "hunger":
				fire(w[1], new FoodLevelChangeEvent());
				break;
			case "weather":
				fire("server", new WeatherChangeEvent());
				break;
			case "spawn":
				fire("server", new EntitySpawnEvent(new Entity(EntityType.valueOf(w[1]))));
				break;
			case "ping":
				ServerListPingEvent ping = new ServerListPingEvent(players.size(), maxPlayers);
				pluginManager.callEvent(ping);
				log("Server list: " + ping.getNumPlayers() + "/" + ping.getMaxPlayers() + " players");
				break;
			case "wait":
				// Each second given is 20 ticks, so "wait 3" runs the scheduler 60 times; it stops
				// early once a task has shut the server down.
				for (int tick = 0; tick < Integer.parseInt(w[1]) * 20 && running; tick++) {
					scheduler.tick();
				}
				break;
			case "stop":
				shutdown();
				break;
			default:
				log("Unknown console line");
			}
		} catch (RuntimeException e) {
			log("Could not do that: " + e);
			e.printStackTrace();
		}
	}

	private Player player(String name) {
		Player player = players.get(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private Block block(String[] w, int from) {
		return world.getBlockAt(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
	}

	/** Calls the handlers; for a cancellable event prints whether it was cancelled. */
	private boolean fire(String who, Event event) {
		pluginManager.callEvent(event);
		if (event instanceof Cancellable) {
			print(who, event.getClass().getSimpleName() + ": " + (event.isCancelled() ? "cancelled" : "allowed"));
		}
		return !event.isCancelled();
	}

	private void join(String name, List<String> permissions) {
		if (players.containsKey(name)) {
			throw new IllegalArgumentException(name + " is online already");
		}
		Player player = new Player(name, permissions, new Location(world, 0, 64, 0));
		PlayerLoginEvent login = new PlayerLoginEvent(player);
		pluginManager.callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			print(name, "login refused: " + login.getKickMessage());
			return;
		}
		players.put(name, player);
		// Map.put returns the name held before, so a line is appended only for a UUID not seen
		// before or one whose name changed; main reads the file in order, so the last line for a
		// UUID wins.
		if (!name.equals(seen.put(player.getUniqueId(), name))) {
			try {
				Files.write(KNOWN_PLAYERS.toPath(), (player.getUniqueId() + " " + name + "\n").getBytes(StandardCharsets.UTF_8),
						StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		PlayerJoinEvent join = new PlayerJoinEvent(player, "\u00a7e" + name + " joined the game");
		pluginManager.callEvent(join);
		if (join.getJoinMessage() != null) {
			Bukkit.broadcastMessage(join.getJoinMessage());
		}
	}

	/** The player leaves; the others see the quit message. */
	public void quit(Player player) {
		PlayerQuitEvent quit = new PlayerQuitEvent(player, "\u00a7e" + player.getName() + " left the game");
		pluginManager.callEvent(quit);
		players.remove(player.getName());
		if (quit.getQuitMessage() != null) {
			Bukkit.broadcastMessage(quit.getQuitMessage());
		}
	}

	private void die(Player player, Player killer) {
		player.setKiller(killer);
		PlayerDeathEvent death = new PlayerDeathEvent(player, player.getName() + " died");
		pluginManager.callEvent(death);
		if (death.getDeathMessage() != null) {
			Bukkit.broadcastMessage(death.getDeathMessage());
		}
	}

	private void click(Player player, int slot) {
		Inventory open = player.getOpenInventory();
		if (open == null) {
			print(player.getName(), "has no inventory open");
		} else {
			fire(player.getName(), new InventoryClickEvent(player, open, open.getItem(slot)));
		}
	}
}
