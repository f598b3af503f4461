/*
 * Turns server JSON for ZhaiCuoBen books and CuoTi items into model lists and saves them locally
 * through three managers, created once per instance from the given context. getZCBList checks the
 * result envelope, sorts the books with SortUtils and saves them. getCTList leaves parsing and
 * sorting to SortUtils, then saves the items and each item's three image groups. getCtImgMaxWidth
 * is a static helper over one item's images.
 */
package com.evlavan.errorbook.until;

import android.content.Context;

import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.model.CuoTiImg;
import com.evlavan.errorbook.model.ZhaiCuoBen;
import com.evlavan.errorbook.service.CTManager;
import com.evlavan.errorbook.service.CT_IMGManager;
import com.evlavan.errorbook.service.ZCBManager;
import com.evlavan.errorbook.service.impl.CTManagerImpl;
import com.evlavan.errorbook.service.impl.CT_IMGManagerImpl;
import com.evlavan.errorbook.service.impl.ZCBManagerImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDataUtils {
	private ZCBManager zcbManager;
	private CTManager ctManager;
	private CT_IMGManager ct_IMGManager;

	public GetDataUtils(Context context) {
		zcbManager = new ZCBManagerImpl(context);
		ctManager = new CTManagerImpl(context);
		ct_IMGManager = new CT_IMGManagerImpl(context);
	}

	public List<ZhaiCuoBen> getZCBList(Integer userId,
			JSONObject zcbJson) {
		List<ZhaiCuoBen> zcbList = new ArrayList<ZhaiCuoBen>();
		try {
			// getString throws when a field is missing and the exception is caught below, so an
			// incomplete reply returns the empty list and saves nothing.
			String valiInvocation = zcbJson.getString("action_result");
			if ("1".equals(valiInvocation)) {
				JSONObject obj = zcbJson.getJSONObject("returnData");
				String valiRes = obj.getString("result");
				if ("1".equals(valiRes)) {
					JSONArray array = obj.getJSONArray("data");
					// 排序列表
					zcbList = SortUtils.getSortZCBList(array, String.valueOf(userId));
					// 保存入库
					zcbManager.saveZCBList(zcbList);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return zcbList;
	}

	public List<CuoTi> getCTList(JSONObject ctJson,Integer termId,
			Integer courseId,Integer userId,Integer zcbId) {
		// Nothing is saved when SortUtils returns null or an empty list, and that value is
		// returned unchanged.
		List<CuoTi> ctList = SortUtils.getSortCTList(ctJson, termId, courseId, userId, zcbManager,zcbId);
			// 保存到数据库
			if (ctList != null && ctList.size() > 0) {
				ctManager.saveCTList(ctList);
				// Images are saved after the item list, keyed by each item's local id and tagged
				// by group: 1 for original items, 2 for my answers, 3 for right answers; null or
				// empty groups are skipped.
				for (CuoTi cuoTi : ctList) {
					List<CuoTiImg> myAnswers = cuoTi.getMyAnswers();
					if (myAnswers != null && myAnswers.size() > 0) {
						ct_IMGManager.saveCTIMGList(myAnswers,
								cuoTi.getCtLocalId(), "2");
					}
					List<CuoTiImg> rightAnswers = cuoTi.getRightAnswers();
					if (rightAnswers != null && rightAnswers.size() > 0) {
						ct_IMGManager.saveCTIMGList(rightAnswers,
								cuoTi.getCtLocalId(), "3");
					}
					List<CuoTiImg> oriItems = cuoTi.getOriginalItems();
					if (oriItems != null && oriItems.size() > 0) {
						ct_IMGManager.saveCTIMGList(oriItems, cuoTi.getCtLocalId(),
								"1");
					}
				}
			}
		return ctList;
	}

	/**
	 * 获取错题所有图片中的最大宽度
	 * @param ct
	 * @return
	 */
	public static float getCtImgMaxWidth(CuoTi ct) {
		// Widths from original items, right answers and my answers are pooled and the largest is
		// kept, e.g. 300, 520 and 410 give 520; a null item, no images or only non-positive widths
		// give 0.
		float maxWidth = 0;
		if (ct != null) {
			List<CuoTiImg> imgList = new ArrayList<CuoTiImg>();
			imgList.addAll(ct.getOriginalItems());
			imgList.addAll(ct.getRightAnswers());
			imgList.addAll(ct.getMyAnswers());
			if (imgList != null && imgList.size() > 0) {
				for (CuoTiImg img : imgList) {
					float imgWidth = img.getWidth();
					if(imgWidth>maxWidth){
						maxWidth = imgWidth;
					}
				}
				return maxWidth;
			}
		}
		return maxWidth;
	}

}
