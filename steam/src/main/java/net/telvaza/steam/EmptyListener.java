package net.telvaza.steam;

/**
 * A dummy listener interface to pad out our ISteam* placeholder interfaces
 */
interface EmptyListener {

}
