package net.telvaza.steam;

/**
 * An app's id. Only used as a type in the listener callbacks.
 */
public final class AppID {

}
