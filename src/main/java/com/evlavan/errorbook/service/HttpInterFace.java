/*
 * Declares the blocking client calls. Each one hands back the server's reply as its return value
 * instead of through a handler, so the calling thread waits for it. Most methods return a
 * JSONObject. httpUploadModifiedCuoTiByParameters instead returns a Map of String to Date built
 * from a parameter map. Login, registration, code sending, password reset, image upload and the
 * token-less feedback calls take no token. httpGetItemInfo takes a separate itemToken. Like the
 * callback interface, all ids and values are passed as Strings, except the sizes and offsets for
 * image upload.
 */
package com.evlavan.errorbook.service;

import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

/**
 * Several methods carry a deviceId or ppDeviId and an app version alongside the account data. This
 * lets those calls identify the device without a token.
 */
public interface HttpInterFace {
	/**
	 * 本地HTTP登陆
	 */
	JSONObject httpLogin(String account, String password, String deviceId,
						 String role, String appVersion);

	/**
	 * 本地HTTP登出
	 */
    JSONObject httpLoginout(String token);

	/**
	 * 本地HTTP手机注册
	 */
	JSONObject httpRegist(String mobile, String password, String code,
						  String truename, String grade, String address, String type, String deviceId,
						  String version);
	
	/**
	 * 本地HTTP注册按地区查询学校
	 */
	JSONObject httpFindSchoolsFromRegion(String token, String regionId);
	
	/**
	 * 本地HTTP注册选班级
	 */
	JSONObject httpFindClasses(String token);
	
	/**
	 * 本地HTTP发送手机验证码
	 */
	JSONObject httpSendSMS(String mobile, String role, String version,
						   String deviceId, String signature);

	/**
	 * 本地HTTP忘记密码-设置新密码
	 */
	
	JSONObject httpForgetPasswordToGet(String mobile, String pwd, String code,
									   String deviedId, String appVersion, String scope, String ppDeviId);

	
	/**
	 * 本地HTTP修改密码
	 */
	
	JSONObject httpModUserPassword(String token, String oldPassword, String newPassword);

	/**
	 * 本地HTTP检测token是否有效
	 */
	
	JSONObject htttpValiToken(String token);
	
	/**
	 * 本地HTTP删除错题
	 */
	JSONObject httpDeleteErrorItem(String token, String userId,String errorItemId);
	
	/**
	 * 本地HTTP拍照获取图片上传url
	 */
	JSONObject httpGetItemUploadUrl(String token);
	
	/**
	 * 本地HTTP试卷获取图片上传url
	 */
	JSONObject httpGetPaperUploadUrl(String token);

	/**
	 * 本地HTTP获取错题列表
	 */
	
	JSONObject httpFindAllErrorItems(String token, String userId,
			String errorBookId, String startNumber, String maxresults);
	/**
	 * 本地HTTP查询错题ID列表
	 */
    JSONObject httpFindErrorItemIds(String token,String errorBookId);
    /**
     * 下载错题库条目
     */
    JSONObject httpFindItemsInfos(String token, String itemIds);
	
	/**
	 * 本地HTTP新建错题
	 */
	
	JSONObject httpSaveOrUpdateErrorItem(String token, String userId,
			String errorItemId, String errorBookId, String title,
			String content, String answer, String analysis,
			String diffcultyLevel, String tags, String causes, String methods,
			String remark, String extra1, String extra2);

	/**
	 * 本地HTTP错题得分率修改
	 */
	JSONObject httpUpdateErrorItemState(String token, String userId,
			String errorItemId, String status);

	/**
	 * 本地HTTP查询所有的错因
	 */
	JSONObject httpFindErrorCasue(String token, String userId);

	/**
	 * 本地删除一个错因
	 */
	JSONObject httpDeleteErrorCause(String token, String causeId);

	/**
	 * 本地保存一个错因
	 */
	JSONObject httpSaveErrorCause(String token, String causeName,
			String causeType, String extra);

	/**
	 * 本地更新错因信息
	 */
	JSONObject httpUpdateErrorCause(String token, String causeId,
			String causeName);

	/**
	 * 本地获取一个错因信息
	 */
	JSONObject httpGetErrorReasonInfo(String token, String causeId);

	/**
	 * 本地删除一本错题本
	 */
	JSONObject httpDeleteErrorBook(String token, String errorBookId);

	/**
	 * 本地创建一本错题本
	 */
	JSONObject httpCreateMyErrorBook(String token, String userId,
			String errorName, String errorSubject);

	/**
	 * 本地查询所有的解方法
	 */
	JSONObject httpFindAllEcGroupMethods(String token);

	/**
	 * 本地获取一个解方法信息
	 */
	JSONObject httpGetErrorGroupMethodInfo(String token, String ecGroupId);

	/**
	 * 本地查询错题本
	 */
	JSONObject httpFindErrorBooks(String token);

	/**
	 * 本地修改错题本名称，本科目
	 */
	JSONObject httpModifyErrorBook(String token, String errorBookId,
			String errorBookName, String errorBookSubject);

	/**
	 * 本地转换错题展示状态
	 */
	JSONObject httpTransferDisplay(String token, String errorBookId);

	/**
	 * 本地获取指定题目的信息
	 */
	JSONObject httpGetItemInfo(String itemToken, String errorItemId);

	/**
	 * 本地更换手机号
	 */
	JSONObject httpChangeMobile(String token, String userId, String password,
			String mobile, String code);

	/**
	 *  本地获取知识点
	 */
	JSONObject httpGetKnowledgePoints(String token, String subjectId, String grade);

	/**
	 * 本地查询个人信息
	 */
	JSONObject httpGetPersonalInfo(String token);

	/**
	 *  本地修改个人信息
	 */
	JSONObject httpUpdatePersonalInfo(String token,String truename, String sex,
			String birth, String  address, String schoolId, String classId, String grade, String subject);

	/**
	 *  本地上传修改过的错题
	 */
	Map<String,Date> httpUploadModifiedCuoTiByParameters(String userId,Map<String,String> parameters);

	/**
	 * 本地上传图片(头像)
	 */
	JSONObject httpUploadImg(String path, Integer width, Integer heitght, String userId,
							 Integer offsetX, Integer offsetY);

	/**
	 * 在线获取反馈信息
	 * @param token
	 * @param tag
	 */
	JSONObject httpGetFeedBackHavToken(String token,String tag);

    /**
     * Sends the feedback text together with any images, which are packed into a single JSON string
     * in imgJson.
     */
    JSONObject httpSubFeedBackHavToken(String token,String tag,String content ,String imgJson);
    /**
     * 离线提交反馈信息
     */
    JSONObject httpGetFeedBackNotToken(String ppDevId);
    /**
     * Identifies the sender only by device id, so no login is needed. Any attached items go as a
     * JSON string in ctJson.
     */
    JSONObject httpSubFeedBackNotToken(String ppDeviId ,String content,String ctJson);

    /**
     * Reports a re-exercise outcome for one item. The result is passed as a String.
     */
    JSONObject httpSetReExerciseResult(String token,String userId, String itemId, String result);

    /**
     * Sends the items to export as one JSON string, together with a base value chosen by the
     * caller.
     */
    JSONObject httpExportCuotis(String token,
                                String base,
                                String userId,
                                String cuotiJsonStr);//导出错题

    /**
     * Moves several items in one call, with all their ids packed into the single inIds string.
     */
    JSONObject httpMoveCuotis(String token, String userId, String inIds);//移动错题到指定的本子中
}
