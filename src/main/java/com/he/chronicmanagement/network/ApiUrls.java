/*
 * Holds each server endpoint as a constant built by prefixing a path to baseUrl, so every address
 * is fixed once, when the class is first initialized. baseUrl comes from the chronic.baseUrl
 * system property and falls back to a built-in HTTPS address when that property is unset. The
 * endpoints come in three shapes: action queries on client.do, app.do and friends.do; plain .do
 * paths with no query string; and folder prefixes for image files.
 */
package com.he.chronicmanagement.network;

/**
 * 网络连接基础地址及相关模块的接口
 */
public class ApiUrls {
	/**
	 * Must stay declared above the other fields, because they read it while the class initializes
	 * and Java rejects a forward reference to it in their initializers. The property is read only
	 * once, so setting it after the class has loaded changes nothing.
	 */
	public static final String baseUrl = defaultBaseUrl();
	/**
	 * A complete query with both action and type already fixed; nothing needs to be appended.
	 */
	public static final String checkUpdateUrl = baseUrl + "app.do?action=checkUpdate&type=Android";
	/**
	 * Addresses ending in & already carry the action parameter, so further key=value pairs can be
	 * appended directly with no separator.
	 */
	public static final String scheduleUrl = baseUrl + "client.do?action=schedule&";
	public static final String trendUrl = baseUrl + "client.do?action=trend&";
	public static final String remindUrl = baseUrl + "client.do?action=remind&";
	public static final String unreadMessagesUrl = baseUrl + "client.do?action=unreadMessages&";
	public static final String messageUrl = baseUrl + "client.do?action=message&";
	public static final String friendListUrl = baseUrl + "client.do?action=friendList&";
	public static final String knowledgeUrl = baseUrl + "client.do?action=knowledge&";
	public static final String userUrl = baseUrl + "client.do?action=user&";
	public static final String recordUrl = baseUrl + "client.do?action=record&";
	public static final String medicineUrl = baseUrl + "client.do?action=medicine&";
	public static final String friendShareUrl = baseUrl + "client.do?action=friendShare&";
	public static final String uploadDataUrl = baseUrl + "client.do?action=uploadData&";
	/**
	 * Uses myAction rather than action as its query key and ends without &, so any extra parameter
	 * needs its own leading &.
	 */
	public static final String addFriendUrl = baseUrl + "friends.do?myAction=addFriend";
	/**
	 * Most addresses from here on are plain .do paths without a query string, so their parameters
	 * must be supplied apart from the URL.
	 */
	public static final String uploadPatientPicUrl = baseUrl + "patient/uploadPatientPic.do";
	public static final String insertTaskRecordUrl = baseUrl + "patientTask/insertPatientTaskRecord.do";
	public static final String uploadTaskDataUrl = baseUrl + "patientTask/uploadTaskData.do";
	public static final String updatePatientInfoUrl = baseUrl + "patient/updatePatientInfo.do";
	public static final String consultDietUrl = baseUrl + "patient/consultDiet.do";
	public static final String consultSportUrl = baseUrl + "patient/consultSport.do";
	public static final String queryConsultlogUrl = baseUrl + "patient/queryConsultlog.do";
	public static final String trendSummaryUrl = baseUrl + "client.do?action=trend&";
	public static final String bloodSugarTableUrl = baseUrl + "client.do?action=bloodsugartable&";
	/**
	 * This line and the next end without &, so a parameter appended to either needs its own
	 * leading &.
	 */
	public static final String knowledgeContentUrl = baseUrl + "client.do?action=knowledgeContent";
	public static final String newInformationPageUrl = baseUrl + "client.do?action=Newinformationpage";
	public static final String queryRetinalResultUrl = baseUrl + "patient/queryRetinalResult.do";
	public static final String deleteRetinalResultUrl = baseUrl + "retinalResult/deleteRetinalResult.do";
	public static final String insertPatientFamilyUrl = baseUrl + "patientFamily/insertPatientFamily.do";
	public static final String queryPatientFamilyUrl = baseUrl + "patientFamily/queryPatientFamily.do";
	public static final String updatePatientFamilyUrl = baseUrl + "patientFamily/updatePatientFamily.do";
	public static final String deletePatientFamilyUrl = baseUrl + "patientFamily/deletePatientFamily.do";
	public static final String queryMedicineScheduleUrl = baseUrl + "patientMedicineSchedule/queryPatientMedicineSchedule.do";
	public static final String insertMedicineScheduleUrl = baseUrl + "patientMedicineSchedule/insertPatientMedicineSchedule.do";
	public static final String updateMedicineScheduleUrl = baseUrl + "patientMedicineSchedule/updatePatientMedicineSchedule.do";
	public static final String deleteMedicineScheduleUrl = baseUrl + "patientMedicineSchedule/deletePatientMedicineSchedule.do";
	public static final String regPatientUrl = baseUrl + "patient/regPatient.do";
	public static final String sendTempCodeUrl = baseUrl + "patient/sendTempCode.do";
	public static final String passwordResetUrl = baseUrl + "patient/passwordreset.do";
	public static final String sendTempCodeRegUrl = baseUrl + "patient/sendTempCodeReg.do";
	public static final String validateTempCodeUrl = baseUrl + "patient/validateTempCode.do";
	public static final String patientLoginUrl = baseUrl + "patient/patientLogin.do";
	/**
	 * Ends in ?, so a query string can follow it directly.
	 */
	public static final String queryPatientInfoByPhoneUrl = baseUrl + "patient/queryPatientInfoByUserphone.do?";
	/**
	 * Folder prefix ending in /; appending a file name gives that image's address.
	 */
	public static final String userImageUrl = baseUrl + "userimg/";
	public static final String queryPatientInfoUrl = baseUrl + "patient/queryPatientInfo.do";
	public static final String queryTaskPeriodUrl = baseUrl + "patientTask/queryPatientTaskPeriod.do";
	public static final String serviceUrl = baseUrl + "client.do?action=service&";
	public static final String assessmentPlanUrl = baseUrl + "client.do?action=assessmentPlan&";
	public static final String physicalDetailsUrl = baseUrl + "client.do?action=physicalDetails&";
	public static final String queryTaskRecordsUrl = baseUrl + "client.do?action=queryTaskRecords&";
	/**
	 * Folder prefix for diet images, used the same way as userImageUrl.
	 */
	public static final String dietImagesPath = baseUrl + "DietImages/";
	public static final String insertTaskRecordAltUrl = baseUrl + "patientTask/insertPatientTaskRecord.do";
	public static final String queryAlterTaskUrl = baseUrl + "patientTask/queryAlterPatientTask.do";
	public static final String updateTaskRecordUrl = baseUrl + "patientTask/updatePatientTaskRecord.do";
	public static final String insertUpdateDeleteTaskRecordUrl = baseUrl + "patientTask/insertUpdateDeletePatientTaskRecord.do";
	public static final String deletePatientRecordUrl = baseUrl + "patientTask/deletePatientRecord.do";
	public static final String queryLastMeasureDataUrl = baseUrl + "patientTask/queryLastMeasureData.do";
	public static final String queryDietTaskRecordUrl = baseUrl + "patientTask/queryPatientDietTaskRecord.do";
	public static final String queryDietTaskRecordByPageUrl = baseUrl + "patientTask/queryPatientDietTaskRecordByPage.do";
	public static final String getNowDayCalorieUrl = baseUrl + "patientTask/getNowDayPatientCalorie.do";
	public static final String insertPatientWeightUrl = baseUrl + "patientWeight/insertPatientWeight.do";
	public static final String queryPatientWeightByPageUrl = baseUrl + "patientWeight/queryPatientWeightByPage.do";
	public static final String deletePatientWeightUrl = baseUrl + "patientWeight/deletePatientWeight.do";
	public static final String querySimpleDataByDateUrl = baseUrl + "rundata/querySimpleDataByDate.do";
	public static final String insertDayTaskAndRankingUrl = baseUrl + "patientTask/insertPatientDayTaskAndRanking.do";
	public static final String updateDayTaskAndRankingUrl = baseUrl + "patientTask/updatePatientDayTaskAndRanking.do";
	public static final String deleteDayTaskAndRankingUrl = baseUrl + "patientTask/deletePatientDayTaskAndRanking.do";
	public static final String getBloodSugarRankingUrl = baseUrl + "ranking/getBloodSugarRanking.do";
	public static final String getSportRankingUrl = baseUrl + "ranking/getSportRanking.do";
	
	/**
	 * Returns the property value or the built-in default. Any value used must end in /, because
	 * every path is appended to it without adding one.
	 */
	private static String defaultBaseUrl() {
		return System.getProperty("chronic.baseUrl", "https://server.example:8443/iShang_diabetes_version2/");
	}
}
