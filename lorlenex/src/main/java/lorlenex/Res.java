/*
 * Holds one registered set of game resources and hands them out through static getters, so callers
 * never need a reference to the object itself. Registering an instance stores it in the static
 * `instance` field, and `instantiate` then calls `create` on it. Deregistering sets that field
 * back to null, after which every getter dereferences null. The String fields hold resource names,
 * and the transient fields hold the sounds, emitters, textures, appearances, sprite image and
 * movement feature, which the getters return exactly as stored. Two getters pick one of four mine
 * variants by level, and one picks a multiplier sound, returning null outside its range.
 */
package lorlenex;

import com.shavenpuppy.jglib.openal.ALBuffer;
import com.shavenpuppy.jglib.opengl.GLBaseTexture;
import com.shavenpuppy.jglib.sprites.Appearance;
import com.shavenpuppy.jglib.sprites.SpriteImage;

import net.telvaza.applet.effects.EmitterFeature;

import lorlenex.features.MovementFeature;

/**
 * Resources holder
 */
public class Res extends net.telvaza.applet.Res {

	/** Version */
	private final static long serialVersionUID = 1L;

	/** Instance */
	private static Res instance;

	/*
	 * Resource names
	 */

	private String mine1 = "gidrah-1-mine.animation";
	/**
	 * Each name's suffix or prefix matches the type of the field that holds that kind of resource:
	 * .animation and spriteimage. go with Appearance fields, .buffer with ALBuffer, .emitter with
	 * EmitterFeature and .texture with GLBaseTexture. Two names differ: crosshair pairs with the
	 * one SpriteImage field, and attackDroneMovement has neither suffix nor prefix.
	 */
	private String mine2 = "gidrah-2-mine.animation";
	private String mine3 = "gidrah-3-mine.animation";
	private String mine4 = "gidrah-4-mine.animation";
	private String breather = "breather.buffer";
	private String smartBomb = "smartBomb.buffer";
	private String enemyBullet = "enemybullet.animation";
	private String enemyBulletBackground = "spriteimage.enemybulletbackground";
	private String enemyBulletEmitter = "enemybullet.emitter";
	private String playerDeathEmitter = "playerdeath.emitter";
	private String playerDamagedEmitter = "playerdamaged.emitter";
	private String powerupGun = "spriteimage.powerup-gun-power";
	private String powerupShield = "spriteimage.powerup-shield";
	private String powerupRate = "spriteimage.powerup-rapid-fire";
	private String powerupSmartBomb = "spriteimage.powerup-smart";
	private String powerupBonus = "spriteimage.powerup-points";
	private String smartBombTexture = "smartbomb.texture";
	private String powerupRicochetEmitter = "powerupricochet.emitter";
	private String powerupCollectEmitter = "powerupcollect.emitter";
	private String ricochetEmitter = "ricochet.emitter";
	private String deflectEmitter = "deflect.emitter";
	private String playerAppearance = "player.animation";
	private String mineLaid = "mine.buffer";
	private String mine1Explosion = "mine1.emitter";
	private String mine2Explosion = "mine2.emitter";
	private String mine3Explosion = "mine3.emitter";
	private String mine4Explosion = "mine4.emitter";
	/**
	 * The value does not echo the field name: bomb names boss-bomb.animation, so search by the
	 * string value when tracing this resource.
	 */
	private String bomb = "boss-bomb.animation";
	private String bombEmitter = "bomb.emitter";
	/**
	 * The value here is enemyBomb.buffer, not a challenge-named resource, although
	 * getChallengeBonus is the getter that returns the matching buffer field.
	 */
	private String challengeBonus = "enemyBomb.buffer";
	private String bombDetonated = "bombDetonated.buffer";
	private String bombTexture = "bomb.texture";
	private String bonusDeactivated = "bonusDeactivated.buffer";
	private String enemyDeath = "enemyDeath.buffer";
	/**
	 * There is one name per multiplier from 2 to 5, matching the four cases of getBonusIncreased,
	 * and there is no name for a multiplier of 1.
	 */
	private String times2multiplierActive = "times2multiplierActive.buffer";
	private String times3multiplierActive = "times3multiplierActive.buffer";
	private String times4multiplierActive = "times4multiplierActive.buffer";
	private String times5multiplierActive = "times5multiplierActive.buffer";
	private String wellDoneHumanoid = "wellDoneHumanoid.buffer";
	private String saucerAppearance = "saucer.animation";
	private String saucerEmitter = "saucer.emitter";
	private String saucerSound = "saucer.buffer";
	private String attackDroneAppearance = "attackdrone.animation";
	private String defenceDroneAppearance = "defencedrone.animation";
	private String iceAppearance = "spriteimage.ice";
	private String iceEmitter = "ice.emitter";
	private String invulnerabilityAppearance = "shield_invulnerability.animation";
	private String invulnerabilitySound = "invulnerability.buffer";
	/**
	 * This is the only name without a type suffix or prefix, and it pairs with the MovementFeature
	 * field returned by getAttackDroneMovement.
	 */
	private String attackDroneMovement = "attackdronemovement";
	private String droneBullet = "dronebullet.animation";
	private String droneBulletEmitter = "dronebullet.emitter";

	/**
	 * These seven powerup names pair with the Appearance fields ending in Resource. The five
	 * earlier powerup names pair with fields ending in Image, so getter names differ between the
	 * two groups.
	 */
	private String powerupFreeze = "spriteimage.powerup-freeze";
	private String powerupInvulnerability = "spriteimage.powerup-invulnerability";
	private String powerupRecharge = "spriteimage.powerup-recharge";
	private String powerupAttackDrone = "spriteimage.powerup-attack-drone";
	private String powerupDefenceDrone = "spriteimage.powerup-defence-drone";
	private String powerupThreeWay = "spriteimage.powerup-three-way";
	private String powerupBouncy = "spriteimage.powerup-bounce";
	private String saucerTrailEmitter = "saucer-trail.emitter";
	/**
	 * The crosshair is the only resource typed as a plain SpriteImage rather than an Appearance.
	 */
	private String crosshair = "spriteimage.crosshair";

	/*
	 * Resources
	 */
	private transient MovementFeature attackDroneMovementFeature;
	/**
	 * Marking these fields transient keeps them out of Java's default serialization. After
	 * deserialization every resource field is null until it is set again, while the non-transient
	 * name strings keep their values.
	 */
	private transient ALBuffer challengeBonusResource;
	private transient ALBuffer breatherResource;
	private transient ALBuffer smartBombResource;
	private transient ALBuffer bonusDeactivatedResource;
	private transient ALBuffer enemyDeathResource;
	private transient ALBuffer times2multiplierActiveResource;
	private transient ALBuffer times3multiplierActiveResource;
	private transient ALBuffer times4multiplierActiveResource;
	private transient ALBuffer times5multiplierActiveResource;
	private transient ALBuffer wellDoneHumanoidResource;
	private transient ALBuffer bombDetonatedResource;
	private transient ALBuffer mineLaidResource;
	private transient ALBuffer saucerSoundResource;
	private transient ALBuffer invulnerabilitySoundResource;
	/**
	 * The music array has no getter here, and it is the only field that doDestroy clears.
	 */
	private transient ALBuffer[] music;

	private transient EmitterFeature powerupRicochetEmitterFeature;
	private transient EmitterFeature powerupCollectEmitterFeature;
	private transient EmitterFeature enemyBulletEmitterFeature;
	private transient EmitterFeature droneBulletEmitterFeature;
	private transient EmitterFeature ricochetEmitterFeature;
	private transient EmitterFeature deflectEmitterFeature;
	private transient EmitterFeature playerDeathEmitterFeature;
	private transient EmitterFeature playerDamagedEmitterFeature;
	private transient EmitterFeature mine1ExplosionEmitterFeature;
	private transient EmitterFeature mine2ExplosionEmitterFeature;
	private transient EmitterFeature mine3ExplosionEmitterFeature;
	private transient EmitterFeature mine4ExplosionEmitterFeature;
	private transient EmitterFeature bombEmitterFeature;
	private transient EmitterFeature saucerEmitterFeature;
	private transient EmitterFeature iceEmitterFeature;
	private transient EmitterFeature saucerTrailEmitterFeature;

	private transient GLBaseTexture smartBombTextureResource;
	private transient GLBaseTexture bombTextureResource;

	private transient Appearance playerAppearanceResource;
	private transient Appearance mine1Image;
	private transient Appearance mine2Image;
	private transient Appearance mine3Image;
	private transient Appearance mine4Image;
	private transient Appearance enemyBulletResource;
	private transient Appearance droneBulletResource;
	private transient Appearance enemyBulletBackgroundResource;
	private transient Appearance powerupGunImage;
	private transient Appearance powerupShieldImage;
	private transient Appearance powerupRateImage;
	private transient Appearance powerupSmartBombImage;
	private transient Appearance powerupBonusImage;
	private transient Appearance powerupFreezeResource;
	private transient Appearance powerupInvulnerabilityResource;
	private transient Appearance powerupRechargeResource;
	private transient Appearance powerupAttackDroneResource;
	private transient Appearance powerupDefenceDroneResource;
	private transient Appearance powerupThreeWayResource;
	private transient Appearance powerupBouncyResource;
	private transient Appearance bombAppearanceResource;
	private transient Appearance saucerAppearanceResource;
	private transient Appearance attackDroneAppearanceResource;
	private transient Appearance defenceDroneAppearanceResource;
	private transient Appearance iceAppearanceResource;
	private transient Appearance invulnerabilityAppearanceResource;

	/**
	 * This is returned as a SpriteImage by getCrosshair, so callers get a narrower type than the
	 * Appearance getters give.
	 */
	private transient SpriteImage crosshairResource;

	/**
	 * Instantiates
	 */
	public static void instantiate() {

		// This depends on doRegister having stored an instance first. Before that, or after
		// doDeregister, instance is null and this call throws NullPointerException.
		instance.create();

	}

	/**
	 * The superclass registers first, and only then is this object published as the static
	 * instance the getters read.
	 */
	@Override
	protected void doRegister() {
		super.doRegister();

		// Save the instance
		instance = this;

	}

	@Override
	protected void doDeregister() {
		// The shared reference is cleared before the superclass deregisters. It is set to null
		// whichever object runs this, so deregistering any Res clears the reference, even one
		// stored by a later registration.
		instance = null;

		super.doDeregister();
	}

	/**
	 * Adds nothing to the superclass create step. Any resource set-up therefore happens outside
	 * this class's own code.
	 */
	@Override
	protected void doCreate() {
		super.doCreate();
	}

	@Override
	protected void doDestroy() {

		super.doDestroy();

		// The superclass destroy step runs first, and then only the music array is dropped. Every
		// other transient field keeps whatever reference it held.
		music = null;

	}

	/**
	 * Returns the collect powerup emitter
	 * @return an emitter
	 */
	public static EmitterFeature getPowerupCollectEmitterFeature() {
		// Like every getter below, this reads a field of the registered instance without any
		// check. It throws NullPointerException when no instance is registered and returns null if
		// the field was never set.
		return instance.powerupCollectEmitterFeature;
	}

	/**
	 * Returns the ricochet powerup emitter
	 * @return an emitter
	 */
	public static EmitterFeature getPowerupRicochetEmitterFeature() {
		return instance.powerupRicochetEmitterFeature;
	}

	/**
	 * Returns the smart bomb texture
	 * @return a texture
	 */
	public static GLBaseTexture getSmartBombTexture() {
		return instance.smartBombTextureResource;
	}

	/**
	 * Gets the breather buffer
	 * @return an ALBuffer
	 */
	public static ALBuffer getBreatherBuffer() {
		// The breather sound is returned as the ALBuffer itself. A caller that keeps it holds the
		// same object, not a copy.
		return instance.breatherResource;
	}

	/**
	 * @return the smartBombBuffer
	 */
	public static ALBuffer getSmartBombBuffer() {
		return instance.smartBombResource;
	}

	/**
	 * @return the enemyBullet
	 */
	public static Appearance getEnemyBullet() {
		return instance.enemyBulletResource;
	}

	/**
	 * @param level
	 * @return the appearance for a mine
	 */
	public static Appearance getMineImage(int level) {

		// Levels map to variants one step up: level 0 gives mine1Image and level 3 gives
		// mine4Image, so the argument counts from zero.
		switch (level) {
		case 0:
			return instance.mine1Image;
		case 1:
			return instance.mine2Image;
		case 2:
			return instance.mine3Image;
		case 3:
			return instance.mine4Image;
		default:
			// Any level outside 0 to 3 falls back to the first mine. For example, level 4 or level
			// -1 both return mine1Image, never null from the switch itself.
			return instance.mine1Image;
		}

	}

	/**
	 * @param level
	 * @return the explosion emitter for a mine
	 */
	public static EmitterFeature getMineExplosion(int level) {

		// This uses the same zero-based mapping as getMineImage, so a given level yields a
		// matching appearance and explosion. For example, level 2 gives mine3 in both methods.
		switch (level) {
		case 0:
			return instance.mine1ExplosionEmitterFeature;
		case 1:
			return instance.mine2ExplosionEmitterFeature;
		case 2:
			return instance.mine3ExplosionEmitterFeature;
		case 3:
			return instance.mine4ExplosionEmitterFeature;
		default:
			// An out-of-range level, such as 7, also falls back to the first explosion, which
			// keeps it in step with the image fallback.
			return instance.mine1ExplosionEmitterFeature;
		}

	}

	/**
	 * @return the player damage emitter
	 */
	public static EmitterFeature getPlayerDamagedEmitter() {
		return instance.playerDamagedEmitterFeature;
	}

	/**
	 * @return player death emitter
	 */
	public static EmitterFeature getPlayerDeathEmitter() {
		return instance.playerDeathEmitterFeature;
	}

	/**
	 * @return the player appearance
	 */
	public static Appearance getPlayerAppearance() {
		return instance.playerAppearanceResource;
	}

	/**
	 * Gets the ricochet emitter
	 * @return an EmitterFeature
	 */
	public static EmitterFeature getRicochetEmitter() {
		return instance.ricochetEmitterFeature;
	}

	/**
	 * Gets the deflect emitter
	 * @return an EmitterFeature
	 */
	public static EmitterFeature getDeflectEmitter() {
		return instance.deflectEmitterFeature;
	}

	/**
	 * @return the enemyBulletEmitterFeature
	 */
	public static EmitterFeature getEnemyBulletEmitter() {
		return instance.enemyBulletEmitterFeature;
	}

	/**
	 * @return the bonus powerup image
	 */
	public static Appearance getPowerupBonusImage() {
		// The five original powerup getters read fields named Image. The later ones, from
		// getAttackDronePowerupAppearance on, read fields named Resource, but all of them return
		// an Appearance.
		return instance.powerupBonusImage;
	}

	/**
	 * @return the gun powerup image
	 */
	public static Appearance getPowerupGunImage() {
		return instance.powerupGunImage;
	}

	/**
	 * @return the rate powerup image
	 */
	public static Appearance getPowerupRateImage() {
		return instance.powerupRateImage;
	}

	/**
	 * @return the shield powerup image
	 */
	public static Appearance getPowerupShieldImage() {
		return instance.powerupShieldImage;
	}

	/**
	 * @return the smart bomb powerup image
	 */
	public static Appearance getPowerupSmartBombImage() {
		return instance.powerupSmartBombImage;
	}

	/**
	 * @return the bomb appearance
	 */
	public static Appearance getBombAppearance() {
		return instance.bombAppearanceResource;
	}

	/**
	 * @return the bomb emitter
	 */
	public static EmitterFeature getBombEmitter() {
		return instance.bombEmitterFeature;
	}

	/**
	 * @return the bomb texture
	 */
	public static GLBaseTexture getBombTexture() {
		return instance.bombTextureResource;
	}

	/**
	 * @return the bonusDeactivated
	 */
	public static ALBuffer getBonusDeactivated() {
		return instance.bonusDeactivatedResource;
	}

	/**
	 * Gets the increase in multiplier sound
	 * @param multiplier
	 * @return an ALBuffer
	 */
	public static ALBuffer getBonusIncreased(final int multiplier) {
		// The multiplier value is matched directly with no offset: multiplier 3 returns the times3
		// buffer.
		switch (multiplier) {
		case 2:
			return instance.times2multiplierActiveResource;
		case 3:
			return instance.times3multiplierActiveResource;
		case 4:
			return instance.times4multiplierActiveResource;
		case 5:
			return instance.times5multiplierActiveResource;
		default:
			// Any multiplier other than 2 to 5, such as 1 or 6, returns null, so callers must
			// check for null before playing the sound.
			return null;
		}
	}

	/**
	 * @return the wellDoneHumanoid
	 */
	public static ALBuffer getWellDoneHumanoid() {
		return instance.wellDoneHumanoidResource;
	}

	/**
	 * @return the bombDetonated
	 */
	public static ALBuffer getBombDetonated() {
		// The sound for a detonated bomb is a separate buffer from getSmartBombBuffer, even though
		// both relate to bombs.
		return instance.bombDetonatedResource;
	}

	/**
	 * @return the enemyDeath
	 */
	public static ALBuffer getEnemyDeath() {
		return instance.enemyDeathResource;
	}

	/**
	 * @return the mineLaid
	 */
	public static ALBuffer getMineLaid() {
		return instance.mineLaidResource;
	}

	/**
	 * @return the enemyBulletBackground
	 */
	public static Appearance getEnemyBulletBackground() {
		return instance.enemyBulletBackgroundResource;
	}

	/**
	 * @return the saucerAppearance
	 */
	public static Appearance getSaucerAppearance() {
		return instance.saucerAppearanceResource;
	}

	/**
	 * @return the saucerEmitter
	 */
	public static EmitterFeature getSaucerEmitter() {
		// The saucer has two emitters. This one and getSaucerTrailEmitter return different fields,
		// so pick the one the effect needs.
		return instance.saucerEmitterFeature;
	}

	/**
	 * @return the saucerSound
	 */
	public static ALBuffer getSaucerSound() {
		return instance.saucerSoundResource;
	}

	/**
	 * @return the attackDroneAppearance
	 */
	public static Appearance getAttackDroneAppearance() {
		return instance.attackDroneAppearanceResource;
	}

	/**
	 * @return the defenceDroneAppearance
	 */
	public static Appearance getDefenceDroneAppearance() {
		return instance.defenceDroneAppearanceResource;
	}

	/**
	 * @return the iceAppearance
	 */
	public static Appearance getIceAppearance() {
		return instance.iceAppearanceResource;
	}

	/**
	 * @return the iceEmitter
	 */
	public static EmitterFeature getIceEmitter() {
		return instance.iceEmitterFeature;
	}

	/**
	 * @return the attack drone powerup appearance
	 */
	public static Appearance getAttackDronePowerupAppearance() {
		return instance.powerupAttackDroneResource;
	}

	/**
	 * @return the defence drone powerup appearance
	 */
	public static Appearance getDefenceDronePowerupAppearance() {
		return instance.powerupDefenceDroneResource;
	}

	/**
	 * @return the freeze powerup appearance
	 */
	public static Appearance getFreezePowerupAppearance() {
		return instance.powerupFreezeResource;
	}

	/**
	 * @return the recharge powerup appearance
	 */
	public static Appearance getRechargePowerupAppearance() {
		return instance.powerupRechargeResource;
	}

	/**
	 * @return the invulnerability powerup appearance
	 */
	public static Appearance getInvulnerabilityPowerupAppearance() {
		return instance.powerupInvulnerabilityResource;
	}

	/**
	 * @return the three-way powerup appearance
	 */
	public static Appearance getThreeWayPowerupAppearance() {
		return instance.powerupThreeWayResource;
	}

	/**
	 * @return the bouncy powerup appearance
	 */
	public static Appearance getBouncyPowerupAppearance() {
		return instance.powerupBouncyResource;
	}

	/**
	 * @return the invulnerabilityAppearance
	 */
	public static Appearance getInvulnerabilityAppearance() {
		return instance.invulnerabilityAppearanceResource;
	}

	/**
	 * @return the attack drone movement
	 */
	public static MovementFeature getAttackDroneMovement() {
		// This returns a MovementFeature from the lorlenex.features package rather than a display
		// resource, and it is the only getter of that type.
		return instance.attackDroneMovementFeature;
	}

	/**
	 * Gets the drone bullet emitter
	 * @return the droneBulletEmitterFeature
	 */
	public static EmitterFeature getDroneBulletEmitter() {
		return instance.droneBulletEmitterFeature;
	}

	/**
	 * @return the droneBulletResource
	 */
	public static Appearance getDroneBullet() {
		return instance.droneBulletResource;
	}

	/**
	 * Gets the trail emitter for the saucer
	 * @return an EmitterFeature
	 */
	public static EmitterFeature getSaucerTrailEmitter() {
		return instance.saucerTrailEmitterFeature;
	}

	/**
	 * Gets the invulnerability powerup sound
	 * @return an ALBuffer
	 */
	public static ALBuffer getInvulnerabilitySound() {
		return instance.invulnerabilitySoundResource;
	}

	/**
	 * @return the challenge bonus sound resource
	 */
	public static ALBuffer getChallengeBonus() {
		// The buffer returned here corresponds to the resource named enemyBomb.buffer in the name
		// field challengeBonus.
		return instance.challengeBonusResource;
	}

	/**
	 * @return the crosshair
	 */
	public static SpriteImage getCrosshair() {
		// As with every getter, the result is the stored reference, so it is null when no
		// crosshair has been set on the registered instance.
		return instance.crosshairResource;
	}

}
