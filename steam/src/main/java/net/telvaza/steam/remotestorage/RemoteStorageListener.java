/*
 * A callback contract for remote storage events: file sharing, UGC downloads, app sync to and from
 * the server, sync progress, status checks and conflict resolution, with a Result wherever one
 * applies.
 */
package net.telvaza.steam.remotestorage;

import net.telvaza.steam.AppID;
import net.telvaza.steam.Result;
import net.telvaza.steam.SteamID;
import net.telvaza.steam.UGCHandle;

public interface RemoteStorageListener {

	void onRemoteStorageFileShareResult(Result result, UGCHandle hFile);

	void onRemoteStorageAppSyncedServer(AppID appID, Result result, int numUploads);

	void onRemoteStorageDownloadUGCResult(Result result, UGCHandle hFile,
			AppID nAppID, int nSizeInBytes, String pchFileName,
			SteamID ulSteamIDOwner);

	void onRemoteStorageConflictResolution(AppID nAppID, Result result);

	void onRemoteStorageAppSyncedClient(AppID nAppID, Result result, int numDownloads);

	/**
	 * Unlike the other callbacks, this one carries no Result; it reports the bytes in the latest
	 * chunk and a progress value for one local path.
	 */
	void onRemoteStorageAppSyncProgress(String localPath, AppID nAppID,
			int bytesTransferredThisChunk, double progress, boolean unknown);

	void onRemoteStorageAppSyncStatusCheck(AppID nAppID, Result result);

}
