// Stand-in of the Bukkit server API, not the real server (see README.md).
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
	private String owner;

	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}

	@Override
	public SkullMeta clone() {
		return (SkullMeta) super.clone();
	}

	@Override
	public String toString() {
		return (owner == null ? "" : " owner=" + owner) + super.toString();
	}
}
