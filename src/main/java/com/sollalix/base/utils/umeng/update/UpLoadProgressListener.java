/*
 * Receives start, download progress, unpack progress and end of an app update.
 */
package com.sollalix.base.utils.umeng.update;

public interface UpLoadProgressListener {

	void onStart();
	
	void onDownLoadProgress(int progress);
	void onEnd();
	
	void onUnpackProgress(int progress);
	
}
