/*
 * An empty implementation of every RemoteStorageListener callback. A subclass overrides just the
 * remote storage events it cares about, and all the others are received and dropped without
 * effect.
 */
package net.telvaza.steam.remotestorage;

import net.telvaza.steam.AppID;
import net.telvaza.steam.Result;
import net.telvaza.steam.SteamID;
import net.telvaza.steam.UGCHandle;

public class RemoteStorageAdapter implements RemoteStorageListener {

	@Override
	public void onRemoteStorageFileShareResult(Result result, UGCHandle hFile) {
	}

	@Override
	public void onRemoteStorageAppSyncedServer(AppID appID, Result result, int numUploads) {
	}

	@Override
	public void onRemoteStorageDownloadUGCResult(Result result,
			UGCHandle hFile, AppID nAppID, int nSizeInBytes,
			String pchFileName, SteamID ulSteamIDOwner) {
	}

	@Override
	public void onRemoteStorageConflictResolution(AppID nAppID, Result result) {
	}

	@Override
	public void onRemoteStorageAppSyncedClient(AppID nAppID, Result result, int numDownloads) {
	}

	/**
	 * Does nothing by default; to receive sync progress, a subclass must override this, or the
	 * chunk size and progress value are lost.
	 */
	@Override
	public void onRemoteStorageAppSyncProgress(String localPath,
			AppID nAppID, int bytesTransferredThisChunk,
			double progress, boolean unknown) {
	}

	@Override
	public void onRemoteStorageAppSyncStatusCheck(AppID nAppID, Result result) {
	}

}
