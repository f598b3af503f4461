/*
 * Supplies the fixed reference data of the error-book app and some setup and parsing helpers. It
 * holds 24 school terms and 9 subjects with numeric ids, id-to-name lookups built from inline
 * JSON, and two mappings from a subject to its drawable. It also seeds one sample error book with
 * a question and three images written to external storage, reads a bundled regional resource into
 * a name-to-id map, and turns a server school-list response into School objects. The id numbering
 * is shared: subject ids 1–9 mean the same subject in instanceSubjects, getSubject and
 * getBitmapByCourseId, and term ids 1–24 match between instanceTerm and getTerm.
 */
package com.evlavan.errorbook.until;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.model.CuoTiImg;
import com.evlavan.errorbook.model.School;
import com.evlavan.errorbook.model.Subject;
import com.evlavan.errorbook.model.Term;
import com.evlavan.errorbook.model.ZhaiCuoBen;
import com.evlavan.errorbook.service.CTManager;
import com.evlavan.errorbook.service.CT_IMGManager;
import com.evlavan.errorbook.service.ZCBManager;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies to the whole class; it covers the SimpleDateFormat in initExampleZCB, which is built
 * without an explicit Locale.
 */
@SuppressLint("SimpleDateFormat")
public class InitUtils {


    /**
     * 获得年级和学期
     */
    public static List<Term> instanceTerm(){
        // Builds all 24 terms with ids 1 to 24 and sets an education section on each. Ids 1–12
        // share the first section, 13–18 the second and 19–24 the third, so callers can group
        // terms by that field.
        List<Term> termList = new ArrayList<Term>();
        Term term1 = new Term();term1.setId(1);term1.setName("一年级上学期");term1.setEduSection("小学");
        Term term2 = new Term();term2.setId(2);term2.setName("一年级下学期");term2.setEduSection("小学");
        Term term3 = new Term();term3.setId(3);term3.setName("二年级上学期");term3.setEduSection("小学");
        Term term4 = new Term();term4.setId(4);term4.setName("二年级下学期");term4.setEduSection("小学");
        Term term5 = new Term();term5.setId(5);term5.setName("三年级上学期");term5.setEduSection("小学");
        Term term6 = new Term();term6.setId(6);term6.setName("三年级下学期");term6.setEduSection("小学");
        Term term7 = new Term();term7.setId(7);term7.setName("四年级上学期");term7.setEduSection("小学");
        Term term8 = new Term();term8.setId(8);term8.setName("四年级下学期");term8.setEduSection("小学");
        Term term9 = new Term();term9.setId(9);term9.setName("五年级上学期");term9.setEduSection("小学");
        Term term10 = new Term();term10.setId(10);term10.setName("五年级下学期");term10.setEduSection("小学");
        Term term11 = new Term();term11.setId(11);term11.setName("六年级上学期");term11.setEduSection("小学");
        Term term12 = new Term();term12.setId(12);term12.setName("六年级下学期");term12.setEduSection("小学");
        Term term13 = new Term();term13.setId(13);term13.setName("初一上学期");term13.setEduSection("初中");
        Term term14 = new Term();term14.setId(14);term14.setName("初一下学期");term14.setEduSection("初中");
        Term term15 = new Term();term15.setId(15);term15.setName("初二上学期");term15.setEduSection("初中");
        Term term16 = new Term();term16.setId(16);term16.setName("初二下学期");term16.setEduSection("初中");
        Term term17 = new Term();term17.setId(17);term17.setName("初三上学期");term17.setEduSection("初中");
        Term term18 = new Term();term18.setId(18);term18.setName("初三下学期");term18.setEduSection("初中");
        Term term19 = new Term();term19.setId(19);term19.setName("高一上学期");term19.setEduSection("高中");
        Term term20 = new Term();term20.setId(20);term20.setName("高一下学期");term20.setEduSection("高中");
        Term term21 = new Term();term21.setId(21);term21.setName("高二上学期");term21.setEduSection("高中");
        Term term22 = new Term();term22.setId(22);term22.setName("高二下学期");term22.setEduSection("高中");
        Term term23 = new Term();term23.setId(23);term23.setName("高三上学期");term23.setEduSection("高中");
        Term term24 = new Term();term24.setId(24);term24.setName("高三下学期");term24.setEduSection("高中");
        termList.add(term1);
        termList.add(term2);
        termList.add(term3);
        termList.add(term4);
        termList.add(term5);
        termList.add(term6);
        termList.add(term7);
        termList.add(term8);
        termList.add(term9);
        termList.add(term10);
        termList.add(term11);
        termList.add(term12);
        termList.add(term13);
        termList.add(term14);
        termList.add(term15);
        termList.add(term16);
        termList.add(term17);
        termList.add(term18);
        termList.add(term19);
        termList.add(term20);
        termList.add(term21);
        termList.add(term22);
        termList.add(term23);
        termList.add(term24);

        // The terms are already added in id order, so this sort leaves the order unchanged.
        // Subtracting ids cannot overflow for values this small.
        Collections.sort(termList,new Comparator<Term>() {
            @Override
            public int compare(Term o1, Term o2) {
                return o1.getId()-o2.getId();
            }
        });
        return termList;
    }

    /**
     * 获得学科科目
     */
    public static List<Subject> instanceSubjects(){
        // Subject ids 1–9 follow the same order as the keys in getSubject and the cases in
        // getBitmapByCourseId. For example, id 7 maps to the same subject and the lishi drawable
        // in all three places.
        List<Subject> subList = new ArrayList<Subject>();
        Subject yuwen = new Subject();
        yuwen.setId(1);
        yuwen.setName("语文");
        subList.add(yuwen);
        Subject shuxue = new Subject();
        shuxue.setId(2);
        shuxue.setName("数学");
        subList.add(shuxue);
        Subject yingyu = new Subject();
        yingyu.setId(3);
        yingyu.setName("英语");
        subList.add(yingyu);
        Subject wuli = new Subject();
        wuli.setId(4);
        wuli.setName("物理");
        subList.add(wuli);
        Subject huaxue = new Subject();
        huaxue.setId(5);
        huaxue.setName("化学");
        subList.add(huaxue);
        Subject shengwu = new Subject();
        shengwu.setId(6);
        shengwu.setName("生物");
        subList.add(shengwu);
        Subject lishi = new Subject();
        lishi.setId(7);
        lishi.setName("历史");
        subList.add(lishi);
        Subject dili = new Subject();
        dili.setId(8);
        dili.setName("地理");
        subList.add(dili);
        Subject zhengzhi = new Subject();
        zhengzhi.setId(9);
        zhengzhi.setName("政治");
        subList.add(zhengzhi);
        return subList;
    }

    /**
     * Looks up a term name by its id string, for example "14" gives the name of term 14 in
     * instanceTerm. The value "-1" returns an empty string without parsing. An unknown key makes
     * getString throw a JSONException, which is logged, and the result is also an empty string.
     */
    public static String getTerm(String num){
        String data= "";
        if(!"-1".equals(num)){
            try {
                // Keys and values use single quotes, which org.json's lenient parser accepts. The
                // object is parsed again on every call.
                String tarjson = "{'1':'一年级上学期','2':'一年级下学期','3':'二年级上学期','4':'二年级下学期','5':'三年级上学期','6':'三年级下学期','7':'四年级上学期','8':'四年级下学期','9':'五年级上学期','10':'五年级下学期','11':'六年级上学期','12':'六年级下学期',"+
                        "'13':'初一上学期','14':'初一下学期','15':'初二上学期','16':'初二下学期','17':'初三上学期','18':'初三下学期','19':'高一上学期','20':'高一下学期','21':'高二上学期','22':'高二下学期','23':'高三上学期','24':'高三下学期'}";
                JSONObject json = new JSONObject(tarjson);
                data =json.getString(num);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Has no "-1" guard, unlike getTerm. Any id outside 1–9, "-1" included, reaches the
     * JSONException branch and returns an empty string.
     */
    public static String getSubject(String num){
        String data = "";
        try {
            String tarjson = "{'1':'语文','2':'数学','3':'英语','4':'物理','5':'化学','6':'生物','7':'历史','8':'地理','9':'政治'}";
            JSONObject json = new JSONObject(tarjson);
            data = json.getString(num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Matches the subject by its exact display name and returns its drawable resource id, or null
     * when no name matches. s must be non-null because equals is called on it. The log line is
     * written only for the first subject.
     */
    public static Integer getIMG(String s){
        if(s.equals("语文")){
            Log.e("MyZhaiCuoBenAdapter", "jin ru if le ");
            return R.drawable.yuwen;
        }else if(s.equals("数学")){
            return R.drawable.shuxue;
        }else if(s.equals("英语")){
            return R.drawable.yingyu;
        }else if(s.equals("物理")){
            return R.drawable.wuli;
        }else if(s.equals("化学")){
            return R.drawable.huaxue;
        }else if(s.equals("生物")){
            return R.drawable.shengwu;
        }else if(s.equals("地理")){
            return R.drawable.dili;
        }else if(s.equals("历史")){
            return R.drawable.lishi;
        }else if(s.equals("政治")){
            return R.drawable.zhengzhi;
        }
        return null;
    }

    /**
     * Does the same mapping as getIMG but by subject id, for example 2 gives R.drawable.shuxue. An
     * unmatched id returns 0 rather than null, so callers must check the two methods differently.
     */
    public static Integer getBitmapByCourseId(int courseId){
        Integer img = 0;
        switch (courseId){
            case 1:img = R.drawable.yuwen;break;
            case 2:img = R.drawable.shuxue;break;
            case 3:img = R.drawable.yingyu;break;
            case 4:img = R.drawable.wuli;break;
            case 5:img = R.drawable.huaxue;break;
            case 6:img = R.drawable.shengwu;break;
            case 7:img = R.drawable.lishi;break;
            case 8:img = R.drawable.dili;break;
            case 9:img = R.drawable.zhengzhi;break;
        }
        return img;
    }

    /**
     * Does nothing when zmanager already reports an example book, so repeated calls create at most
     * one. The book is saved first and then read back with getExampleZCB. The question is linked
     * to that returned instance, not to the unsaved object.
     */
    public static void initExampleZCB(Context context,ZCBManager zmanager,CTManager ctmanager,CT_IMGManager imgmanager){
        //生成范例错题本空间
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss E");
        // The random suffix lies in 0 to 9,999,999. For example, Math.random() = 0.5 gives 5000000
        // and the name ends in "-5000000".
        Double d = Math.random()*10000000;
        int num = d.intValue();
        if(!zmanager.isHaveExampleZCB()){
            //1、范例错题本（zcb,ect）
            ZhaiCuoBen zcb = new ZhaiCuoBen();
            zcb.setZcbName("范例摘错本-"+num);
            // Course 2 and term 14 are ids from instanceSubjects and instanceTerm. The question
            // and all three image records repeat the same pair.
            zcb.setCourseId(2);
            zcb.setTermId(14);
            zcb.setCreateDate(df.format(new Date()));
            zcb.setNeedToUpdate("1");
            zcb.setNeedToUpload(0);
            zcb.setQuestionCount(1);
            zcb.setUpdateFlag("1");
            zcb.setUserId(0);
            zcb.setZcbId(0);
            zcb.setIsExample("yes");
            zmanager.saveExampleZCB(zcb);
            ZhaiCuoBen tarzcb = zmanager.getExampleZCB();
            //2、错题（CT,CT_IMG）
            CuoTi ct = new CuoTi();
            ct.setZcb(tarzcb);
            ct.setPageNOInSource("23");
            ct.setCouseId(2);
            ct.setTermId(14);
            ct.setUserId(0);
            // The question text gets its own random suffix, separate from the book's num, so the
            // two numbers usually differ.
            Double d2 = Math.random()*10000000;
            ct.setQuestionText("范例错题-"+d2.intValue());
            ct.setMyAnswerText("");
            ct.setCorractAnswerText("");
            ct.setSource("期末复习二");
            ct.setCreatedDevice("Android客户端");
            ct.setCreatedBy("");
            ct.setNeedToUpdate(1);
            ct.setStatus("1");
            ct.setSquence(1);
            ctmanager.saveExampleCT(ct);
            //保存错题三种图片到sd卡上，错题图片三种类型（StemImg/MyAnswerImg/CorrectAnswerImg）
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                String savePath = Environment.getExternalStorageDirectory()+"/errorbook";
                // Each resource is decoded and its width and height are read up front. The bitmaps
                // are recycled in the finally block, and these sizes are later stored on the image
                // records.
                Bitmap stemBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.item_stem);
                int oriwidth = stemBitmap.getWidth();
                int oriheight = stemBitmap.getHeight();
                FileOutputStream osStem = null;
                Bitmap myanswerBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.my_answer);
                int myanswerwidth = myanswerBitmap.getWidth();
                int myanswerheigth = myanswerBitmap.getHeight();
                FileOutputStream osMyAnswer = null;
                Bitmap correctBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.correct_answer);
                int correctwidth = correctBitmap.getWidth();
                int correctheight = correctBitmap.getHeight();
                FileOutputStream osCorrect = null;
                try {
                    // The three files have fixed names under the errorbook directory, so each run
                    // overwrites the same files. All three streams open before any write. If one
                    // open throws FileNotFoundException, no image is compressed and no image
                    // record is saved.
                    osStem = new FileOutputStream(savePath+"/original_temp.jpg");
                    osMyAnswer = new FileOutputStream(savePath+"/myAnswer_temp.jpg");
                    osCorrect = new FileOutputStream(savePath+"/correctAnswer_temp.jpg");
                    // Quality 100 is the highest JPEG setting.
                    stemBitmap.compress(Bitmap.CompressFormat.JPEG, 100, osStem);
                    myanswerBitmap.compress(Bitmap.CompressFormat.JPEG, 100, osMyAnswer);
                    correctBitmap.compress(Bitmap.CompressFormat.JPEG, 100, osCorrect);
                    //保存图片的数据到本地数据库
                    String saveDir = Environment.getExternalStorageDirectory()+"/errorbook";
                    //题干
                    CuoTi tartctmp = ctmanager.getExampleCT(zmanager,imgmanager);
                    // The three records differ only in image type ("1" stem, "2" my answer, "3"
                    // correct answer), file name and size. Each stores its local path as both
                    // filePath and url.
                    CuoTiImg timg = new CuoTiImg();
                    timg.setCourseId(2);
                    timg.setTermId(14);
                    timg.setImgType("1");
                    timg.setStatus("-1");
                    timg.setCt_local_id(tartctmp.getCtLocalId());
                    timg.setFilePath(saveDir+"/original_temp.jpg");
                    timg.setUrl(saveDir+"/original_temp.jpg");
                    timg.setWidth((float) oriwidth);
                    timg.setHeight((float) oriheight);
                    imgmanager.saveCTIMG(timg);
                    // 我的答案
                    CuoTiImg myAnswerimg = new CuoTiImg();
                    myAnswerimg.setCourseId(2);
                    myAnswerimg.setTermId(14);
                    myAnswerimg.setImgType("2");
                    myAnswerimg.setStatus("-1");
                    myAnswerimg.setCt_local_id(tartctmp.getCtLocalId());
                    myAnswerimg.setFilePath(saveDir+"/myAnswer_temp.jpg");
                    myAnswerimg.setUrl(saveDir+"/myAnswer_temp.jpg");
                    myAnswerimg.setWidth((float) myanswerwidth);
                    myAnswerimg.setHeight((float) myanswerheigth);
                    imgmanager.saveCTIMG(myAnswerimg);
                    // 正确答案
                    CuoTiImg correctimg = new CuoTiImg();
                    correctimg.setCourseId(2);
                    correctimg.setTermId(14);
                    correctimg.setImgType("3");
                    correctimg.setStatus("-1");
                    correctimg.setCt_local_id(tartctmp.getCtLocalId());
                    correctimg.setFilePath(saveDir+"/correctAnswer_temp.jpg");
                    correctimg.setUrl(saveDir+"/correctAnswer_temp.jpg");
                    correctimg.setWidth((float) correctwidth);
                    correctimg.setHeight((float) correctheight);
                    imgmanager.saveCTIMG(correctimg);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success and after FileNotFoundException alike. It closes only the
                    // streams that were opened and then recycles all three bitmaps, which are not
                    // used after this point.
                    try {
                        if(osStem!=null){
                            osStem.close();
                        }
                        if(osMyAnswer!=null){
                            osMyAnswer.close();
                        }
                        if(osCorrect!=null){
                            osCorrect.close();
                        }
                        stemBitmap.recycle();
                        myanswerBitmap.recycle();
                        correctBitmap.recycle();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

    }

    /**
     * Reads regional.txt from the class loader, expects an object whose "allcity" array holds
     * entries with "id" and "name", and returns a map from name to id. When a name appears twice,
     * the later entry replaces the earlier one. If an exception is caught, it is logged and the
     * map holds whatever entries were added before it.
     */
    public static Map<String,String> getRegionalInfo(){
        Map<String,String> tarMap= new HashMap<String, String>();
        InputStream is = InitUtils.class.getClassLoader().getResourceAsStream("regional.txt");
        int len = -1;
        // Reads in 1024-byte chunks, but the chunk size does not affect the result because the
        // bytes are decoded only after the loop ends.
        byte[] buf = new byte[1024];
        java.io.ByteArrayOutputStream sb= new java.io.ByteArrayOutputStream();
        try {
            // The bytes are collected first and decoded as UTF-8 once, so no character is split.
            while((len=is.read(buf))!=-1){

                sb.write(buf,0,len);
            }
            String allJson = sb.toString("UTF-8");
            JSONObject obj = new JSONObject(allJson);
            JSONArray areaArray = obj.optJSONArray("allcity");
            for(int i =0;i<areaArray.length();i++){
                JSONObject tarobj = areaArray.optJSONObject(i);
                String id = tarobj.optString("id");
                String name = tarobj.optString("name");
                // The name is the key, so lookups go from a displayed region name to its id
                // string.
                tarMap.put(name,id);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            if(is!=null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return tarMap;
    }

    /**
     * 从返回的json数据中获取学校数据
     */
    public static List<School> getSchoolListFromJson(JSONObject json,String pname,String aname,String cname,Integer regionId){
        // Returns an empty list unless action_result is "1" and returnData's result is also "1".
        // Each school gets the caller's province, area and city names and regionId, and only its
        // serverId and name come from the response.
        List<School> schList = new ArrayList<School>();
        if(json!=null){
            String actionResult = json.optString("action_result");
            if("1".equals(actionResult)){
                JSONObject returnData = json.optJSONObject("returnData");
                String result = returnData.optString("result");
                if("1".equals(result)){
                    JSONArray array = returnData.optJSONArray("data");
                    for(int i=0;i<array.length();i++){
                        JSONObject tar = array.optJSONObject(i);
                        String sid = tar.optString("id");
                        String name = tar.optString("name");
                        School school =new School();
                        // Integer.valueOf throws NumberFormatException for a non-numeric or
                        // missing id. Nothing here catches it, so the exception reaches the
                        // caller.
                        school.setServerId(Integer.valueOf(sid));
                        school.setName(name);
                        school.setProvinceName(pname);
                        school.setAreaName(aname);
                        school.setCityName(cname);
                        school.setRegionId(regionId);
                        schList.add(school);
                    }
                }
            }
        }

        return schList;
    }

    public static Map<String,School> getSchoolMapFromJson(JSONObject json,String pname,String aname,String cname,Integer regionId){
        // Checks the same two success flags as getSchoolListFromJson but returns a map instead of
        // a list.
        Map<String,School> map = new HashMap<String,School>();
        if(json!=null){
            String actionResult = json.optString("action_result");
            if("1".equals(actionResult)){
                JSONObject returnData = json.optJSONObject("returnData");
                String result = returnData.optString("result");
                if("1".equals(result)){
                    JSONArray array = returnData.optJSONArray("data");
                    for(int i=0;i<array.length();i++){
                        JSONObject tar = array.optJSONObject(i);
                        String sid = tar.optString("id");
                        String name = tar.optString("name");
                        School school =new School();
                        school.setServerId(Integer.valueOf(sid));
                        school.setName(name);
                        school.setProvinceName(pname);
                        school.setAreaName(aname);
                        school.setCityName(cname);
                        school.setRegionId(regionId);
                        // For example, regionId 5 and a school name S give the key "5_S". A null
                        // regionId gives "null_S". Because regionId is the same for the whole
                        // call, schools are in effect deduplicated by name.
                        String key = regionId+"_"+name;
                        // Keeps the first school seen for each key and drops later entries with
                        // the same name, whereas a plain put would keep the last one.
                        if(!map.containsKey(key)){
                            map.put(key,school);
                        }
                    }
                }
            }
        }

        return map;
    }

}
