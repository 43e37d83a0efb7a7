// Stand-in of the Bukkit server API, not the real server (see README.md).
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST(27, "Chest");

	private final int defaultSize;
	private final String defaultTitle;

	InventoryType(int defaultSize, String defaultTitle) {
		this.defaultSize = defaultSize;
		this.defaultTitle = defaultTitle;
	}

	public int getDefaultSize() {
		return defaultSize;
	}

	public String getDefaultTitle() {
		return defaultTitle;
	}
}
