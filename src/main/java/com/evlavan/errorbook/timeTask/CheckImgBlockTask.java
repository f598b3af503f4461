/*
 * Uploads error-item images and keeps the local image rows in step with the server. run() refills
 * the shared image queue with rows still needing upload while online. recursiveUploadImg sends one
 * image to the server ID of its error item, retrying by recursion. afterRecursiveUploadImg renames
 * the file and updates the row, or records the failure. Once every image of an item has status
 * "1", it asks the server to set that item's state to "1".
 */
package com.evlavan.errorbook.timeTask;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.evlavan.errorbook.common.UploadUtils;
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

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查图片块上传
 */
public class CheckImgBlockTask extends TimerTask {

	/**
	 * Image queue from ErrorBookBlockingQueue; run() only adds to it.
	 */
	private BlockingQueue<CuoTiImg> imgBlock;
	private CT_IMGManager imgManager;
	private ZCBManager zcbManager;
	private CTManager ctManager;
	private HttpInterFace httpInterFace;
	private String token;
	/**
	 * Formats lastFailtureTime as yyyy-MM-dd HH:mm:ss when an upload fails.
	 */
	private DateFormat dateFormat;
	private String uploadUrl;
	@SuppressWarnings("unused")
	private Handler handler;
	private Context context;

	@SuppressLint("SimpleDateFormat")
	public CheckImgBlockTask(Context context, Handler handler, String token,
			String uploadUrl) {
		imgManager = new CT_IMGManagerImpl(context);
		zcbManager = new ZCBManagerImpl(context);
		ctManager = new CTManagerImpl(context);
		this.context = context;
		ErrorBookBlockingQueue.instance();
		this.imgBlock = ErrorBookBlockingQueue.getCTImgBlock();
		this.httpInterFace = new HttpInterFaceeImpl();
		this.token = token;
		this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		this.uploadUrl = uploadUrl;
		this.handler = handler;
	}

	@Override
	public void run() {
		if (Appuntil.isNetworkConnected(context)) {
			// 取出所有没更新到服务端的错题图片
			List<CuoTiImg> imgList = imgManager.getNeedToUploadImgs();
			// 将没上传到服务端的错题图片放入到队列中
			try {
				// Refills only an empty queue, so images already waiting are not queued twice.
				if (imgBlock.size() == 0) {
					for (CuoTiImg cuoTiImg : imgList) {
						imgBlock.put(cuoTiImg);
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Logs the queue size after the refill, including when the network call found nothing
			// new.
			Log.i("CheckImgBlockTask", "错题图片队列:" + imgBlock.size());
		}
	}

	/**
	 * 递归上传错题图片
	 * 
	 * @param img
	 *            错题图片
	 * @return 图片上传成功返回true，否则返回false
	 * */
	public boolean recursiveUploadImg(CuoTiImg img) {
		Boolean valiRes = false;
		Integer imgId = img.getId();
		// The image must already carry its item's server ID, set when the item itself was
		// uploaded.
		String itemServerId = img.getCt_server_id().toString();
		String itemType = img.getImgType();
		String termId = img.getTermId().toString();
		String courseId = img.getCourseId().toString();
		String imgUrl = img.getFilePath();
		Integer failureTimes = 0;
		if (img.getFailureUpdatedTimes() != null) {
			failureTimes = img.getFailureUpdatedTimes();
		}

		File f = new File(imgUrl);
		// A missing file or ten earlier failures skip the upload and return false without changing
		// the row.
		if (f.exists() && failureTimes < 10) {
			// 执行图片上传操作
			String responseRes = UploadUtils.upload(itemServerId, itemType,
					termId, courseId, null, new File(imgUrl), token, uploadUrl);

			// 上传成功后数据更新到本地
			Boolean flag = afterRecursiveUploadImg(imgId, responseRes, imgUrl,
					imgManager, failureTimes);
			// afterRecursiveUploadImg has already marked this row "1" in the database, so the
			// query below sees it as uploaded.
			if (flag) {
				valiRes = true;
				Boolean isChangedStauts = true;
				// 判断错题的图片是否全部上传完成
				List<CuoTiImg> imgLis = imgManager
						.selectCTIMGByCTServerId(img.getCt_server_id());
				for (CuoTiImg cuoTiImg : imgLis) {
					if (!cuoTiImg.getStatus().equals("1")) {
						isChangedStauts = false;
					}
				}
				// 图片全部上传完成后修改服务端错题状态
				if (isChangedStauts) {
					// Tells the server the item is complete by setting its state to "1"; the reply
					// is only logged.
					JSONObject statusUpteJson = httpInterFace
							.httpUpdateErrorItemState(token, itemServerId,
									"1", termId);
					Log.i("CheckCTBlockTask",
							"更改错题状态:" + statusUpteJson.toString());
				}
			} else {
				// 上传失败次数加1
				img.setFailureUpdatedTimes(failureTimes + 1);
				valiRes = recursiveUploadImg(img);
			}
		}
		return valiRes;
	}

	/**
	 * 错题图片递归上传信息放回后修改本地对应的图片信息
	 */
	public boolean afterRecursiveUploadImg(Integer imgId, String res,
			String filepath, CT_IMGManager imgManager, Integer failureTimes) {
		// Same success rules as the reply handler in CheckCTBlockTask, but a failure stores the
		// running count instead of changing status.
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
						// Only the first element of the data array is used for the uid and URL.
						String uuid = tarJsonArray.optJSONObject(0).optString(
								"uid");
						String url = tarJsonArray.optJSONObject(0).optString(
								"url");
						// For "dir/a.jpg" with uid "u1", the file becomes "dir/u1.jpg"; the folder
						// and extension are kept.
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
		// Any failure, including an empty reply, stores failureTimes + 1 and the current time on
		// the row with this id.
		if (!flag) {
			ContentValues values = new ContentValues();
			values.put("failureUpdatedTimes",
					failureTimes + 1);
			values.put("lastFailtureTime",
					dateFormat.format(new Date()));
			imgManager.updateCTIMGOfAndroid(values, "id=?",
					new String[] { String.valueOf(imgId) });
			Log.i("CheckImgBlockTask", imgId + "上传失败次数：" + (failureTimes + 1));
		}
		return flag;
	}
}
