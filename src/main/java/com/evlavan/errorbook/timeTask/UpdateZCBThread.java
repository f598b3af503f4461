/*
 * Creates queued error books on the server and records the server's answer locally. update blocks
 * the calling thread on the shared ZCB queue from ErrorBookBlockingQueue and submits one task per
 * book to a single-thread executor. Each task calls httpCreateMyErrorBook with the book's term,
 * course and name. It passes the response to afterUpdateZCBOperation, which stores the creation
 * date and server id through ZCBManager, and on success sends a what=1 message with the local id
 * to the handler.
 */
package com.evlavan.errorbook.timeTask;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evlavan.errorbook.model.ZhaiCuoBen;
import com.evlavan.errorbook.service.HttpInterFace;
import com.evlavan.errorbook.service.ZCBManager;
import com.evlavan.errorbook.service.impl.HttpInterFaceeImpl;
import com.evlavan.errorbook.service.impl.ZCBManagerImpl;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateZCBThread {

	public BlockingQueue<ZhaiCuoBen> zcbBlock;
	public ExecutorService thread;
	public HttpInterFace httpInterFace;
	public ZCBManager zcbManager;
	public Context context;
	private String token;
	private Handler handler;
	
	public UpdateZCBThread(String token,Context context, Handler handler) {
		this.zcbBlock = ErrorBookBlockingQueue.instance().getZCBBlock();
		this.thread = Executors.newSingleThreadExecutor();
		this.context = context;
		this.httpInterFace = new HttpInterFaceeImpl();
		this.zcbManager = new ZCBManagerImpl(context);
		this.token = token;
		this.handler = handler;
	}
	
	/**
	 * Returns only when interrupted; the calling thread waits for each book in turn. Tasks run one
	 * at a time on the single-thread executor.
	 */
	public void update() {
		while (true) {
			final ZhaiCuoBen zcb;
			try {
				zcb = zcbBlock.take();
			} catch (InterruptedException e) {
				// The interrupt flag is restored so code further up the calling thread can still
				// see it.
				Thread.currentThread().interrupt();
				return;
			}
			thread.execute(new Runnable() {
				
				@Override
				public void run() {
					// The logged size is the queue length when this task starts, not counting the
					// book already taken.
					Log.i("updateZCB", "执行上传线程...队列有："+zcbBlock.size());
						try {
							//更新逻辑
							JSONObject json = httpInterFace.httpCreateMyErrorBook(token,
									zcb.getTermId().toString(), 
									zcb.getCourseId().toString(), 
									zcb.getZcbName());
							
							String invoke = json.getString("action_result");
							if ("1".equals(invoke)) {
								JSONObject jot = json.getJSONObject("returnData");
								String res = jot.getString("result");
								// The what=1 message with zcbId is sent only after the local
								// write succeeded.
								if ("1".equals(res) && afterUpdateZCBOperation(json, zcb.getId())) {
									Message msg = new Message();
									msg.what = 1;
									Bundle data = new Bundle();
									data.putString("zcbId", zcb.getId().toString());
									msg.setData(data);
									handler.sendMessage(msg);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
				}
			});
		}
	}
	
	//同步返回至本地
	public boolean afterUpdateZCBOperation(JSONObject json, Integer zcbLocalId) {
		// Re-checks the same action_result and result codes before writing; a null response, a
		// failed code or a missing key returns false and leaves the local book unchanged.
		if (json != null) {
			try {
				String invokeRes = json.getString("action_result");
				if ("1".equals(invokeRes)) {
					JSONObject rtnData = json.getJSONObject("returnData");
					String resVali = rtnData.getString("result");
					if ("1".equals(resVali)) {
						JSONObject zcbJson = rtnData.getJSONObject("data");
						// createDate is passed on as the string received and the server id through
						// Integer.valueOf, e.g. "id":"17" stores 17; a non-numeric id throws
						// NumberFormatException, which is not caught here.
						zcbManager.afterUpdateToLocal(zcbLocalId, 
								zcbJson.getString("createDate"), 
								Integer.valueOf(zcbJson.getString("id")));
						return true;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

}
