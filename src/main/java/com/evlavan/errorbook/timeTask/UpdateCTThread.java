/*
 * Uploads queued error items to the server one at a time. run blocks on the shared CT queue from
 * ErrorBookBlockingQueue and hands each item to a single-thread executor. Each task sends the
 * item's text fields with httpSaveOrUpdateErrorItem and stores the returned server id and item
 * number through CTManager. It then asks httpGetItemUploadUrl for the upload URL and size limits
 * and reads the item's image lists.
 */
package com.evlavan.errorbook.timeTask;

import android.content.Context;
import android.os.Handler;

import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.model.CuoTiImg;
import com.evlavan.errorbook.service.CTManager;
import com.evlavan.errorbook.service.HttpInterFace;
import com.evlavan.errorbook.service.impl.CTManagerImpl;
import com.evlavan.errorbook.service.impl.HttpInterFaceeImpl;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCTThread implements Runnable {
	public BlockingQueue<CuoTi> ctBlock;
	public ExecutorService threadpool;
	public HttpInterFace httpInterFace;
	public CTManager ctManager;
	public Context context;
	public Handler handler;
	public String token;
	public UpdateCTThread(
			BlockingQueue<CuoTi> ctBlock,
			Context context, Handler handler,
			String token) {
		super();
		// The queue always comes from the ErrorBookBlockingQueue singleton; the ctBlock argument
		// is not stored.
		this.ctBlock = ErrorBookBlockingQueue.instance().getCTBlock();
		this.token = token;
		this.handler = handler;
		this.context = context;
		// A single-thread executor keeps uploads in submission order; handler is stored, but this
		// class never posts to it.
		this.threadpool = Executors.newSingleThreadExecutor();
		this.httpInterFace = new HttpInterFaceeImpl();
		this.ctManager = new CTManagerImpl(context);
	}

	@Override
	public void run() {
		// run returns only when interrupted. Each pass waits for an item, then submits a task for
		// it to the single-thread executor, and those tasks run one at a time in submission order.
		while (true) {
			final CuoTi taken;
			try {
				taken = ctBlock.take();
			} catch (InterruptedException e) {
				e.printStackTrace();
				// On interruption the loop ends, but tasks already submitted to the executor still
				// run.
				return;
			}
			threadpool.execute(new Runnable() {
				@Override
				public void run() {
					// The item was taken from the queue before this task was submitted.
					if (taken != null) {
						try {
							CuoTi ct = taken;
							// The second argument is passed as null; the ids are turned into
							// strings with toString, so a null book, term or course id or a null
							// questionContainsAnswer throws NullPointerException, which the task
							// does not catch.
							JSONObject json = httpInterFace
									.httpSaveOrUpdateErrorItem(token, null,
											ct.getZcb().getZcbId().toString(),
											ct.getTermId().toString(), 
											ct.getCouseId().toString(), 
											ct.getWrongReson(), 
											ct.getKnowledgePoints(), 
											ct.getQuestionText(), 
											ct.getMyAnswerText(), 
											ct.getCorractAnswerText(),
											ct.getPostmortemDict(), 
											ct.getQuestionContainsAnswer().toString(), 
											ct.getLabelString(), 
											ct.getSource(),
											ct.getPageNOInSource());

							// getString throws JSONException on a missing key; the catch below
							// then ends the whole task, so a malformed save response also skips
							// the upload URL request.
							String invoke = json.getString("action_result");
							if ("1".equals(invoke)) {
								JSONObject jot = json.getJSONObject("returnData");
								String res = jot.getString("result");
								if ("1".equals(res)) {
									JSONObject resJson = jot.getJSONObject("data");
									String itemServerId = resJson.getString("questionID");
									String itemNO = resJson.getString("errorItemNo");
									// Server id and item number are parsed with Integer.valueOf,
									// so non-numeric values throw NumberFormatException, which the
									// JSONException catch does not cover.
									ctManager.afterUploadOperation(ct.getCtLocalId(), Integer.valueOf(itemServerId), Integer.valueOf(itemNO));
								}
							}
							
							
							// Requested whatever the save step returned, as long as its response
							// parsed.
							JSONObject urlJson = httpInterFace.httpGetItemUploadUrl(token);
							String invokeRes = urlJson.getString("action_result");
							if ("1".equals(invokeRes)) {
								JSONObject vali = urlJson.getJSONObject("returnData");
								String result = vali.getString("result");
								if ("1".equals(result)) {
									JSONObject tarJson = vali.getJSONObject("data");
									//url
									String urlTar = tarJson.getString("url");
									//maxWidth
									String maxWidth = tarJson.getString("maxWidth");
									//maxHeight
									String maxHeight = tarJson.getString("maxHeight");
									//maxFileSize
									String maxFileSize = tarJson.getString("maxFileSize");
									//原题图片
									List<CuoTiImg> oriItemImgs = ct
											.getOriginalItems();
									for (CuoTiImg img : oriItemImgs) {
										
									}
									//我的答案图片
									oriItemImgs = ct.getMyAnswers();
									//正确答案图片
									oriItemImgs = ct.getRightAnswers();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			});
		}
	}

}
