/*
 * Runs a polling loop, meant for its own thread, that drains the shared error-item image queue
 * from ErrorBookBlockingQueue and uploads each image file to the server. run checks the Wi-Fi
 * setting and network state on each pass, takes one image, and hands it to recursiveUploadImg.
 * recursiveUploadImg retries until the upload succeeds or ten failures are recorded.
 * afterRecursiveUploadImg parses each server reply and writes either the success fields or an
 * incremented failure count to the local image table. When every image of an item has status "1",
 * the item's state is set to "1" on the server.
 */
package com.evlavan.errorbook.timeTask;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evlavan.errorbook.common.UploadUtils;
import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.model.CuoTiImg;
import com.evlavan.errorbook.model.ZhaiCuoBen;
import com.evlavan.errorbook.service.CTManager;
import com.evlavan.errorbook.service.CT_IMGManager;
import com.evlavan.errorbook.service.HttpInterFace;
import com.evlavan.errorbook.service.ZCBManager;
import com.evlavan.errorbook.service.impl.CTManagerImpl;
import com.evlavan.errorbook.service.impl.CT_IMGManagerImpl;
import com.evlavan.errorbook.service.impl.HttpInterFaceeImpl;
import com.evlavan.errorbook.service.impl.ZCBManagerImpl;
import com.evlavan.errorbook.until.Appuntil;
import com.evlavan.errorbook.until.SharedPreferencesHelper;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 上传错题图片的线程类
 */
public class UploadImgThreadNew implements Runnable {

	private String uploadUrl;
	private String token;
	private BlockingQueue<CuoTiImg> imgBlock;
	private HttpInterFace httpInterFace;
	private CT_IMGManager imgManager;
	private CTManager ctManager;
	private ZCBManager zcbManager;
	private Context context;
	private Handler handler;
	/**
	 * Volatile so that a stopThread call from another thread is seen by the run loop; the loop
	 * exits only after finishing its current pass and the 100 ms sleep.
	 */
	private volatile Boolean isRunning = true;
	private DateFormat dateFormat;
	private SharedPreferencesHelper wifiuploadSPH ;
	/**
	 * Read once in the constructor, so later changes to the stored Wi-Fi-only setting do not reach
	 * a running instance.
	 */
	private String wifiuploadVali ;
	
	
	public UploadImgThreadNew(Context context,Handler handler,String token,String uploadUrl){
		this.wifiuploadSPH = SharedPreferencesHelper.instance(context,
				"ONLY_WIFI_UPLOAD_SETTING");
		this.wifiuploadVali = wifiuploadSPH.getValue("onlywifiupload");
		this.imgManager = new CT_IMGManagerImpl(context);
		this.zcbManager=new ZCBManagerImpl(context);
		this.ctManager=new CTManagerImpl(context);
		this.context=context;
		ErrorBookBlockingQueue.instance();
		this.imgBlock = ErrorBookBlockingQueue.getCTImgBlock();
		this.httpInterFace = new HttpInterFaceeImpl();
		this.token = token;
		this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //设置日期格式
		this.uploadUrl = uploadUrl;
		this.handler = handler;
		
	}

	public void stopThread(){
		isRunning = false;
	}
	
	public void run() {
		//上传图片流程：从队列中取出图片上传，图片上传成功后返回uuid,再更新本地库的错题图片
		while (isRunning) {
			//未设置为仅WiFi上传，或者当前连接的是WiFi时才上传
			if ((this.wifiuploadVali != null && !"onlywifi".equals(this.wifiuploadVali))
					|| Appuntil.isWifiConnected(this.context)) {
				if (Appuntil.isNetworkConnected(context)){  //网络状态判断
					try {
						// Checking size first keeps take() from blocking on an empty queue, so the
						// loop keeps cycling and can notice stopThread.
						if(imgBlock.size()>0){
							CuoTiImg img = imgBlock.take();
							// Images whose stored failure count has already reached 10 are still
							// taken off the queue, but they are dropped without an upload attempt.
							if(img.getFailureUpdatedTimes()==null||img.getFailureUpdatedTimes()<10){  //如果上传失败次数小于10，则继续开始尝试上传，反之则不上传
								boolean vali = recursiveUploadImg(img);  //递归地上传图片
								//如果上传失败，则检查该错题下是否还有图片记录
								if(!vali){
									Message message = new Message();
									Bundle data = new Bundle();
									data.putString("uploadStatus","failure");
									message.setData(data);
									// After a final failure, if no image rows remain for this
									// item's local id, the notebook counts are recomputed and the
									// broadcast below is sent.
									List<CuoTiImg> valiList = imgManager.selectCTIMGListByCTLocalId(img.getCt_local_id());
									if(valiList==null||valiList.size()==0){  //如果值为空，则更新知错本的错题数量和需要上传的数量
										CuoTi ct = ctManager.getCTByIdOfSql(img.getCt_server_id(),zcbManager,imgManager);
										// getZcb may return null; in that case the count updates
										// are skipped, but the broadcast still goes out.
										ZhaiCuoBen operationZCB = ct.getZcb();
										if(operationZCB!=null){
											this.zcbManager.updateQuestionsCount(operationZCB);  //计算本地知错本的错题数量
											this.zcbManager.updateNeedToUploadItemsByZcbId(operationZCB, "substract");
										}
										
										//发送广播
										Intent intent = new Intent("com.evlavan.errorbook.RECEIVER");
										intent.putExtra("successUpload", "img_" + img.getId().toString());
										context.sendBroadcast(intent);
									}
								}
								
								
							}
							
						}  
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			try {
				// The 100 ms pause runs on every pass, including passes where nothing was
				// uploaded, which limits how often the queue and network state are polled.
				Thread.sleep(100);  //执行完以上代码，线程休眠100毫秒
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
			
		
	}
	

	/**
	 * 递归地上传图片
	 * @param img
	 * @return
	 */
	public boolean recursiveUploadImg(CuoTiImg img) {
		Boolean valiRes = false;
		Integer imgId = img.getId();
		String itemServerId = img.getCt_server_id().toString();
		String itemType = img.getImgType();
		String termId = img.getTermId().toString();
		String courseId = img.getCourseId().toString();
		String imgUrl = img.getFilePath();
		// A null stored failure count is treated as 0.
		Integer failureTimes=0;
		if(img.getFailureUpdatedTimes()!=null){
			failureTimes=img.getFailureUpdatedTimes();
		}
		
		File f = new File(imgUrl);
		// Retries end because each failed attempt raises failureTimes by one: starting from 7,
		// attempts run at 7, 8 and 9, then the check against 10 fails and false is returned. A
		// missing file returns false at once, without changing the stored count.
		if(f.exists()&&failureTimes<10){  //在上传失败次数少于10且图片存在的情况下，开始上传逻辑
			String responseRes = UploadUtils.upload(itemServerId, itemType, termId, courseId, null, new File(imgUrl), this.token, this.uploadUrl);
			Boolean flag = this.afterRecursiveUploadImg(imgId, responseRes, imgUrl,imgManager,failureTimes);
			if(flag){ //如果图片上传成功，则判断是否错题下的所有图片都上传成功，如果是,则修改错题状态为正常'1'
				valiRes = true;
				Boolean isChangedStauts = true;
				// Looks up sibling images by server item id, so the image just marked "1" in the
				// database is included in this check.
				List<CuoTiImg> imgLis = this.imgManager.selectCTIMGByCTServerId(img.getCt_server_id());
				for(CuoTiImg cuoTiImg : imgLis){
					if(!cuoTiImg.getStatus().equals("1")){   //因为是for循环，只要发现一次不等于1，则不会将错题的上传状态设置为'1'
						isChangedStauts= false;
					}
				}
				
				if(isChangedStauts){  //设置错题上传状态为'1'
					// Only the server-side state is changed here; this method does not update the
					// local item row.
					JSONObject statusUpteJson = httpInterFace.httpUpdateErrorItemState(token, itemServerId,"1", termId);
					//更改错题状态
					Log.i("CheckCTBlockTask","更改错题状态:"+statusUpteJson.toString());
				}
				
			}else{     //最大尝试的次数控制在10次，如果上传图片失败，则递归地重新上传，并累加上传失败次数
				// The in-memory count is raised to match the value afterRecursiveUploadImg already
				// wrote to the database, so the next call sees the new count.
				img.setFailureUpdatedTimes(failureTimes + 1);
				valiRes = recursiveUploadImg(img);
			}
			
		}
		
		return valiRes;
	}
	
	
	/**
	 * 在递归的上传图片，上传成功或者失败之后的操作
	 * @param imgId
	 * @param res
	 * @param filepath
	 * @param imgManager
	 * @param failureTimes
	 * @return
	 */
	public boolean afterRecursiveUploadImg(Integer imgId,String res,String filepath,CT_IMGManager imgManager,Integer failureTimes){
		Boolean flag = false;
		// Success requires a non-empty response whose action_result and returnData.result are both
		// "1". Any other reply, or a JSON parse error, falls through to the failure update below.
		if(res!=null&&!"".equals(res)){
			JSONObject json;
			try {
				json = new JSONObject(res);
				String isFlag = json.optString("action_result");
				if(isFlag.equals("1")){
					JSONObject rtnData = json.optJSONObject("returnData");
					String result = rtnData.optString("result");
					if("1".equals(result)){          //上传图片成功之后，更改本地图片文件名为uuid，更改本地错题图片的状态为“1”---表示图片上传成功，同时更新本地库的图片uuid和url
						JSONArray tarJsonArray = rtnData.optJSONArray("data");
						// Only the first element of the data array is read.
						String uuid = tarJsonArray.optJSONObject(0).optString("uid");
						String url = tarJsonArray.optJSONObject(0).optString("url");
						if(url==null||"".equals(url)){  //如果返回的url为空(或没有url字段)，直接从配置文件里面取图片上传路径
							url = SharedPreferencesHelper.instance(this.context,"UPLOAD_URL").getValue("uploadUrl");
						}
						// Keeps the directory and extension but uses the uuid as the base name:
						// "/img/abc.jpg" with uuid "u1" becomes "/img/u1.jpg".
						String newFileName=filepath.substring(0,filepath.lastIndexOf("/"))+"/"+uuid+filepath.substring(filepath.lastIndexOf("."));
						File f = new File(filepath);
						f.renameTo(new File(newFileName));
						// Marks the image as uploaded (status "1") together with its server uuid,
						// url and new path, all in one row update.
						ContentValues values = new ContentValues();
						values.put("uuid", uuid);
						values.put("url", url);
						values.put("filePath", newFileName);
						values.put("status","1");
						imgManager.updateCTIMGOfAndroid(values, "id=?", new String[]{String.valueOf(imgId)});
						flag = true;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(!flag){
			ContentValues values = new ContentValues();
			// Stores the incremented count and a timestamp in yyyy-MM-dd HH:mm:ss form;
			// recursiveUploadImg mirrors this increment on its in-memory object.
			values.put("failureUpdatedTimes", failureTimes+1);
			values.put("lastFailtureTime",this.dateFormat.format(new Date()));
			imgManager.updateCTIMGOfAndroid(values, "id=?", new String[]{String.valueOf(imgId)});
			Log.i("CheckImgBlockTask", imgId + "上传失败次数：" + (failureTimes+1));
		}
		
		return flag;
	}
	

}
