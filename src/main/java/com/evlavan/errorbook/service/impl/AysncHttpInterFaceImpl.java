/*
 * Wraps every server call the app makes in one method that fills a RequestParams form from its
 * arguments plus fixed fields and posts it to Constants.hostUrl plus an action path, except the
 * class-joining call, which issues a plain GET. All methods share one static AsyncHttpClient whose
 * thread pool is swapped in once, when the class loads, so every request from every instance runs
 * on the same ten worker threads. Each method returns as soon as the request is queued, and the
 * caller learns the outcome only through the AsyncHttpResponseHandler it passed in. Several
 * methods post to the same path and differ only in a selector field, codeId, ac or usage, which
 * the server uses to pick the operation.
 */
package com.evlavan.errorbook.service.impl;

import android.content.Context;
import android.util.Log;

import com.evlavan.errorbook.common.Constants;
import com.evlavan.errorbook.service.AsyncHttpInterFace;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

public class AysncHttpInterFaceImpl implements AsyncHttpInterFace {
	/**
	 * Static, so cookies, headers and the thread pool configured on this client are shared by
	 * every instance of this class and by every call made through it.
	 */
	private static AsyncHttpClient asyncClient = new AsyncHttpClient();

	static {
		// A fixed pool lets at most ten requests run at once; further requests wait in the
		// executor's queue. The cast holds because Executors.newFixedThreadPool builds a
		// ThreadPoolExecutor.
		final ThreadPoolExecutor threadpool = (ThreadPoolExecutor) Executors
				.newFixedThreadPool(10, new ThreadFactory() {

					@Override
					public Thread newThread(Runnable r) {
						// Every worker thread gets the same fixed name, so threads in this pool
						// cannot be told apart by name in a thread dump.
						return new Thread(r, "android处理线程池");
					}
				});
		// The pool is installed in the static initializer, which runs before any method of the
		// class can be called, so no request is ever sent on the client's default executor.
		asyncClient.setThreadPool(threadpool);
	}

	/**
	 * Login posts the caller's credentials together with the caller's clientID, device and
	 * appVersion, and sends codeId 1 on the login action.
	 */
	@Override
	public void asyncHttpLogin(Context context, final String username,
			final String password, final String clientID,
			final String device, final String appVersion,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("username", username);
		paramMap.put("password", password);
		paramMap.put("clientID", clientID);
		paramMap.put("device", device);
		paramMap.put("appVersion", appVersion);
		paramMap.put("codeId", "1");
		Log.e("AysncHttpInterFaceImpl", "aaaaaaaaa");
		// post only queues the request and returns at once; the response, or the failure, reaches
		// the caller through responseHandler on a later callback.
		asyncClient.post(context, Constants.hostUrl + "/IFLoginAction.a?",
				paramMap, responseHandler);
	}
	
	/**
	 * Requests an SMS code for registration. This form and the one built by
	 * aysncHttpSendSMSForResetPwd differ only in usage, register here and resetpwd there, which is
	 * how the shared SMS endpoint tells the two flows apart.
	 */
	@Override
	public void aysncHttpSendSMS(Context context, final String mobile,
			final String appVersion, final String vendor,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("mobile", mobile);
		paramMap.put("clientID","com.evlavan.cuotiben");
		paramMap.put("device","Android");
		paramMap.put("appVersion", appVersion);
		paramMap.put("codeId", "1");
		paramMap.put("vendor", vendor);
		paramMap.put("usage", "register");
		asyncClient.post(context, Constants.hostUrl + "/user/IFGetSmsAction.a?",
				paramMap, responseHandler);
	}
	
	/**
	 * Same form and path as aysncHttpSendSMS except that usage is resetpwd.
	 */
	@Override
	public void aysncHttpSendSMSForResetPwd(Context context,
			final String mobile, final String appVersion,
			final String vendor, AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("mobile", mobile);
		paramMap.put("clientID","com.evlavan.cuotiben");
		paramMap.put("device","Android");
		paramMap.put("appVersion", appVersion);
		paramMap.put("codeId", "1");
		paramMap.put("vendor", vendor);
		paramMap.put("usage", "resetpwd");
		asyncClient.post(context, Constants.hostUrl + "/user/IFGetSmsAction.a?",
				paramMap, responseHandler);	
	}
	
	/**
	 * Registers by mobile number with the trackCode and confirmCode the caller supplies, plus user
	 * type and grade; clientID and device are fixed values rather than arguments, and codeId is 1.
	 */
	@Override
	public void asyncHttpRegist(Context context,final String mobile, String password,
			String trackCode, String confirmCode, final String usertype,
			String gradeId, final String appVersion,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("mobile", mobile);
		paramMap.put("password", password);
		paramMap.put("trackCode", trackCode);
		paramMap.put("confirmCode", confirmCode);
		paramMap.put("usertype", usertype);
		paramMap.put("gradeId",gradeId);
		paramMap.put("clientID", "com.evlavan.cuotiben");
		paramMap.put("device","Android");
		paramMap.put("appVersion", appVersion);
		paramMap.put("codeId", "1");
		asyncClient.post(context, Constants.hostUrl + "/user/IFRegisterAction.a?",
				paramMap, responseHandler);
	}
	/**
	 * The email address travels under the key mobile, as it does in asyncHttpRegistByEmail and
	 * asyncHttpForgetPasswordToGetByEmail, and usage sendEmail marks this post to SendEmailAction
	 * as a request to send a code.
	 */
	@Override
	public void asyncHttpSendEmail(Context context, final String email,
			final String clientID, final String device,
			final String appVersion, AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("mobile", email);
		paramMap.put("clientID","com.evlavan.cuotiben");
		paramMap.put("device","Android");
		paramMap.put("appVersion", appVersion);
		paramMap.put("usage", "sendEmail");
		asyncClient.post(context, Constants.hostUrl + "/user/SendEmailAction.a?",
				paramMap, responseHandler);
	}
	
	/**
	 * Posts to the same SendEmailAction path as asyncHttpSendEmail but with no usage field and no
	 * codeId, while carrying password, confirmCode, usertype and gradeId.
	 */
	@Override
	public void asyncHttpRegistByEmail(Context context,String email, String password,
			String confirmCode, String usertype,
			String gradeId, String clientID, String device,final String appVersion,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("mobile", email);
		paramMap.put("password", password);
		paramMap.put("confirmCode", confirmCode);
		paramMap.put("usertype", usertype);
		paramMap.put("gradeId",gradeId);
		paramMap.put("clientID", "com.evlavan.cuotiben");
		paramMap.put("device","Android");
		paramMap.put("appVersion", appVersion);
		asyncClient.post(context, Constants.hostUrl + "/user/SendEmailAction.a?",
				paramMap, responseHandler);
	}
	/**
	 * Logout needs only the session token and codeId 1.
	 */
	@Override
	public void asyncHttpLoginout(Context context, String token,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("token", token);
		paramMap.put("codeId", "1");

		asyncClient.post(context, Constants.hostUrl + "/user/IFLogoutAction.a?",
				paramMap, responseHandler);

	}

	/**
	 * Resets a password by mobile number using the SMS trackCode and confirmCode.
	 * IFModPasswordAction is shared with asyncHttpModUserPassword: codeId 1 here selects the
	 * reset, codeId 2 there selects a change with the old password.
	 */
	@Override
	public void asyncHttpForgetPasswordToGet(Context context, String mobile,
			String password, String trackCode, String confirmCode,
			final String appVersion, AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("mobile", mobile);
		paramMap.put("password", password);
		paramMap.put("trackCode", trackCode);
		paramMap.put("confirmCode", confirmCode);
		paramMap.put("clientID","com.evlavan.cuotiben");
		paramMap.put("device","Android");
		paramMap.put("appVersion", appVersion);
		paramMap.put("codeId", "1");
		asyncClient.post(context, Constants.hostUrl + "/user/IFModPasswordAction.a?",
				paramMap, responseHandler);
		
	}
	
	/**
	 * The email reset goes to SendEmailAction rather than IFModPasswordAction, with usage
	 * ModPassword as the selector and no trackCode.
	 */
	@Override
	public void asyncHttpForgetPasswordToGetByEmail(Context context,
			String Email, String password, String confirmCode,
			final String appVersion, AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("mobile", Email);
		paramMap.put("password", password);
		paramMap.put("confirmCode", confirmCode);
		paramMap.put("usage", "ModPassword");
		paramMap.put("clientID","com.evlavan.cuotiben");
		paramMap.put("device","Android");
		paramMap.put("appVersion", appVersion);
		asyncClient.post(context, Constants.hostUrl + "/user/SendEmailAction.a?",
				paramMap, responseHandler);
	}
	
	/**
	 * IFSetUserinfoAction serves four calls picked by codeId: 1 reads the profile here, 2 updates
	 * it, 3 changes the mobile number and 9 validates the token.
	 */
	@Override
	public void asyncHttpGetPersonalInfo(Context context, String token,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("token", token);
		paramMap.put("codeId", "1");
		asyncClient.post(context, Constants.hostUrl + "/user/IFSetUserinfoAction.a?",
				paramMap, responseHandler);
	}

	@Override
	public void asyncHttpUpdatePersonalInfo(Context context, String token,
			String nickname, String name, String email, String province,
			String city, String area, String schoolName, String gradeId,
			AsyncHttpResponseHandler responseHandler) {

		// Optional fields are added only when non-null and non-empty. For example, nickname "" and
		// city null with name "Li" give a form with token, name, gradeId and codeId but no
		// nickname or city key. name and gradeId are put without that check.
		RequestParams paramMap = new RequestParams();
		paramMap.put("token", token);
		if(nickname != null && !"".equals(nickname))
			paramMap.put("nickname", nickname);
		paramMap.put("name", name);
		if (email != null && !"".equals(email))
			paramMap.put("email", email);
		if (province != null && !"".equals(province))
			paramMap.put("province", province);
		if (city != null && !"".equals(city))
			paramMap.put("city", city);
		if (area != null && !"".equals(area))
			paramMap.put("area", area);
		if (schoolName != null && !"".equals(schoolName))
			paramMap.put("schoolName", schoolName);
		paramMap.put("gradeId", gradeId);
		// codeId 2 selects the profile update on the shared user-info action.
		paramMap.put("codeId", "2");
		asyncClient.post(context, Constants.hostUrl + "/user/IFSetUserinfoAction.a?",
				paramMap, responseHandler);
	}

	@Override
	public void asyncHttpChangeMobile(Context context, String token,
			String oldPassword, String newMobile, String trackCode,
			String confirmCode, AsyncHttpResponseHandler responseHandler) {

		RequestParams paramMap = new RequestParams();
		paramMap.put("token", token);
		paramMap.put("oldPassword", oldPassword);
		paramMap.put("newMobile", newMobile);
		paramMap.put("trackCode", trackCode);
		paramMap.put("confirmCode", confirmCode);
		// codeId 3 selects the mobile number change; the old password and the new number's
		// trackCode and confirmCode are sent with it.
		paramMap.put("codeId", "3");
		asyncClient.post(context, Constants.hostUrl + "/user/IFSetUserinfoAction.a?",
				paramMap, responseHandler);
	}

	@Override
	public void asyncHttpModUserPassword(Context context, String token,
			String oldPassword, String newPassword,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("token", token);
		paramMap.put("oldPassword", oldPassword);
		paramMap.put("newPassword", newPassword);
		// codeId 2 on IFModPasswordAction selects a password change checked against oldPassword,
		// unlike the code-based reset that uses codeId 1.
		paramMap.put("codeId", "2");
		asyncClient.post(context, Constants.hostUrl + "/user/IFModPasswordAction.a?",
				paramMap, responseHandler);
	}

	@Override
	public void asyncHttpValiToken(Context context, String token,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("token", token);
		// codeId 9 asks the user-info action to check the token; no other field is sent.
		paramMap.put("codeId", "9");
		asyncClient.post(context, Constants.hostUrl + "/user/IFSetUserinfoAction.a?",
				paramMap, responseHandler);
	}

	@Override
	public void asyncHttpFindErrorBooks(Context context, String token,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("token", token);
		// codeId 2 on the grade error-book action lists the user's error books.
		paramMap.put("codeId", "2");
		asyncClient.post(context, Constants.hostUrl + "/myerrorbook/IFShowGradeErrorBookAction.a?",
				paramMap, responseHandler);
	}

	/**
	 * Fetches one page of error items for a book; pageNo and pageSize are passed as strings, so
	 * any parsing or range check happens on the server.
	 */
	@Override
	public void asyncHttpFindAllErrorItems(Context context, String token,
			String pageNo, String pageSize, String errorBookId,
			String sinceDate,AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("token", token);
		paramMap.put("pageNo", pageNo);
		paramMap.put("pageSize", pageSize);
		paramMap.put("errorBookId", errorBookId);
		// Only null leaves sinceDate out, so an empty string is still sent as an empty sinceDate
		// field.
		if(sinceDate != null)
			paramMap.put("sinceDate", sinceDate);
		// codeId 3 selects the paged listing; asyncHttpFindAllErrorItemsIdList uses codeId 5 on
		// the same path to get only the ids.
		paramMap.put("codeId", "3");
		Log.i("AsyncHttpClient", "URL:"+Constants.hostUrl + "/myerrorbook/IFShowSubjectErrorBKAction.a?");

		asyncClient.post(context, Constants.hostUrl + "/myerrorbook/IFShowSubjectErrorBKAction.a?",
				paramMap, responseHandler);
	}

	@Override
	public void asyncHttpFindAllErrorItemsIdList(Context context, String token,
			String errorBookId,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("token", token);
		paramMap.put("errorBookId", errorBookId);
		// codeId 5 asks the subject error-book action for the book's item ids without paging
		// fields.
		paramMap.put("codeId", "5");
		asyncClient.post(context, Constants.hostUrl + "/myerrorbook/IFShowSubjectErrorBKAction.a?",
				paramMap, responseHandler);

	}

	@Override
	public void asyncHttpCreateMyErrorBook(Context context, String token,
			String gradeId, String subjectId, String errorBookName,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("token", token);
		paramMap.put("gradeId", gradeId);
		paramMap.put("subjectId", subjectId);
		paramMap.put("errorBookName", errorBookName);
		// IFSetGradeSubjectsForEBAction handles error books by codeId: 1 creates here, 2 deletes
		// in asyncHttpDeleteErrorBook and 3 renames or regrades in asyncHttpModifyErrorBook.
		paramMap.put("codeId", "1");
		asyncClient.post(context, Constants.hostUrl + "/myerrorbook/IFSetGradeSubjectsForEBAction.a?",
				paramMap, responseHandler);
	}

	@Override
	public void asyncHttpSaveOrUpdateErrorItem(Context context, String token,
			String errorItemId, String ctbId, String gradeId,
			String subjectId, String errorCause, String knowledgePoint,
			String question, String errorAnswer, String rightAnswer,
			String containAnswer, String tabIds, String sourceName,
			String pageNo, AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("token", token);
		// The ac field, not codeId, picks the operation on IFShowSubjectImagesAction;
		// saveErrorItem is used for both new and existing items.
		paramMap.put("ac", "saveErrorItem");
		// Every field after ac is sent only when non-null and non-empty, so a call with
		// errorItemId "" and question "x" and the rest empty posts just token, ac and question.
		if (errorItemId != null && !"".equals(errorItemId))
			paramMap.put("errorItemId", errorItemId);
		if (ctbId != null && !"".equals(ctbId))
			paramMap.put("ctbId", ctbId);
		if (gradeId != null && !"".equals(gradeId))
			paramMap.put("gradeId", gradeId);
		if (subjectId != null && !"".equals(subjectId))
			paramMap.put("subjectId", subjectId);
		if (errorCause != null && !"".equals(errorCause))
			paramMap.put("errorCause", errorCause);
		if (knowledgePoint != null && !"".equals(knowledgePoint))
			paramMap.put("knowledgePoint", knowledgePoint);
		if (question != null && !"".equals(question))
			paramMap.put("question", question);
		if (errorAnswer != null && !"".equals(errorAnswer))
			paramMap.put("errorAnswer", errorAnswer);
		if (rightAnswer != null && !"".equals(rightAnswer))
			paramMap.put("rightAnswer", rightAnswer);
		if (containAnswer != null && !"".equals(containAnswer))
			paramMap.put("containAnswer", containAnswer);
		if (tabIds != null && !"".equals(tabIds)) {
			paramMap.put("tabIds", tabIds);
		}
		if (sourceName != null && !"".equals(sourceName))
			paramMap.put("sourceName", sourceName);
		if (pageNo != null && !"".equals(pageNo))
			paramMap.put("pageNo", pageNo);
		asyncClient.post(context, Constants.hostUrl + "/myimagebook/IFShowSubjectImagesAction.a?",
				paramMap, responseHandler);
	}

	@Override
	public void asyncHttpGetItemInfo(Context context, String token,
			String errorItemId, AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("token", token);
		// ac findErrorItem on the shared images action returns one item looked up by errorItemId.
		paramMap.put("ac", "findErrorItem");
		paramMap.put("errorItemId", errorItemId);
		asyncClient.post(context, Constants.hostUrl + "/myimagebook/IFShowSubjectImagesAction.a?",
				paramMap, responseHandler);
	}

	@Override
	public void asyncHttpGetErrorReasonInfo(Context context, String token,
			String subjetId, AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("token", token);
		paramMap.put("ac", "findUserEcGroupMethod");
		// The key is spelled subjetId here, while asyncHttpGetKnowledgePoints sends subjectId, so
		// each key must match what its own ac handler reads.
		paramMap.put("subjetId", subjetId);
		asyncClient.post(context, Constants.hostUrl + "/myimagebook/IFShowSubjectImagesAction.a?",
				paramMap, responseHandler);

	}

	@Override
	public void asyncHttpGetKnowledgePoints(Context context, String token,
			String subjectId, String gradeId,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("token", token);
		// ac findKnowledgePoint filters by both subjectId and gradeId.
		paramMap.put("ac", "findKnowledgePoint");
		paramMap.put("subjectId", subjectId);
		paramMap.put("gradeId", gradeId);
		asyncClient.post(context, Constants.hostUrl + "/myimagebook/IFShowSubjectImagesAction.a?",
				paramMap, responseHandler);
	}

	@Override
	public void asyncHttpUpdateErrorItemState(Context context, String token,
			String errorItemId, String ifClosed, String gradeId,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		// ac updateErrorItemIfClosed sets the closed flag of one item, passed through as the
		// string ifClosed.
		paramMap.put("ac", "updateErrorItemIfClosed");
		paramMap.put("token", token);
		paramMap.put("errorItemId", errorItemId);
		paramMap.put("ifClosed", ifClosed);
		paramMap.put("gradeId", gradeId);
		asyncClient.post(context, Constants.hostUrl + "/myimagebook/IFShowSubjectImagesAction.a?",
				paramMap, responseHandler);
	}

	@Override
	public void asyncHttpTransferDisplay(Context context, String errorItemId,
			String gradeId, AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		// ac showItemImg is the only operation in this class sent without a token; the item is
		// picked by errorItemId and gradeId alone.
		paramMap.put("ac", "showItemImg");
		paramMap.put("errorItemId", errorItemId);
		paramMap.put("gradeId", gradeId);
		asyncClient.post(context, Constants.hostUrl + "/myimagebook/IFShowSubjectImagesAction.a?",
				paramMap, responseHandler);
	}

	@Override
	public void asyncHttpDeleteErrorItem(Context context, String token,
			String errorItemId, String gradeId,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("token", token);
		paramMap.put("errorItemId", errorItemId);
		paramMap.put("gradeId", gradeId);
		// Deleting an item uses its own action path with codeId 1, separate from the images action
		// that saves items.
		paramMap.put("codeId", "1");
		asyncClient.post(context, Constants.hostUrl + "/myerrorbook/IFDeleteErrorItemAction.a?",
				paramMap, responseHandler);
	}

	@Override
	public void asyncHttpDeleteErrorBook(Context context, String token,
			String errorBookId, AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("token", token);
		paramMap.put("errorBookId", errorBookId);
		// codeId 2 on the error-book settings action deletes the book named by errorBookId.
		paramMap.put("codeId", "2");
		asyncClient.post(context, Constants.hostUrl + "/myerrorbook/IFSetGradeSubjectsForEBAction.a?",
				paramMap, responseHandler);
	}

	@Override
	public void asyncHttpModifyErrorBook(Context context, String token,
			String errorBookId, String errorBookName, String gradeId,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("token", token);
		paramMap.put("errorBookId", errorBookId);
		paramMap.put("errorBookName", errorBookName);
		paramMap.put("gradeId", gradeId);
		// codeId 3 updates both the name and the grade of an existing book in one request.
		paramMap.put("codeId", "3");
		asyncClient.post(context, Constants.hostUrl + "/myerrorbook/IFSetGradeSubjectsForEBAction.a?",
				paramMap, responseHandler);
	}

	@Override
	public void asyncHttpFindAllEcGroupMethods(Context context, String token,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("token", token);
		// codeId 1 on the routine settings page action lists the user's error-cause groupings.
		paramMap.put("codeId", "1");
		asyncClient.post(context, Constants.hostUrl + "/routineset/IFRoutineSetPageAction.a?",
				paramMap, responseHandler);
	}

	/**
	 * ErrorTypeZtreeAction serves four calls by codeId: 1 lists causes under group gmId here, 2
	 * saves, 3 updates and 4 deletes.
	 */
	@Override
	public void asyncHttpFindErrorCasue(Context context, String token,
			String gmId, AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("token", token);
		paramMap.put("gmId", gmId);
		paramMap.put("codeId", "1");
		asyncClient.post(context, Constants.hostUrl + "/routineset/ErrorTypeZtreeAction.a?",
				paramMap, responseHandler);
	}

	@Override
	public void asyncHttpGetErrorGroupMethodInfo(Context context, String token,
			String gmId, AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("token", token);
		paramMap.put("gmId", gmId);
		// Reads one grouping's details by gmId from the update-routine action.
		paramMap.put("codeId", "1");
		asyncClient.post(context, Constants.hostUrl + "/routineset/IFUpdateroutineAction.a?",
				paramMap, responseHandler);
	}

	@Override
	public void asyncHttpSaveErrorCause(Context context, String token,
			String mgId, String ecname, String temp,
			AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("token", token);
		// The group id travels under mgId here, while the find call sends gmId; codeId 2 selects
		// saving a new cause with name ecname.
		paramMap.put("mgId", mgId);
		paramMap.put("ecname", ecname);
		paramMap.put("temp", temp);
		paramMap.put("codeId", "2");
		asyncClient.post(context, Constants.hostUrl + "/routineset/ErrorTypeZtreeAction.a?",
				paramMap, responseHandler);
	}

	@Override
	public void asyncHttpUpdateErrorCause(Context context, String token,
			String ecname, String temp, AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("ecname", ecname);
		paramMap.put("token", token);
		paramMap.put("temp", temp);
		// codeId 3 updates a cause; no group id is sent, so temp is the only field besides the
		// name that can identify what changes.
		paramMap.put("codeId", "3");
		asyncClient.post(context, Constants.hostUrl + "/routineset/ErrorTypeZtreeAction.a?",
				paramMap, responseHandler);
	}

	@Override
	public void asyncHttpDeleteErrorCause(Context context, String token,
			String temp, AsyncHttpResponseHandler responseHandler) {
		RequestParams paramMap = new RequestParams();
		paramMap.put("token", token);
		paramMap.put("temp", temp);
		// codeId 4 deletes; temp is the only field sent besides the token.
		paramMap.put("codeId", "4");
		asyncClient.post(context, Constants.hostUrl + "/routineset/ErrorTypeZtreeAction.a?",
				paramMap, responseHandler);
	}

	/**
	 * Unlike every other method, this one issues a GET to the URL exactly as given, without
	 * prefixing Constants.hostUrl and without a form, so the caller must build the full address,
	 * query included.
	 */
	@Override
	public void asyncHttpJoinClass(Context context, String url,
			AsyncHttpResponseHandler responseHandler) {
		asyncClient.get(context, url,responseHandler);
		// The log line runs right after the request is queued, so it may print before or after the
		// handler receives the response.
		Log.e("TAG","getURL--"+url);
	}

}
