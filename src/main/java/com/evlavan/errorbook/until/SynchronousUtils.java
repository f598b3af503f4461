/*
 * Pulls error books and error questions with their images from the server through HttpInterFace
 * and reconciles them into local storage through the three managers passed to each call. syncZCB
 * fetches the book list, saves or updates each server book by its server id, removes local books
 * whose server id is no longer listed (images, then questions, then the book), and returns the
 * re-read local list. The two syncCTAndImg overloads fetch one page of questions for a book, apply
 * the server's deletion list through deleteCT, save or update each question with its three image
 * groups, and return that book's questions as re-read locally. The only instance state is the HTTP
 * client and the CuoTi field read for the page number.
 */
package com.evlavan.errorbook.until;

import android.content.Context;
import android.util.Log;

import com.evlavan.errorbook.common.Constants;
import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.model.CuoTiImg;
import com.evlavan.errorbook.model.ZhaiCuoBen;
import com.evlavan.errorbook.service.CTManager;
import com.evlavan.errorbook.service.CT_IMGManager;
import com.evlavan.errorbook.service.HttpInterFace;
import com.evlavan.errorbook.service.ZCBManager;
import com.evlavan.errorbook.service.impl.HttpInterFaceeImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步云端错题本、错题到本地
 */
public class SynchronousUtils {

	/**
	 * Read only by the first syncCTAndImg overload, whose request takes its page number from
	 * getPageNOInSource; the loop variables named ct in both overloads shadow this field.
	 */
	private CuoTi ct = new CuoTi();

	/**
	 * Created once in the constructor and reused by every sync call on this instance.
	 */
	private HttpInterFace httpInterFace;

	public SynchronousUtils(Context context) {
		httpInterFace = new HttpInterFaceeImpl();
	}

	/**
	 * 同步错题本
	 */
	public List<ZhaiCuoBen> syncZCB(String token, Integer userId,
									ZCBManager zcbManager,
									CTManager ctManager,
									CT_IMGManager ct_IMGManager) {
		// Stays null when the response is null, a status flag is not "1", or a JSONException is
		// thrown, so callers get null rather than an empty list when the server side fails.
		List<ZhaiCuoBen> ZhCuoBenList = null;
		// 删除已经在服务器上删除的
		// 1.查询服务器获取错题本信息。2.删除本地数据库中存在，但服务器中不存在的
		// 查询服务器中错题本
		JSONObject zcbJson = httpInterFace.httpFindErrorBooks(token);
		// getString and getJSONObject throw on a missing key; the catch ends the sync with
		// whatever local writes already happened, and the method still returns null.
		try {
			if (zcbJson != null) {
				String valiInvocation = zcbJson.getString("action_result");
				// Both the outer action_result and the inner returnData.result must equal "1"; if
				// either does not, no local row is touched.
				if ("1".equals(valiInvocation)) {
					JSONObject obj = zcbJson.getJSONObject("returnData");
					String valiRes = obj.getString("result");
					if ("1".equals(valiRes)) {
						JSONArray array = obj.getJSONArray("data");
						// 排序服务器返回来的错题本结果
						List<ZhaiCuoBen> serverList = SortUtils
								.getSortZCBList(array, String.valueOf(userId));
						// 查询本地错题本
						List<ZhaiCuoBen> localList = zcbManager
								.getZCBByUserId(userId);
						// 服务器的错题本，跟本地的作对比。修改或保存到本地
						List<Integer> serverIds = new ArrayList<Integer>();
						// serverIds ends up holding every id the server listed; if the server list
						// is null or empty it stays empty, so the loop below then deletes every
						// local book with a nonzero server id, e.g. local books 5 and 7 with
						// server list [] both go.
						if (serverList != null && serverList.size() > 0) {
							for (ZhaiCuoBen zcbSer : serverList) {
								Integer zcbSerId = zcbSer.getZcbId();
								Log.i("SynchroousUtils", "服务器id："+zcbSerId);
								serverIds.add(zcbSerId);
								ZhaiCuoBen valiZCB = zcbManager
										.getZCBByIdOfSql(zcbSerId);
								// The local row is looked up by server id; a missing row, a
								// missing id or a different id means the server book is inserted,
								// otherwise the existing row is updated under that id for this
								// userId.
								if(valiZCB == null || valiZCB.getZcbId() == null || !valiZCB.getZcbId().equals(zcbSerId)){
									zcbManager.saveServerZCBToLocal(zcbSer);
									Log.i("SynchroousUtils", "保存了--->");
								}else {
									zcbManager.updateZCB(zcbSer, valiZCB.getZcbId(), userId);
									Log.i("SynchroousUtils", "修改--->");
								}
							}
						}
						// 循环本地错题本，如果不在服务器中，并且服务器id不为null 则删除
						for (ZhaiCuoBen zcb : localList) {
							// Books with no server id (a NULL column reads back as 0) are never
							// deleted here. indexOf uses equals, so boxed ids compare by value.
							if (zcb.getZcbId()!=null && zcb.getZcbId()!=0 && serverIds.indexOf(zcb.getZcbId()) == -1) {
								// 删除错题本及其错题及其配图
								ct_IMGManager.deleteCTIMGByZCBId(zcb.getZcbId(),
										zcbManager, ct_IMGManager);
								// Images go first, then questions, both keyed by the server id their
								// rows carry, then the book by its local id.
								ctManager.deleteCTByZCBId(zcb.getZcbId());
								zcbManager.deleteZCBByLocalId(zcb.getId());
								Log.i("SynchroousUtils", "删除了--->"+zcb.getZcbId());
							}
						}

						// Re-read after all saves, updates and deletions so the returned list
						// matches the database, not the server response.
						ZhCuoBenList = zcbManager.getZCBByUserId(userId);

					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ZhCuoBenList;

	}

	/**
	 * 同步错题和错题图片
	 *
	 * @param sessionToken
	 * @param errorBookId
	 * @param pageSize
	 * @param updatedDateTime 上次更新时间
	 * @return
	 */
	public List<CuoTi> syncCTAndImg(String sessionToken, String errorBookId, String pageSize, String updatedDateTime,
									Integer defaultTermId, Integer defaultCourseId, Integer localUserId,
									ZCBManager zcbManager,
									CTManager ctManager,
									CT_IMGManager ct_IMGManager) {
		// The page number comes from the shared ct field and the page size from
		// Constants.PAGE_SIZE; errorBookId and updatedDateTime go to the request as given.
		JSONObject ctJson = httpInterFace.httpFindAllErrorItems(
				sessionToken, ct.getPageNOInSource(),
				Constants.PAGE_SIZE.toString(),
				errorBookId , updatedDateTime);

		// optString returns "" instead of throwing, so a response without action_result skips
		// straight to the final local read.
		String invoke = ctJson.optString("action_result");
		List<CuoTi> alCT = new ArrayList<CuoTi>();
		if ("1".equals(invoke)) {
			JSONObject rtnData = ctJson.optJSONObject("returnData");
			String result = rtnData.optString("result");
			if ("1".equals(result)) {
				// getSortCTList builds CuoTi objects from data using the default term, course and
				// local user; Integer.valueOf(errorBookId) throws NumberFormatException if the id
				// is not numeric.
				JSONObject dataJson = rtnData.optJSONObject("data");
				// 排序
				alCT = SortUtils.getSortCTList(dataJson, defaultTermId, defaultCourseId, localUserId, zcbManager, Integer.valueOf(errorBookId));
				// 处理删除问题接口
				this.deleteCT(ctJson, ctManager, ct_IMGManager);
				// Server-side deletions were already applied from the same response before this
				// loop, so a question both deleted and returned would be removed and then saved
				// again.
				if (alCT != null && alCT.size() > 0) {
					for (CuoTi ct : alCT) {
						CuoTi ctLocal = ctManager.getCTByIdOfSql(ct.getCtServerId(), zcbManager, ct_IMGManager);
						// A question is saved fresh when it has no local row or local id, or when
						// its local row has a nonzero needToUpdate; e.g. a local copy with
						// needToUpdate 1 is saved again rather than updated.
						if(ctLocal == null || ctLocal.getCtLocalId() == null || ctLocal.getNeedToUpdate().intValue() != 0){ // 如果本地不存在这个错题，保存
							/**保存服务器过来的错题和配图  start*/
							ctManager.saveCT(ct);
							// The question is saved before its images; the groups are tagged "2"
							// for getMyAnswers, "1" for getOriginalItems and "3" for
							// getRightAnswers, and each group is followed by
							// updateCTLocalIdByServeId on the question's server id.
							ct_IMGManager.saveCTIMGList(ct.getMyAnswers(), ct.getCtLocalId(), "2");
							ct_IMGManager.updateCTLocalIdByServeId(ct.getCtServerId());
							ct_IMGManager.saveCTIMGList(ct.getOriginalItems(), ct.getCtLocalId(), "1");
							ct_IMGManager.updateCTLocalIdByServeId(ct.getCtServerId());
							ct_IMGManager.saveCTIMGList(ct.getRightAnswers(), ct.getCtLocalId(), "3");
							ct_IMGManager.updateCTLocalIdByServeId(ct.getCtServerId());
							/**保存服务器过来的错题和配图  end*/
						}else{
							/**更新本地配图数据   start*/
							for (CuoTiImg img : ct.getMyAnswers()) {
								// Each existing image is updated by its uuid with the question's
								// local and server id; after the three groups, updateCT writes the
								// question fields themselves.
								ct_IMGManager.updateIMg(img, ct.getCtLocalId(), ct.getCtServerId(), img.getUuid());
							}
							ct_IMGManager.updateCTLocalIdByServeId(ct.getCtServerId());

							for (CuoTiImg img : ct.getRightAnswers()) {
								ct_IMGManager.updateIMg(img, ct.getCtLocalId(), ct.getCtServerId(), img.getUuid());
							}
							ct_IMGManager.updateCTLocalIdByServeId(ct.getCtServerId());

							for (CuoTiImg img : ct.getOriginalItems()) {
								ct_IMGManager.updateIMg(img, ct.getCtLocalId(), ct.getCtServerId(), img.getUuid());
							}
							ct_IMGManager.updateCTLocalIdByServeId(ct.getCtServerId());
							/**更新本地配图数据   end*/
							/**把错题备注也更新上去 start*/
							ctManager.updateCT(ct);
							/**把错题备注也更新上去 end*/
						}
					}
				}
			}

		}
		// Runs even when the status flags fail, so the result is always the book's current local
		// questions; Integer.parseInt throws on a non-numeric errorBookId.
		List<CuoTi> newAlCT = ctManager.selectCTByZcbIdOfSql(Integer.parseInt(errorBookId), zcbManager, ct_IMGManager);
		return newAlCT;
	}

	/**
	 * @param sessionToken
	 * @param pageNo
	 * @param errorBookId
	 * @param pageSize
	 * @param updatedDateTime
	 * @param defaultTermId
	 * @param defaultCourseId
	 * @param localUserId
	 * @param zcbManager
	 * @param ctManager
	 * @param ct_IMGManager
	 * @return
	 */
	public List<CuoTi> syncCTAndImg(String sessionToken, String pageNo,String errorBookId, String pageSize, String updatedDateTime,
                                    Integer defaultTermId, Integer defaultCourseId, Integer localUserId,
                                    ZCBManager zcbManager,
                                    CTManager ctManager,
                                    CT_IMGManager ct_IMGManager) {
		// Unlike the other overload, the caller's pageNo and pageSize are sent as given.
		JSONObject ctJson = httpInterFace.httpFindAllErrorItems(
				sessionToken, pageNo,
				pageSize,
				errorBookId, updatedDateTime);

		String invoke = ctJson.optString("action_result");
		List<CuoTi> alCT = new ArrayList<CuoTi>();
		if ("1".equals(invoke)) {
			JSONObject rtnData = ctJson.optJSONObject("returnData");
			String result = rtnData.optString("result");
			if ("1".equals(result)) {
				JSONObject dataJson = rtnData.optJSONObject("data");
				// 排序
				alCT = SortUtils.getSortCTList(dataJson, defaultTermId, defaultCourseId, localUserId, zcbManager, Integer.valueOf(errorBookId));
				// 处理删除问题接口
				this.deleteCT(ctJson, ctManager, ct_IMGManager);
				if (alCT != null && alCT.size() > 0) {
					for (CuoTi ct : alCT) {
						CuoTi ctLocal = ctManager.getCTByIdOfSql(ct.getCtServerId(), zcbManager, ct_IMGManager);
						// Here only a missing local row or local id leads to a save; needToUpdate
						// is not consulted, so any existing local question takes the update
						// branch.
						if(ctLocal == null || ctLocal.getCtLocalId() == null){ // 如果本地不存在这个错题，保存
							/**保存服务器过来的错题和配图  start*/
							ctManager.saveCT(ct);
							ct_IMGManager.saveCTIMGList(ct.getMyAnswers(), ct.getCtLocalId(), "2");
							ct_IMGManager.updateCTLocalIdByServeId(ct.getCtServerId());
							ct_IMGManager.saveCTIMGList(ct.getOriginalItems(), ct.getCtLocalId(), "1");
							ct_IMGManager.updateCTLocalIdByServeId(ct.getCtServerId());
							ct_IMGManager.saveCTIMGList(ct.getRightAnswers(), ct.getCtLocalId(), "3");
							ct_IMGManager.updateCTLocalIdByServeId(ct.getCtServerId());
							/**保存服务器过来的错题和配图  end*/
						}else{
							/**更新本地配图数据   start*/
							for (CuoTiImg img : ct.getMyAnswers()) {
								ct_IMGManager.updateIMg(img, ct.getCtLocalId(), ct.getCtServerId(), img.getUuid());
							}
							ct_IMGManager.updateCTLocalIdByServeId(ct.getCtServerId());

							for (CuoTiImg img : ct.getRightAnswers()) {
								ct_IMGManager.updateIMg(img, ct.getCtLocalId(), ct.getCtServerId(), img.getUuid());
							}
							ct_IMGManager.updateCTLocalIdByServeId(ct.getCtServerId());

							for (CuoTiImg img : ct.getOriginalItems()) {
								ct_IMGManager.updateIMg(img, ct.getCtLocalId(), ct.getCtServerId(), img.getUuid());
							}
							ct_IMGManager.updateCTLocalIdByServeId(ct.getCtServerId());
							/**更新本地配图数据   end*/
							/**把错题备注也更新上去 start*/
							ctManager.updateCT(ct);
							/**把错题备注也更新上去 end*/
						}
					}
				}
			}

		}
		// Same final local read as the other overload, independent of whether the response
		// succeeded.
		List<CuoTi> newAlCT = ctManager.selectCTByZcbIdOfSql(Integer.parseInt(errorBookId), zcbManager, ct_IMGManager);
		return newAlCT;
	}

	/**
	 * 删除在服务器上已经删除的错题
	 *
	 * @param ctJson
	 * @param ctManager
	 * @param ct_IMGManager
	 */
	public void deleteCT(JSONObject ctJson, CTManager ctManager, CT_IMGManager ct_IMGManager) {
		// Uses throwing getters, so a response lacking data or deletedQuestionIDList ends here
		// through the catch with nothing deleted, and the calling sync continues.
		try {
			String valiInvocation = ctJson.getString("action_result");
			if ("1".equals(valiInvocation)) {
				JSONObject obj = ctJson.getJSONObject("returnData");
				String valiRes = obj.getString("result");
				if ("1".equals(valiRes)) {
					JSONArray delArr = obj.getJSONObject("data")
							.getJSONArray("deletedQuestionIDList");
					for (int i = 0; i < delArr.length(); i++) {
						// For each listed server id the question row is deleted before its images;
						// getInt throws on a non-numeric entry, which stops the loop but keeps
						// deletions already made.
						Integer ctServerId = delArr.getInt(i);
						ctManager.deleteCTOfSql(ctServerId);
						ct_IMGManager.deleteCTIMGByCTServerId(ctServerId);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
