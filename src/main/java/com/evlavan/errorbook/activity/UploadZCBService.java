/*
 * Uploads locally created error books (ZhaiCuoBen) to the server in the background and writes the
 * server's answer back into local storage. onCreate gets the shared blocking queue, builds the
 * error-book and question managers and the HTTP client, and reads the saved token. It then starts
 * one worker thread that loops while isRunning is true. On each pass with network and a non-empty
 * queue, it takes one item, sends it with httpCreateMyErrorBook, and passes a successful reply to
 * afterUpdateZCBOperation, which stores the cloud id locally; it then broadcasts the local id.
 * onUnbind and onDestroy clear isRunning so the loop ends.
 */
package com.evlavan.errorbook.activity;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.evlavan.errorbook.model.ZhaiCuoBen;
import com.evlavan.errorbook.service.CTManager;
import com.evlavan.errorbook.service.HttpInterFace;
import com.evlavan.errorbook.service.ZCBManager;
import com.evlavan.errorbook.service.impl.CTManagerImpl;
import com.evlavan.errorbook.service.impl.HttpInterFaceeImpl;
import com.evlavan.errorbook.service.impl.ZCBManagerImpl;
import com.evlavan.errorbook.timeTask.ErrorBookBlockingQueue;
import com.evlavan.errorbook.until.Appuntil;
import com.evlavan.errorbook.until.SharedPreferencesHelper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadZCBService extends Service{

	/**
	 * Volatile so the worker thread sees the false that onUnbind or onDestroy write on the main
	 * thread, and leaves its loop.
	 */
	private volatile Boolean isRunning=true;
	private ExecutorService uploadExecutor;
	private MyBinder myBinder=new MyBinder();
	
	public BlockingQueue<ZhaiCuoBen> zcbBlock;
	public ZCBManager zcbManager;
	public CTManager ctManager;
	public HttpInterFace httpInterFace;
	private String token;
	
	@Override
	public IBinder onBind(Intent arg0) {
		
		return myBinder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		//阻塞队列
		 ErrorBookBlockingQueue.instance();
		 zcbBlock=ErrorBookBlockingQueue.getZCBBlock();
		 zcbManager=new ZCBManagerImpl(this);
		 ctManager=new CTManagerImpl(this);
		 httpInterFace=new HttpInterFaceeImpl();
		 // The token is read once here, and every upload the worker makes uses this value.
		 token=SharedPreferencesHelper.instance(this, "TOKEN").getValue("token");
		 
		 //循环 读取阻塞队列  查看是否有网络 有网络则  发送到服务器  成功后更新到本地
		 //删除同步队列中数据
		 uploadExecutor=Executors.newSingleThreadExecutor();
		 uploadExecutor.execute(new Runnable() {
			public void run() {
				while (isRunning) {
					boolean message=Appuntil.isNetworkConnected(UploadZCBService.this);
					if (message) {
						try {
							// Checking size first means take() below does not block on an empty
							// queue, so the loop keeps checking isRunning and the network.
							if (zcbBlock.size()>0) {
								ZhaiCuoBen zcb=zcbBlock.take();//从队列中取出一条数据 并删除
								 JSONObject jso=httpInterFace.httpCreateMyErrorBook(token, zcb.getTermId().toString(), zcb.getCourseId().toString(), zcb.getZcbName());
								 String irs=jso.getString("action_result");
								 // An upload counts as accepted only when action_result is "1" and
								 // returnData.result is "1"; afterUpdateZCBOperation checks both
								 // again and also needs returnData.data.
								 if ("1".equals(irs)) {
									 JSONObject js = jso.getJSONObject("returnData");
									 String iv= js.getString("result");
									 if ("1".equals(iv)) {
										  //更新
										boolean flag=afterUpdateZCBOperation(jso, zcb.getId());
										 if (flag) {
											Message msg=new Message();
											Bundle data=new Bundle();
											data.putString("zcbId_timer", zcb.getId().toString()+"_"+flag);
											msg.setData(data);
											// Sent only after the local update succeeded;
											// receivers get the local id under the
											// successUploadZcb extra.
											Intent intent=new Intent("com.evlavan.errorbook.RECEIVER");
											intent.putExtra("successUploadZcb", zcb.getId().toString());
											sendBroadcast(intent);
										}
									}
								}
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
		 
	}
	
	@Override
	public void onDestroy() {
		// The running task sees the false after its current pass and exits; shutdown() lets that
		// task finish rather than interrupting it.
		this.isRunning=false;
		uploadExecutor.shutdown();
		super.onDestroy();
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		this.isRunning=false;
		// Returning true asks the system to call onRebind for later binds; the worker is not
		// restarted here.
		return true;
	};
	
	
	/**
	 * 对服务器返回的json数据时行处理
	 * @param json
	 * @param zcbLocalId
	 * @return 本地数据是否已更新
	 */
	public boolean afterUpdateZCBOperation(JSONObject json,Integer zcbLocalId){
		// Stays false unless both result flags are "1" and the data object yields createDate and
		// id; a JSONException from a missing key is logged and false is returned.
		Boolean flag=false;
		try {
			if (json!=null) {
				String invokeRes=json.getString("action_result");
				if ("1".equals(invokeRes)) {
					JSONObject rtnData = json.getJSONObject("returnData");
					String resVali=rtnData.getString("result");
					if ("1".equals(resVali)) {
						JSONObject zcbJson = rtnData.getJSONObject("data");
						// The server id arrives as a string and is parsed with Integer.valueOf, so
						// a non-numeric id throws NumberFormatException, which this catch does not
						// handle.
						zcbManager.afterUpdateToLocal(zcbLocalId, zcbJson.getString("createDate"), Integer.valueOf(zcbJson.getString("id")));
						Log.i("CheckZCBBlockTask", "更新："+zcbLocalId+"-->"+zcbJson.getString("id"));
						//试题库中的zcbId从本地编号更新为云端编号
						ContentValues values=new ContentValues();
						values.put("zcbId", zcbJson.getString("id"));
						// Question rows still tied to the local id get the cloud id, e.g. local 5
						// with server id 1203 sets zcbId=1203 where zcbLocalId=5.
						ctManager.updateCTOfAndroid(values, "zcbLocalId=?", new String[]{String.valueOf(zcbLocalId)});
						flag=true;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return flag;
	};
	
	
	public class MyBinder extends Binder{
		public MyBinder getService(){
			return MyBinder.this;
		}
	}
	
}
