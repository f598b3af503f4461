/*
 * Runs a polling loop, meant for its own thread, that takes notebook records from the shared ZCB
 * queue and creates each one on the server through httpCreateMyErrorBook. When the reply reports
 * success, afterUpdateZCBOperation copies the server id and creation date onto the local notebook.
 * It then repoints local error items from the local notebook id to the server id, after which a
 * "zcb_" broadcast names the local id. Network availability gates each pass, and stopThread ends
 * the loop after its current pass.
 */
package com.evlavan.errorbook.timeTask;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evlavan.errorbook.model.ZhaiCuoBen;
import com.evlavan.errorbook.service.CTManager;
import com.evlavan.errorbook.service.HttpInterFace;
import com.evlavan.errorbook.service.ZCBManager;
import com.evlavan.errorbook.service.impl.CTManagerImpl;
import com.evlavan.errorbook.service.impl.HttpInterFaceeImpl;
import com.evlavan.errorbook.service.impl.ZCBManagerImpl;
import com.evlavan.errorbook.until.Appuntil;

import java.util.concurrent.BlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 此类是上传知错本的线程类
 *
 */
public class UploadZCBThreadNew implements Runnable {

	public BlockingQueue<ZhaiCuoBen> zcbBlock;
	public ZCBManager zcbManager;	
	public CTManager ctManager;	
	public int userId;
	public HttpInterFace httpInterFace;
	private String token;
	private Handler handler;
	private Context context;
	/**
	 * Volatile so that a stopThread call from another thread is visible to run.
	 */
	private volatile Boolean isRunning = true;
	
	public UploadZCBThreadNew(Context context,int userId,String token,Handler handler){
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

	public void stopThread(){
		isRunning = false;
	}
	
	public void run() {
		while(isRunning){   //线程开始循环
			if(Appuntil.isNetworkConnected(context)){    //网络状态判断
				try {
					// The size check avoids blocking in take() when the queue is empty, which
					// keeps the loop responsive to stopThread.
					if(zcbBlock.size()>0)  {
						ZhaiCuoBen zcb = zcbBlock.take();
						JSONObject json = httpInterFace.httpCreateMyErrorBook(token,zcb.getTermId().toString(),zcb.getCourseId().toString() , zcb.getZcbName());
						// A null reply gives a null result, so the success branch is skipped
						// without an exception.
						String invoke = json != null ? json.getString("action_result") : null;
						if("1".equals(invoke)){
							
							String res=json.getJSONObject("returnData").getString("result");
							if("1".equals(res)){
								// The reply is checked again inside afterUpdateZCBOperation; the
								// broadcast is sent only if the local updates completed.
								boolean flag = this.afterUpdateZCBOperation(json,zcb.getId());  //上传知错本的后续操作
								if(flag){                                                  
									Message msg = new Message();							
									Bundle data = new Bundle();
									data.putString("zcbId_timer",zcb.getId().toString()+"_"+flag);
									msg.setData(data);
									
									//发送广播
									Intent intent = new Intent("com.evlavan.errorbook.RECEIVER");
									intent.putExtra("successUpload", "zcb_" + zcb.getId().toString());
									context.sendBroadcast(intent);
									
								}
							}


						}
					}
				
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	
	/**
	 * 上传知错本之后的操作
	 * @param json  创建知错本http接口的返回结果
	 * @param zcbLocalId  知错本在本地的id
	 * @return
	 */
	public  boolean afterUpdateZCBOperation(JSONObject json,Integer zcbLocalId){
		Boolean flag = false;
		if(json!=null){
			JSONObject rtnData;
			try {
				String invokeRes = json.getString("action_result");
				if("1".equals(invokeRes)){
					rtnData = json.getJSONObject("returnData");
					String resVali = rtnData.getString("result");
					if("1".equals(resVali)){
						JSONObject zcbJson = rtnData.getJSONObject("data");
						//用服务器返回的id和创建时间更新本地知错本
						zcbManager.afterUpdateToLocal(zcbLocalId, zcbJson.getString("createDate"),Integer.valueOf(zcbJson.getString("id")));
						Log.i("CheckZCBBlockTask", "更新：" + zcbLocalId+"-->"+zcbJson.getString("id"));
						//将本地错题所属的知错本id更新为服务器返回的id
						ContentValues values = new ContentValues();
						values.put("zcbId", zcbJson.getString("id"));
						this.ctManager.updateCTOfAndroid(values, "zcbLocalId=?", new String[]{String.valueOf(zcbLocalId)});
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
