/*
 * Holds the app's fixed client identity, page size and server endpoint paths, along with lookup
 * tables for semesters and subjects. Relative paths start with "/" and end with "?", so each can
 * follow hostUrl with a query string appended. Several operations share the same path string, such
 * as the four error-cause entries and the seven scanner entries. Two group paths are left empty.
 */
package com.evlavan.errorbook.common;

/**
 * Holds only static fields and is never instantiated in the code shown.
 */
public class Constants {
	/** 应用版本 */
	public static final String APP_VERSION = "1.0";

	/**
	 * Fixed device label for the Android client.
	 */
	public static final String DEVICE = "Android";

	/**
	 * Client identifier in package-name form, distinct from the com.evlavan.errorbook package
	 * these classes live in.
	 */
	public static final String CLIENT_ID = "com.evlavan.cuotiben";
	
	/**
	 * Kept as the String "1", not a number, like the other identity values here.
	 */
	public static final String Vendor = "1";
	
	/**
	 * Unlike hostUrl, this page address has no scheme, so it needs one added before it can be used
	 * as an absolute URL.
	 */
	public static final String ABOUT_ZHAICUOBEN_URL = "www.vendor-media.example/ctb/intro.html";
	
	/**
	 * Also has no scheme, like the intro page above.
	 */
	public static final String RESOLVE_PROBLEM_URL = "www.vendor-media.example/ctb/faq.html";
	
	/**
	 * Points at the same host as hostUrl but also omits the scheme.
	 */
	public static final String AGREEMENT_URL = "www.app-site.example/user/service_agreement.html";

	/**
	 * Boxed Integer, so it unboxes wherever arithmetic on a page count needs an int.
	 */
	public static final Integer PAGE_SIZE = 10;

	/**
	 * The only field here that is neither final nor constant, so it can be reassigned at runtime
	 * to point every relative path at another server. It includes the http scheme that the page
	 * URLs above lack.
	 */
	public static String hostUrl = "http://www.app-site.example";		

	/** 登录接口*/
	public static final String LOGIN_URL = "/IFLoginAction.a?";

	/** 手机号注册*/
	public static final String MOBILEREGIST_URL = "/user/IFRegisterAction.a?";
	
	/** 获取手机验证码*/
	public static final String SENDSMS_URL = "/user/IFGetSmsAction.a?";
	
	/** 修改手机号*/
	public static final String CHANGEMOBILE_URL = "/user/IFSetUserinfoAction.a?";
	
	/** 邮箱注册*/
	public static final String EMAILREGIST_URL = "/user/SendEmailAction.a?";
	
	/** 邮箱找回密码*/
	public static final String SENDEMAIL_URL = "/user/SendEmailAction.a?";
	
	/** 忘记密码，通过已验证手机找回*/
	public static final String FORGETPASSWORDTOGET_URL = "/user/IFModPasswordAction.a?";
	
	/** 获取用户个人信息*/
	public static final String GETPERSONALINFO_URL = "/user/IFSetUserinfoAction.a?";
	
	/** 更新用户个人信息*/
	public static final String UPDATEPERSONALINFO_URL = "/user/IFSetUserinfoAction.a?";
	
	/** 登出接口*/
	public static final String LOGINOUT_URL = "/user/IFLogoutAction.a?";
		
	/** token 验证*/
	public static final String VALITOKEN_URL = "/user/IFSetUserinfoAction.a?";
	
	/** 修改登录密码接口*/
	public static final String MODEUSERPASSWORD_URL = "/user/IFModPasswordAction.a?";
	
	/** 创建错题本*/
	public static final String CREATMYERRORBOOK_URL = "/myerrorbook/IFSetGradeSubjectsForEBAction.a?";
	
	/**修改错题本*/
	public static final String MODIFYERRORBOOK_URL = "/myerrorbook/IFSetGradeSubjectsForEBAction.a?";
	
	/**删除错题本*/
	public static final String DELETEERRORBOOK_URL = "/myerrorbook/IFSetGradeSubjectsForEBAction.a?";
	
	/** 查询错题本*/
	public static final String FINDERRORBOOKS_URL = "/myerrorbook/IFShowGradeErrorBookAction.a?";
	
	/** 查询错误原因*/
	public static final String FINDERRORCASUE_URL = "/routineset/ErrorTypeZtreeAction.a?";
 	
	/** 保存错误原因修改*/
	public static final String SAVEERRORCAUSE_URL = "/routineset/ErrorTypeZtreeAction.a?";
	
	/** 修改错误原因*/
	public static final String UPDATEERRORCAUSE_URL  = "/routineset/ErrorTypeZtreeAction.a?";
	
	/** 删除错误原因*/
	public static final String DELETEERRORCAUSE_URL = "/routineset/ErrorTypeZtreeAction.a?";
	
	/** 遍历错误研究方法*/
	public static final String FINDALLECGROUPMETHODS_URL = "/routineset/IFRoutineSetPageAction.a?";
	
	/** 创建组*/
	public static final String CREATEERGROUPMETHOD_URL = "";
	
	/** 修改组*/
	public static final String MODIFYERRORGROUPMETHODINFO_URL = "";
	
	/** 获取错误组或研究方法信息*/
	public static final String GETERRORGROUPMETHODINFO_URL = "/routineset/IFUpdateroutineAction.a?";
	
	/** 查询错题*/
	public static final String FINDALLERRORITEMS_URL = "/myerrorbook/IFShowSubjectErrorBKAction.a?";
	
	/** 删除错题*/
	public static final String DELETEERRORITEM_URL = "/myerrorbook/IFDeleteErrorItemAction.a?";
	
	/** 创建错题*/
	public static final String ADD_POSTMORTEM = "/UploadAction.a?";
	
	/** 移动错题目*/
	public static final String MOVECUOTI_URL = "/myerrorbook/MoveItemsToOtherBookAction.a?";
	
	/** 设置答题结果*/
	public static final String SETREEXERCISERESULT_URL = "/myerrorbook/IFSetExResultAction.a?";
	
	/** 导出错题打包(非网络分享)*/
	public static final String EXPORTCUOTI_URL = "/myerrorbook/IFExportErrorImagesForWordAction.a?";
	
	//====================================扫描仪===============================//
	/**上传*/
	public static final String UPLOAD_URL = "/myimagebook/IFShowSubjectImagesAction.a?";
	
	/**图片转展示*/
	public static final String TRANSFERDISPLAY_URL = "/myimagebook/IFShowSubjectImagesAction.a?";
	
	/**识别学科知识点获取*/
	public static final String GETKNOWLEDGEPOINTS_URL = "/myimagebook/IFShowSubjectImagesAction.a?";
	
	/**识别错误原因*/
	public static final String GETERRORREASONINFO_URL = "/myimagebook/IFShowSubjectImagesAction.a?";
	
	/**识别题型*/
	public static final String GETITEMINFO_URL = "/myimagebook/IFShowSubjectImagesAction.a?";
	
	/**保存或者编辑题目信息*/
	public static final String SAVEORUPDATEERRORITEM_URL = "/myimagebook/IFShowSubjectImagesAction.a?";
	
	/**修改扫描仪保存 至 题库*/
	public static final String UPDATEERRORITEMSTATE_URL = "/myimagebook/IFShowSubjectImagesAction.a?";
	
//===============================反馈问题
	/** 修改后的题目上传*/
	public static final String UPLOAD_MODIFIED_QUESTION = "/myerrorbook/ModErrorItemAction.a?";
	
	/** 上传反馈问题*/
	public static final String SUBMIT_FEEDBACK = "/user/FeedbackInfoAction.a?";
	
	/** 获取反馈问题列表*/
	public static final String GET_FEEDBACK = "/user/FeedbackInfoAction.a?";
	
	
	/** 检测类型ID */
	public static final Integer ORIGINAL_ITEM_RECT = 1;

	/**
	 * Detection type IDs run 1 to 5 in order, starting from ORIGINAL_ITEM_RECT = 1 just above.
	 */
	public static final Integer MY_ANSWER_RECT = 2;
	
	/**
	 * Type ID 3, the region of the correct answer.
	 */
	public static final Integer CORRECT_ANSWER_RECT = 3;
	
	/**
	 * Type ID 4, a shaded region.
	 */
	public static final Integer SHADE_RECT = 4;
	
	/**
	 * Type ID 5, the last of the five region types.
	 */
	public static final Integer SUMMARY_RECT = 5;
	
	/**
	 * Status string that marks a successful connection.
	 */
	public static final String CONNECTION_SUCCESS = "Success";
	
	/**
	 * Status string for a failed connection, written "False" rather than a boolean.
	 */
	public static final String CONNECTION_FALSE = "False";
	
	
	/**
	 * Object-style text with single-quoted keys from '1' to '24' that map to semesters. Odd keys
	 * are first semesters and even keys are second semesters, from grade one of primary school
	 * through senior three. For example, '13' is the first semester of junior one and '24' is the
	 * second semester of senior three.
	 */
	public static final String TERM = "{'1':'一年级上学期','2':'一年级下学期',"+
									   "'3':'二年级上学期','4':'二年级下学期',"+
									   "'5':'三年级上学期','6':'三年级下学期',"+
									   "'7':'四年级上学期','8':'四年级下学期',"+
									   "'9':'五年级上学期','10':'五年级下学期',"+
									   "'11':'六年级上学期','12':'六年级下学期',"+
									   "'13':'初一上学期','14':'初一下学期',"+
									   "'15':'初二上学期','16':'初二下学期',"+
									   "'17':'初三上学期','18':'初三下学期',"+
									   "'19':'高一上学期','20':'高一下学期',"+
									   "'21':'高二上学期','22':'高二下学期',"+
									   "'23':'高三上学期','24':'高三下学期'}"
									   ;
	
	/**
	 * The same single-quoted object form, mapping '1' to '9' to Chinese, mathematics, English,
	 * physics, chemistry, biology, history, geography and politics.
	 */
	public static final String SUBJECT = "{'1':'语文',"+
										 "'2':'数学',"+
										 "'3':'英语',"+
										 "'4':'物理',"+
									     "'5':'化学',"+
										 "'6':'生物',"+	
										 "'7':'历史',"+	
										 "'8':'地理',"+	
										 "'9':'政治'"+	
										 "}"
										 ;

}
