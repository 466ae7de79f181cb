package lorlenex;

/**
 * A Gidrah's AI, spawned by a BrainFeature, that decides once per tick what the Gidrah does
 */
public interface Brain {

	/**
	 * Tick the brain
	 * @param gidrah The Gidrah that owns this brain
	 */
	public void tick(Gidrah gidrah);

}
