package lorlenex;

/**
 * A movement policy, spawned by a MovementFeature, that steers a Moveable once per tick
 */
public interface Movement {

	/**
	 * Tick the movement: adjust the moveable's velocity and facing
	 * @param moveable The thing being moved
	 */
	public void tick(Moveable moveable);

}
