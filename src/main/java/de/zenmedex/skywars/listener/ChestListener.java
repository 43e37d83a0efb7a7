/*
 * Gives each chest a fixed, randomly filled virtual inventory the first time a survival player
 * right-clicks it while the game is INGAME. The clicked block's Location keys the static chest
 * map. The first click builds a weighted loot list, puts five random picks into five random slots,
 * opens the inventory and stores it. Later clicks on the same block reopen that stored inventory.
 * Every right-click on a chest is cancelled; when the game is not INGAME or the player is not in
 * survival, an anvil-break sound plays instead.
 */
package de.zenmedex.skywars.listener;

import de.zenmedex.skywars.utils.GameManager;
import de.zenmedex.skywars.utils.GameState;
import de.zenmedex.skywars.utils.ItemManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Bukkit calls onInter for each PlayerInteractEvent once this listener is registered with the
 * plugin manager. All its state is static, so every instance shares the same chest contents.
 */
public class ChestListener implements Listener{
	
	/**
	 * Maps a chest block's Location to the inventory made for it, so every player who opens that
	 * block gets the same Inventory object and sees what others have already taken. This class
	 * only adds entries and never removes them. A chest at a Location that is already a key is
	 * never filled again.
	 */
	public static HashMap<Location, Inventory> chest = new HashMap<>();
	
	/**
	 * Relative to the server's working directory, so the YAML file is looked up under the plugins
	 * folder of wherever the server was started.
	 */
	static File file = new File("plugins//SkyWars//config.yml");
	/**
	 * Read once, when the class is first initialized, not on each event, so edits to the file on
	 * disk do not reach this field until the class is loaded again.
	 */
	static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
    @EventHandler
    public void onInter(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        // Left-clicks and air clicks are excluded here, so getClickedBlock below is only reached
        // for a block click.
        if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
            Block b = e.getClickedBlock();
            // Other containers such as trapped chests do not match CHEST, so they open normally.
            if (b.getType() == Material.CHEST) {
                // The matching else, reached when the player is not in SURVIVAL, is the second
                // else near the end. It cancels the click and plays the anvil sound, so creative
                // and other modes cannot open chests either.
                if(p.getGameMode() == GameMode.SURVIVAL) {
                // The matching else, reached outside INGAME, is the first else after this block.
                // It cancels the click and plays the anvil sound, so chests stay shut before and
                // after a round.
                if (GameManager.getGamestate() == GameState.INGAME) {
                // Location equality covers world and coordinates, so two chests at different
                // coordinates never share an entry, even when their loot is the same.
                if(chest.containsKey(e.getClickedBlock().getLocation())) {
                	// Cancelling keeps the server from opening the block's own container. The
                	// player sees only the stored virtual inventory, never the real chest
                	// contents.
                	e.setCancelled(true);
                    p.playSound(p.getLocation(), Sound.CHEST_OPEN, 1.0F, 1.0F);
                    p.playEffect(e.getClickedBlock().getLocation(), Effect.FLAME, 1);
                    // Reopens the same Inventory instance stored on the first click, so items
                    // removed earlier stay gone. No new loot is rolled.
                    p.openInventory(chest.get(e.getClickedBlock().getLocation()));
                } else {
                	
                	// Cancelled before anything is built, for the same reason as in the branch
                	// above: the vanilla chest must not open alongside the virtual one.
                	e.setCancelled(true);  
                    // A CHEST-type inventory has 27 slots, indices 0 to 26, with no holder
                    // attached. Its contents live only in memory and in the chest map.
                    Inventory inv = Bukkit.createInventory(null, InventoryType.CHEST);
                    p.playSound(p.getLocation(), Sound.CHEST_OPEN, 1.0F, 1.0F);
                    p.playEffect(e.getClickedBlock().getLocation(), Effect.FLAME, 1);

                    // Math.random() is in [0, 1), so the expression is floor(random * 64 + 1),
                    // giving 1 to 64. For example, 0.5 gives 33 and 0.999 gives 64. Every block
                    // stack that uses anzahl gets this one value, so all such stacks in one chest
                    // have the same size.
                    int anzahl = (int) (Math.random() * (64 - 1 + 1) + 1);
                    // Same pattern with 16, giving 1 to 16; for example, 0.3 gives 5.8, which is
                    // cast down to 5. Every entry built with selteneanzahl in this chest shares
                    // the value.
                    int selteneanzahl = (int) (Math.random() * (16 - 1 + 1) + 1);

                    // Picks are uniform over list positions, so listing an item several times
                    // makes it more likely. The list ends with 135 entries.
                    List<ItemStack> loot = new ArrayList<>();

                    // The four leather pieces appear in seven identical groups, 28 entries in all.
                    // Each draw therefore has a 28/135 chance of landing on leather armor.
                    loot.add(ItemManager.createItemEnch(Material.LEATHER_HELMET, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.LEATHER_CHESTPLATE, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.LEATHER_LEGGINGS, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.LEATHER_BOOTS, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));

                    loot.add(ItemManager.createItemEnch(Material.LEATHER_HELMET, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.LEATHER_CHESTPLATE, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.LEATHER_LEGGINGS, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.LEATHER_BOOTS, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));

                    loot.add(ItemManager.createItemEnch(Material.LEATHER_HELMET, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.LEATHER_CHESTPLATE, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.LEATHER_LEGGINGS, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.LEATHER_BOOTS, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));

                    loot.add(ItemManager.createItemEnch(Material.LEATHER_HELMET, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.LEATHER_CHESTPLATE, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.LEATHER_LEGGINGS, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.LEATHER_BOOTS, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));

                    loot.add(ItemManager.createItemEnch(Material.LEATHER_HELMET, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.LEATHER_CHESTPLATE, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.LEATHER_LEGGINGS, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.LEATHER_BOOTS, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));

                    loot.add(ItemManager.createItemEnch(Material.LEATHER_HELMET, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.LEATHER_CHESTPLATE, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.LEATHER_LEGGINGS, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.LEATHER_BOOTS, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));

                    loot.add(ItemManager.createItemEnch(Material.LEATHER_HELMET, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.LEATHER_CHESTPLATE, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.LEATHER_LEGGINGS, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.LEATHER_BOOTS, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));

                    // Eggs, snowballs and TNT use the shared 1 to 16 amount, while fishing rods
                    // and flint and steel are always single items. Rods, flint and steel and TNT
                    // appear three times each; eggs and snowballs appear three times as well.
                    loot.add(ItemManager.createItem(Material.EGG, selteneanzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.SNOW_BALL, selteneanzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.FISHING_ROD, 1, 0, null, null));
                    loot.add(ItemManager.createItem(Material.FLINT_AND_STEEL, 1, 0, null, null));
                    loot.add(ItemManager.createItem(Material.TNT, selteneanzahl, 0, null, null));

                    loot.add(ItemManager.createItem(Material.EGG, selteneanzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.SNOW_BALL, selteneanzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.FISHING_ROD, 1, 0, null, null));
                    loot.add(ItemManager.createItem(Material.FLINT_AND_STEEL, 1, 0, null, null));
                    loot.add(ItemManager.createItem(Material.TNT, selteneanzahl, 0, null, null));

                    loot.add(ItemManager.createItem(Material.EGG, selteneanzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.SNOW_BALL, selteneanzahl, 0, null, null));

                    loot.add(ItemManager.createItem(Material.FISHING_ROD, 1, 0, null, null));
                    loot.add(ItemManager.createItem(Material.FLINT_AND_STEEL, 1, 0, null, null));
                    loot.add(ItemManager.createItem(Material.TNT, selteneanzahl, 0, null, null));

                    // Gold pickaxes are listed three times with Unbreaking 2. The diamond pickaxe
                    // is listed once, so it is the rarest tool here, with 1/135 per draw.
                    loot.add(ItemManager.createItemEnch(Material.DIAMOND_PICKAXE, 1, 0, null, null, Enchantment.DURABILITY, 1));
                    loot.add(ItemManager.createItemEnch(Material.IRON_PICKAXE, 1, 0, null, null, Enchantment.DURABILITY, 1));
                    loot.add(ItemManager.createItemEnch(Material.GOLD_PICKAXE, 1, 0, null, null, Enchantment.DURABILITY, 2));

                    loot.add(ItemManager.createItemEnch(Material.IRON_PICKAXE, 1, 0, null, null, Enchantment.DURABILITY, 1));
                    loot.add(ItemManager.createItemEnch(Material.GOLD_PICKAXE, 1, 0, null, null, Enchantment.DURABILITY, 2));
                    loot.add(ItemManager.createItemEnch(Material.GOLD_PICKAXE, 1, 0, null, null, Enchantment.DURABILITY, 2));

                    // Each sword material has one entry at Sharpness 1 and one at Sharpness 2, so
                    // every sword kind has a 2/135 chance per draw.
                    loot.add(ItemManager.createItemEnch(Material.WOOD_SWORD, 1, 0, null, null, Enchantment.DAMAGE_ALL, 2));
                    loot.add(ItemManager.createItemEnch(Material.WOOD_SWORD, 1, 0, null, null, Enchantment.DAMAGE_ALL, 1));
                    loot.add(ItemManager.createItemEnch(Material.STONE_SWORD, 1, 0, null, null, Enchantment.DAMAGE_ALL, 2));
                    loot.add(ItemManager.createItemEnch(Material.STONE_SWORD, 1, 0, null, null, Enchantment.DAMAGE_ALL, 1));
                    loot.add(ItemManager.createItemEnch(Material.IRON_SWORD, 1, 0, null, null, Enchantment.DAMAGE_ALL, 2));
                    loot.add(ItemManager.createItemEnch(Material.IRON_SWORD, 1, 0, null, null, Enchantment.DAMAGE_ALL, 1));
                    loot.add(ItemManager.createItemEnch(Material.GOLD_SWORD, 1, 0, null, null, Enchantment.DAMAGE_ALL, 2));
                    loot.add(ItemManager.createItemEnch(Material.GOLD_SWORD, 1, 0, null, null, Enchantment.DAMAGE_ALL, 1));
                    loot.add(ItemManager.createItemEnch(Material.DIAMOND_SWORD, 1, 0, null, null, Enchantment.DAMAGE_ALL, 2));
                    loot.add(ItemManager.createItemEnch(Material.DIAMOND_SWORD, 1, 0, null, null, Enchantment.DAMAGE_ALL, 1));

                    // The iron set is listed twice at each of Protection 1 and 2, 16 entries in
                    // all, against 8 for diamond below.
                    loot.add(ItemManager.createItemEnch(Material.IRON_HELMET, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 2));
                    loot.add(ItemManager.createItemEnch(Material.IRON_CHESTPLATE, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 2));
                    loot.add(ItemManager.createItemEnch(Material.IRON_LEGGINGS, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 2));
                    loot.add(ItemManager.createItemEnch(Material.IRON_BOOTS, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 2));
                    loot.add(ItemManager.createItemEnch(Material.IRON_HELMET, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.IRON_CHESTPLATE, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.IRON_LEGGINGS, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.IRON_BOOTS, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));

                    loot.add(ItemManager.createItemEnch(Material.IRON_HELMET, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 2));
                    loot.add(ItemManager.createItemEnch(Material.IRON_CHESTPLATE, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 2));
                    loot.add(ItemManager.createItemEnch(Material.IRON_LEGGINGS, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 2));
                    loot.add(ItemManager.createItemEnch(Material.IRON_BOOTS, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 2));
                    loot.add(ItemManager.createItemEnch(Material.IRON_HELMET, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.IRON_CHESTPLATE, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.IRON_LEGGINGS, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.IRON_BOOTS, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));

                    // One diamond set at Protection 2 and one at Protection 1. Each diamond piece
                    // has a 2/135 chance per draw.
                    loot.add(ItemManager.createItemEnch(Material.DIAMOND_HELMET, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 2));
                    loot.add(ItemManager.createItemEnch(Material.DIAMOND_CHESTPLATE, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 2));
                    loot.add(ItemManager.createItemEnch(Material.DIAMOND_LEGGINGS, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 2));
                    loot.add(ItemManager.createItemEnch(Material.DIAMOND_BOOTS, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 2));
                    loot.add(ItemManager.createItemEnch(Material.DIAMOND_HELMET, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.DIAMOND_CHESTPLATE, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.DIAMOND_LEGGINGS, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));
                    loot.add(ItemManager.createItemEnch(Material.DIAMOND_BOOTS, 1, 0, null, null, Enchantment.PROTECTION_ENVIRONMENTAL, 1));

                    // The beef and chicken entries, cooked and raw, are each listed twice and use
                    // the shared 1 to 16 amount.
                    loot.add(ItemManager.createItem(Material.COOKED_BEEF, selteneanzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.RAW_BEEF, selteneanzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.COOKED_CHICKEN, selteneanzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.RAW_CHICKEN, selteneanzahl, 0, null, null));

                    loot.add(ItemManager.createItem(Material.COOKED_BEEF, selteneanzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.RAW_BEEF, selteneanzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.COOKED_CHICKEN, selteneanzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.RAW_CHICKEN, selteneanzahl, 0, null, null));

                    // Cobweb and stick appear three times each, 6 entries together.
                    loot.add(ItemManager.createItem(Material.WEB, selteneanzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.STICK, selteneanzahl, 0, null, null));

                    loot.add(ItemManager.createItem(Material.WEB, selteneanzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.STICK, selteneanzahl, 0, null, null));

                    loot.add(ItemManager.createItem(Material.WEB, selteneanzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.STICK, selteneanzahl, 0, null, null));

                    // Iron, gold and diamond each appear once, so each has a 1/135 chance per
                    // draw.
                    loot.add(ItemManager.createItem(Material.IRON_INGOT, selteneanzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.GOLD_INGOT, selteneanzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.DIAMOND, selteneanzahl, 0, null, null));

                    // Seven repeats of these five building blocks make 35 entries, about a quarter
                    // of the list. Dirt alone has 7/135, about 5.2 percent, per draw, and every
                    // one of these stacks holds anzahl items.
                    loot.add(ItemManager.createItem(Material.BRICK, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.WOOD, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.GLASS, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.STONE, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.DIRT, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.BRICK, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.WOOD, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.GLASS, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.STONE, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.DIRT, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.BRICK, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.WOOD, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.GLASS, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.STONE, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.DIRT, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.BRICK, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.WOOD, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.GLASS, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.STONE, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.DIRT, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.BRICK, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.WOOD, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.GLASS, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.STONE, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.DIRT, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.BRICK, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.WOOD, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.GLASS, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.STONE, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.DIRT, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.BRICK, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.WOOD, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.GLASS, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.STONE, anzahl, 0, null, null));
                    loot.add(ItemManager.createItem(Material.DIRT, anzahl, 0, null, null));




                    // A fresh Random is made on each first opening. The five picks below are drawn
                    // from it one after another and independently.
                    Random r = new Random();


                    // nextInt(135) returns 0 to 134, so every entry can be chosen. Picks are with
                    // replacement, so the same entry can come up more than once for one chest.
                    int l = r.nextInt(loot.size());


                    int l2 = r.nextInt(loot.size());
                    int l3 = r.nextInt(loot.size());
                    int l4 = r.nextInt(loot.size());
                    int l5 = r.nextInt(loot.size());


                    // Same floor(random * 26 + 1) pattern as the amounts, giving slots 1 to 26.
                    // The five slots are drawn independently and may repeat.
                    int slot = (int) (Math.random() * (26 - 1 + 1) + 1);
                    int slot2 = (int) (Math.random() * (26 - 1 + 1) + 1);
                    int slot3 = (int) (Math.random() * (26 - 1 + 1) + 1);
                    int slot4 = (int) (Math.random() * (26 - 1 + 1) + 1);
                    int slot5 = (int) (Math.random() * (26 - 1 + 1) + 1);


                    // Placed in order, so when two slot draws are equal, the later setItem
                    // replaces the earlier item. For example, if slot and slot3 are both 7, only
                    // loot.get(l3) remains, and the chest holds four stacks.
                    inv.setItem(slot, loot.get(l));
                    inv.setItem(slot2, loot.get(l2));
                    inv.setItem(slot3, loot.get(l3));
                    inv.setItem(slot4, loot.get(l4));
                    inv.setItem(slot5, loot.get(l5));
                    
                    // The inventory is opened with its items already set, so the player never sees
                    // an empty chest fill up.
                    p.openInventory(inv);
                    // Stored after filling, so any later right-click on this block takes the
                    // reopen branch above and rolls no new loot.
                    chest.put(e.getClickedBlock().getLocation(), inv);
                }
                } else {
                // Reached when the game is not INGAME. The interaction is still cancelled, so the
                // real chest cannot be opened between rounds.
                e.setCancelled(true);  
        		p.playSound(p.getLocation(), Sound.ANVIL_BREAK, 1.0F, 1.0F);
        	}
           } else {
            // Reached when the player is not in SURVIVAL. Here, too, the click is cancelled, and
            // only the anvil sound plays.
            e.setCancelled(true);
            p.playSound(p.getLocation(), Sound.ANVIL_BREAK, 1.0F, 1.0F);
           }
        }
    }
}
    
}
