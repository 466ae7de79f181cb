package lorlenex;

/**
 * All medals in LorleNex
 */
public interface Medals {

	// Boss Medals
	/** Defeat Ieiunitas */
	String IEIUNITAS = "ieiunitas";
	/** Defeat Letum */
	String LETUM = "letum";
	/** Defeat Lues */
	String LUES = "lues";
	/** Defeat Bellum */
	String BELLUM = "bellum";

	// Power Medals
	/** Completely power one weapon upgrade */
	String MAX_POWER = "max_power";
	/** Completely power one fire rate upgrade */
	String MAX_FIRE_RATE = "max_fire_rate";
	/** Completely equip one weapon and fire rate upgrade */
	String MAX_BOTH = "max_both";
	/** Equip an ultimate weapon */
	String ULTIMATE_WEAPON = "ultimate_weapon";

	// Bonus Medals
	/** Collect a Megabonus */
	String MEGABONUS = "megabonus";
	/** Collect the maximum Megabonus */
	String MAX_MEGABONUS = "max_megabonus";
	String DOUBLE_DOSE = "double_dose";
	/** Activate a Smartbomb */
	String SMARTBOMBTASTIC = "smartbombtastic";
	/** Achieve a 5x multiplier */
	String MULTIPLIER = "5x_multiplier";
}
