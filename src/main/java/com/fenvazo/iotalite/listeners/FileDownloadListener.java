/*
 * Download callbacks: a start with the file count, progress as total and done counts, then finish
 * or error with a response code.
 */
package com.fenvazo.iotalite.listeners;

public interface FileDownloadListener {
	public void onDownloadStarted(int filesCount);
	public void downloadProgress(int totalCount, int downloadedCount);
	public void onDownloadFinished(String errorMessage, int responseCode);
	public void onDownloadError(String errorMessage, int responseCode);
}
