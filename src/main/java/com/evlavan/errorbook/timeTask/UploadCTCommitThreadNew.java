/*
 * Polls a shared blocking queue of CuoTi records every 100 ms while the network is connected. For
 * each one it reloads the record from local storage, uploads any of its images that lack a server
 * uuid, and then posts only the fields listed as changed. run drives this flow. uploadImgFile
 * sends one image and hands the response to afterUploadImgOperation, which renames the file to the
 * returned uid and stores uuid, url, path and status, or marks the image as failed.
 * ctManager.beforeUpdateOperation(true/false) and afterUpdateOperation bracket each record's
 * update, and stopThread clears the volatile flag that ends the loop.
 */
package com.evlavan.errorbook.timeTask;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.evlavan.errorbook.common.UploadUtils;
import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.model.CuoTiImg;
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
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadCTCommitThreadNew implements Runnable {
	
	private Context context;
	/**
	 * Volatile so that a write from stopThread on another thread is seen by run; the loop exits
	 * only after finishing its current pass and its 100 ms sleep.
	 */
	private volatile Boolean isRunning = true;
	private CTManager ctManager;
	private ZCBManager zcbManager;
	private CT_IMGManager ctImgManager;
	private BlockingQueue<CuoTi> ctCommitBlock;
	private String uploadUrl;
	private String token;
	private Float reqMaxWidth;
	private Float reqMaxHeight;
	private DateFormat dateFormat ;
	private SharedPreferencesHelper wifiuploadSPH;
	private String wifiuploadVali;

	public UploadCTCommitThreadNew(Context context, String uploadUrl,Handler mHandler, String token,
			Float reqMaxWidth, Float reqMaxHeight){
		// The setting is read once here, so a later change is not seen by this instance.
		wifiuploadSPH = SharedPreferencesHelper.instance(context, "ONLY_WIFI_UPLOAD_SETTING");
		wifiuploadVali = wifiuploadSPH.getValue("onlywifiupload");
		ctManager = new CTManagerImpl(context);
		zcbManager = new ZCBManagerImpl(context);
		ctImgManager = new CT_IMGManagerImpl(context);
		ErrorBookBlockingQueue.instance();
		ctCommitBlock = ErrorBookBlockingQueue.getCTCommitBlock();
		this.uploadUrl = uploadUrl;
		this.token = token;
		this.context = context;
		this.reqMaxHeight = reqMaxHeight;
		this.reqMaxWidth = reqMaxWidth;
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}
	
	public void stopThread(){
		isRunning = false;
	}

	@Override
	public void run() {
		while(isRunning){
			// Checking size before take() means take() normally returns at once, so the loop keeps
			// re-checking isRunning instead of blocking on an empty queue.
			if(Appuntil.isNetworkConnected(context)&&ctCommitBlock.size()>0){
				try {
					CuoTi blockCt = ctCommitBlock.take();
					// The queued object supplies only the local id; the record is reloaded so that
					// the upload uses the stored state, with its images filled in through the two
					// managers.
					CuoTi ct = ctManager.getCTByLocalId(blockCt.getCtLocalId(), zcbManager, ctImgManager);
					// Only records flagged 2 with a positive server id are sent; any other record
					// is taken off the queue and dropped with no further work.
					if(ct.getNeedToUpdate()==2&&ct.getCtServerId()>0){
						// Marks the record as updating before any network call; every failure path
						// below calls this again with false.
						ctManager.beforeUpdateOperation(true,ct.getCtLocalId(), ct.getCtServerId());  //改变更新状态
						//上传图片
						List<CuoTiImg> imgList = new ArrayList<CuoTiImg>();
						// The four image groups are merged so that one loop covers them, in the
						// order question, my answer, right answer, postmortem.
						imgList.addAll(ct.getOriginalItems());
						imgList.addAll(ct.getMyAnswers());
						imgList.addAll(ct.getRightAnswers());
						imgList.addAll(ct.getPostmortemImgs());
						Boolean uploadImgError = false;
						for(CuoTiImg img:imgList){
							// An image is uploaded only if it has a file path (not null, empty or
							// the text "null") and either has status "-1" or lacks a usable uuid;
							// for example, an image with status "1" and a uuid is skipped.
							if(img.getFilePath()!=null && !"".equals(img.getFilePath()) && !"null".equals(img.getFilePath())){
								if("-1".equals(img.getStatus())||img.getUuid()==null||"".equals(img.getUuid())||"null".equals(img.getUuid())){
									if(!uploadImgFile(img)){
										uploadImgError = true;
										// Stops at the first failed image; images uploaded earlier
										// in this pass keep their new uuid.
										break;
									}
								}
							}
						}
						if(uploadImgError){
							ctManager.beforeUpdateOperation(false,ct.getCtLocalId(), ct.getCtServerId());
							// continue skips the 100 ms sleep and goes straight back to the loop
							// test.
							continue;
						}
						//上传错题数据
						Map<String,String> parameters = new HashMap<String,String>();
						Boolean parametersError = false;
						// ctid is always sent; every other field is added only when its name
						// appears in changedList.
						parameters.put("ctid", ct.getCtServerId().toString());
						try {
							// A parse failure of the extended dictionary jumps to the catch below
							// and marks parametersError, so nothing is posted.
							JSONObject extendedDict = new JSONObject(ct.getExtendeDict());
							JSONArray changedItems = extendedDict.optJSONArray("changedList");
							// The null check sits in the loop condition, so a missing changedList
							// sends only ctid plus the deleted-image and term entries.
							for(int i=0;changedItems!=null && i<changedItems.length();i++){
								if("questionImages".equals(changedItems.opt(i))){
									JSONArray yttp = new JSONArray();
									for(CuoTiImg img :ct.getOriginalItems()){
										// Any image in the group without a uuid sets
										// parametersError, so the request is not sent, although
										// the array is still built.
										if(img.getUuid()!=null && !"".equals(img.getUuid()) && !"null".equals(img.getUuid()))
											yttp.put(img.getUuid());
										else
											parametersError = true;
									}
									// The uuids are sent as one JSON array string, for example
									// ["a","b"].
									parameters.put("yttp", yttp.toString());
								}
									
								if("answerImages".equals(changedItems.opt(i))){
									JSONArray zdtp = new JSONArray();
									for(CuoTiImg img :ct.getMyAnswers()){
										if((img.getUuid()!=null) && !"".equals(img.getUuid()) && !"null".equals(img.getUuid()))
											zdtp.put(img.getUuid());
										else
											parametersError = true;
									}
									parameters.put("zdtp", zdtp.toString());
								}
									
								if("rightImages".equals(changedItems.opt(i))){
									JSONArray zjtp = new JSONArray();
									for(CuoTiImg img :ct.getRightAnswers()){
										if((img.getUuid()!=null) && !"".equals(img.getUuid()) && !"null".equals(img.getUuid()))
											zjtp.put(img.getUuid());
										else
											parametersError = true;
									}
									parameters.put("zjtp", zjtp.toString());
								}
									
								if("postmortemImages".equals(changedItems.opt(i))){
									JSONArray fstp = new JSONArray();
									for(CuoTiImg img :ct.getPostmortemImgs()){
										if((img.getUuid()!=null) && !"".equals(img.getUuid()) && !"null".equals(img.getUuid()))
											fstp.put(img.getUuid());
										else
											parametersError = true;
									}
									parameters.put("fstp", fstp.toString());
								}
								
								if("questionText".equals(changedItems.opt(i))){
									// A null value or the text "null" is sent as an empty string
									// rather than left out.
									if(ct.getQuestionText()!=null && !"null".equals(ct.getQuestionText()))
										parameters.put("ytwz", ct.getQuestionText());
									else
										parameters.put("ytwz", "");
								}
								
								if("answerText".equals(changedItems.opt(i))){
									if(ct.getMyAnswerText()!=null && !"null".equals(ct.getMyAnswerText()))
										parameters.put("zdwz", ct.getMyAnswerText());
									else
										parameters.put("zdwz", "");
								}
								
								if("rightText".equals(changedItems.opt(i))){
									if(ct.getCorractAnswerText()!=null && !"null".equals(ct.getCorractAnswerText()))
										parameters.put("zjwz", ct.getCorractAnswerText());
									else
										parameters.put("zjwz", "");
								}
								
								if("postmortemText".equals(changedItems.opt(i))){
									if(ct.getPostmortemDict()!=null && !"null".equals(ct.getPostmortemDict()))
										parameters.put("fswz", ct.getPostmortemDict());
									else
										parameters.put("fswz", "");
								}
								
								if("labels".equals(changedItems.opt(i))){
									if(ct.getLabelString()!=null && !"null".equals(ct.getLabelString()))
										parameters.put("bqjh", ct.getLabelString());
									else
										parameters.put("bqjh", "");
								}
								
								if("wrongReasons".equals(changedItems.opt(i))){
									if(ct.getWrongReson()!=null && !"null".equals(ct.getWrongReson()))
										parameters.put("cyjh", ct.getWrongReson());
									else
										parameters.put("cyjh", "");
								}
								
								if("knowledgePoints".equals(changedItems.opt(i))){
									if(ct.getKnowledgePoints()!=null && !"null".equals(ct.getKnowledgePoints()))
										parameters.put("zsdjh", ct.getKnowledgePoints());
									else
										parameters.put("zsdjh", "");
								}
								
								if("isCorrect".equals(changedItems.opt(i))){
									// A flag of 1 sends "140020"; any other value sends "140010".
									parameters.put("dddc", (ct.getMyAnswerCorrect()==1?"140020":"140010"));
								}
								
								if("questionContainsAnswer".equals(changedItems.opt(i))){
									// A flag of 1 sends "1"; any other value sends "0".
									parameters.put("containAnswer", (ct.getQuestionContainsAnswer()==1?"1":"0"));
								}
										
								if("source".equals(changedItems.opt(i))){
									if(ct.getSource()!=null && !"null".equals(ct.getSource()))
										parameters.put("ctly", ct.getSource());
									else
										parameters.put("ctly", "");
								}
									
								if("pageInSource".equals(changedItems.opt(i))){
									if(ct.getPageNOInSource()!=null && !"null".equals(ct.getPageNOInSource()))
										parameters.put("ym", ct.getPageNOInSource());
									else
										parameters.put("ym", "");
								}
										
							}
							//删除图片信息
							JSONArray deletedUids = extendedDict.optJSONArray("deletedImageList");
							// bstp is added only when the deleted list exists and is non-empty.
							if(deletedUids!=null && deletedUids.length()>0)
								parameters.put("bstp", deletedUids.toString());
							//学期
							if(ct.getTermId()!=null&&ct.getTermId()>0){
								parameters.put("xqid", ct.getTermId().toString());
							}
						} catch (JSONException e) {
							parametersError = true;
							e.printStackTrace();
						}
						if(parametersError){
							ctManager.beforeUpdateOperation(false,ct.getCtLocalId(), ct.getCtServerId());
						}else{
							HttpInterFace commitCuoti = new HttpInterFaceeImpl();
							// A null result counts as failure and resets the update state;
							// otherwise a key of the returned map is saved as the server's update
							// time.
							Map<String,Date> lastUpdateDate = commitCuoti.httpUploadModifiedCuoTiByParameters(token, parameters);
							if(lastUpdateDate!=null){
								//保存服务器返回的更新时间
								ctManager.saveLastUpdateDate(ct.getCtLocalId(),lastUpdateDate.keySet().iterator().next());
								// Called only after the server date has been saved locally.
								ctManager.afterUpdateOperation(ct.getCtLocalId(), ct.getCtServerId());
								Log.e("COMMIT", lastUpdateDate.keySet().iterator().next());
								//更新数据成功 发送广播
								Intent intent = new Intent("com.evlavan.errorbook.UPLOAD_CUOTI_COMMIT_TASK");
								String mes = "yes";
								intent.putExtra("uploadStatus", mes);
								// Sent only on success, carrying uploadStatus "yes".
								context.sendBroadcast(intent);
							}else{
								ctManager.beforeUpdateOperation(false,ct.getCtLocalId(), ct.getCtServerId());
							}
						}	
					}
				} catch (InterruptedException e) {
					// An interrupted take() is only logged; the loop goes on, and only isRunning
					// ends it.
					e.printStackTrace();
				}
			}
			try {
				// A 100 ms pause between polls, which also applies while offline or when the queue
				// is empty.
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
		}
	}
	
	/**
	 * Returns true only when the file exists and afterUploadImgOperation accepts the server
	 * response; a missing file returns false without touching the failure count.
	 */
	public boolean uploadImgFile(CuoTiImg ctImg){
		String responseRes = null;
		boolean successOrNot = false;
		String filePath = ctImg.getFilePath();
		File f = new File(filePath);
		if(f.exists()){
			// The record's server id, term id and course id must be non-null, or toString throws.
			responseRes = UploadUtils.upload(ctImg.getCt_server_id().toString(), ctImg.getImgType(), ctImg.getTermId().toString(), ctImg.getCourseId().toString(), null, f,this.token, this.uploadUrl);
			Boolean flag = afterUploadImgOperation(ctImg.getId(), responseRes, filePath, ctImgManager);
			//上传后操作
			//如果成功
			if(flag){
				successOrNot = true;
			}else{
				//上传失败次数
				Integer failureTimes = 0;
				if(ctImg.getFailureUpdatedTimes()!=null)
					failureTimes=ctImg.getFailureUpdatedTimes();
				ContentValues values = new ContentValues();
				values.put("failureUpdatedTimes", failureTimes+1);
				values.put("lastFailtureTime", dateFormat.format(new Date()));
				ctImgManager.updateCTIMGOfAndroid(values, "id=?", new String[]{String.valueOf(ctImg.getId())});
			}
		}else{
			successOrNot = false;
		}
		return successOrNot;
	}
	
	/**
	 * Succeeds only when action_result is "1", returnData.result is "1", and the renamed target
	 * stays in the same folder; every other path writes status "0".
	 */
	public boolean afterUploadImgOperation(Integer imgId,String res, String filepath,CT_IMGManager imgManager){
		Boolean flag = false;
		if(res != null && !"".equals(res)){
			try {
				JSONObject json = new JSONObject(res);
				
				if(json.optString("action_result").equals("1")){
					JSONObject rtnData = json.optJSONObject("returnData");
					String result = rtnData.optString("result");
					if("1".equals(result)){
						//获取远程返回的UID与URL
						JSONArray tarJsonArray = rtnData.optJSONArray("data");
						// Only the first entry of the returned data array is read.
						String uuid = tarJsonArray.optJSONObject(0).optString("uid");
						String url = tarJsonArray.optJSONObject(0).optString("url");
						//将文件重命名为uid
						String newFileName = filepath.substring(0,filepath.lastIndexOf("/"))+"/"+uuid+filepath.substring(filepath.lastIndexOf("."));
						File f = new File(filepath);
						File target = new File(newFileName);
						// A uid that holds ".." or slashes would resolve to another directory;
						// such a target is rejected and counted as a failure.
						if(isInSameFolder(f, target)){
							f.renameTo(target);
							//值更新成功与否 文件存路径
							ContentValues values = new ContentValues();
							values.put("uuid", uuid);
							values.put("url", url);
							values.put("filePath", newFileName);
							values.put("status", "1");
							imgManager.updateCTIMGOfAndroid(values, "id=?", new String[]{String.valueOf(imgId)});
							flag = true;
						}
					}					
				}
			} catch (JSONException e) {
				// A malformed response leaves flag false, so the failure branch below records it.
				e.printStackTrace();
			}
		}
		// Sets the failure count to 1 and stamps the current time in the yyyy-MM-dd HH:mm:ss
		// format.
		if(!flag){
			ContentValues values = new ContentValues();
			values.put("status", "0");
			values.put("failureUpdatedTimes", 1);
			values.put("lastFailtureTime", dateFormat.format(new Date()));
			imgManager.updateCTIMGOfAndroid(values, "id=?", new String[]{String.valueOf(imgId)});
		}
		return flag;
	}

	/**
	 * Compares the canonical parent directories; a null parent or an IOException yields false.
	 */
	private static boolean isInSameFolder(File source, File target){
		try {
			File sourceDir = source.getCanonicalFile().getParentFile();
			File targetDir = target.getCanonicalFile().getParentFile();
			return sourceDir != null && sourceDir.equals(targetDir);
		} catch (IOException e) {
			return false;
		}
	}

}
