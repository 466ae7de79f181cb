/*
 * An immutable record of an achievement name, a float percent and an achieved flag; only toString
 * reads the fields.
 */
package net.telvaza.steam.userstats;

public class MostAchievedAchievement {

	private final String name;
	private final float percent;
	private final boolean achieved;

	public MostAchievedAchievement(String name, float percent, boolean achieved) {
		this.name = name;
		this.percent = percent;
		this.achieved = achieved;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("MostAchievedAchievement [");
		// A null name is left out of the output, giving for example MostAchievedAchievement
		// [percent=12.5, achieved=false].
		if (name != null) {
			builder.append("name=");
			builder.append(name);
			builder.append(", ");
		}
		builder.append("percent=");
		builder.append(percent);
		builder.append(", achieved=");
		builder.append(achieved);
		builder.append("]");
		return builder.toString();
	}

}
