/*
 * Syncs error books (ZhaiCuoBen) for one user. On each tick while online, run() puts the books
 * still needing upload into the shared ZCB queue, but only when the queue is empty and there is
 * something to add. afterUpdateZCBOperation takes the server's reply for one book, records its
 * server ID and creation date locally, and moves the book's error items over to the server ID.
 */
package com.evlavan.errorbook.timeTask;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.evlavan.errorbook.model.ZhaiCuoBen;
import com.evlavan.errorbook.service.CTManager;
import com.evlavan.errorbook.service.HttpInterFace;
import com.evlavan.errorbook.service.ZCBManager;
import com.evlavan.errorbook.service.impl.CTManagerImpl;
import com.evlavan.errorbook.service.impl.HttpInterFaceeImpl;
import com.evlavan.errorbook.service.impl.ZCBManagerImpl;
import com.evlavan.errorbook.until.Appuntil;

import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于检测错题本队列是否为空
 */
public class CheckZCBBlockTask extends TimerTask {

	/**
	 * Queue shared through ErrorBookBlockingQueue; run() only adds to it.
	 */
	public BlockingQueue<ZhaiCuoBen> zcbBlock;
	public ZCBManager zcbManager;
	public CTManager ctManager;
	/**
	 * Restricts the database query to this user's books.
	 */
	public int userId;
	public HttpInterFace httpInterFace;
	private String token;
	private Context context;
	@SuppressWarnings("unused")
	private Handler handler;

	public CheckZCBBlockTask(Context context, int userId, String token,
			Handler handler) {
		ErrorBookBlockingQueue.instance();
		this.zcbBlock = ErrorBookBlockingQueue.getZCBBlock();
		this.zcbManager = new ZCBManagerImpl(context);
		this.ctManager = new CTManagerImpl(context);
		this.userId = userId;
		this.httpInterFace = new HttpInterFaceeImpl();
		this.token = token;
		this.handler = handler;
		this.context = context;
	}

	@Override
	public void run() {
		if (Appuntil.isNetworkConnected(context)) {
			// 取出所有没更新到服务端的错题本
			List<ZhaiCuoBen> localNeedToUpdateZCBList = zcbManager
					.getNeedToUpdateZCB(userId);
			try {
				// Besides the empty-queue check, a null or empty result is skipped, so nothing is
				// queued.
				if (zcbBlock.size() == 0 && localNeedToUpdateZCBList != null
						&& localNeedToUpdateZCBList.size() > 0) {
					// 将没上传到服务端的错题本放入到队列中
					for (ZhaiCuoBen zcb : localNeedToUpdateZCBList) {
						// put() waits while a bounded queue is full; an interrupt stops the loop
						// and the remaining books wait for the next tick.
						zcbBlock.put(zcb);
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Log.i("CheckZCBBlockTask", "错题本队列：" + zcbBlock.size());
		}
	}

	/**
	 * Returns true only when the reply has action_result "1" and returnData.result "1"; a null
	 * reply or missing key returns false with no local change.
	 */
	public boolean afterUpdateZCBOperation(JSONObject json, Integer zcbLocalId) {
		Boolean flag = false;
		if (json != null) {
			try {
				String invokeRes = json.getString("action_result");
				if ("1".equals(invokeRes)) {
					JSONObject rtnData = json
							.getJSONObject("returnData");
					String resVali = rtnData.getString("result");
					if ("1".equals(resVali)) {
						JSONObject zcbJson = rtnData
								.getJSONObject("data");
						// 本地修改
						zcbManager.afterUpdateToLocal(zcbLocalId,
								zcbJson.getString("createDate"),
								Integer.valueOf(zcbJson.getString("id")));
						Log.i("CheckZCBBlockTask",
								"更新：" + zcbLocalId + "-->"
										+ zcbJson.getString("id"));
						ContentValues values = new ContentValues();
						values.put("zcbId", zcbJson.getString("id"));
						// The book's error items, found by its local ID, switch zcbId to the
						// server ID. For example, local 5 and server 120 give rows with
						// zcbLocalId 5 the zcbId "120".
						ctManager.updateCTOfAndroid(values, "zcbLocalId=?",
								new String[] { String.valueOf(zcbLocalId) });
						flag = true;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return flag;
	}
}
