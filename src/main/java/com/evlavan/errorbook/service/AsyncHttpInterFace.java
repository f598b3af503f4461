/*
 * Declares the callback-style client calls for accounts and for the books, items, causes and
 * methods stored on the server. Every method returns void and takes a Context first and an
 * AsyncHttpResponseHandler last, so a caller never gets a value back and must read the outcome
 * inside that handler. Login, registration, password reset and code sending take no token. All
 * other methods take a token right after the Context, except asyncHttpSendEmail. Ids, counts and
 * paging values such as startNumber and maxresults travel as Strings, so callers convert numbers
 * before calling.
 */
package com.evlavan.errorbook.service;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * An implementation must invoke the given handler for each call, since no method has another way
 * to report success, failure or data.
 */
public interface AsyncHttpInterFace {

	// 本地登录
	void asyncHttpLogin(Context context, String account, String password,
			String deviceId, String role, String version, AsyncHttpResponseHandler responseHandler);

	// 本地退出
	void asyncHttpLoginout(final Context context, String token, AsyncHttpResponseHandler responseHandler);

	// 本地手机注册
	void asyncHttpRegist(Context context, String mobile, String code,
			String pwd, String truename, String schoolCode, String classCode,
			String grade, AsyncHttpResponseHandler responseHandler);
	
	// 本地邮箱注册
	void asyncHttpRegistByEmail(Context context, final String email, String code,
			String pwd, String truename, String schoolCode, String classCode,
			String grade, String type, AsyncHttpResponseHandler responseHandler);

	// 本地找回密码
	void asyncHttpForgetPasswordToGet(Context context, final String mobile, String code,
			String pwd, String deviedId, String version, AsyncHttpResponseHandler handler);

	// 本地找回密码-通过邮箱
	void asyncHttpForgetPasswordToGetByEmail(Context context, final String email, String code,
			String pwd, String type, AsyncHttpResponseHandler handler);
	
	// 本地发送验证码
	void aysncHttpSendSMS(Context context, String mobile, String type,
			String deviceId, AsyncHttpResponseHandler handler);
	
	/**
	 * Has the same parameters as aysncHttpSendSMS but is a separate entry point for the password
	 * reset flow, so a change to one sending path does not change the other.
	 */
	void aysncHttpSendSMSForResetPwd(Context context, String mobile, String type,
			String deviceId, AsyncHttpResponseHandler handler);

	// 本地验证token-该方法的返回结果需处理
	void asyncHttpValiToken(final Context context, String token, AsyncHttpResponseHandler responseHandler);

	// 本地删除当前错题
	void asyncHttpDeleteErrorItem(Context context, String token, String userId,
			String errorItemId, AsyncHttpResponseHandler handler);

	// 本地新建时修改得分率
	void asyncHttpUpdateErrorItemState(Context context, String token,
			String userId, String errorItemId, String status,
			AsyncHttpResponseHandler handler);

	/**
	 * 本地检索错题条目
	 */
	void asyncHttpFindAllErrorItems(Context context, String token,
			String userId, String errorBookId, String startNumber,
			String maxresults, AsyncHttpResponseHandler handler);

	/**
	 * 本地错题条目，只返回id
	 */
	void asyncHttpFindAllErrorItemsIdList(Context context, String token,
			String errorBookId, AsyncHttpResponseHandler handler);

	/**
	 * 本地增加或修改错题
	 */
	void asyncHttpSaveOrUpdateErrorItem(Context context, String token,
			String userId, String errorItemId, String errorBookId,
			String title, String content, String answer, String analysis,
			String diffcultyLevel, String tags, String causes, String methods,
			String remark, String extra1,
			AsyncHttpResponseHandler handler);

	/**
	 * 本地查询所有的错因
	 */
	void asyncHttpFindErrorCasue(Context context, String token, String userId,
			AsyncHttpResponseHandler handler);

	/**
	 * 本地删除一个错因
	 */
	void asyncHttpDeleteErrorCause(Context context, String token, String causeId, AsyncHttpResponseHandler responseHandler);

	/**
	 * 本地更新错因信息
	 */
	void asyncHttpUpdateErrorCause(Context context, String token,
								   String causeName, String causeId,AsyncHttpResponseHandler handler);

	/**
	 * 本地保存一个错因
	 */
	void asyncHttpSaveErrorCause(Context context, String token,
			String causeName, String causeType, String extra,
			AsyncHttpResponseHandler handler);

	/**
	 * 本地获取一个错因的信息
	 */
	void asyncHttpGetErrorReasonInfo(Context context, String token,
			String causeId, AsyncHttpResponseHandler handler);

	/**
	 * 本地删除一本错题本
	 */
	void asyncHttpDeleteErrorBook(Context context, String token,
			String errorBookId, AsyncHttpResponseHandler handler);

	/**
	 * 本地创建一本错题本
	 */
	void asyncHttpCreateMyErrorBook(Context context, String token,
			String userId, String errorName, String errorSubject,
			AsyncHttpResponseHandler handler);

	/**
	 * 本地查询解法
	 */
	void asyncHttpFindAllEcGroupMethods(Context context, String token,
			AsyncHttpResponseHandler handler);

	/**
	 * 本地获取解法
	 */
	void asyncHttpGetErrorGroupMethodInfo(Context context, String token,
			String methodId, AsyncHttpResponseHandler handler);

	/**
	 * 本地查询错题本
	 */
	void asyncHttpFindErrorBooks(Context context, String token,
			AsyncHttpResponseHandler handler);

	/**
	 * 本地修改错题本名称，本科目
	 */
	void asyncHttpModifyErrorBook(Context context, String token,
			String errorBookId, String errorName, String errorSubject,
			AsyncHttpResponseHandler handler);

	/**
	 * 本地转换错题展示状态
	 */
	void asyncHttpTransferDisplay(Context context, String token,
			String errorBookId, AsyncHttpResponseHandler handler);

	/**
	 * Looks up a single item by itemId, and the reply comes back through the handler.
	 */
	void asyncHttpGetItemInfo(Context context, String token, String itemId,
			AsyncHttpResponseHandler handler);

	/**
	 * Takes two codes, code and newCode, next to newMobile. The caller therefore has to collect
	 * both before calling.
	 */
	void asyncHttpChangeMobile(Context context, String token, String userId,
			String code, String newMobile, String newCode,
			AsyncHttpResponseHandler handler);

	/**
	 * Passes the old and new password together, and the outcome is known only once the handler is
	 * called.
	 */
	void asyncHttpModUserPassword(Context context, String token,
			String oldPwd, String newPwd, AsyncHttpResponseHandler handler);

	// 本地获取知识点
	void asyncHttpGetKnowledgePoints(Context context, String token,String subjectId, String classId, 
			AsyncHttpResponseHandler handler);

	/**
	 * Needs only the token, so the user being read is the one behind that token.
	 */
	void asyncHttpGetPersonalInfo(Context context, String token,
			AsyncHttpResponseHandler handler);

	/**
	 * Sends every profile field as a String, including the three extra slots. Callers should pass
	 * each field, since the signature has no way to leave one out.
	 */
	void asyncHttpUpdatePersonalInfo(Context context, String token,
			String truename, String sex, String birth, String schoolId, String classId,
			String extra1, String extra2, String extra3,
			AsyncHttpResponseHandler handler);
	
	/**
	 * Takes no class or school id. The class being joined is not given in this call.
	 */
	void asyncHttpJoinClass(Context context, String token,
			AsyncHttpResponseHandler handler);
	
	/**
	 * Takes no token, unlike every other method here except the pre-login ones. The subject and
	 * content are passed in by the caller.
	 */
	void asyncHttpSendEmail(Context context,final String email,final String type,final String subject,final String content,AsyncHttpResponseHandler handler);
}
