/*
 * Drains a shared queue of wrong-question items and uploads each one to the server while the
 * device is online, polling every 100 ms until stopThread clears the running flag. For every taken
 * item, run reloads the full record, makes sure a server-side item exists (creating it through
 * recursiveUploadCT when there is no server id), then uploads four groups of local images one file
 * at a time. afterUploadImgOperation parses each image response, renames the local file to the
 * returned uid and stores the new path and status, while failed images get their failure counters
 * bumped. Only when every existing image succeeded does the loop report the item state, adjust the
 * notebook counts and send a broadcast.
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
import com.evlavan.errorbook.until.ImagesTools;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadCTThreadNew implements Runnable{

    /**
     * Volatile so a stopThread call from another thread is seen by the run loop on its next pass;
     * the loop only checks it between iterations, so an upload in progress finishes first.
     */
    private volatile Boolean isRunning = true;

    private ZCBManager zcbManager;
    private CTManager ctManager;
    private CT_IMGManager ct_IMGManager;
    /**
     * Queue taken from ErrorBookBlockingQueue and shared with whatever code enqueues items; this
     * runnable only removes from it.
     */
    private BlockingQueue<CuoTi> ctBlock;
    /**
     * Initial upload target; run replaces it, and the two size limits below, from Appuntil on
     * every item before uploading images.
     */
    private String uploadUrl;
    private HttpInterFace httpInterFace;
    private String token;
    /**
     * Formats the lastFailtureTime value written to image rows, for example a failure at 3:05:09
     * pm on a given day becomes that day's date followed by 15:05:09.
     */
    private DateFormat dateFormat;
    private Context context;
    private Handler handler;
    /**
     * Size limits handed to ImagesTools.beforeUploadImgOperation when an item's images are
     * prepared.
     */
    private Float reqMaxWidth;
    private Float reqMaxHeight;


    /**
     * All three managers are built from the same context and the queue is fetched once, so every
     * instance created this way reads the same shared queue.
     */
    public UploadCTThreadNew(Context originalContext, String uploadUrl, Handler handler,String token, Float reqMaxWidth, Float reqMaxHeight) {
        this.handler = handler;
        zcbManager = new ZCBManagerImpl(originalContext);
        ct_IMGManager = new CT_IMGManagerImpl(originalContext);
        ctManager = new CTManagerImpl(originalContext);
        ErrorBookBlockingQueue.instance();
        ctBlock = ErrorBookBlockingQueue.getCTBlock();
        this.uploadUrl = uploadUrl;
        httpInterFace = new HttpInterFaceeImpl();
        this.token = token;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.context = originalContext;

        this.reqMaxHeight = reqMaxHeight;
        this.reqMaxWidth = reqMaxWidth;
    }

    /**
     * Takes effect only at the next check of the while condition.
     */
    public void stopThread(){
        isRunning = false;
    }


    @Override
    public void run() {

        // An interrupt does not end this loop; both InterruptedException handlers just print, so
        // clearing isRunning is the only way out.
        while (isRunning){

            // When offline nothing is taken from the queue, so queued items simply wait until the
            // network check passes again.
            if(Appuntil.isNetworkConnected(context)){

                try {
                    // Checking size first means take normally returns at once instead of parking
                    // the thread on an empty queue.
                    if(ctBlock.size() > 0){
                        CuoTi blockCt = ctBlock.take();
                        // The queued object only supplies the local id; the record is reread with
                        // its images and notebook so the checks below use current stored state,
                        // not the copy that was queued.
                        CuoTi ct = ctManager.getCTByLocalId(blockCt.getCtLocalId(), zcbManager, ct_IMGManager); //查看当前题是否已更新、且没有正在上传

                        // Items whose needToUpdate flag is anything other than 1 are dropped here
                        // without being requeued.
                        if(ct.getNeedToUpdate() == 1){
                            // Called with true before any network work; the same call with false
                            // at the else branch undoes it when the item record cannot be created,
                            // while a successful path does not make that call here.
                            ctManager.beforeUploadOperation(true, ct.getCtLocalId());

                            Boolean uploadCT = false;
                            Map<String, Object> tarMap = null;
                            // A positive server id means the item already exists remotely, so only
                            // images are sent; a null or zero id goes through recursiveUploadCT,
                            // which may retry several times.
                            if(ct.getCtServerId() != null && ct.getCtServerId() > 0){
                                tarMap = new HashMap<>();
                                tarMap.put("itemServerId", "" + ct.getCtServerId());
                                uploadCT = true;
                            }else {
                                tarMap = recursiveUploadCT(ct);
                                // recursiveUploadCT always fills uploadRes, so this cast gets a
                                // Boolean rather than null.
                                uploadCT = (Boolean) tarMap.get("uploadRes");
                            }


                            if(uploadCT){
                                String itemServerId = (String) tarMap.get("itemServerId");


                                // Upload URL and size limits are looked up from the token per
                                // item, so a change made while the thread runs applies to the next
                                // item.
                                uploadUrl = Appuntil.getUploadUrl(token);
                                Map<String, Float> map = Appuntil.getUploadWH(token);
                                reqMaxWidth = map.get("maxWidth");
                                reqMaxHeight = map.get("maxHeight");
                                // Preparation runs unless the item is already marked "yes"; a null
                                // marker counts as not prepared.
                                if(ct.getBeforeUploadOperation() == null || !ct.getBeforeUploadOperation().equals("yes")){

                                    try {
                                        ImagesTools.beforeUploadImgOperation(ct, reqMaxWidth, reqMaxHeight, ct_IMGManager, ctManager);
                                    }catch (NullPointerException e){
                                        e.printStackTrace();
                                    }


                                }

                                // Stays true unless some existing file fails; files that do not
                                // exist on disk are skipped and never clear it, so an item whose
                                // files are all missing still takes the success path.
                                Boolean updateRes = true;

                                //上传原题图片
                                List<CuoTiImg> oriItemImgs = ct.getOriginalItems();

                                // Each of the four loops differs only in its image list and the
                                // category string ("1", "2", "3", "5") passed to
                                // UploadUtils.upload.
                                for (CuoTiImg cuoTiImg : oriItemImgs) {
                                    String imgUrl = cuoTiImg.getFilePath();
                                    File uploadFile = new File(imgUrl);
                                    if(uploadFile.exists()) {
                                        String responseRes = UploadUtils.upload(itemServerId, "1", ct.getTermId().toString(), ct.getCouseId().toString(),null, uploadFile, token, uploadUrl);
                                        // afterUploadImgOperation has already written
                                        // failureUpdatedTimes as 1 on failure; the update below
                                        // then replaces it with the stored count plus one, e.g. a
                                        // count of 2 becomes 3.
                                        Boolean flag = afterUploadImgOperation(cuoTiImg.getId(), responseRes, imgUrl, ct_IMGManager);
                                        if(!flag){//上传失败
                                            Integer failureTimes = 0;
                                            // A null count is treated as zero, so the first
                                            // recorded failure stores 1.
                                            if(cuoTiImg.getFailureUpdatedTimes() != null){
                                                failureTimes = cuoTiImg.getFailureUpdatedTimes();
                                            }
                                            ContentValues values = new ContentValues();
                                            values.put("failureUpdatedTimes",failureTimes + 1);
                                            values.put("lastFailtureTime", dateFormat.format(new Date()));
                                            ct_IMGManager.updateCTIMGOfAndroid(values, "id=?",new String[]{String.valueOf(cuoTiImg.getId())});

                                            // One failed image does not stop the loop; the
                                            // remaining images are still attempted, but the item
                                            // will not be reported as complete.
                                            updateRes = false;
                                        }
                                        Log.i("CheckCTBlockTask", "itemServerId:" + itemServerId);
                                        Log.i("CheckCTBlockTask","上传原题图片:" + cuoTiImg.getId() + "到" + uploadUrl + "--" + flag + responseRes);

                                    }

                                }
                                //上传我的作答图片
                                List<CuoTiImg> myAnsImgs = ct.getMyAnswers();
                                for (CuoTiImg cuoTiImg : myAnsImgs) {
                                    String imgUrl = cuoTiImg.getFilePath();
                                    File uploadFile = new File(imgUrl);
                                    if(uploadFile.exists()){
                                        String responseRes = UploadUtils.upload(itemServerId, "2", ct.getTermId().toString(), ct.getCouseId().toString(),null, uploadFile, token, uploadUrl);
                                        Boolean flag = afterUploadImgOperation(cuoTiImg.getId(), responseRes, imgUrl, ct_IMGManager);
                                        if(!flag){//上传失败
                                            Integer failureTimes = 0;
                                            if(cuoTiImg.getFailureUpdatedTimes() != null){
                                                failureTimes = cuoTiImg.getFailureUpdatedTimes();
                                            }
                                            ContentValues values = new ContentValues();
                                            values.put("failureUpdatedTimes",failureTimes + 1);
                                            values.put("lastFailtureTime", dateFormat.format(new Date()));
                                            ct_IMGManager.updateCTIMGOfAndroid(values, "id=?",new String[]{String.valueOf(cuoTiImg.getId())});

                                            updateRes = false;
                                        }
                                        Log.i("CheckCTBlockTask", "itemServerId:" + itemServerId);
                                        Log.i("CheckCTBlockTask","上传我的作答图片:" + cuoTiImg.getId() + "到" + uploadUrl + "--" + flag + responseRes);

                                    }

                                }


                                //上传正确答案图片
                                List<CuoTiImg> rightAnsImgs = ct.getRightAnswers();
                                for (CuoTiImg cuoTiImg : rightAnsImgs) {
                                    String imgUrl = cuoTiImg.getFilePath();
                                    File uploadFile = new File(imgUrl);
                                    if(uploadFile.exists()){
                                        String responseRes = UploadUtils.upload(itemServerId, "3", ct.getTermId().toString(), ct.getCouseId().toString(),null, uploadFile, token, uploadUrl);
                                        Boolean flag = afterUploadImgOperation(cuoTiImg.getId(), responseRes, imgUrl, ct_IMGManager);
                                        if(!flag){//上传失败
                                            Integer failureTimes = 0;
                                            if(cuoTiImg.getFailureUpdatedTimes() != null){
                                                failureTimes = cuoTiImg.getFailureUpdatedTimes();
                                            }
                                            ContentValues values = new ContentValues();
                                            values.put("failureUpdatedTimes",failureTimes + 1);
                                            values.put("lastFailtureTime", dateFormat.format(new Date()));
                                            ct_IMGManager.updateCTIMGOfAndroid(values, "id=?",new String[]{String.valueOf(cuoTiImg.getId())});

                                            updateRes = false;
                                        }
                                        Log.i("CheckCTBlockTask", "itemServerId:" + itemServerId);
                                        Log.i("CheckCTBlockTask","上传正确答案图片:" + cuoTiImg.getId() + "到" + uploadUrl + "--" + flag + responseRes);

                                    }

                                }

                                //上传反思图片
                                List<CuoTiImg> postmortemImgs = ct.getPostmortemImgs();
                                for (CuoTiImg cuoTiImg : postmortemImgs) {
                                    String imgUrl = cuoTiImg.getFilePath();
                                    File uploadFile = new File(imgUrl);
                                    if(uploadFile.exists()) {
                                        String responseRes = UploadUtils.upload(itemServerId, "5", ct.getTermId().toString(), ct.getCouseId().toString(),null, uploadFile, token, uploadUrl);
                                        Boolean flag = afterUploadImgOperation(cuoTiImg.getId(), responseRes, imgUrl, ct_IMGManager);
                                        if(!flag){//上传失败
                                            Integer failureTimes = 0;
                                            if(cuoTiImg.getFailureUpdatedTimes() != null){
                                                failureTimes = cuoTiImg.getFailureUpdatedTimes();
                                            }
                                            ContentValues values = new ContentValues();
                                            values.put("failureUpdatedTimes",failureTimes + 1);
                                            values.put("lastFailtureTime", dateFormat.format(new Date()));
                                            ct_IMGManager.updateCTIMGOfAndroid(values, "id=?",new String[]{String.valueOf(cuoTiImg.getId())});

                                            updateRes = false;
                                        }
                                        Log.i("CheckCTBlockTask", "itemServerId:" + itemServerId);
                                        Log.i("CheckCTBlockTask","上传反思图片:" + cuoTiImg.getId() + "到" + uploadUrl + "--" + flag + responseRes);

                                    }
                                }


                                // Only reached when every existing image uploaded; otherwise the
                                // item is left for a later enqueue and the notebook counts are not
                                // touched.
                                if(updateRes){
                                    // The status call's outcome only decides whether a date is
                                    // saved; the count updates and broadcast below run even if it
                                    // returns null or a failure.
                                    JSONObject statusUpteJson = httpInterFace.httpUpdateErrorItemState(token, itemServerId, "1", ct.getTermId().toString());
                                    if(statusUpteJson != null){
                                        if(statusUpteJson.optInt("action_result",0) == 1){
                                            if(statusUpteJson.optJSONObject("returnData") != null){
                                                if(statusUpteJson.optJSONObject("returnData").optInt("result", 0) == 1){
                                                    Log.i("CheckCTBlockTask", "更改错题状态:" + statusUpteJson.toString());
                                                    String zhbjsj = statusUpteJson.optJSONObject("returnData").optString("zhbjsj", "null");
                                                    // The returned date is saved only if it is
                                                    // non-empty, not the literal "null" (the fallback
                                                    // used when the key is missing), and does not start
                                                    // with a space.
                                                    if(!"".equals(zhbjsj) && !"null".equals(zhbjsj) && !zhbjsj.startsWith(" ")){
                                                        ctManager.saveLastUpdateDate(ct.getCtLocalId(), zhbjsj);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // The notebook is reread by local id so the counters are
                                    // recalculated from stored data, and its pending-upload count
                                    // is then decreased with the "substract" mode.
                                    ZhaiCuoBen operationZCB = zcbManager.getZCBByLocalId(ct.getZcb().getId());
                                    zcbManager.updateQuestionsCount(operationZCB);
                                    zcbManager.updateNeedToUploadItemsByZcbId(operationZCB,"substract");
                                    Message msg = new Message();
                                    Bundle data = new Bundle();
                                    data.putString("uploadStatus", "success");
                                    msg.setData(data);
                                    //发送广播
                                    Intent intent = new Intent("com.evlavan.errorbook.RECEIVER");
                                    // The extra value is the local id prefixed with "ct_", e.g.
                                    // local id 42 is sent as "ct_42".
                                    intent.putExtra("successUpload", "ct_" + ct.getCtLocalId().toString());
                                    context.sendBroadcast(intent);

                                }

                            }else{
                                // Reached when the server record could not be created within the
                                // retry limit; any image work is skipped for this pass.
                                ctManager.beforeUploadOperation(false, ct.getCtLocalId());
                            }
                        }

                    }


                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

            try {
                // Runs whether or not anything was processed, which sets the polling interval for
                // both the online and offline cases.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

    }





    /**
     * 封装了上传CT的操作，带有递归机制
     * @param ct
     * @return
     */
    public Map<String, Object> recursiveUploadCT(CuoTi ct){
        // Returns a map whose uploadRes holds the outcome and whose itemServerId is the new server
        // id, or an empty string on failure.
        Map<String, Object> tarMap = new HashMap<>();
        Boolean flag = false;
        String itemServerId = "";
        int failureTimes = 0;
        // A null stored count counts as zero.
        if(ct.getFailureTimes() != null){
            failureTimes = ct.getFailureTimes();
        }
        // Caps retries at ten recorded failures in total, counting earlier passes; e.g. starting
        // at 7 with the server failing, calls at 7, 8 and 9 store 8, 9 and 10, and the call at 10
        // skips the request and returns failure.
        if(failureTimes < 10){
            // Sends a null item id, so this request always asks the server to create the item; the
            // server id, if any, comes back in the response.
            JSONObject json = httpInterFace.httpSaveOrUpdateErrorItem(token, null, ct.getZcb().getZcbId().toString()
                    , ct.getTermId().toString(), ct.getCouseId().toString(), ct.getWrongReson(), ct.getKnowledgePoints()
                    , ct.getQuestionText(), ct.getMyAnswerText(), ct.getCorractAnswerText(), ct.getPostmortemDict(), ct.getQuestionContainsAnswer().toString(), ct.getLabelString(), ct.getSource(),ct.getPageNOInSource());

            if(json != null){
                try {
                    // A missing key makes getString throw, which lands in the catch below and
                    // leaves flag false, so a malformed reply is retried like a rejected one.
                    String invoke = json.getString("action_result");
                    if("1".equals(invoke)){
                        JSONObject jot = json.getJSONObject("returnData");
                        String res = jot.getString("result");
                        if("1".equals(res)){
                            // Local records are updated with the new server id before questionID
                            // is read for the return value; if that later read throws, the item is
                            // retried even though local records were already changed.
                            afterRecursiveUploadCT(jot, ct);
                            JSONObject resJson = jot.getJSONObject("data");
                            itemServerId = resJson.getString("questionID");
                            flag = true;

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The failure count is saved both to the database and to the in-memory item so the
            // recursive call sees the increment and eventually hits the limit.
            if(!flag){
                //上传失败的操作
                ContentValues values = new ContentValues();
                values.put("failureTimes", failureTimes + 1);
                ctManager.updateCTOfAndroid(values,"ct_local_id=?",new String[]{String.valueOf(ct.getCtLocalId())});
                ct.setFailureTimes(failureTimes + 1);
                // The recursive call's map is returned directly, so the outermost caller gets the
                // final attempt's outcome.
                return recursiveUploadCT(ct);
            }

        }

        tarMap.put("uploadRes", flag);
        tarMap.put("itemServerId", itemServerId);

        return tarMap;

    }

    /**
     * 第一次上传CT后更新本地CT信息
     * @param jot
     * @param ct
     */
    public void afterRecursiveUploadCT(JSONObject jot, CuoTi ct){
        // Requires data.questionID and data.errorItemNo; a JSONException here is printed and skips
        // both updates, while the caller still treats the upload as successful.
        try {
            JSONObject resJson = jot.getJSONObject("data");
            String itemServerId = resJson.getString("questionID");
            String itemNO = resJson.getString("errorItemNo");
            // Both values are parsed as integers, so they must be numeric strings.
            ctManager.afterUploadOperation(ct.getCtLocalId(), Integer.valueOf(itemServerId), Integer.valueOf(itemNO));

            ContentValues values = new ContentValues();
            values.put("ct_server_id", itemServerId);
            // Writes the new server id onto every image row of this item, matched by its local id.
            ct_IMGManager.updateCTIMGOfAndroid(values, "ct_local_id=?", new String[]{ct.getCtLocalId().toString()});

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Returns true only when the response reports success, carries a uid in its first data entry,
     * and the renamed path stays in the original folder; on success the row gets uuid, url, the
     * new path and status 1.
     */
    public boolean afterUploadImgOperation(Integer imgId, String res, String filepath,CT_IMGManager imgManager){
        Boolean flag = false;
        // A null or empty response goes straight to the failure update below.
        if(res != null && !"".equals(res)){
            try {
                JSONObject json = new JSONObject(res);
                if(json.optString("action_result").equals("1")){
                    JSONObject rtnData = json.optJSONObject("returnData");
                    String result = rtnData.optString("result");
                    if("1".equals(result)){
                        JSONArray tarJsonArray = rtnData.optJSONArray("data");

                        // Only the first entry of the data array is used; each call uploads a
                        // single file.
                        String uuid = tarJsonArray.optJSONObject(0).optString("uid");
                        String url = tarJsonArray.optJSONObject(0).optString("url");
                        // Keeps the directory and extension and swaps the file name for the uid,
                        // e.g. /a/b/img.jpg with uid u1 becomes /a/b/u1.jpg.
                        String newFileName = filepath.substring(0,filepath.lastIndexOf("/")) + "/" + uuid + filepath.substring(filepath.lastIndexOf("."));

                        // Guards against a uid that would move the file elsewhere, such as one
                        // containing a slash or a parent reference; in that case nothing is
                        // renamed and the image counts as failed.
                        if(isInSameFolder(filepath, newFileName)){
                            File f = new File(filepath);
                            // The boolean result of renameTo is not checked, so the row is updated
                            // to the new path even if the rename did not happen.
                            f.renameTo(new File(newFileName));
                            ContentValues values = new ContentValues();
                            values.put("uuid", uuid);
                            values.put("url", url);
                            values.put("filePath",newFileName);
                            values.put("status","1");
                            imgManager.updateCTIMGOfAndroid(values,"id=?",new String[]{String.valueOf(imgId)});
                            flag = true;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Any failure, including a caught JSONException, marks the row with status 0, a failure
        // count of 1 and the current time.
        if(!flag){
            ContentValues values = new ContentValues();
            values.put("status","0");
            values.put("failureUpdatedTimes", 1);
            values.put("lastFailtureTime", dateFormat.format(new Date()));
            imgManager.updateCTIMGOfAndroid(values,"id=?",new String[]{String.valueOf(imgId)});
        }

        return flag;
    }

    /**
     * Compares canonical parent directories so paths that differ only by dot segments or links
     * still match; a null parent or an IOException counts as different.
     */
    private static boolean isInSameFolder(String originalPath, String newPath){
        try {
            File originalParent = new File(originalPath).getCanonicalFile().getParentFile();
            File newParent = new File(newPath).getCanonicalFile().getParentFile();
            return originalParent != null && originalParent.equals(newParent);
        } catch (IOException e) {
            return false;
        }
    }



}
