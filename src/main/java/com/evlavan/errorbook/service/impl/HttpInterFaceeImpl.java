/*
 * Sends each account, error-book, error-item, error-cause, feedback and upload request as one
 * blocking HTTP POST and hands back the server's JSON answer. Every public method builds a body
 * with form, or a multipart entity for the image, and passes it to post with a path from Constants
 * or a literal path. post owns the whole exchange: it creates a client, sends, reads and parses
 * the reply, and shuts the client down. Nothing is shared between calls, so methods may be called
 * in any order. httpUploadModifiedCuoTiByParameters is the only method that turns the JSON into
 * something else.
 */
package com.evlavan.errorbook.service.impl;

import android.util.Log;

import com.evlavan.errorbook.common.Constants;
import com.evlavan.errorbook.service.HttpInterFace;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Blocking twin of AysncHttpInterFaceImpl: the same URLs, parameter names and codeId/ac/usage
 * selectors, POSTed as a UTF-8 form, and the answer returned as a JSONObject. Callers use the
 * result without a null check, so a failed request gives {"action_result":"0","action_error":..}.
 * Parameters are named after what the callers pass, which is not always what the interface says.
 */
public class HttpInterFaceeImpl implements HttpInterFace {
	/**
	 * Log tag for every error this class records, including failed requests and unparsable time
	 * values.
	 */
	private static final String TAG = "HttpInterFaceeImpl";

	/** POSTs to Constants.hostUrl + path and parses the answer; never returns null. */
	private static JSONObject post(String path, HttpEntity entity) {
		// A fresh client per call, shut down in the finally block, so no connection is kept or
		// reused between requests.
		HttpClient httpClient = new DefaultHttpClient();
		// Connect timeout is 10000 ms and read timeout 30000 ms, so a stalled server blocks the
		// calling thread for up to about 40 seconds before the failure object comes back.
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 30000);
		try {
			// The path is appended as is; literal paths ending in "?" still carry their parameters
			// in the POST body, not in the query.
			HttpPost post = new HttpPost(Constants.hostUrl + path);
			post.setEntity(entity);
			HttpResponse httpResponse = httpClient.execute(post);
			// The body is read as UTF-8 before the status is checked, so it is consumed even for
			// an error status.
			String res = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
			// Any status below 300 is parsed; a body that is not a JSON object throws
			// JSONException, which the catch below turns into the failure object.
			if (httpResponse.getStatusLine().getStatusCode() < 300) {
				return new JSONObject(res);
			}
			Log.e(TAG, path + " HTTP " + httpResponse.getStatusLine().getStatusCode());
		} catch (Exception e) {
			// Some callers run on the main thread, where Android throws a RuntimeException.
			Log.e(TAG, path, e);
		} finally {
			// Runs on success as well; it is harmless there because the body has already been
			// copied into res.
			httpClient.getConnectionManager().shutdown();
		}
		// Reached on a status of 300 or more and on any exception, so callers can read
		// action_result as "0" without a null check.
		Map<String, String> failed = new HashMap<String, String>();
		failed.put("action_result", "0");
		failed.put("action_error", "网络请求失败");
		return new JSONObject(failed);
	}

	/** Form of key/value pairs; a null value drops its key, as loopj's RequestParams does. */
	private static HttpEntity form(String... pairs) {
		// pairs alternates key and value, so its length must be even. Example: form("a", "1", "b",
		// null) sends only a=1.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (int i = 0; i < pairs.length; i += 2) {
			if (pairs[i + 1] != null)
				params.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
		}
		// Keys and values are URL-encoded as UTF-8; if every value is null, the body is empty.
		return new UrlEncodedFormEntity(params, Consts.UTF_8);
	}

	@Override
	public JSONObject httpLogin(String username, String password, String clientID,
			String device, String appVersion) {
		// codeId is a fixed selector sent along with the caller's values.
		return post(Constants.LOGIN_URL, form("username", username, "password", password,
				"clientID", clientID, "device", device, "appVersion", appVersion, "codeId", "1"));
	}

	@Override
	public JSONObject httpLoginout(String token) {
		return post(Constants.LOGINOUT_URL, form("token", token, "codeId", "1"));
	}

	@Override
	public JSONObject httpRegist(String mobile, String password, String code,
			String truename, String grade, String address, String type, String deviceId,
			String version) {
		// clientID and device come from Constants, not from the arguments.
		return post(Constants.MOBILEREGIST_URL, form("mobile", mobile, "password", password,
				"confirmCode", code, "usertype", type, "gradeId", grade,
				"clientID", Constants.CLIENT_ID, "device", Constants.DEVICE,
				"appVersion", version, "codeId", "1"));
	}

	@Override
	public JSONObject httpFindSchoolsFromRegion(String token, String regionId) {
		return post("/user/IFFindSchoolsAction.a?", form("token", token, "regionId", regionId));
	}

	@Override
	public JSONObject httpFindClasses(String token) {
		return post("/user/IFFindClassesAction.a?", form("token", token));
	}

	@Override
	public JSONObject httpSendSMS(String mobile, String clientID, String device,
			String appVersion, String vendor) {
		// usage is fixed to "register" for every SMS this method requests.
		return post(Constants.SENDSMS_URL, form("mobile", mobile, "clientID", clientID,
				"device", device, "appVersion", appVersion, "codeId", "1", "vendor", vendor,
				"usage", "register"));
	}

	@Override
	public JSONObject httpForgetPasswordToGet(String mobile, String pwd, String code,
			String deviedId, String appVersion, String scope, String ppDeviId) {
		// Uses the same Constants clientID and device as registration.
		return post(Constants.FORGETPASSWORDTOGET_URL, form("mobile", mobile, "password", pwd,
				"confirmCode", code, "clientID", Constants.CLIENT_ID, "device", Constants.DEVICE,
				"appVersion", appVersion, "codeId", "1"));
	}

	@Override
	public JSONObject httpModUserPassword(String token, String oldPassword, String newPassword) {
		return post(Constants.MODEUSERPASSWORD_URL, form("token", token,
				"oldPassword", oldPassword, "newPassword", newPassword, "codeId", "2"));
	}

	@Override
	public JSONObject htttpValiToken(String token) {
		return post(Constants.VALITOKEN_URL, form("token", token, "codeId", "9"));
	}

	@Override
	public JSONObject httpDeleteErrorItem(String token, String errorItemId, String gradeId) {
		return post(Constants.DELETEERRORITEM_URL, form("token", token,
				"errorItemId", errorItemId, "gradeId", gradeId, "codeId", "1"));
	}

	@Override
	public JSONObject httpGetItemUploadUrl(String token) {
		// Same endpoint as httpGetPaperUploadUrl; only the ac value tells the server which upload
		// URL to return.
		return post(Constants.UPLOAD_URL, form("token", token, "ac", "getItemUploadUrl"));
	}

	@Override
	public JSONObject httpGetPaperUploadUrl(String token) {
		return post(Constants.UPLOAD_URL, form("token", token, "ac", "getPaperUploadUrl"));
	}

	@Override
	public JSONObject httpFindAllErrorItems(String token, String pageNo,
			String pageSize, String errorBookId, String sinceDate) {
		// Shares its endpoint with httpFindErrorItemIds; codeId 3 here and 5 there select the
		// operation, and only this call sends paging and sinceDate.
		return post(Constants.FINDALLERRORITEMS_URL, form("token", token, "pageNo", pageNo,
				"pageSize", pageSize, "errorBookId", errorBookId, "sinceDate", sinceDate,
				"codeId", "3"));
	}

	@Override
	public JSONObject httpFindErrorItemIds(String token, String errorBookId) {
		return post(Constants.FINDALLERRORITEMS_URL, form("token", token,
				"errorBookId", errorBookId, "codeId", "5"));
	}

	@Override
	public JSONObject httpFindItemsInfos(String token, String itemIds) {
		return post("/myerrorbook/FindItemsInfoAction.a?", form("token", token, "itemIds", itemIds));
	}

	@Override
	public JSONObject httpSaveOrUpdateErrorItem(String token, String errorItemId,
			String ctbId, String gradeId, String subjectId,
			String errorCause, String knowledgePoint, String question,
			String errorAnswer, String rightAnswer, String introspections, String containAnswer,
			String tabIds, String sourceName, String pageNo) {
		// The order matters to the loop below: index 1 holds token, 3 holds "saveErrorItem" and 5
		// holds errorItemId, the first value that may be blanked.
		String[] pairs = { "token", token, "ac", "saveErrorItem", "errorItemId", errorItemId,
				"ctbId", ctbId, "gradeId", gradeId, "subjectId", subjectId,
				"errorCause", errorCause, "knowledgePoint", knowledgePoint, "question", question,
				"errorAnswer", errorAnswer, "rightAnswer", rightAnswer,
				"introspections", introspections, "containAnswer", containAnswer,
				"tabIds", tabIds, "sourceName", sourceName, "pageNo", pageNo };
		// As in the twin, empty fields are left out.
		for (int i = 5; i < pairs.length; i += 2) {
			// Starting at index 5 keeps token and ac. For example, question "" becomes null and
			// form then leaves out the question key; a null value stays null and is left out too.
			if ("".equals(pairs[i]))
				pairs[i] = null;
		}
		return post(Constants.SAVEORUPDATEERRORITEM_URL, form(pairs));
	}

	@Override
	public JSONObject httpUpdateErrorItemState(String token, String errorItemId,
			String ifClosed, String gradeId) {
		return post(Constants.UPDATEERRORITEMSTATE_URL, form("ac", "updateErrorItemIfClosed",
				"token", token, "errorItemId", errorItemId, "ifClosed", ifClosed, "gradeId", gradeId));
	}

	@Override
	public JSONObject httpFindErrorCasue(String token, String gmId) {
		return post(Constants.FINDERRORCASUE_URL, form("token", token, "gmId", gmId, "codeId", "1"));
	}

	@Override
	public JSONObject httpDeleteErrorCause(String token, String causeId) {
		// The cause id travels under the key temp, as it does in httpUpdateErrorCause.
		return post(Constants.DELETEERRORCAUSE_URL, form("token", token, "temp", causeId, "codeId", "4"));
	}

	@Override
	public JSONObject httpSaveErrorCause(String token, String causeName,
			String causeType, String extra) {
		// causeType is sent as mgId and extra as temp.
		return post(Constants.SAVEERRORCAUSE_URL, form("token", token, "mgId", causeType,
				"ecname", causeName, "temp", extra, "codeId", "2"));
	}

	@Override
	public JSONObject httpUpdateErrorCause(String token, String causeId, String causeName) {
		return post(Constants.UPDATEERRORCAUSE_URL, form("ecname", causeName, "token", token,
				"temp", causeId, "codeId", "3"));
	}

	@Override
	public JSONObject httpGetErrorReasonInfo(String token, String subjetId) {
		// The key is spelled subjetId, matching the parameter name.
		return post(Constants.GETERRORREASONINFO_URL, form("token", token,
				"ac", "findUserEcGroupMethod", "subjetId", subjetId));
	}

	@Override
	public JSONObject httpDeleteErrorBook(String token, String errorBookId) {
		return post(Constants.DELETEERRORBOOK_URL, form("token", token,
				"errorBookId", errorBookId, "codeId", "2"));
	}

	@Override
	public JSONObject httpCreateMyErrorBook(String token, String gradeId,
			String subjectId, String errorBookName) {
		return post(Constants.CREATMYERRORBOOK_URL, form("token", token, "gradeId", gradeId,
				"subjectId", subjectId, "errorBookName", errorBookName, "codeId", "1"));
	}

	@Override
	public JSONObject httpFindAllEcGroupMethods(String token) {
		return post(Constants.FINDALLECGROUPMETHODS_URL, form("token", token, "codeId", "1"));
	}

	@Override
	public JSONObject httpGetErrorGroupMethodInfo(String token, String gmId) {
		return post(Constants.GETERRORGROUPMETHODINFO_URL, form("token", token, "gmId", gmId,
				"codeId", "1"));
	}

	@Override
	public JSONObject httpFindErrorBooks(String token) {
		return post(Constants.FINDERRORBOOKS_URL, form("token", token, "codeId", "2"));
	}

	@Override
	public JSONObject httpModifyErrorBook(String token, String errorBookId,
			String errorBookName, String gradeId) {
		return post(Constants.MODIFYERRORBOOK_URL, form("token", token, "errorBookId", errorBookId,
				"errorBookName", errorBookName, "gradeId", gradeId, "codeId", "3"));
	}

	@Override
	public JSONObject httpTransferDisplay(String errorItemId, String gradeId) {
		// Like the twin, this call sends no token.
		return post(Constants.TRANSFERDISPLAY_URL, form("ac", "showItemImg",
				"errorItemId", errorItemId, "gradeId", gradeId));
	}

	@Override
	public JSONObject httpGetItemInfo(String token, String errorItemId) {
		return post(Constants.GETITEMINFO_URL, form("token", token, "ac", "findErrorItem",
				"errorItemId", errorItemId));
	}

	@Override
	public JSONObject httpChangeMobile(String token, String userId, String password,
			String mobile, String code) {
		// The password argument is sent under oldPassword.
		return post(Constants.CHANGEMOBILE_URL, form("token", token, "oldPassword", password,
				"newMobile", mobile, "confirmCode", code, "codeId", "3"));
	}

	@Override
	public JSONObject httpGetKnowledgePoints(String token, String subjectId, String grade) {
		return post(Constants.GETKNOWLEDGEPOINTS_URL, form("token", token,
				"ac", "findKnowledgePoint", "subjectId", subjectId, "gradeId", grade));
	}

	@Override
	public JSONObject httpGetPersonalInfo(String token) {
		return post(Constants.GETPERSONALINFO_URL, form("token", token, "codeId", "1"));
	}

	@Override
	public JSONObject httpUpdatePersonalInfo(String token, String truename, String sex,
			String birth, String address, String schoolId, String classId, String grade,
			String subject) {
		// truename is sent under the key name.
		return post(Constants.UPDATEPERSONALINFO_URL, form("token", token, "name", truename,
				"gradeId", grade, "codeId", "2"));
	}

	/**
	 * Returns the new last-edit time as the only key (its parsed Date as value), or null when
	 * the commit failed.
	 */
	@Override
	public Map<String, Date> httpUploadModifiedCuoTiByParameters(String token,
			Map<String, String> parameters) {
		// token goes first, then the map's entries in its own iteration order; entries with null
		// values are dropped by form.
		List<String> pairs = new ArrayList<String>();
		pairs.add("token");
		pairs.add(token);
		for (Map.Entry<String, String> entry : parameters.entrySet()) {
			pairs.add(entry.getKey());
			pairs.add(entry.getValue());
		}
		JSONObject json = post(Constants.UPLOAD_MODIFIED_QUESTION, form(pairs.toArray(new String[0])));
		// optJSONObject gives null when returnData is missing, as in post's failure object, so a
		// network failure ends in null.
		JSONObject returnData = json.optJSONObject("returnData");
		// Both the outer action_result and the inner result must be "1"; anything else returns
		// null.
		if ("1".equals(json.optString("action_result")) && returnData != null
				&& "1".equals(returnData.optString("result"))) {
			// optString gives "" when zhbjsj is absent, which fails to parse and so also leads to
			// null.
			String lastUpdateDate = returnData.optString("zhbjsj");
			try {
				Map<String, Date> res = new HashMap<String, Date>();
				// The raw zhbjsj text is the key and its value parsed as yyyy-MM-dd HH:mm:ss is
				// the value, so the map always holds exactly one entry.
				res.put(lastUpdateDate, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(lastUpdateDate));
				return res;
			} catch (ParseException e) {
				Log.e(TAG, "zhbjsj: " + lastUpdateDate, e);
			}
		}
		return null;
	}

	@Override
	public JSONObject httpUploadImg(String path, Integer width, Integer heitght, String userId,
			Integer offsetX, Integer offsetY) {
		// Multipart body in browser-compatible mode; it goes through the same post method as every
		// form request.
		MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
		try {
			// The file is read only while execute sends the body, so an unreadable path surfaces
			// in post's catch and yields the failure object.
			entity.addPart("file", new FileBody(new File(path)));
			// String.valueOf turns an Integer such as 640 into "640" and a null argument into the
			// text "null".
			entity.addPart("userId", new StringBody(String.valueOf(userId)));
			entity.addPart("width", new StringBody(String.valueOf(width)));
			entity.addPart("height", new StringBody(String.valueOf(heitght)));
			entity.addPart("offsetX", new StringBody(String.valueOf(offsetX)));
			entity.addPart("offsetY", new StringBody(String.valueOf(offsetY)));
		} catch (UnsupportedEncodingException e) {
			// Only logged; the request still goes out with whatever parts were added before the
			// exception.
			Log.e(TAG, "httpUploadImg", e);
		}
		return post(Constants.ADD_POSTMORTEM, entity);
	}

	@Override
	public JSONObject httpGetFeedBackHavToken(String token, String ppDeviId) {
		// Same endpoint as httpGetFeedBackNotToken; the two differ only in whether a token is
		// sent.
		return post(Constants.GET_FEEDBACK, form("token", token, "ppDeviId", ppDeviId, "codeId", "2"));
	}

	@Override
	public JSONObject httpSubFeedBackHavToken(String token, String content, String ppDeviId,
			String deviceInfo) {
		return post(Constants.SUBMIT_FEEDBACK, form("token", token, "content", content,
				"ppDeviId", ppDeviId, "deviceInfo", deviceInfo, "codeId", "1"));
	}

	@Override
	public JSONObject httpGetFeedBackNotToken(String ppDeviId) {
		return post(Constants.GET_FEEDBACK, form("ppDeviId", ppDeviId, "codeId", "2"));
	}

	@Override
	public JSONObject httpSubFeedBackNotToken(String content, String ppDeviId, String deviceInfo) {
		return post(Constants.SUBMIT_FEEDBACK, form("content", content, "ppDeviId", ppDeviId,
				"deviceInfo", deviceInfo, "codeId", "1"));
	}

	@Override
	public JSONObject httpSetReExerciseResult(String token, String errorItemId, String gradeId,
			String result) {
		// Unlike most calls here, no codeId is sent.
		return post(Constants.SETREEXERCISERESULT_URL, form("token", token,
				"errorItemId", errorItemId, "gradeId", gradeId, "result", result));
	}

	@Override
	public JSONObject httpExportCuotis(String token, String errorItemIds, String email,
			String paperSize) {
		return post(Constants.EXPORTCUOTI_URL, form("token", token, "errorItemIds", errorItemIds,
				"email", email, "paperSize", paperSize));
	}

	@Override
	public JSONObject httpMoveCuotis(String token, String errorItemIds, String errorBookId) {
		return post(Constants.MOVECUOTI_URL, form("token", token, "errorItemIds", errorItemIds,
				"errorBookId", errorBookId));
	}
}
