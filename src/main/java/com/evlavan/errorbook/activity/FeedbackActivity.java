/*
 * Shows a feedback conversation and keeps it in step between a local cache, keyed by user id and
 * device guid, and the server. onCreate reads the user id and token, builds a device description
 * that is sent with each message, and starts a timer. Every ten seconds, on a background thread,
 * the timer runs getReplyMessage, which resends messages queued offline, fetches the server
 * history (overwriting the cache) and returns it as JSON text. The timer task and the send button
 * both turn that text into row maps and post them with what=1 to the handler, which builds or
 * refreshes the adapter on the main thread. The handler's other codes report send results, and a
 * failed send is queued again through writeMessageNotNet.
 */
package com.evlavan.errorbook.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.service.HttpInterFace;
import com.evlavan.errorbook.service.impl.HttpInterFaceeImpl;
import com.evlavan.errorbook.until.Appuntil;
import com.evlavan.errorbook.until.FeedBackUtil;
import com.evlavan.errorbook.until.SharedPreferencesHelper;
import com.evlavan.errorbook.until.ToastUntil;
import com.evlavan.errorbook.until.UseruniqueId;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends Activity {

	private ImageView fb_back;

	private EditText fb_send_content;
	private Button fb_send;

	private ListView fb_send_list;
	private FeedBackAdapter adapter;
	/**
	 * Rows the adapter renders. Once the adapter exists, the handler clears and refills this same
	 * list instead of replacing it, so the adapter keeps seeing its data.
	 */
	private List<Map<String, String>> contentList = new ArrayList<Map<String, String>>();

	/**
	 * Cache key, used together with the device guid; it is "0" when no user id is stored.
	 */
	private String userid;
	private SharedPreferencesHelper tokenSP;
	private String token;

	private PackageManager manager; // 获取packagemanager
	private PackageInfo info = null; // context的packagemanager的信息
	/**
	 * Model, OS release and app version name joined by spaces, sent with every feedback post.
	 */
	private String deviceInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_feedback);

		SharedPreferencesHelper du_useid = SharedPreferencesHelper.instance(
				FeedbackActivity.this, "USER_ID");
		// An empty or missing stored id falls back to "0", so users without an id still get a
		// cache key.
		if ("".equals(du_useid.getValue("userid"))
				|| du_useid.getValue("userid") == null) {
			userid = "0";
		} else {
			userid = du_useid.getValue("userid");
		}

		tokenSP = SharedPreferencesHelper.instance(FeedbackActivity.this,
				"TOKEN");
		// May be null or empty; each send and fetch chooses the token or no-token endpoint from
		// this value.
		token = tokenSP.getValue("token");

		String deviceModel = android.os.Build.MODEL; // 获取设备的型号
		String deviceVersion = android.os.Build.VERSION.RELEASE; // 获取设备的版本
		manager = this.getPackageManager();
		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		String versionName = info.versionName; // 获取APP的版本
		deviceInfo = deviceModel + " " + deviceVersion + " APP版本：" + versionName;

		init();

		timer = new Timer();
		// The first run is immediate, then it repeats every 10 000 ms on the timer's own thread
		// until onDestroy cancels it.
		timer.schedule(task, 0, 1000 * 10);

	}

	public void init() {
		fb_back = (ImageView) findViewById(R.id.fb_back);
		fb_send = (Button) findViewById(R.id.fb_send);

		fb_send_content = (EditText) findViewById(R.id.fb_send_content);
		fb_send_list = (ListView) findViewById(R.id.fb_send_list);

		fb_back.setOnClickListener(ok);
		fb_send.setOnClickListener(ok);

	}

	/**
	 * Handles both the back image and the send button, told apart by view id.
	 */
	OnClickListener ok = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.fb_back:
				finish();
				break;
			case R.id.fb_send:
				// Re-read at send time so that a token stored after onCreate is used.
				tokenSP = SharedPreferencesHelper.instance(FeedbackActivity.this, "TOKEN");
				token = tokenSP.getValue("token");
				String str = fb_send_content.getText().toString();
				List<Map<String, String>> list;
				// Empty input sends nothing and only shows a toast; the field is cleared in both
				// cases.
				if (str != null && !"".equals(str)) {
					final String content = str;

					if (Appuntil.isNetworkConnected(FeedbackActivity.this)) {
						if (token != null && !"".equals(token)) {
							sendFBMessageHavToken(token, content, UseruniqueId.getGuid(FeedbackActivity.this));
							writeMessageHavNet(content);
							String fbstr = FeedBackUtil
									.getFBMessageFromTxt(userid, UseruniqueId.getGuid(FeedbackActivity.this));
							list = FeedBackUtil.setData(fbstr);
						} else {
							sendFBMessageNotToken( content, UseruniqueId.getGuid(FeedbackActivity.this));
							writeMessageHavNet(content);
							String fbstr = FeedBackUtil
									.getFBMessageFromTxt(userid, UseruniqueId.getGuid(FeedbackActivity.this));
							list = FeedBackUtil.setData(fbstr);
						}
					} else {
						writeMessageNotNet(content);
						String fbstr = FeedBackUtil
								.getFBMessageFromTxt(userid, UseruniqueId.getGuid(FeedbackActivity.this));
						list = FeedBackUtil.setData(fbstr);
					}
					// Posted rather than applied directly, so every list change goes through the
					// handler's what=1 path.
					Message msg = new Message();
					msg.what = 1;
					msg.obj = list;
					handler.sendMessage(msg);
					fb_send_list.setSelection(contentList.size() - 1);
				} else {
					ToastUntil.userTabToast(FeedbackActivity.this, "输入内容不能为空");
				}
				fb_send_content.setText("");
				break;
			}
		}
	};

	/**
	 * Created on the main thread, so messages posted from the timer thread are handled there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				// For the first list, the posted list becomes contentList even when it is null,
				// and an adapter is created only if it has rows. An empty history therefore leaves
				// the list view without an adapter.
				if (adapter == null) {
					contentList = (List<Map<String, String>>) msg.obj;
					if (contentList != null && contentList.size() > 0) {
						adapter = new FeedBackAdapter(FeedbackActivity.this,
								contentList);
						fb_send_list.setAdapter(adapter);
					}
				} else {
					// Later lists are copied into the existing list and the adapter is notified. A
					// null obj, as the task sends for an unchanged "same" result, leaves the rows
					// as they are.
					if (contentList != null && msg.obj != null) {
						contentList.clear();
						contentList.addAll((List<Map<String, String>>) msg.obj);
						adapter.notifyDataSetChanged();
					} else {
						// Reached when contentList has been set to null, for example by onDestroy;
						// a new adapter is built around the posted list.
						if (msg.obj != null) {
							contentList = (List<Map<String, String>>) msg.obj;
							if (contentList != null && contentList.size() > 0) {
								adapter = new FeedBackAdapter(
										FeedbackActivity.this, contentList);
								fb_send_list.setAdapter(adapter);
							}
						}
					}
				}
			} else if (msg.what == 2) {
				ToastUntil.userTabToast(FeedbackActivity.this, "反馈成功");
			} else if (msg.what == 3) {
				String content = (String) msg.obj;
				ToastUntil.userTabToast(FeedbackActivity.this, "反馈失败");
				writeMessageNotNet(content);
			} else if (msg.what == 4) {
				ToastUntil.userTabToast(FeedbackActivity.this, "数据库异常");
			}
		};
	};

	/**
	 * Makes the HTTP call on the calling thread and reports through the handler. It posts 2 when
	 * action_result and returnData.result are both 1, 3 with the content when action_result is 1
	 * but result is not, and 4 otherwise. getInt throws when action_result is missing or not a
	 * number; that exception is caught and nothing is posted.
	 */
	public void sendFBMessageHavToken(final String token, final String content, final String guid) {
				HttpInterFace sendHttp = new HttpInterFaceeImpl();
				JSONObject sendData = sendHttp.httpSubFeedBackHavToken(token, content, guid, deviceInfo);
				try {
					if (sendData.getInt("action_result") == 1) {
						JSONObject returnData = sendData.optJSONObject("returnData");
						if (returnData != null && returnData.optInt("result") == 1) {
							handler.sendEmptyMessage(2);
						} else {
							Message msg = new Message();
							msg.what = 3;
							msg.obj = content;
							handler.sendMessage(msg);
						}
					} else {
						handler.sendEmptyMessage(4);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
	}

	/**
	 * Reports the same way as the token variant, but optInt turns a missing action_result into 0,
	 * which posts code 4.
	 */
	public void sendFBMessageNotToken(final String content, final String guid) {
				HttpInterFace sendHttp = new HttpInterFaceeImpl();
				JSONObject sendData = sendHttp.httpSubFeedBackNotToken(content, guid, deviceInfo);
				if (sendData.optInt("action_result") == 1) {
					JSONObject returnData = sendData.optJSONObject("returnData");
					if (returnData != null && returnData.optInt("result") == 1) {
						handler.sendEmptyMessage(2);
					} else {
						Message msg = new Message();
						msg.what = 3;
						msg.obj = content;
						handler.sendMessage(msg);
					}
				} else {
					handler.sendEmptyMessage(4);
				}
	}

	/**
	 * Synchronized on the activity like the two write methods, so a timer run and a cache write
	 * from the send button never run at the same time. Returns the history as JSON text, or that
	 * text prefixed with "same" when nothing changed.
	 */
	public synchronized String getReplyMessage() {
		String msg = FeedBackUtil.getFBMessageFromTxt(userid,
				UseruniqueId.getGuid(FeedbackActivity.this));
		if (msg != null && !"".equals(msg)) {
			// Hash of the cache before fetching. The fetch saves the server array into the cache,
			// so an equal hash afterwards means the server returned the same text.
			int oldHash = msg.hashCode();
			String content = sendTodoMessage(msg);
			// When queued offline messages exist, they are sent joined and then the history is
			// fetched. Without a network, msg stays the cached text with no "same" prefix, so the
			// task parses it again.
			if (content != null && !"".equals(content)) {
				if (Appuntil.isNetworkConnected(FeedbackActivity.this)) {
					if (token != null && !"".equals(token)) {
						sendFBMessageHavToken(token, content,
								UseruniqueId.getGuid(FeedbackActivity.this));
						msg = getMessageFromWebHavToken();
					} else {
						sendFBMessageNotToken(content,
								UseruniqueId.getGuid(FeedbackActivity.this));
						msg = getMessageFromWebNotToken();
					}
				}
			} else {
				if (token != null && !"".equals(token)) {
					msg = getMessageFromWebHavToken();
				} else {
					msg = getMessageFromWebNotToken();
				}
				// Example: the cache holds an array [A,B] and the server returns the same [A,B]
				// text, so the hashes match and "same[...]" is returned. Offline, the fetch
				// returns the cache itself, which also matches.
				if (oldHash == msg.hashCode()) {
					msg = "same" + msg;
				}
			}
		} else {
			// Nothing is cached yet, so the fetch result is returned without any comparison and is
			// never marked same.
			if (token != null && !"".equals(token)) {
				msg = getMessageFromWebHavToken();
			} else {
				msg = getMessageFromWebNotToken();
			}
		}
		return msg;
	}

	/**
	 * Reloads the token from preferences first. Online, when action_result and result are both the
	 * string "1", it saves the data array to the cache and returns its text. A reply with any
	 * other action_result shows its action_error and returns "". Offline, it returns the cached
	 * text unchanged.
	 */
	public String getMessageFromWebHavToken() {
		String msgStr = "";
		tokenSP = SharedPreferencesHelper.instance(this, "TOKEN");
		token = tokenSP.getValue("token");
		if (Appuntil.isNetworkConnected(this)) {
			HttpInterFace replyHttp = new HttpInterFaceeImpl();
			JSONObject replyData = replyHttp.httpGetFeedBackHavToken(token,
					UseruniqueId.getGuid(FeedbackActivity.this));
			if (replyData != null
					&& replyData.optString("action_result").equals("1")) {
				JSONObject returnData = replyData.optJSONObject("returnData");
				if (returnData != null
						&& returnData.optString("result").equals("1")) {
					JSONArray dataObj;
					try {
						// getJSONArray throws if data is missing or not an array; the cache is
						// then left as it is and "" is returned.
						dataObj = returnData.getJSONArray("data");
						FeedBackUtil.saveFBMessageToTxt(dataObj.toString(),
								userid,
								UseruniqueId.getGuid(FeedbackActivity.this));
						msgStr = dataObj.toString();
					} catch (JSONException e) {
						e.printStackTrace();
						Log.e("FeedbackActivity", e.getMessage());
					}
				}
			} else if (replyData != null) {
				ToastUntil.userTabToast(FeedbackActivity.this,
						replyData.optString("action_error"));
			}
		} else {
			msgStr = FeedBackUtil.getFBMessageFromTxt(userid,
					UseruniqueId.getGuid(FeedbackActivity.this));
		}
		return msgStr;
	}

	/**
	 * Follows the same flow as getMessageFromWebHavToken, but sends only the device guid and does
	 * not reload the token.
	 */
	public String getMessageFromWebNotToken() {
		String msgStr = "";
		if (Appuntil.isNetworkConnected(this)) {
			HttpInterFace replyHttp = new HttpInterFaceeImpl();
			JSONObject replyData = replyHttp
					.httpGetFeedBackNotToken(UseruniqueId
							.getGuid(FeedbackActivity.this));
			if (replyData != null
					&& replyData.optString("action_result").equals("1")) {
				JSONObject returnData = replyData.optJSONObject("returnData");
				if (returnData != null
						&& returnData.optString("result").equals("1")) {
					JSONArray dataObj;
					try {
						dataObj = returnData.getJSONArray("data");
						FeedBackUtil.saveFBMessageToTxt(dataObj.toString(),
								userid,
								UseruniqueId.getGuid(FeedbackActivity.this));
						msgStr = dataObj.toString();
					} catch (JSONException e) {
						e.printStackTrace();
						Log.e("FeedbackActivity", e.getMessage());
					}
				}
			} else if (replyData != null) {
				ToastUntil.userTabToast(FeedbackActivity.this,
						replyData.optString("action_error"));
			}
		} else {
			msgStr = FeedBackUtil.getFBMessageFromTxt(userid,
					UseruniqueId.getGuid(FeedbackActivity.this));
		}
		return msgStr;
	}

	/**
	 * Re-reads the user id so the entry goes to the current user's cache. It appends one entry: an
	 * empty mc, the content as nr (omitted when empty), fxb "0" so the adapter shows it in the
	 * user block, and bcsj set to the current local time.
	 */
	public synchronized void writeMessageHavNet(String content) {
		SharedPreferencesHelper du_useid = SharedPreferencesHelper.instance(
				FeedbackActivity.this, "USER_ID");
		if ("".equals(du_useid.getValue("userid"))
				|| du_useid.getValue("userid") == null) {
			userid = "0";
		} else {
			userid = du_useid.getValue("userid");
		}
		String fbstr = FeedBackUtil.getFBMessageFromTxt(userid,
				UseruniqueId.getGuid(FeedbackActivity.this));
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = df.format(new Date());
		if (fbstr != null && !"".equals(fbstr)) {
			try {
				// If the cached text is not a JSON array, the exception is caught and nothing is
				// saved.
				JSONArray array = new JSONArray(fbstr);
				JSONObject obj = new JSONObject();
				obj.put("mc", "");
				if (content != null && !"".equals(content)) {
					obj.put("nr", content);
				}
				obj.put("fxb", "0");
				obj.put("bcsj", date);

				array.put(obj);
				FeedBackUtil.saveFBMessageToTxt(array.toString(), userid,
						UseruniqueId.getGuid(FeedbackActivity.this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// With no cache yet, a one-entry array is started.
			try {
				JSONArray array = new JSONArray();
				JSONObject obj = new JSONObject();
				obj.put("mc", "");
				if (content != null && !"".equals(content)) {
					obj.put("nr", content);
				}
				obj.put("fxb", "0");
				obj.put("bcsj", date);
				array.put(obj);
				FeedBackUtil.saveFBMessageToTxt(array.toString(), userid,
						UseruniqueId.getGuid(FeedbackActivity.this));

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public synchronized void writeMessageNotNet(String content) {
		SharedPreferencesHelper du_useid = SharedPreferencesHelper.instance(
				FeedbackActivity.this, "USER_ID");
		if ("".equals(du_useid.getValue("userid"))
				|| du_useid.getValue("userid") == null) {
			userid = "0";
		} else {
			userid = du_useid.getValue("userid");
		}
		String fbstr = FeedBackUtil.getFBMessageFromTxt(userid,
				UseruniqueId.getGuid(FeedbackActivity.this));
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = df.format(new Date());
		if (fbstr != null && !"".equals(fbstr)) {
			try {
				JSONArray array = new JSONArray(fbstr);
				JSONObject obj = new JSONObject();
				obj.put("mc", "");
				if (content != null && !"".equals(content)) {
					obj.put("nr", content);
				}
				obj.put("fxb", "0");
				obj.put("bcsj", date);
				obj.put("todo", "1");
				array.put(obj);
				FeedBackUtil.saveFBMessageToTxt(array.toString(), userid,
						UseruniqueId.getGuid(FeedbackActivity.this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// Here the save sits outside the try, so the array is written even if building the
			// entry fails.
			JSONArray array = new JSONArray();
			try {
				JSONObject obj = new JSONObject();
				obj.put("mc", "");
				if (content != null && !"".equals(content)) {
					obj.put("nr", content);
				}
				obj.put("fxb", "0");
				obj.put("bcsj", date);
				obj.put("todo", "1");
				array.put(obj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			FeedBackUtil.saveFBMessageToTxt(array.toString(), userid,
					UseruniqueId.getGuid(FeedbackActivity.this));
		}
	}

	public String sendTodoMessage(String msg) {
		String content = "";
		try {
			// Text that is not a JSON array is caught, and "" is returned.
			JSONArray result = new JSONArray(msg);
			for (int i = 0; i < result.length(); i++) {
				JSONObject obj = (JSONObject) result.opt(i);
				obj.opt("mc");
				obj.opt("nr");
				obj.opt("fxb");
				obj.opt("bcsj");
				obj.opt("todo");
				if (obj.optString("todo") != null
						&& obj.optString("todo").equals("1")
						&& obj.optString("fxb").equals("0")) {
					// Every message written offline is sent, one per line in the order written,
					// because the server's history then replaces the whole cache.
					content += ("".equals(content) ? "" : "\n") + obj.optString("nr");
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return content;
	}

	/**
	 * Renders each map as one row. It keeps the list it was given, so in-place changes to
	 * contentList appear after notifyDataSetChanged.
	 */
	public class FeedBackAdapter extends BaseAdapter {
		private Context context;
		private List<Map<String, String>> fb_content_list;
		private LayoutInflater inFlater;

		public FeedBackAdapter(Context context,
				List<Map<String, String>> fb_content_list) {
			this.context = context;
			this.fb_content_list = fb_content_list;
			inFlater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return fb_content_list.size();
		}

		@Override
		public Object getItem(int position) {
			return fb_content_list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * The ViewHolder is stored as the view tag so that recycled rows skip findViewById.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inFlater.inflate(
						R.layout.activity_feedback_item, null);
				holder = new ViewHolder();
				holder.fb_admin_text = (TextView) convertView
						.findViewById(R.id.fb_admin_text);
				holder.fb_time_text = (TextView) convertView
						.findViewById(R.id.fb_time_text);
				holder.fb_user_text = (TextView) convertView
						.findViewById(R.id.fb_user_text);
				holder.feedback_text = (TextView) convertView
						.findViewById(R.id.feedback_text);
				holder.reply_text = (TextView) convertView
						.findViewById(R.id.reply_text);
				holder.reply_rel = (RelativeLayout) convertView
						.findViewById(R.id.reply_rel);
				holder.user_rel = (RelativeLayout) convertView
						.findViewById(R.id.user_rel);
				holder.fb_header = (RelativeLayout) convertView
						.findViewById(R.id.fb_header);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// All three blocks are hidden first because a recycled view may still show another
			// row's blocks.
			holder.reply_rel.setVisibility(View.GONE);
			holder.user_rel.setVisibility(View.GONE);
			holder.fb_header.setVisibility(View.GONE);
			if (fb_content_list != null && fb_content_list.size() > 0) {
				Map<String, String> fbMap = fb_content_list.get(position);
				String time = fbMap.get("bcsj");

				// fxb "0" fills the user block and "1" fills the reply block; any other value
				// shows neither, only the time header.
				if (fbMap.get("fxb") != null && fbMap.get("fxb").equals("0")) {
					String usermc = fbMap.get("mc");
					String usernr = fbMap.get("nr");
					holder.user_rel.setVisibility(View.VISIBLE);
					holder.feedback_text.setText(usernr);
					holder.fb_user_text.setText(usermc);
				} else {
					holder.user_rel.setVisibility(View.GONE);
				}

				if ("1".equals(fbMap.get("fxb"))) {
					String adminMc = fbMap.get("mc");
					String adminNr = fbMap.get("nr");
					holder.reply_rel.setVisibility(View.VISIBLE);
					holder.fb_admin_text.setText(adminMc);
					holder.reply_text.setText(adminNr);
				} else {
					holder.reply_rel.setVisibility(View.GONE);
				}

				// The time header appears only when bcsj is non-empty.
				if (time != null && !"".equals(time)) {
					holder.fb_header.setVisibility(View.VISIBLE);
					holder.fb_time_text.setText(time);

				} else {
					holder.fb_header.setVisibility(View.GONE);
				}
			}
			return convertView;
		}

		class ViewHolder {
			RelativeLayout fb_header;
			TextView fb_time_text;
			RelativeLayout user_rel;
			TextView fb_user_text;
			TextView feedback_text;
			RelativeLayout reply_rel;
			TextView fb_admin_text;
			TextView reply_text;
		}
	}

	List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
	private Timer timer;
	private String contentStr;
	private String str;

	/**
	 * Runs on the timer thread every 10 s and turns getReplyMessage's result into a what=1 message
	 * for the handler.
	 */
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			List<Map<String, String>> list = null;
			str = getReplyMessage();
			// A null or "" result posts an empty list, which clears the rows once an adapter
			// exists.
			if (str == null || "".equals(str))
				list = new ArrayList<Map<String, String>>();
			else {
				// a "same" prefix means the server data did not change
				if (str.startsWith("same")) {
					// Unchanged data is parsed only while nothing is shown; otherwise list stays
					// null and the handler keeps the current rows. substring(4) drops the
					// four-letter "same" prefix.
					if (contentList == null || contentList.size() <= 0) {
						str = str.substring(4);
						list = FeedBackUtil.setData(str);
					}
				} else {
					list = FeedBackUtil.setData(str);
				}
			}
			Message msg = new Message();
			msg.what = 1;
			msg.obj = list;
			handler.sendMessage(msg);
		}

	};

	/**
	 * Cancelling the timer stops further background fetches; the other fields are only cleared.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (contentList != null) {
			contentList = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (contentStr != null) {
			contentStr = null;
		}
		if (str != null) {
			str = null;
		}
		if (userid != null) {
			userid = null;
		}
		if (token != null) {
			token = null;
		}
	}

	/**
	 * Back finishes the activity before the default key handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
