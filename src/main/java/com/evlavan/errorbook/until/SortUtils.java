/*
 * Turns server JSON into lists of ZhaiCuoBen, CuoTi and CuoTiImg models and sorts them.
 * getSortZCBList orders notebooks by term and then course. getSortCTList builds complete question
 * records from updatedQuestionList and attaches the image lists made by getImgList.
 * getSortCTListNew reconciles the server's question ids with the local database through CTManager,
 * ZCBManager and CT_IMGManager, saving, clearing, deleting or keeping records before it returns
 * them. Both question lists end sorted by sequence number, highest first.
 */
package com.evlavan.errorbook.until;

import android.util.Log;

import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.model.CuoTiImg;
import com.evlavan.errorbook.model.ZhaiCuoBen;
import com.evlavan.errorbook.service.CTManager;
import com.evlavan.errorbook.service.CT_IMGManager;
import com.evlavan.errorbook.service.ZCBManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SortUtils {
    
    /**
     * For each entry, id, termID, courseID and count, as well as userId, must be integer text for
     * the parse calls.
     */
    public static List<ZhaiCuoBen> getSortZCBList(JSONArray dataJson, String userId){
        
        List<ZhaiCuoBen> zhaiCuoBenList = new ArrayList<ZhaiCuoBen>();
        List<ZhaiCuoBen> sortZhaiCuoBenList = new ArrayList<ZhaiCuoBen>();
        // An absent or empty array gives an empty list, never null.
        if(dataJson != null && dataJson.length() > 0){
            
            for(int index = 0; index < dataJson.length(); index++){
                try {
                    // getJSONObject throws JSONException for an entry that is not an object; that
                    // entry is skipped and the loop goes on.
                    JSONObject jsonObject = dataJson.getJSONObject(index);
                    String zcbId = jsonObject.optString("id");
                    String zcbName = jsonObject.optString("name");
                    String termId = jsonObject.optString("termID");
                    String courseId= jsonObject.optString("courseID");
                    Log.e("SortUtils", "courseId******************"+courseId);
                    String createDate= jsonObject.optString("createDate");
                    String countStr= jsonObject.optString("count");
                    
                    ZhaiCuoBen zcb = new ZhaiCuoBen();
                    zcb.setZcbId(Integer.valueOf(zcbId));
                    zcb.setZcbName(zcbName);
                    zcb.setTermId(Integer.parseInt(termId));
                    zcb.setCourseId(Integer.parseInt(courseId));
                    zcb.setCreateDate(createDate);
                    zcb.setQuestionCount(Integer.parseInt(countStr));
                    zcb.setUserId(Integer.parseInt(userId));
                    //设置zcb需要更新的flag为0
                    zcb.setNeedToUpdate("0");
                    //设置zcb更新标志
                    zcb.setUpdateFlag("0");
                    
                    zhaiCuoBenList.add(zcb);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            
            // Sorted in place, by term id ascending and by course id within a term. Example: (term
            // 2, course 5), (term 1, course 9), (term 1, course 3) become (1,3), (1,9), (2,5).
            if(zhaiCuoBenList != null && zhaiCuoBenList.size() > 0){
                //对错题摘抄本按学期ID＋科目ID进行排序
                Collections.sort(zhaiCuoBenList, new Comparator<ZhaiCuoBen>() {

                    @Override
                    public int compare(ZhaiCuoBen lhs, ZhaiCuoBen rhs) {
                       // Start at 0 so the final comparison still has values if the try block
                       // throws NumberFormatException.
                       Integer lhsT=0;
                       Integer rhsT=0;
                        try {
                            // The key is the term id, or the course id when the terms are equal.
                            int termCmp = lhs.getTermId().compareTo(rhs.getTermId());
                            lhsT = termCmp != 0 ? lhs.getTermId() : lhs.getCourseId();
                            rhsT = termCmp != 0 ? rhs.getTermId() : rhs.getCourseId();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        
                        // Ascending order.
                        return lhsT.compareTo(rhsT);
                    }
                }); 
            }
            
            return zhaiCuoBenList;
        }
        return zhaiCuoBenList;
        
    }
    
    /**
     * 查询所有错题，然后进行排序
     * @param JSONObject dataJson: 返回的JSONObject
     * @param Integer termId 摘抄本学期ID
     * @param Integer courseId 科目ID
     * @param Integer userId 用户ID
     * @param ZCBManager zcbManager  
     * @param Integer zcbId   zcbId
     * @return List<CuoTi>: 错题集合
     */
    public static List<CuoTi> getSortCTList(JSONObject dataJson, Integer termId,
            Integer courseId, Integer userId,ZCBManager zcbManager,Integer zcbId){
        
        List<CuoTi> ctList = new ArrayList<CuoTi>();
        if(dataJson != null){
            // Only updatedQuestionList is read; if it is absent or empty, the result is an empty
            // list.
            JSONArray tarArray =  dataJson.optJSONArray("updatedQuestionList");
            if(tarArray != null && tarArray.length() > 0){
                for(int index = 0; index < tarArray.length(); index++){
                    CuoTi ct = new CuoTi();
                    JSONObject tarJson = tarArray.optJSONObject(index);
                    if(tarJson != null){
                        // errorItemId and errorItemNo must hold integer text; the server id also
                        // tags every image built for this question.
                        Integer ctServerId = Integer.valueOf(tarJson.optString("errorItemId"));//错题服务器ID
                        ct.setCtServerId(ctServerId);  
                        ct.setCouseId(courseId);//科目ID
                        ct.setTermId(termId);//学期ID
                        ct.setUserId(userId);//用户ID
                        ct.setCreatedDevice("Android客户端");//设备
                        ct.setCreatedBy(tarJson.optString("createFrom"));//创建来源
                        ct.setTimestamp(tarJson.optString("createTime"));//时间 
                        ct.setWrongReson(tarJson.optString("errorCause"));//错因 
                        ct.setKnowledgePoints(tarJson.optString("knowledgePoints"));//知识点 
                        ct.setQuestionText(tarJson.optString("question"));//问题文本
                        ct.setMyAnswerText(tarJson.optString("errorAnswer"));//错误答案
                        ct.setCorractAnswerText(tarJson.optString("rightAnswer"));//正确答案
                        ct.setLabelString(tarJson.optString("goodItems"));//好题  
                        ct.setSource(tarJson.optString("sourceName"));//来源
                        ct.setPageNOInSource(tarJson.optString("pageNo"));//页码
                        ct.setPracticeTimes(tarJson.optInt("reExerciseNum"));//温习次数
                        ct.setPracticeWrongTimes(tarJson.optInt("reExerciseErrorNum"));//温习错误次数
                        ct.setLastPracticeDate(tarJson.optString("reexecDatetime"));//温习日期
                        ct.setSquence(Integer.parseInt(tarJson.optString("errorItemNo")));//顺序号
                        // zcbId does not change inside the loop, so each question gets the same
                        // notebook, fetched from the database once per question.
                        ZhaiCuoBen zcb = zcbManager.getZCBByIdOfSql(zcbId);
                        ct.setZcb(zcb);
                        ct.setMaxWidth((float) tarJson.optDouble("maxWidth"));
                        ct.setPracticeTimes(tarJson.optInt("reExerciseNum"));
                        ct.setPracticeWrongTimes(tarJson.optInt("reExerciseErrorNum"));
                        ct.setStatus(tarJson.optString("status"));
                        //设置需要更新的标志为否
                        ct.setNeedToUpdate(0);
                        
                        ct.setFailureTimes(tarJson.optInt("failureTimes"));
                        
                        Log.e("summary", "summaryRes--" + tarJson.toString());
                        //设置反思内容
                        ct.setPostmortemDict(tarJson.optString("introspections"));
                        
                        //对错题改错内容中的图片进行加工
                        JSONArray postmortemImages = tarJson.optJSONArray("introspectionContent");
                        // getImgList is called on each of the four image arrays and tags every
                        // image with this question's course, term, user and server ids.
                        List<CuoTiImg> postmortemImgs = getImgList(postmortemImages, courseId, termId, userId, ctServerId);
                        //设置改错内容
                        ct.setPostmortemImgs(postmortemImgs);
                        
                        //对错题中的 myAnswerImages进行加工
                        JSONArray myAnsJAY = tarJson.optJSONArray("wrongAnswerContent");
                        List<CuoTiImg> myAnswers = getImgList(myAnsJAY, courseId, termId, userId, ctServerId);
                        //设置错误答案图片
                        ct.setMyAnswers(myAnswers);
                        
                        JSONArray oriItmJAY = tarJson.optJSONArray("paperImageRaws");
                        List<CuoTiImg> originalItems = getImgList(oriItmJAY, courseId, termId, userId, ctServerId);
                        //设置原题图片
                        ct.setOriginalItems(originalItems);
                        
                        JSONArray rhtAnsJAY = tarJson.optJSONArray("rightAnswerContent");
                        List<CuoTiImg> rightAnswers = getImgList(rhtAnsJAY, courseId, termId, userId, ctServerId);
                        ct.setRightAnswers(rightAnswers);
                        
                        ctList.add(ct);
                    }
                }
            }
        }
        
        if(ctList != null && ctList.size() > 0){
            
            // Descending by sequence: sequences 3, 7, 5 become 7, 5, 3.
            Collections.sort(ctList, new Comparator<CuoTi>() {

                @Override
                public int compare(CuoTi lhs, CuoTi rhs) {
                   int lhsT=lhs.getSquence();
                   int rhsT=rhs.getSquence();
                   return rhsT-lhsT;
                }
            });
            
        }
        
        return ctList;
        
    }
    
    
    /**
     * 从网络下载的时候，错题查询
     * @param JSONArray dataJson: 返回的JSONArray
     * @param Integer termId 摘抄本学期ID
     * @param Integer courseId 科目ID
     * @param Integer userId 用户ID
     * @param Integer zcbId   zcbId
     * @param CTManager ctManager
     * @param ZCBManager zcbManager  
     * @param CT_IMGManager imgManager
     * @return List<CuoTi>: 错题集合
     */
    public static List<CuoTi> getSortCTListNew(JSONArray dataJson, Integer termId,
            Integer courseId, Integer userId,Integer zcbId, CTManager ctManager,ZCBManager zcbManager,CT_IMGManager imgManager){
        
        List<CuoTi> ctList = new ArrayList<CuoTi>();
        if(dataJson != null && dataJson.length() > 0){
            // Comma-joined server ids of the entries kept from dataJson, such as "12,305"; used
            // below to find local questions the server no longer lists.
            String newCtId = "";
            for(int index = 0; index < dataJson.length(); index++){
                boolean dataHasCt = true;
                JSONObject tarJson = dataJson.optJSONObject(index);
                // -100 marks an entry without an id; the lookup must return an object, because its
                // local id is read right away.
                CuoTi ct = ctManager.getCTByIdOfSql(tarJson.optInt("id",-100),zcbManager,imgManager);
                // Server id present but no local row (local id null or 0): a new record is stored
                // with only the ids, sequence and notebook filled in and an empty last update
                // date.
                if(tarJson.optInt("id",-100) != -100 && (ct.getCtLocalId() == null || ct.getCtLocalId() == 0)){
                    ct.setCtServerId(tarJson.optInt("id"));  //错题服务器ID
                    ct.setSquence(tarJson.optInt("no"));
                    ct.setCouseId(courseId);//科目ID
                    ct.setTermId(termId);//学期ID
                    ct.setUserId(userId);//用户ID
                    ct.setLastUpdateDate("");
                    ct.setCreatedDevice("Android客户端");//设备 
                    ZhaiCuoBen zcb = zcbManager.getZCBByIdOfSql(zcbId);
                    ct.setZcb(zcb);
                    ct.setNeedToUpdate(0);
                    ctManager.saveCT(ct);
                }else if(ct.getCtLocalId() != null && ct.getCtLocalId() != 0){
                    try {
                        //错题数据库的更新时间
                        SimpleDateFormat sdf   =   new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" ); 
                        Date oDate = sdf.parse(ct.getLastUpdateDate());
                        //服务器返回的更新时间
                        Date nDate = sdf.parse(tarJson.optString("t"));
                        if(oDate.before(nDate)){
                            //本地数据库更新时间早于服务器的，则清空本地更新时间
                            ctManager.saveLastUpdateDate(ct.getCtLocalId(), "");
                        }
                    } catch (ParseException | NullPointerException e) {
                        //时间字符串格式错误或为空时，同样清空本地更新时间
                        ctManager.saveLastUpdateDate(ct.getCtLocalId(), "");
                    }
                    
                }else{
                    // No id and no local row: the entry is dropped and its id is not recorded.
                    dataHasCt = false;
                }
                if(dataHasCt){
                    ctList.add(ct);
                    // The first id is written bare and each later one is prefixed with a comma.
                    newCtId += newCtId.equals("") ? tarJson.optInt("id", -100) : "," +tarJson.optInt("id", -100);
                }
                
            }
            // Every local question of this notebook, including those saved in the loop above.
            List<CuoTi> oldCtList = ctManager.selectCTByZcbIdOfSql(zcbId,zcbManager,imgManager);
            // Local questions whose server id appears in newCtId are already in ctList, so neither
            // branch touches them.
            for(CuoTi ct : oldCtList){
                // Wrapping both sides in commas makes the match exact. With newCtId "12,305",
                // ",12,305," contains ",12," but not ",30,", so server id 30 is deleted rather
                // than matched inside 305.
                if(ct.getCtServerId() != null && ct.getCtServerId() != 0
                        && !("," + newCtId + ",").contains("," + ct.getCtServerId().toString() + ",")){
                    //删除错误的错题
                    ctManager.deleteCTOfSql(ct.getCtServerId());
                    //同时删除错题配图
                    imgManager.deleteCTIMGByCTServerId(ct.getCtServerId()); 
                }else if(ct.getCtServerId() == null || ct.getCtServerId() == 0){
                    // Questions without a server id exist only locally and are kept in the result.
                    ctList.add(ct);
                }
            }
        }
        
        if(ctList != null && ctList.size() > 0){
            
            // Same descending sequence order as getSortCTList, applied to server and local-only
            // questions together.
            Collections.sort(ctList, new Comparator<CuoTi>() {

                @Override
                public int compare(CuoTi lhs, CuoTi rhs) {
                   int lhsT=lhs.getSquence();
                   int rhsT=rhs.getSquence();
                   return rhsT-lhsT;
                }
            });
            
        }
        
        return ctList;
        
    }
    
    /**
     * Builds one CuoTiImg per object entry and skips entries that are not objects; the array must
     * be non-null, and width and height must hold float text.
     */
    public static List<CuoTiImg> getImgList(JSONArray imgJsonArray,
            Integer courseId, Integer termId, Integer userId, Integer ctServerId) {
        List<CuoTiImg> tarList = new ArrayList<CuoTiImg>();
        for (int j = 0; j < imgJsonArray.length(); j++) {
            JSONObject tarJson = imgJsonArray.optJSONObject(j);
            if (tarJson != null) {
                CuoTiImg cti = new CuoTiImg();
                // Images are linked to their question by server id only; no local id is set here.
                cti.setCt_server_id(ctServerId);
                cti.setCourseId(courseId);
                cti.setTermId(termId);
            
                cti.setUuid(tarJson.optString("uid"));
                cti.setUrl(tarJson.optString("url"));
                cti.setWidth(Float.parseFloat(tarJson.optString("width")));
                cti.setHeight(Float.parseFloat(tarJson.optString("height")));
                cti.setUserId(userId);
                tarList.add(cti);
            }
        }
        return tarList;
    }
    
    /**
     * Works like getImgList, but reads the size from the keys w and h, also sets the local
     * question id, and marks each image with status "1".
     */
    public static List<CuoTiImg> getImgListNew(JSONArray imgJsonArray,
            Integer courseId, Integer termId, Integer userId, Integer ctServerId,Integer ctLocalId) {
        List<CuoTiImg> tarList = new ArrayList<CuoTiImg>();
        for (int j = 0; j < imgJsonArray.length(); j++) {
            JSONObject tarJson = imgJsonArray.optJSONObject(j);
            if (tarJson != null) {
                CuoTiImg cti = new CuoTiImg();
                cti.setCt_local_id(ctLocalId);
                cti.setCt_server_id(ctServerId);
                cti.setCourseId(courseId);
                cti.setTermId(termId);
                cti.setUuid(tarJson.optString("uid"));
                cti.setUrl(tarJson.optString("url"));
                cti.setWidth(Float.parseFloat(tarJson.optString("w")));
                cti.setHeight(Float.parseFloat(tarJson.optString("h")));
                cti.setStatus("1");
                cti.setUserId(userId);
                tarList.add(cti);
            }
        }
        return tarList;
    }
}
