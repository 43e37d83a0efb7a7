// Stand-in of the Bukkit server API, not the real server (see README.md).
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Objective {
	private final Map<String, Score> scores = new LinkedHashMap<>();
	private DisplaySlot displaySlot;
	private String displayName;

	public Score getScore(String entry) {
		return scores.computeIfAbsent(entry, e -> new Score());
	}

	public DisplaySlot getDisplaySlot() {
		return displaySlot;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		displaySlot = slot;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	/** The title, then each entry by score, highest first. */
	@Override
	public String toString() {
		List<Map.Entry<String, Score>> lines = new ArrayList<>(scores.entrySet());
		lines.sort((a, b) -> b.getValue().getScore() - a.getValue().getScore());
		StringBuilder s = new StringBuilder(displayName);
		for (Map.Entry<String, Score> line : lines) {
			s.append("\n  ").append(line.getValue().getScore()).append(": ").append(line.getKey());
		}
		return s.toString();
	}
}
