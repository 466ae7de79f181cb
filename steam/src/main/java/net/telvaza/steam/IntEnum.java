package net.telvaza.steam;

/**
 * An enum whose constants stand for the raw int Steam reports; Utils.find maps an int back to its
 * constant.
 */
public interface IntEnum {

	int getValue();

}
