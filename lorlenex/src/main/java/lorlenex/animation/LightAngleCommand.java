/*
 * Each execute call turns the target sprite one step towards the player, using angle units in
 * which 65536 is a full turn, and then advances the sprite's sequence by one. The largest step per
 * call is the rate that load reads from the rate attribute.
 */
package lorlenex.animation;

import com.shavenpuppy.jglib.Resource;
import com.shavenpuppy.jglib.sprites.Command;
import com.shavenpuppy.jglib.sprites.Sprite;
import com.shavenpuppy.jglib.util.FPMath;
import com.shavenpuppy.jglib.util.XMLUtil;

import org.lwjgl.util.vector.Vector3f;
import org.w3c.dom.Element;

import lorlenex.GameScreen;

/**
 * Turns a sprite towards the player by at most a fixed rate each step
 */
public class LightAngleCommand extends Command {

	public static final long serialVersionUID = 1L;

	private static final Vector3f scratch = new Vector3f();
	private static Vector3f location;

	private int rate;

	@Override
	public boolean execute(Sprite target) {
		int sequence = target.getSequence();
		location = target.getLocation(location);
		// The sprite location is shifted by the screen's sprite offset so that it can be compared
		// with the player's coordinates.
		float thisX = location.x - GameScreen.getSpriteOffset().getX();
		float thisY = location.y - GameScreen.getSpriteOffset().getY();
		float playerX = GameScreen.getPlayer().getX();
		float playerY = GameScreen.getPlayer().getY();

		double angleRad = Math.atan2(playerY - thisY, playerX - thisX);
		int angleDegs = FPMath.fpYaklyDegrees(angleRad);
		int old = target.getAngle();
		int newAngle;
		// If the gap is below rate, the angle snaps straight onto the target; with the default
		// rate of 65536, any gap short of a full turn does so.
		int delta = Math.abs(angleDegs - old);
		if (delta < rate) {
			newAngle = angleDegs;
		} else	if (delta > FPMath.HALF) {
			// Turning the other way round is shorter
			if (angleDegs < old) {
				newAngle = old + rate;
			} else {
				// Example: old 200, target 65000 and rate 500 give a gap of 64800; once that
				// exceeds HALF, this yields -300, which the loops below wrap to 65236.
				newAngle = old - rate;
			}
		} else {
			if (angleDegs < old) {
				newAngle = old - rate;
			} else {
				newAngle = old + rate;
			}
		}
		// Results are wrapped into 0..65535 by whole turns.
		while (newAngle < 0) {
			newAngle += 65536;
		}
		while (newAngle >= 65536) {
			newAngle -= 65536;
		}
		target.setAngle(newAngle);
		// The sequence is read before the turn and set one higher afterwards, so each call moves
		// the sprite on by exactly one step.
		target.setSequence(sequence + 1);
		return true;
	}

	@Override
	protected void doCreate() {
	}

	@Override
	protected void doDestroy() {
	}

	/**
	 * Loads the turn rate
	 */
	public void load(Element attributes, Resource.Loader loader) throws Exception {
		rate = XMLUtil.getInt(attributes, "rate", 65536);
	}

}
