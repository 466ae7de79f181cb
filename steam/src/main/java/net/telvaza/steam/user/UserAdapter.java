/*
 * Implements all eight UserListener methods with empty bodies, so any callback a subclass leaves
 * alone drops its event and arguments without effect.
 */
package net.telvaza.steam.user;

import java.net.InetSocketAddress;

import net.telvaza.steam.AppID;
import net.telvaza.steam.AuthSessionResponse;
import net.telvaza.steam.FailureType;
import net.telvaza.steam.Result;
import net.telvaza.steam.SteamID;

/**
 * No-op UserListener; subclasses override only the connection, auth or transaction events they
 * handle.
 */
public class UserAdapter implements UserListener {

	/**
	 * Takes no arguments, unlike the failure and disconnect callbacks below, which carry a Result.
	 */
	@Override
	public void onSteamServersConnected() {
	}

	@Override
	public void onSteamServerConnectFailure(Result result) {
	}

	@Override
	public void onSteamServersDisconnected(Result result) {
	}

	@Override
	public void onClientGameServerDeny(AppID appID, InetSocketAddress address, boolean secure, int reason) {
	}

	@Override
	public void onIPCFailure(FailureType failureType) {
	}

	@Override
	public void onEncryptedAppTicketResponse(Result result) {
	}

	@Override
	public void onValidateAuthTicketResponse(SteamID authId, AuthSessionResponse response) {
	}

	/**
	 * Ignores orderID and authorized; a subclass must override this to act on whether a
	 * transaction was approved.
	 */
	@Override
	public void onMicroTxnAuthorizationResponse(AppID appID, long orderID, boolean authorized) {
	}

}
