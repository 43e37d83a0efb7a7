// Stand-in of the Bukkit server API, not the real server (see README.md).
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Scoreboard;

/**
 * An online player. What the player would see or hear is printed on the console under its name.
 */
public class Player extends OfflinePlayer implements CommandSender {
	private final Set<String> permissions;
	private final Inventory inventory = new Inventory("container.inventory", 36);
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private int heldSlot;
	private Inventory openInventory;
	private Player killer;

	/** In offline mode the UUID is made from the name, so it stays the same across runs. */
	public Player(String name, Collection<String> permissions, Location location) {
		super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
		this.permissions = new HashSet<>(permissions);
		this.location = location;
	}

	private void show(Object text) {
		Server.print(getName(), String.valueOf(text));
	}

	public boolean hasPermission(String name) {
		// Only the names given on the join line count here; Bukkit also grants permissions through
		// their defaults and operator status.
		return permissions.contains(name);
	}

	@Override
	public void sendMessage(String message) {
		show("chat: " + message);
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		show("title: " + title + " | subtitle: " + subtitle);
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {
		public void sendMessage(ChatMessageType position, BaseComponent... components) {
			show((position == ChatMessageType.ACTION_BAR ? "actionbar: " : "chat: ") + BaseComponent.toLegacyText(components));
		}
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		show("sound: " + sound);
	}

	/**
	 * Empty body: nothing is shown, whereas Bukkit plays the effect for this player.
	 */
	public void playEffect(Location location, Effect effect, int data) {
	}

	public Location getLocation() {
		return location.clone();
	}

	/** Refused, returning false, when the location has no world. */
	public boolean teleport(Location to) {
		if (to.getWorld() == null) {
			show("teleport refused: no world");
			return false;
		}
		location = to.clone();
		show("teleported to " + location);
		return true;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
		show("gamemode: " + mode);
	}

	public void setLevel(int level) {
		show("level: " + level);
	}

	/**
	 * Empty body: the maximum health is ignored, unlike Bukkit, which changes it.
	 */
	public void setMaxHealth(double health) {
	}

	public void setHealth(double health) {
		show("health: " + health);
	}

	public void setFoodLevel(int value) {
		show("food: " + value);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItem(heldSlot);
	}

	public void setHeldSlot(int slot) {
		heldSlot = slot;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inv) {
		openInventory = inv;
		show("opens inventory " + inv);
	}

	public void closeInventory() {
		if (openInventory != null) {
			openInventory = null;
			show("closes inventory");
		}
	}

	public void setScoreboard(Scoreboard scoreboard) {
		if (scoreboard.getSidebar() != null) {
			show("sidebar: " + scoreboard.getSidebar());
		}
	}

	public void addPotionEffect(PotionEffect effect) {
		show("potion effect: " + effect);
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	/** The player is told why and quits. */
	public void kickPlayer(String message) {
		show("kicked: " + message);
		Bukkit.getServer().quit(this);
	}
}
