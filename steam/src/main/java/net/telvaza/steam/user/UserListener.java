/*
 * Callbacks for connecting to and losing the Steam servers, game server denial, IPC failure, auth
 * ticket validation, microtransaction authorization and encrypted app ticket results.
 */
package net.telvaza.steam.user;

import java.net.InetSocketAddress;

import net.telvaza.steam.AppID;
import net.telvaza.steam.AuthSessionResponse;
import net.telvaza.steam.FailureType;
import net.telvaza.steam.Result;
import net.telvaza.steam.SteamID;

public interface UserListener {

	void onSteamServersConnected();

	void onSteamServerConnectFailure(Result result);

	void onSteamServersDisconnected(Result result);

	/**
	 * The denial reason comes as a raw int, not an enum.
	 */
	void onClientGameServerDeny(AppID appID, InetSocketAddress address, boolean secure, int reason);

	void onIPCFailure(FailureType failureType);

	void onValidateAuthTicketResponse(SteamID authId, AuthSessionResponse response);

	void onMicroTxnAuthorizationResponse(AppID appID, long orderID, boolean authorized);

	void onEncryptedAppTicketResponse(Result result);
}
