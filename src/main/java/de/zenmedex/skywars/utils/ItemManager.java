/*
 * Builds item stacks with an optional display name, one lore line and an enchantment, builds
 * player heads, and fills a player's inventory with the lobby items or one kit. Each set…Items
 * method first clears the whole inventory and then puts its items into fixed hotbar slots, so a
 * call replaces whatever an earlier call gave. The stacks are made through createItem, or through
 * createItemEnch, which builds on createItem.
 */
package de.zenmedex.skywars.utils;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Builds the menu, loot and kit items. InteractListener knows the lobby items and the two ability
 * items only by their display names, so those names must stay as they are.
 */
public class ItemManager {
	
	/**
	 * Name and lore are only set when not null; the lore is one line.
	 */
	public static ItemStack createItem(Material material, int anzahl, int subid, String displayname, String lore) {
		// The data value is cast to short; 16421 in setNotarztItems still fits, since a short goes
		// up to 32767.
		ItemStack item = new ItemStack(material, anzahl, (short) subid);
		// Bukkit hands out a copy of the meta, so the name and lore only reach the item through
		// setItemMeta below.
		ItemMeta meta = item.getItemMeta();
		if(displayname != null) {
			meta.setDisplayName(displayname);
		}
		if(lore != null) {
			meta.setLore(Arrays.asList(lore));
		}
		item.setItemMeta(meta);
		return item;
	}
	
	public static ItemStack createItemEnch(Material material, int anzahl, int subid, String displayname, String lore, Enchantment ench, int level) {
		// Starts from the plain item so that name and lore come out as in createItem, then adds
		// the enchantment to a fresh meta.
		ItemStack item = createItem(material, anzahl, subid, displayname, lore);
		ItemMeta meta = item.getItemMeta();
		// The true flag lets the level go past the normal maximum; the kits here use Sharpness 1
		// and Unbreaking 3.
		meta.addEnchant(ench, level, true);
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * A player head (data value 3) showing the skin of owner.
	 */
	public static ItemStack createSkullLore(String owner, String displayname, String lore1, String lore2) {
		ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		// The owner is a player name; ShopTest expects the head in the top 5 to print as
		// owner=Carl.
		meta.setOwner(owner);
		meta.setDisplayName(displayname);
		// Exactly two lore lines, such as kills and wins in the top 5.
		meta.setLore(Arrays.asList(lore1, lore2));
		item.setItemMeta(meta);
		return item;
	}
	
	public static void setLobbyItems(Player p) {
		p.getInventory().clear();
		// Slot 0 opens the kit menu and slot 8 opens the top 5 on right click, as ShopTest does
		// with "use Anna 0" and "use Anna 8".
		p.getInventory().setItem(0, createItem(Material.PRISMARINE_SHARD, 1, 0, "§9Kits §8<§7Rechtsklick§8>", null));
		// A head of type 3 with no owner, unlike the heads from createSkullLore.
		p.getInventory().setItem(8, createItem(Material.SKULL_ITEM, 1, 3, "§9Top 5 §8<§7Rechtsklick§8>", null));
	}
	
	public static void setStarterItems(Player p) {
		p.getInventory().clear();
		// The kit a player gets unless another is chosen; GameTest expects the stone sword in slot
		// 0 and the stone pickaxe in slot 1 after the start.
		p.getInventory().setItem(0, createItem(Material.STONE_SWORD, 1, 0, null, null));
		p.getInventory().setItem(1, createItem(Material.STONE_PICKAXE, 1, 0, null, null));
	}
	
	public static void setAssassineItems(Player p) {
		p.getInventory().clear();
		p.getInventory().setItem(0, createItemEnch(Material.DIAMOND_SWORD, 1, 0, null, null, Enchantment.DAMAGE_ALL, 1));
	}
	
	public static void setTankItems(Player p) {
		p.getInventory().clear();
		p.getInventory().setItem(0, createItem(Material.IRON_SWORD, 1, 0, null, null));
		p.getInventory().setItem(1, createItem(Material.IRON_HELMET, 1, 0, null, null));
		p.getInventory().setItem(2, createItem(Material.IRON_CHESTPLATE, 1, 0, null, null));
		p.getInventory().setItem(3, createItem(Material.IRON_LEGGINGS, 1, 0, null, null));
		p.getInventory().setItem(4, createItem(Material.IRON_BOOTS, 1, 0, null, null));
	}
	
	public static void setMaurerItems(Player p) {
		p.getInventory().clear();
		p.getInventory().setItem(0, createItem(Material.BRICK, 64, 0, null, null));
		// Two full stacks, 128 bricks in all.
		p.getInventory().setItem(1, createItem(Material.BRICK, 64, 0, null, null));
	}
	
	public static void setCrafterItems(Player p) {
		p.getInventory().clear();
		p.getInventory().setItem(0, createItem(Material.WORKBENCH, 1, 0, null, null));
	}
	
	public static void setGeistItems(Player p) {
		p.getInventory().clear();
		// The name must match InteractListener character for character; on right click GameTest
		// expects invisibility for 1200 ticks and the bucket to be gone.
		p.getInventory().setItem(0, createItem(Material.MILK_BUCKET, 1, 0, "§9Unsichtbarkeit §8<§7Rechtsklick§8>", null));
	}
	
	/**
	 * Data value 16421 is a splash potion of healing II.
	 */
	public static void setNotarztItems(Player p) {
		p.getInventory().clear();
		// One stack of three potions.
		p.getInventory().setItem(0, createItem(Material.POTION, 3, 16421, null, null));
	}
	
	public static void setZaubererItems(Player p) {
		p.getInventory().clear();
		// The name must match InteractListener character for character, spelling included, or the
		// right click gives no fire resistance.
		p.getInventory().setItem(0, createItem(Material.FIREBALL, 1, 0, "§9Feuerrisitzenz §8<§7Rechtsklick§8>", null));
	}
	
	public static void setEndermanItems(Player p) {
		p.getInventory().clear();
		// One stack of three ender pearls.
		p.getInventory().setItem(0, createItem(Material.ENDER_PEARL, 3, 0, null, null));
	}
	
	public static void setAnglerItems(Player p) {
		p.getInventory().clear();
		p.getInventory().setItem(0, createItemEnch(Material.FISHING_ROD, 1, 0, null, null, Enchantment.DURABILITY, 3));
	}
	
	public static void setMLGItems(Player p) {
		p.getInventory().clear();
		p.getInventory().setItem(0, createItem(Material.WATER_BUCKET, 1, 0, null, null));
	}
	
	public static void setBergarbeiterItems(Player p) {
		p.getInventory().clear();
		p.getInventory().setItem(0, createItemEnch(Material.DIAMOND_PICKAXE, 1, 0, null, null, Enchantment.DURABILITY, 3));
	}
	
}
