/*
 * Uploads locally stored error items (CuoTi) to the server and writes the server's reply back into
 * the local tables. run() is a TimerTask body that refills the shared CT queue from the database
 * while the device is online. recursiveUploadCT sends one item, retrying by recursion and
 * recording each failure. On success, afterRecursiveUploadCT stores the server ID and number and
 * copies the server ID onto the item's image rows, which image uploads later read.
 * afterUploadImgOperation handles an image upload reply by renaming the file and updating its row.
 */
package com.evlavan.errorbook.timeTask;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.service.CTManager;
import com.evlavan.errorbook.service.CT_IMGManager;
import com.evlavan.errorbook.service.HttpInterFace;
import com.evlavan.errorbook.service.ZCBManager;
import com.evlavan.errorbook.service.impl.CTManagerImpl;
import com.evlavan.errorbook.service.impl.CT_IMGManagerImpl;
import com.evlavan.errorbook.service.impl.HttpInterFaceeImpl;
import com.evlavan.errorbook.service.impl.ZCBManagerImpl;
import com.evlavan.errorbook.until.Appuntil;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查错题块上传
 */
public class CheckCTBlockTask extends TimerTask {

	/**
	 * Queue obtained from ErrorBookBlockingQueue; run() only adds to it, and nothing in this class
	 * takes items out.
	 */
	private BlockingQueue<CuoTi> ctBlock;
	private CTManager ctManager;
	private ZCBManager zcbManager;
	private CT_IMGManager ct_IMGManager;

	private HttpInterFace httpInterFace;
	private String uploadUrl;
	private String token;
	/**
	 * Used only to stamp lastFailtureTime when an image upload reply is not a success.
	 */
	private DateFormat dateFormat;
	@SuppressWarnings("unused")
	private Handler handler;
	private Context context;
	/**
	 * These two limits are stored but not read by any method here.
	 */
	private Float reqMaxHeight;
	private Float reqMaxWidth;

	public CheckCTBlockTask(Context context, String uploadUrl, Handler handler,
			String token, Float reqMaxWidth, Float reqMaxHeight) {
		this.handler = handler;
		this.zcbManager = new ZCBManagerImpl(context);
		this.ct_IMGManager = new CT_IMGManagerImpl(context);
		this.ctManager = new CTManagerImpl(context);
		// instance() runs before getCTBlock(), the same order every task in this package follows.
		ErrorBookBlockingQueue.instance();
		this.ctBlock = ErrorBookBlockingQueue.getCTBlock();
		this.uploadUrl = uploadUrl;
		this.httpInterFace = new HttpInterFaceeImpl();
		this.token = token;
		this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		this.context = context;
		this.reqMaxHeight = reqMaxHeight;
		this.reqMaxWidth = reqMaxWidth;
	}

	@Override
	public void run() {
		// With no network the tick does nothing, so pending items wait for a later run.
		if (Appuntil.isNetworkConnected(context)) {
			Log.i("CheckCTBlockTask", "错题队列" + ctBlock.size());
			// 取出所有没更新到服务端的错题
			List<CuoTi> localNeedToUpdateZCBList = ctManager
					.getNeedToUpdateCT(zcbManager, ct_IMGManager);
			// 将没上传到服务端的错题放入到队列中
			try {
				// The database query runs every tick, but the queue is refilled only when it is
				// empty, so items already queued are not added twice.
				if (ctBlock.size() == 0) {
					for (CuoTi ct : localNeedToUpdateZCBList) {
						// put() blocks while a bounded queue is full; an interrupt ends the loop
						// and the remaining items wait for a later tick.
						ctBlock.put(ct);
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	// 递归上传错题
	public Map<String, Object> recursiveUploadCT(CuoTi ct) {
		
		// Result map always has two keys: "uploadRes" (Boolean) and "itemServerId" (server
		// questionID, or "" on failure).
		Map<String, Object> tarMap = new HashMap<String, Object>();
		Boolean flag = false;
		String itemServerId = "";
		int failureTimes = 0;
		// A null count in the model is treated as zero failures.
		if (ct.getFailureTimes() != null) {
			failureTimes = ct.getFailureTimes();
		}
		// Caps attempts at ten. Starting from 0 with every request failing, the calls see 0..9,
		// the one seeing 10 skips the request, and it returns uploadRes false with an empty ID.
		if (failureTimes < 10) {
			// 上传错题到服务端
			JSONObject json = httpInterFace.httpSaveOrUpdateErrorItem(token,
					null, ct.getZcb().getZcbId().toString(), ct.getTermId()
							.toString(), ct.getCouseId().toString(),
					ct.getWrongReson(), ct.getKnowledgePoints(),
					ct.getQuestionText(), ct.getMyAnswerText(),
					ct.getCorractAnswerText(), ct.getPostmortemDict(), ct
							.getQuestionContainsAnswer().toString(),
					ct.getLabelString(), ct.getSource(), ct.getPageNOInSource());

			try {
				// Success needs action_result "1" and then returnData.result "1"; any missing key
				// throws JSONException, which counts as a failure.
				String invoke = json.getString("action_result");
				if ("1".equals(invoke)) {
					JSONObject jot = json.getJSONObject("returnData");
					String res = jot.getString("result");
					if ("1".equals(res)) {
						// 信息返回更新本地格式
						afterRecursiveUploadCT(jot, ct);
						// flag becomes true only after questionID is read here, so a reply without
						// data is treated as failed.
						JSONObject resJson = jot.getJSONObject("data");
						itemServerId = resJson.getString("questionID");
						// 成功
						flag = true;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The increased count is written to the row keyed by ct_local_id before retrying, so
			// it survives if the app stops mid-retry.
			if (!flag) {
				// 上传失败则修改本地失败次数
				ContentValues values = new ContentValues();
				values.put("failureTimes", failureTimes + 1);
				ctManager.updateCTOfAndroid(
						values,
						"ct_local_id=?",
						new String[] { String.valueOf(ct.getCtLocalId()) });
				// Updates the in-memory count too, because the recursive call reads it from the
				// object, not from the database.
				ct.setFailureTimes(failureTimes + 1);
				return recursiveUploadCT(ct);
			}
		}
		
		// Reached on success, or once the count is 10 or more; a failed attempt returns the
		// recursive call's map instead.
		tarMap.put("uploadRes", flag);
		tarMap.put("itemServerId", itemServerId);
		return tarMap;
	}

	// 递归上传错题后改变本地服务端信息
	public void afterRecursiveUploadCT(JSONObject jot, CuoTi ct) {
		try {
			// Reads data.questionID and data.errorItemNo as strings and converts them with
			// Integer.valueOf for afterUploadOperation.
			JSONObject resJson = jot.getJSONObject("data");
			String itemServerId = resJson.getString("questionID");
			String itemNO = resJson.getString("errorItemNo");
			// 修改错题服务端ID、错题编号,以及标志位
			ctManager.afterUploadOperation(ct.getCtLocalId(),
					Integer.valueOf(itemServerId), Integer.valueOf(itemNO));

			// 修改与错题相关联的图片的服务端
			ContentValues values = new ContentValues();
			// Gives every image row of this item its server ID, which CheckImgBlockTask needs to
			// upload images against the item.
			values.put("ct_server_id", itemServerId);
			ct_IMGManager.updateCTIMGOfAndroid(values,
					"ct_local_id=?",
					new String[] { ct.getCtLocalId().toString() });

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses an image upload reply; on success it renames the file to the server uid and marks the
	 * row status "1", otherwise status "0". Returns whether the upload succeeded.
	 */
	public boolean afterUploadImgOperation(Integer imgId, String res,
			String filepath, CT_IMGManager imgManager) {

		Boolean flag = false;
		if (res != null && !"".equals(res)) {
			try {
				// 错题图片上传后数据本地更新
				JSONObject json = new JSONObject(res);
				if (json.optString("action_result").equals("1")) {
					JSONObject rtnData = json
							.optJSONObject("returnData");
					String result = rtnData.optString("result");
					if ("1".equals(result)) {
						// 成功后改变图片状态、图片ID，并将图片重名为唯一uuid.jpg 修改本地图片名称
						JSONArray tarJsonArray = rtnData
								.optJSONArray("data");
						// Only the first element of the data array is read.
						String uuid = tarJsonArray.optJSONObject(0).optString(
								"uid");
						String url = tarJsonArray.optJSONObject(0).optString(
								"url");
						// Keeps the folder and extension and swaps the base name: "dir/a.jpg" with
						// uid "u1" becomes "dir/u1.jpg".
						String newFileName = filepath.substring(0,
								filepath.lastIndexOf("/"))
								+ "/"
								+ uuid
								+ filepath.substring(filepath.lastIndexOf("."));
						File f = new File(filepath);
						f.renameTo(new File(newFileName));
						ContentValues values = new ContentValues();
						values.put("uuid", uuid);
						values.put("url", url);
						values.put("filePath", newFileName);
						values.put("status", "1");
						imgManager.updateCTIMGOfAndroid(values,
								"id=?",
								new String[] { String.valueOf(imgId) });
						flag = true;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// An empty, null or unsuccessful reply sets status "0", sets failureUpdatedTimes to 1 and
		// records the current time.
		if (!flag) {
			ContentValues values = new ContentValues();
			values.put("status", "0");
			values.put("failureUpdatedTimes", 1);
			values.put("lastFailtureTime",
					dateFormat.format(new Date()));
			imgManager.updateCTIMGOfAndroid(values, "id=?",
					new String[] { String.valueOf(imgId) });
		}
		return flag;
	}
}
