/*
 * Runs a background polling loop that pulls server-side details for error items waiting in the
 * shared MyTaskVarivables update map and writes them into the local database. On each pass with
 * the network up, run reads the map and loads each item's local record through CTManager. It sends
 * the eligible ids and update times to HttpInterFace.httpFindItemsInfos, then rewrites the text
 * fields and the four image groups of each returned item through CTManager and CT_IMGManager. The
 * outcome goes out as a FIND_CUOTI_DETAIL_TASK broadcast, and visited entries are removed from the
 * map. The loop then sleeps and repeats until stopThread clears the flag.
 */
package com.evlavan.errorbook.timeTask;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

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
import com.evlavan.errorbook.until.SortUtils;
import com.evlavan.errorbook.view.MyTaskVarivables;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCTDetailThreadNew implements Runnable {

	private String token;
	private CTManager ctManager;
	private HttpInterFace httpInterFace;
	private ZCBManager zcbManager;
	private Context context;
	private CT_IMGManager imgManager;
	/**
	 * Volatile so that a stopThread call from another thread is seen by the loop; the flag is only
	 * checked at the top of each pass, so the loop ends after the current pass and its sleep
	 * finish.
	 */
	private volatile Boolean isRunning=true;
	/**
	 * Builds its own manager and HTTP instances from the given context; token is sent with every
	 * detail request.
	 */
	public UpdateCTDetailThreadNew(Context context,String token) {
		super();
		this.context=context;
		this.httpInterFace=new HttpInterFaceeImpl();
		this.zcbManager=new ZCBManagerImpl(context);
		this.ctManager=new CTManagerImpl(context);
		this.imgManager=new CT_IMGManagerImpl(context);
		this.token = token;
		Log.e("NEW", "UpdateCTDetailThreadNew");
	}
	
	public void stopThread(){
		isRunning=false;
	}
	@Override
	public void run() {
		while (isRunning) {
			// hasTask picks the sleep length at the end of the pass: 100 ms when the map had
			// entries, 2000 ms when it was empty or the network was down.
			boolean hasTask=false;
			if(Appuntil.isNetworkConnected(context)){//判断网络是否连接
				// 下载错题详细信息并更新在数据库 
				Map<String, CuoTi> cTMap = MyTaskVarivables.instance().getUpdateCTMap();
				Log.i("UpdateCTDetailThreadNew", "下载个数："+cTMap.size());
				if(cTMap.size()>0){
					hasTask=true;
				}
				Iterator it = cTMap.entrySet().iterator();
				// doneList collects every visited entry, eligible or not, so each one leaves the
				// map after this pass whatever the server answers.
				List<CuoTi> doneList = new ArrayList<>();
				JSONArray updateCtsList = new JSONArray();
				
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();  
		            String key = entry.getKey().toString();  
		            CuoTi ct=cTMap.get(key);
	            	// The map's copy is used only for its local id; eligibility is judged on the
	            	// record freshly read from the database.
	            	CuoTi realCt=ctManager.getCTByLocalId(ct.getCtLocalId(), zcbManager, imgManager);
	            	// Only items known to the server (non-null, non-zero server id) whose
	            	// needToUpdate is 0 are requested; an item with server id 42 adds
	            	// {"id":"42","time":<its last update date>} to the request array.
	            	if(realCt!=null&&realCt.getNeedToUpdate()!=null&&realCt.getNeedToUpdate()==0
	            			&&realCt.getCtServerId()!=null&&realCt.getCtServerId()!=0){
	            		JSONObject updateCt=new JSONObject();
		            	try {
		            		//服务器端错题id
		            		updateCt.put("id", realCt.getCtServerId().toString());
		            		//错题更新时间
		            		updateCt.put("time", realCt.getLastUpdateDate());
							updateCtsList.put(updateCt);
						} catch (JSONException e) {
							e.printStackTrace();
						}
	            	}
	            	doneList.add(ct);
				}
				
				// No request is sent when nothing was eligible, and then no broadcast goes out
				// either.
				if(updateCtsList.length()>0){
				//查询每个错题的详细信息
				HttpInterFace updateCuoti = new HttpInterFaceeImpl();
				JSONObject actionResult=updateCuoti.httpFindItemsInfos(token, updateCtsList.toString());
				// Success needs action_result 1 and then returnData.result 1; optInt turns a
				// missing key into 0, which counts as failure.
				if(actionResult!=null&&actionResult.optInt("action_result",0)==1){
					JSONObject returnData=actionResult.optJSONObject("returnData");
					if(returnData!=null&&returnData.optInt("result",0)==1){
						JSONObject data=returnData.optJSONObject("data");
						// A missing or empty items array sends no broadcast at all, neither
						// success nor failure.
						if(data!=null&&data.optJSONArray("items")!=null&&data.optJSONArray("items").length()>0){
							JSONArray items=data.optJSONArray("items");
							for (int i = 0; i < items.length(); i++) {
								JSONObject ctItem=items.optJSONObject(i);
								// Items whose sfyx is not 1 are skipped; the local record is
								// looked up by the item's ctid.
								if(ctItem!=null&&ctItem.optInt("sfyx", 0)==1){
									CuoTi ct=ctManager.getCTByIdOfSql(ctItem.optInt("ctid"), zcbManager, imgManager);
									// The record is read again here by server id, and one whose
									// needToUpdate is not 0 is left untouched, so server data
									// never overwrites it.
									if(ct.getNeedToUpdate()!=null&&ct.getNeedToUpdate()==0){
										ct.setTimestamp(ctItem.optString("cjsj"));
										ct.setWrongReson(ctItem.optString("cy"));
										ct.setKnowledgePoints(ctItem.optString("zsd"));
										ct.setQuestionText(ctItem.optString("ytwz"));
										ct.setMyAnswerText(ctItem.optString("cwwz"));
										ct.setCorractAnswerText(ctItem.optString("zjwz"));
										//判断关键词是否为空
										String bq=",";
										if(!ctItem.optString("bq").equals("")){
											String[] bqs=ctItem.optString("bq").split(",");
											if(bqs.length>0){
												for (String bb : bqs) {
													if(bb!=null&&!bb.equals("")){
														bq+=bb+",";
													}
												}
											}
										}
										if(bq.equals(",")){
											bq="";
										}
										ct.setLabelString(bq);
										ct.setSource(ctItem.optString("ctly"));
										ct.setPageNOInSource(ctItem.optString("ym"));
										ct.setPracticeTimes(ctItem.optInt("flcs"));
										ct.setPracticeWrongTimes(ctItem.optInt("flzccs"));
										ct.setLastPracticeDate(ctItem.optString("zhflsj"));
										// An empty or non-numeric ctbh keeps the item's number.
										try {
											ct.setSquence(Integer.parseInt(ctItem.optString("ctbh")));
										} catch (NumberFormatException e) {
											e.printStackTrace();
										}
										ct.setPostmortemDict(ctItem.optString("fswz"));
										ct.setCreatedDevice(ctItem.optString("ctlyy"));
										ct.setLastUpdateDate(ctItem.optString("zhbjsj"));
										//修改验尸图片

										JSONArray postmortemImages=ctItem.optJSONArray("fstp");
										// Each image group goes through the same steps: join the
										// server uuids into a comma string, delete stored images
										// whose uuid is absent from it, replace the group on the
										// record, then save images new to the record and update
										// those already stored.
										List<CuoTiImg> postmortemImgs=SortUtils.getImgListNew(postmortemImages, 
												ct.getCouseId(), ct.getTermId(), ct.getUserId(), ct.getCtServerId(), ct.getCtLocalId());
										//循环验尸图片
										String uuids = "";
										String uuidsOld = "";
										float maxWidth = 0;
										for (CuoTiImg img : postmortemImgs) {
											// Joins uuids without a leading comma, e.g. uuids A
											// and B give "A,B".
											uuids = uuids + ("".equals(uuids) ? img.getUuid() : ("," + img.getUuid()));
										}										
										if (ct.getPostmortemImgs() != null
												&& ct.getPostmortemImgs().size() > 0) {
										for (CuoTiImg img : ct.getPostmortemImgs()) {
												// Stored images are deleted only when the server
												// sent at least one uuid for this group; an empty
												// server list leaves every stored image in the
												// database. Membership is a substring test on the
												// joined string.
												if (img.getUuid() != null && !"".equals(img.getUuid())
													&& !"null".equals(img.getUuid()) 
													&& !"".equals(uuids)
													&& uuids.split(",").length > 0) {
													if(!uuids.contains(img.getUuid())){
														imgManager.deleteCTIMGById(img.getId());
													}
											}
												// uuidsOld collects every stored uuid of this group,
												// including those just deleted, and decides below
												// between save and update.
												uuidsOld = uuidsOld + ("".equals(uuidsOld) ? img.getUuid() : ("," + img.getUuid()));
										}
										}
										
										ct.setPostmortemImgs(postmortemImgs);
										for (CuoTiImg img : ct.getPostmortemImgs()) {
											if (img.getUuid() != null && !"".equals(img.getUuid())
													&& !"null".equals(img.getUuid())) {
												// With no stored uuids every valid new image is
												// saved as type 5; otherwise only uuids missing from
												// uuidsOld are saved and the rest are updated by
												// local id, server id and uuid.
												if ("".equals(uuidsOld) || uuidsOld.split(",").length <= 0) {
													img.setImgType("5");
													imgManager.saveCTIMG(img);
												}else {
													if(!uuidsOld.contains(img.getUuid())){
													img.setImgType("5");
													imgManager.saveCTIMG(img);}
													else {
														
														imgManager.updateIMg(img, ct.getCtLocalId(), ct.getCtServerId(), img.getUuid());
													}
												}
											}
											
											// maxWidth runs across all four groups, including
											// images whose uuid was skipped, and ends on the
											// record through setMaxWidth.
											maxWidth = Math.max(img.getWidth(), maxWidth);
										}										

										//我的答案图片
										JSONArray myAnsJAY=ctItem.optJSONArray("zdtp");
										List<CuoTiImg> myAnswers=SortUtils.getImgListNew(myAnsJAY, 
												ct.getCouseId(), ct.getTermId(), ct.getUserId(), ct.getCtServerId(), ct.getCtLocalId());
										// Both strings are reset so the my-answer group is
										// compared only with its own stored images; new images
										// here are saved as type 2.
										uuids = "";
										uuidsOld = "";
										for (CuoTiImg img : myAnswers) {
											uuids = uuids + ("".equals(uuids) ? img.getUuid() : ("," + img.getUuid()));
										}
										if (ct.getMyAnswers() != null
												&& ct.getMyAnswers().size() > 0) {
										for (CuoTiImg img : ct.getMyAnswers()) {
											if (img.getUuid() != null && !"".equals(img.getUuid())
													&& !"null".equals(img.getUuid())
													&& !"".equals(uuids)
													&& uuids.split(",").length > 0) {
												if(!uuids.contains(img.getUuid())){
												imgManager.deleteCTIMGById(img.getId());}
											}
											uuidsOld = uuidsOld + ("".equals(uuidsOld) ? img.getUuid() : ("," + img.getUuid()));
										}
										}
										ct.setMyAnswers(myAnswers);
										//我的答案
										for (CuoTiImg img : ct.getMyAnswers()) {
											if (img.getUuid() != null && !"".equals(img.getUuid())
													&& !"null".equals(img.getUuid())) {
												if ("".equals(uuidsOld) || uuidsOld.split(",").length <= 0) {
													img.setImgType("2");
													imgManager.saveCTIMG(img);
												}else {
													if(!uuidsOld.contains(img.getUuid())){
														img.setImgType("2");
													imgManager.saveCTIMG(img);}
													else {
														imgManager.updateIMg(img, ct.getCtLocalId(), ct.getCtServerId(), img.getUuid());
													}
												}
											}
											maxWidth = Math.max(img.getWidth(), maxWidth);
										}
										

										JSONArray oriItmJAY=ctItem.optJSONArray("yttp");
										List<CuoTiImg> originalItems=SortUtils.getImgListNew(oriItmJAY, 
												ct.getCouseId(), ct.getTermId(), ct.getUserId(), ct.getCtServerId(), ct.getCtLocalId());
										// Original item images repeat the same steps, saved as
										// type 1.
										uuids = "";
										uuidsOld = "";
										for (CuoTiImg img : originalItems) {
											uuids = uuids + ("".equals(uuids) ? img.getUuid() : ("," + img.getUuid()));
										}
										if (ct.getOriginalItems() != null
												&& ct.getOriginalItems().size() > 0) {
										for (CuoTiImg img : ct.getOriginalItems()) {
											if (img.getUuid() != null && !"".equals(img.getUuid())
													&& !"null".equals(img.getUuid()) 
													&& !"".equals(uuids)
													&& uuids.split(",").length > 0) {
												
												if(!uuids.contains(img.getUuid())){
												imgManager.deleteCTIMGById(img.getId());}
											}
											uuidsOld = uuidsOld + ("".equals(uuidsOld) ? img.getUuid() : ("," + img.getUuid()));
										}
										}
										ct.setOriginalItems(originalItems);
										//原题
										for (CuoTiImg img : ct.getOriginalItems()) {
											if (img.getUuid() != null && !"".equals(img.getUuid())
													&& !"null".equals(img.getUuid())) {
												if ("".equals(uuidsOld) || uuidsOld.split(",").length <= 0) {
													img.setImgType("1");
													imgManager.saveCTIMG(img);
												}else {
													if(!uuidsOld.contains(img.getUuid())){
													img.setImgType("1");
													imgManager.saveCTIMG(img);}
													else 
														{
														imgManager.updateIMg(img, ct.getCtLocalId(), ct.getCtServerId(), img.getUuid());
														}
												}
											}
											maxWidth = Math.max(img.getWidth(), maxWidth);
										}
										
										//正确答案图片
										JSONArray rhtAnsJAY=ctItem.optJSONArray("zjtp");
										List<CuoTiImg> rightAnswers=SortUtils.getImgListNew(rhtAnsJAY, 
												ct.getCouseId(), ct.getTermId(), ct.getUserId(), ct.getCtServerId(), ct.getCtLocalId());
										// Right answer images repeat the same steps, saved as type
										// 3.
										uuids = "";
										uuidsOld = "";
										for (CuoTiImg img : rightAnswers) {
											uuids = uuids + ("".equals(uuids) ? img.getUuid() : ("," + img.getUuid()));
										}
										if (ct.getRightAnswers() != null
												&& ct.getRightAnswers().size() > 0) {
										for (CuoTiImg img : ct.getRightAnswers()) {
											if (img.getUuid() != null && !"".equals(img.getUuid())
													&& !"null".equals(img.getUuid())
													&& !"".equals(uuids)
													&& uuids.split(",").length > 0) {
												if(!uuids.contains(img.getUuid())){
												imgManager.deleteCTIMGById(img.getId());}
											}
											uuidsOld = uuidsOld + ("".equals(uuidsOld) ? img.getUuid() : ("," + img.getUuid()));
										}
										}
										ct.setRightAnswers(rightAnswers);
										for (CuoTiImg img : ct.getRightAnswers()) {
											if (img.getUuid() != null && !"".equals(img.getUuid())
													&& !"null".equals(img.getUuid())) {
												if ("".equals(uuidsOld) || uuidsOld.split(",").length <= 0) {
													img.setImgType("3");
													imgManager.saveCTIMG(img);
												}else {
													if(!uuidsOld.contains(img.getUuid())){
													img.setImgType("3");
													imgManager.saveCTIMG(img);}
													else 
														{imgManager.updateIMg(img, ct.getCtLocalId(), ct.getCtServerId(), img.getUuid());
														}
												}
											}
											maxWidth = Math.max(img.getWidth(), maxWidth);
										}

										ct.setMaxWidth(maxWidth);
										// All text fields and maxWidth are written in one updateCT
										// call, after the image rows have been changed.
										ctManager.updateCT(ct);
									}
								}
							}
							
							// The "yes" broadcast goes out once after all returned items have been
							// handled, even if some were skipped.
							Intent intent = new Intent("com.evlavan.errorbook.FIND_CUOTI_DETAIL_TASK");
							String mes="yes";
							intent.putExtra("detailGetStatus", mes);
							context.sendBroadcast(intent);

						}
					}else{
						Intent intent = new Intent("com.evlavan.errorbook.FIND_CUOTI_DETAIL_TASK");
						// Reached when returnData is missing or its result is not 1; failedReason
						// is appended, or a space when returnData is absent.
						String mes="获取错题详情失败："+(returnData!=null?returnData.optString("failedReason", " "):" ");
						intent.putExtra("detailGetStatus", mes);
						context.sendBroadcast(intent);
					}
				}
				else{
					// Reached when the call returned null or action_result was not 1; action_error
					// is appended when a response exists.
					Intent intent = new Intent("com.evlavan.errorbook.FIND_CUOTI_DETAIL_TASK");
					String mes="获取错题详情失败";
					if(actionResult!=null){
						mes+=actionResult.optString("action_error", " ");
					}
					intent.putExtra("detailGetStatus", mes);
					context.sendBroadcast(intent);
				}
			}
				
				// Removal happens after the server round trip whatever its result, so a failed
				// request is not retried for these entries unless they are queued again.
				if(doneList.size()>0){
					//从待更新列表中移除已处理的错题
					MyTaskVarivables.instance().deleteListFromCtMap(doneList);
				}
			}
			// An interrupt during the sleep is only printed; the loop keeps going, and only
			// stopThread ends it.
			try {
				if(hasTask){
					Thread.sleep(100);
				}else {
					Thread.sleep(2000);
				}
			} catch (InterruptedException e) {
				
				e.printStackTrace();
			}
   		}
	}

}
