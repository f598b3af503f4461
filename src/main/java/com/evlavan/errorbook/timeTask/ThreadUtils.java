/*
 * Starts and stops the background sync machinery: four Timer wrappers and a set of long-running
 * worker Runnables. Each component lives in a static slot on MyTaskVarivables. Starting fills only
 * empty slots, so calling it again does not create duplicates. Stopping clears each slot before
 * cancelling or stopping what it held. Each worker runs on its own single-thread executor.
 */
package com.evlavan.errorbook.timeTask;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.evlavan.errorbook.view.MyTaskVarivables;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
	public static void startThreadAndBlockQueue(Context context, String token, String userid, String url, Float width, Float height, Handler handler) {
		MyTaskVarivables.instance();
		// Returns without starting anything when token, userid or url is null or empty, or when
		// width or height is null.
		if (token == null || "".equals(token) || userid == null || "".equals(userid) || url == null || "".equals(url)
				|| width == null || height == null)
			return;
		Log.e("summary", "TimerStart");
		ErrorBookTimer timer;
		ErrorItemTimer errorItemTimer;
		ErrorItemCommitTimer errorItemCommitTimer;
		ErrorItemImgTimer errorItemImgTimer;
		if (MyTaskVarivables.getErrorBookTimer() == null) {
			// userid must parse as an int here and again for UploadZCBThreadNew; otherwise
			// Integer.valueOf throws NumberFormatException even though the guard above passed.
			timer = new ErrorBookTimer(context, token, Integer.valueOf(userid), handler);
			// The slot is filled before the timer is scheduled, so the null check above finds it
			// on any later call.
			MyTaskVarivables.setErrorBookTimer(timer);
			timer.zcbTimer();
		}
		if (MyTaskVarivables.getErrorItemTimer() == null) {
			errorItemTimer = new ErrorItemTimer(context, token, userid, url, handler, width, height);
			MyTaskVarivables.setErrorItemTimer(errorItemTimer);
			errorItemTimer.errorItemTimer();
		}
		if (MyTaskVarivables.getErrorItemCommitTimer() == null) {
			errorItemCommitTimer = new ErrorItemCommitTimer(context, token, userid, url, handler, width, height);
			MyTaskVarivables.setErrorItemCommitTimer(errorItemCommitTimer);
			errorItemCommitTimer.errorItemCommitTimer();
		}
		if (MyTaskVarivables.getErrorItemImgTimer() == null) {
			errorItemImgTimer = new ErrorItemImgTimer(context, token, userid, url, handler);
			MyTaskVarivables.setErrorItemImgTimer(errorItemImgTimer);
			errorItemImgTimer.imgTimer();
		}

		UploadZCBThreadNew uploadThread;
		UploadCTThreadNew uploadCTThreadNew;
		UploadImgThreadNew uploadImgThreadNew;
		UploadCTCommitThreadNew uploadCTCommitThreadNew;
		DownloadImageThreadNew downloadImgThread;
		UpdateCTDetailThreadNew updateCTDetailThread;
		// The six workers follow the same pattern as the timers: each is created only when its
		// slot is empty and is registered before it starts running.
		if (MyTaskVarivables.getUploadZCBThreadNew() == null) {
			uploadThread = new UploadZCBThreadNew(context, Integer.valueOf(userid), token, handler);
			MyTaskVarivables.setUploadZCBThreadNew(uploadThread);
			// Stopping goes through the worker's stopThread.
			startOnOwnThread(uploadThread);
		}
		if (MyTaskVarivables.getUploadCTThreadNew() == null) {
			uploadCTThreadNew = new UploadCTThreadNew(context, url, handler, token, width, height);
			MyTaskVarivables.setUploadCTThreadNew(uploadCTThreadNew);
			startOnOwnThread(uploadCTThreadNew);
		}
		if (MyTaskVarivables.getUploadImgThreadNew() == null) {
			uploadImgThreadNew = new UploadImgThreadNew(context, handler, token, url);
			MyTaskVarivables.setUploadImgThreadNew(uploadImgThreadNew);
			startOnOwnThread(uploadImgThreadNew);
		}
		if (MyTaskVarivables.getUploadCTCommitThreadNew() == null) {
			uploadCTCommitThreadNew = new UploadCTCommitThreadNew(context, url, handler, token, width, height);
			MyTaskVarivables.setUploadCTCommitThreadNew(uploadCTCommitThreadNew);
			startOnOwnThread(uploadCTCommitThreadNew);
		}
		// context must be an Activity here, or the cast throws ClassCastException. The pixel width
		// is read on every call, even when the download thread already exists.
		float screenWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
		if (MyTaskVarivables.getDownloadImageThreadNew() == null) {
			downloadImgThread = new DownloadImageThreadNew(context, screenWidth);
			MyTaskVarivables.setDownloadImageThreadNew(downloadImgThread);
			startOnOwnThread(downloadImgThread);
		}
		if (MyTaskVarivables.getUpdateCTDetailThreadNew() == null) {
			updateCTDetailThread = new UpdateCTDetailThreadNew(context, token);
			MyTaskVarivables.setUpdateCTDetailThreadNew(updateCTDetailThread);
			startOnOwnThread(updateCTDetailThread);
			Log.e("NEW", "UpdateCTDetailThreadNew--start");
		}
	}

	/**
	 * Runs the worker on its own single-thread executor, shut down once the worker is queued, so
	 * its thread ends with the worker.
	 */
	private static void startOnOwnThread(Runnable worker) {
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(worker);
		executor.shutdown();
	}

	/**
	 * Slots that are already null are skipped, so a second call does nothing more. Clearing each
	 * slot lets a later startThreadAndBlockQueue build new components, which the timers need
	 * because a cancelled Timer cannot schedule tasks again.
	 */
	public static void stopThreadAndBlockQueue() {
		// 定时器组件
		MyTaskVarivables.instance();
		if (MyTaskVarivables.getErrorBookTimer() != null) {
			ErrorBookTimer errorBookTimer = MyTaskVarivables.getErrorBookTimer();
			MyTaskVarivables.setErrorBookTimer(null);
			errorBookTimer.cancle();
		}
		if (MyTaskVarivables.getErrorItemTimer() != null) {
			ErrorItemTimer errorItemTimer = MyTaskVarivables.getErrorItemTimer();
			MyTaskVarivables.setErrorItemTimer(null);
			errorItemTimer.cancle();
		}
		if (MyTaskVarivables.getErrorItemCommitTimer() != null) {
			ErrorItemCommitTimer errorItemCommitTimer = MyTaskVarivables.getErrorItemCommitTimer();
			MyTaskVarivables.setErrorItemCommitTimer(null);
			errorItemCommitTimer.cancle();
		}
		if (MyTaskVarivables.getErrorItemImgTimer() != null) {
			ErrorItemImgTimer errorItemImgTimer = MyTaskVarivables.getErrorItemImgTimer();
			MyTaskVarivables.setErrorItemImgTimer(null);
			errorItemImgTimer.timerCancel();
		}
		// 线程组件
		if (MyTaskVarivables.getUploadZCBThreadNew() != null) {
			UploadZCBThreadNew uploadZCBThreadNew = MyTaskVarivables.getUploadZCBThreadNew();
			MyTaskVarivables.setUploadZCBThreadNew(null);
			uploadZCBThreadNew.stopThread();
		}
		if (MyTaskVarivables.getUploadCTThreadNew() != null) {
			UploadCTThreadNew uploadCTThreadNew = MyTaskVarivables.getUploadCTThreadNew();
			MyTaskVarivables.setUploadCTThreadNew(null);
			uploadCTThreadNew.stopThread();
		}
		if (MyTaskVarivables.getUploadImgThreadNew() != null) {
			UploadImgThreadNew uploadImgThreadNew = MyTaskVarivables.getUploadImgThreadNew();
			MyTaskVarivables.setUploadImgThreadNew(null);
			uploadImgThreadNew.stopThread();
		}
		if (MyTaskVarivables.getUploadCTCommitThreadNew() != null) {
			UploadCTCommitThreadNew uploadCTCommitThreadNew = MyTaskVarivables.getUploadCTCommitThreadNew();
			MyTaskVarivables.setUploadCTCommitThreadNew(null);
			uploadCTCommitThreadNew.stopThread();
		}
		if (MyTaskVarivables.getUpdateCTDetailThreadNew() != null) {
			UpdateCTDetailThreadNew updateCTDetailThreadNew = MyTaskVarivables.getUpdateCTDetailThreadNew();
			MyTaskVarivables.setUpdateCTDetailThreadNew(null);
			updateCTDetailThreadNew.stopThread();
		}

	}
}
