/*
 * Builds a new CuoTi or edits a stored one on a four-page ViewPager form, while a tab marker
 * slides under the selected page. The pages hold the question, the own answer, the correct answer,
 * and the postmortem with source and page number, each with text and images. The item being worked
 * on lives in tempCT: displayImg loads the current temporary item and picks its ZhaiCuoBen for new
 * entries, editCuoTi loads a stored item when the EditingCT extra is set, and both draw images
 * through MyAdapter inside NoScrollListview containers. Adding an image goes through the chooser
 * dialog to the camera or album and then ImageMadeActivity, or straight to ImageDrawActivity, with
 * results coming back through onActivityResult. In edit mode, changes are tracked as keys in the
 * changedList and deletedImageList arrays of tempCT's extendeDict JSON, which the save button and
 * the back key read before persisting and leaving.
 */
package com.evlavan.errorbook.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.adapter.MyPageAdapter;
import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.model.CuoTiImg;
import com.evlavan.errorbook.model.ZhaiCuoBen;
import com.evlavan.errorbook.service.CTManager;
import com.evlavan.errorbook.service.CT_IMGManager;
import com.evlavan.errorbook.service.ZCBManager;
import com.evlavan.errorbook.service.impl.CTManagerImpl;
import com.evlavan.errorbook.service.impl.CT_IMGManagerImpl;
import com.evlavan.errorbook.service.impl.ZCBManagerImpl;
import com.evlavan.errorbook.until.Appuntil;
import com.evlavan.errorbook.until.BitmapCache;
import com.evlavan.errorbook.until.ImagesTools;
import com.evlavan.errorbook.until.PollingUtil;
import com.evlavan.errorbook.until.PropertyUtils;
import com.evlavan.errorbook.until.SharedPreferencesHelper;
import com.evlavan.errorbook.until.ToastUntil;
import com.evlavan.errorbook.until.WebViewUtil;
import com.evlavan.errorbook.view.MyApplication;
import com.evlavan.errorbook.view.MyRectCustomView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppresses the lint warning about the anonymous Handler subclass assigned to handler, which
 * keeps an implicit reference to this activity while messages for it are queued.
 */
@SuppressLint("HandlerLeak")
public class Tab_ZhaiCuoTi_Activity extends Activity implements
		OnClickListener {

	public static final String	TAG							= "Tab_ZhaiCuoTi_Activity";
	/**
	 * The four pages of the form, inflated in onCreate and added to the pager in this order, so
	 * page index 0 to 3 maps to layou1 to layou4; every section-specific view lookup in this class
	 * goes through one of them.
	 */
	private View						layou1						= null;
	private View						layou2						= null;
	private View						layou3						= null;
	private View						layou4						= null;
	/**
	 * Tap targets for adding an image to a section, one per page; they all share mPhotoListener,
	 * which tells them apart by view id and maps them to CHOOSE values 0 to 3.
	 */
	private View						rl_one;
	private View						rl_two;
	private View						rl_three;
	private View						add_reflection_img;
	private LayoutInflater				mInflater;
	private MyPageAdapter				myAdapter;
	private ViewPager					myViewPager;
	private ImageView					mTabTmg;
	/**
	 * Horizontal pixel offsets of the tab marker for pages 1, 2 and 3, filled by getDistance from
	 * a quarter of the screen width; zero is the offset of page 0.
	 */
	private int							one, two, three;
	/**
	 * Page most recently reported by onPageSelected; the next and previous buttons in onClick move
	 * relative to it, and the marker animation starts from its offset.
	 */
	private int							currIndex					= 0;
	private int							zero						= 0;
	/**
	 * Gate for recording visited pages into indexLi; onPageScrolled sets it to true before the
	 * page-selected callback reads it.
	 */
	private boolean						boo							= true;
	private TextView					tv;
	private TextView					textviewTilte;
	/**
	 * Position of the newest entry in indexLi, updated when a page is appended; onResume also sets
	 * it to 0 when it restores the true/false selection.
	 */
	private int							i							= 0;
	/**
	 * History of visited page indexes, seeded with 0 in onCreate; a page is appended only when it
	 * differs from the last entry, so going to pages 1, 2 and back to 1 gives [0, 1, 2, 1].
	 */
	private List<Integer>				indexLi;
	private List<View>					mListViews;
	private ZCBManager					zcbManager;
	private CTManager					ctManager;
	private CT_IMGManager				imgManager;
	/**
	 * Preference store opened on the LAST_SAVE_CT_DATE file; each successful save writes the
	 * current date as yyyy-MM-dd under lastsavectdate.
	 */
	private SharedPreferencesHelper		lastDateSetting;
	private JSONObject					extendedDict;
	private static final int			HEAD						= 5;
	/**
	 * false_radio is rag01 and true_radio is rag02 in layou4; calling setChecked on them in
	 * onResume goes through the group listener ok whenever the checked button changes.
	 */
	private RadioButton					true_radio, false_radio;
	private RadioGroup					check_group;

	// 选择照片之后就那个显示的图片
	private ImageView					imgphoto;
	// 下一步选项卡的按钮
	private Button						img_btn_next, img2_btn_next, img3_btn_next;
	// 回到上一个选项卡的按钮
	private Button						img2_btn_last, img3_btn_last, img4_btn_last;
	/**
	 * Text inputs for the question, own answer, correct answer, postmortem, source and page; their
	 * contents are compared with the matching tempCT fields on save and on back to decide what
	 * changed.
	 */
	private EditText					oriEdit, myAnsEdit, corrAnsEdit, postmotermEdit,
			sourceEdit, pageEdit;
	/**
	 * Divider images, one per page, made visible by editCuoTi and displayImg when their section
	 * has at least one image.
	 */
	private ImageView					fenge_img1, fenge_img2, fenge_img3, fenge_img4;

	/**
	 * Section picked by the last tap in mPhotoListener, 0 to 3 in page order, or -1 before any
	 * tap; it is sent as the chose extra to the image screens so they receive the section the new
	 * image belongs to.
	 */
	private int							CHOOSE						= -1;
	/**
	 * Dialog id handled by onCreateDialog for the image-source chooser.
	 */
	private final int					PHOTO_DIALOG				= 3;
	/**
	 * Request codes for the album pick and the camera; onActivityResult also handles the literal
	 * codes 111 (ZhaiCuoBen choice) and 1111 (image screens), so all four must stay distinct.
	 */
	private final int					IMAGE_REQUEST_CODE			= 1;
	private final int					CAMERA_REQUEST_CODE			= 2;
	private Boolean						flag						= false;

	// 上传结果提示
	private Handler						handler						= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only messages whose data bundle holds uploadStatus equal to success or failure
			// produce a long toast; any other value, or a missing key, is ignored.
			Bundle bundle = msg.getData();
			if (bundle != null) {
				String status = bundle.getString("uploadStatus");
				if ("success".equals(status)) {
					ToastUntil.initLongToast(Tab_ZhaiCuoTi_Activity.this, "上传成功");
				} else if ("failure".equals(status)) {
					ToastUntil.initLongToast(Tab_ZhaiCuoTi_Activity.this, "上传失败");
				}
			}
		}
	};

	/** 当前临时错题 **/
	private CuoTi						tempCT;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; requesting a window feature after the content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tab__zhai_cuo_ti);
		// 来自错题列表时不加入应用的活动列表，否则进行加入
		Intent in = getIntent();
		// The same actionFrom extra later decides whether saving or pressing back reopens
		// Acitvity_Item with the incoming extras.
		String actionFrom = in.getStringExtra("actionFrom");
		if (actionFrom == null || !"itemList".equals(actionFrom)) {
			MyApplication.getInstance().addToApplication(this);
		}

		mListViews = new ArrayList<View>();
		mInflater = this.getLayoutInflater();
		mTabTmg = (ImageView) findViewById(R.id.img_animation);
		lastDateSetting = SharedPreferencesHelper.instance(Tab_ZhaiCuoTi_Activity.this,
				"LAST_SAVE_CT_DATE");

		// Inflated without a parent; the pager adapter receives them as a list, and the list order
		// fixes each page's index.
		layou1 = mInflater.inflate(R.layout.layout1, null);
		layou2 = mInflater.inflate(R.layout.layout2, null);
		layou3 = mInflater.inflate(R.layout.layout3, null);
		layou4 = mInflater.inflate(R.layout.layout4, null);

		mListViews.add(layou1);
		mListViews.add(layou2);
		mListViews.add(layou3);
		mListViews.add(layou4);
		myAdapter = new MyPageAdapter(mListViews);
		myViewPager = (ViewPager) findViewById(R.id.viewpagerLayout);
		myViewPager.setAdapter(myAdapter);
		// Clears the shared BitmapCache before any section is drawn; the same call is repeated in
		// onResume, before launching the camera or album, and in onDestroy.
		BitmapCache.getInstance().clearCache();
		myViewPager.setCurrentItem(0);
		// Page 0 is the starting point, so the static Appuntil.chose and the history list indexLi
		// are both seeded with 0 to match it.
		Appuntil.chose = 0;
		indexLi = new ArrayList<Integer>();
		indexLi.add(Integer.valueOf(0));
		// getDistance must run before any page change can be handled, because the marker animation
		// reads one, two and three.
		getDistance();
		// init looks views up inside layou1 to layou4, so it has to follow their inflation.
		init();
		myViewPager.setOnPageChangeListener(new OnPageChangeListener() {
			// Kept as a field of the listener, so it holds its value between calls; a new
			// animation is assigned only when the old and new page differ.
			Animation	animation	= null;

			@Override
			public void onPageSelected(int arg0) {
				// Each case builds a TranslateAnimation from the old page's offset, read through
				// currIndex, to the new page's offset. With a 1080-pixel screen, moving from page
				// 1 to page 3 slides the marker from x=270 to x=810.
				switch (arg0) {
				case 0:
					if (currIndex == 1) {
						animation = new TranslateAnimation(one, 0, 0, 0);
					} else if (currIndex == 2) {
						animation = new TranslateAnimation(two, 0, 0, 0);
					} else if (currIndex == 3) {
						animation = new TranslateAnimation(three, 0, 0, 0);
					}
					break;
				case 1:

					if (currIndex == 0) {
						animation = new TranslateAnimation(zero, one, 0, 0);
					} else if (currIndex == 2) {
						animation = new TranslateAnimation(two, one, 0, 0);
					} else if (currIndex == 3) {
						animation = new TranslateAnimation(three, one, 0, 0);
					}
					break;
				case 2:
					if (currIndex == 0) {
						animation = new TranslateAnimation(zero, two, 0, 0);
					} else if (currIndex == 1) {
						animation = new TranslateAnimation(one, two, 0, 0);
					} else if (currIndex == 3) {
						animation = new TranslateAnimation(three, two, 0, 0);
					}
					break;
				case 3:
					if (currIndex == 0) {
						animation = new TranslateAnimation(zero, three, 0, 0);
					} else if (currIndex == 1) {
						animation = new TranslateAnimation(one, three, 0, 0);
					} else if (currIndex == 2) {
						animation = new TranslateAnimation(two, three, 0, 0);
					}
					break;

				default:
					break;
				}
				// currIndex is updated only after the switch, because the switch needs the
				// previous page to pick the starting offset.
				currIndex = arg0;

				// A page is appended only when the pager's current item differs from the last
				// recorded entry, so selecting the same page twice in a row adds no duplicate.
				if (boo) {
					if (myViewPager.getCurrentItem() != indexLi.get(indexLi.size() - 1)
							.intValue()) {
						indexLi.add(arg0);
						i = indexLi.size() - 1;
					}
				}

				// setFillAfter keeps the marker at its end position once the 150 ms slide
				// finishes; without it the marker would jump back to its layout position.
				animation.setFillAfter(true);
				animation.setDuration(150);
				mTabTmg.startAnimation(animation);
				// 记录照片选择章节的选项
				Appuntil.chose = arg0;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

				boo = true;
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// The managers are created after the pager is wired; they are first needed by onResume,
		// which runs after onCreate, and by click handlers.
		zcbManager = new ZCBManagerImpl(this);
		ctManager = new CTManagerImpl(this);
		imgManager = new CT_IMGManagerImpl(this);
		oriEdit = (EditText) layou1.findViewById(R.id.originalET);
		myAnsEdit = (EditText) layou2.findViewById(R.id.myAnswerET);
		corrAnsEdit = (EditText) layou3.findViewById(R.id.correctAnswerET);
		postmotermEdit = (EditText) layou4.findViewById(R.id.reflection_edit);
		sourceEdit = (EditText) layou4.findViewById(R.id.comeEdit);
		pageEdit = (EditText) layou4.findViewById(R.id.pageEdit);
		// tv shows the name of the ZhaiCuoBen attached to tempCT; displayImg, editCuoTi and the
		// 111 result all set it.
		tv = (TextView) layou1.findViewById(R.id.zcbChose);
		textviewTilte = (TextView) this.findViewById(R.id.textview_title);
		// The EditingCT extra carries the local id of a stored item, and the default -1 means a
		// new entry; every mode decision in this class repeats this same test.
		if (getIntent().getIntExtra("EditingCT", -1) != -1) {
			textviewTilte.setText("编辑错题");
		} else {
			textviewTilte.setText("摘错题");
		}
	}

	// 初始化控件中的数据
	private void init() {
		// 选择相册选项卡的图片按钮
		rl_one = layou1.findViewById(R.id.rl_one);
		rl_two = layou2.findViewById(R.id.rl_two);
		rl_three = layou3.findViewById(R.id.rl_three);
		add_reflection_img = layou4.findViewById(R.id.add_reflection_img);
		// 要点击响应的事件
		rl_one.setOnClickListener(mPhotoListener);
		rl_two.setOnClickListener(mPhotoListener);
		rl_three.setOnClickListener(mPhotoListener);
		add_reflection_img.setOnClickListener(mPhotoListener);
		imgphoto = (ImageView) layou1.findViewById(R.id.img_phtot);

		img_btn_next = (Button) layou1.findViewById(R.id.img_button_next);

		img2_btn_next = (Button) layou2.findViewById(R.id.img2_button_next);
		img2_btn_last = (Button) layou2.findViewById(R.id.img2_button_old);

		img3_btn_next = (Button) layou3.findViewById(R.id.img3_button_next);
		img3_btn_last = (Button) layou3.findViewById(R.id.img3_button_old);

		img4_btn_last = (Button) layou4.findViewById(R.id.img4_button_old);

		fenge_img1 = (ImageView) layou1.findViewById(R.id.fenge_img1);
		fenge_img2 = (ImageView) layou2.findViewById(R.id.fenge_img2);
		fenge_img3 = (ImageView) layou3.findViewById(R.id.fenge_img3);
		fenge_img4 = (ImageView) layou4.findViewById(R.id.fenge_img4);
		false_radio = (RadioButton) layou4.findViewById(R.id.rag01);
		true_radio = (RadioButton) layou4.findViewById(R.id.rag02);
		check_group = (RadioGroup) layou4.findViewById(R.id.rag);
		check_group.setOnCheckedChangeListener(ok);
		// All six page buttons route to this activity's onClick, which moves one page forward or
		// back.
		img_btn_next.setOnClickListener(this);
		img2_btn_next.setOnClickListener(this);
		img2_btn_last.setOnClickListener(this);
		img3_btn_next.setOnClickListener(this);
		img3_btn_last.setOnClickListener(this);
		img4_btn_last.setOnClickListener(this);

		TextView settingBt = (TextView) findViewById(R.id.share_top_btn_right);
		settingBt.setVisibility(View.VISIBLE);
		// The top-right button saves in both modes; only its label differs, and
		// saveItemClickListener picks the edit or add path from the same EditingCT test.
		if (this.getIntent().getIntExtra("EditingCT", -1) != -1) {
			settingBt.setText("保存编辑");
		} else {
			settingBt.setText("快速保存");
		}
		settingBt.setOnClickListener(new saveItemClickListener());

	}

	/**
	 * Save handler for both modes. It validates tempCT, copies the six text fields into it while
	 * recording changed keys in its extendeDict, then either persists the edit and leaves, or
	 * stores the new item and resets the form for the next one.
	 */
	public class saveItemClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Validation runs in this order and stops at the first failure with a toast, saving
			// nothing: tempCT must exist; it needs at least one original image or non-empty
			// question text that is not the literal string null; and its ZhaiCuoBen must have a
			// local id.
			if (tempCT != null) {
				if ((tempCT.getOriginalItems() != null && tempCT.getOriginalItems()
						.size() > 0)
						|| (!"".equals(oriEdit.getText().toString())
								&& oriEdit.getText().toString() != null && !"null"
									.equals(oriEdit.getText().toString()))) {
					if (tempCT.getZcb() != null && tempCT.getZcb().getId() != null) {

						// 文本字段相关校验
						JSONArray changedItems = null;
						JSONObject extendedDict = null;

						// An empty or unparsable extendeDict starts from an empty object, and a
						// missing changedList starts as an empty array, so the blocks below can
						// always append.
						try {
							if (tempCT.getExtendeDict() != null
									&& !"".equals(tempCT.getExtendeDict())) {
								extendedDict = new JSONObject(tempCT.getExtendeDict());
								changedItems = extendedDict.optJSONArray("changedList");
							} else {
								extendedDict = new JSONObject();
								changedItems = new JSONArray();
							}
						} catch (JSONException e) {
							extendedDict = new JSONObject();
							changedItems = new JSONArray();
							e.printStackTrace();
						}
						if (changedItems == null) {
							changedItems = new JSONArray();
						}
						// 问题字段被修改了
						if (oriEdit.getText() != null
								&& !oriEdit.getText().toString()
										.equals(tempCT.getQuestionText())) {
							// Each text field follows the same pattern: copy the input into tempCT
							// and add the field's key to changedList once. A stored null never
							// equals the input, so a field that was never set counts as changed
							// even when the input is empty.
							tempCT.setQuestionText(oriEdit.getText().toString());
							boolean questionChanged = false;
							// The linear scan keeps keys unique: with changedList [questionText],
							// editing the question again adds nothing, while editing the answer
							// makes it [questionText, answerText].
							for (int i = 0; i < changedItems.length(); i++) {
								try {
									if (changedItems.get(i).equals("questionText")) {
										questionChanged = true;
										break;
									}
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
							}
							if (!questionChanged) {
								// The updated JSON is written back into tempCT right away, so the
								// edit-mode check below and later handlers that re-parse
								// extendeDict see this key.
								changedItems.put("questionText");
								try {
									extendedDict.put("changedList", changedItems);
									tempCT.setExtendeDict(extendedDict.toString());
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
						// 被试答案字段被修改了
						if (myAnsEdit.getText() != null
								&& !myAnsEdit.getText().toString()
										.equals(tempCT.getMyAnswerText())) {
							// The remaining blocks repeat the pattern with the keys answerText,
							// rightText, postmortemText, source and pageInSource.
							tempCT.setMyAnswerText(myAnsEdit.getText().toString());
							boolean questionChanged = false;
							for (int i = 0; i < changedItems.length(); i++) {
								try {
									if (changedItems.get(i).equals("answerText")) {
										questionChanged = true;
										break;
									}
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
							}
							if (!questionChanged) {
								changedItems.put("answerText");
								try {
									extendedDict.put("changedList", changedItems);
									tempCT.setExtendeDict(extendedDict.toString());
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
						// 正确答案字段被修改了
						if (corrAnsEdit.getText() != null
								&& !corrAnsEdit.getText().toString().equals(tempCT.getCorractAnswerText())) {
							tempCT.setCorractAnswerText(corrAnsEdit.getText()
									.toString());
							boolean questionChanged = false;
							for (int i = 0; i < changedItems.length(); i++) {
								try {
									if (changedItems.get(i).equals("rightText")) {
										questionChanged = true;
										break;
									}
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
							}
							if (!questionChanged) {
								changedItems.put("rightText");
								try {
									extendedDict.put("changedList", changedItems);
									tempCT.setExtendeDict(extendedDict.toString());
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
						// 反思字段被修改了
						if (postmotermEdit.getText() != null
								&& !postmotermEdit.getText().toString().equals(tempCT.getPostmortemDict())) {
							tempCT.setPostmortemDict(postmotermEdit.getText()
									.toString());
							boolean questionChanged = false;
							for (int i = 0; i < changedItems.length(); i++) {
								try {
									if (changedItems.get(i).equals("postmortemText")) {
										questionChanged = true;
										break;
									}
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
							}
							if (!questionChanged) {
								changedItems.put("postmortemText");
								try {
									extendedDict.put("changedList", changedItems);
									tempCT.setExtendeDict(extendedDict.toString());
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
						// 来源字段被修改了
						if (sourceEdit.getText() != null
								&& !sourceEdit.getText().toString().equals(tempCT.getSource())) {
							tempCT.setSource(sourceEdit.getText().toString());
							boolean questionChanged = false;
							for (int i = 0; i < changedItems.length(); i++) {
								try {
									if (changedItems.get(i).equals("source")) {
										questionChanged = true;
										break;
									}
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
							}
							if (!questionChanged) {
								changedItems.put("source");
								try {
									extendedDict.put("changedList", changedItems);
									tempCT.setExtendeDict(extendedDict.toString());
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
						// 页码字段被修改了
						if (pageEdit.getText() != null
								&& !pageEdit.getText().toString().equals(tempCT.getPageNOInSource())) {
							tempCT.setPageNOInSource(pageEdit.getText().toString());
							boolean questionChanged = false;
							for (int i = 0; i < changedItems.length(); i++) {
								try {
									if (changedItems.get(i).equals("pageInSource")) {
										questionChanged = true;
										break;
									}
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
							}
							if (!questionChanged) {
								changedItems.put("pageInSource");
								try {
									extendedDict.put("changedList", changedItems);
									tempCT.setExtendeDict(extendedDict.toString());
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}

						// 修改错题,排序不需要更新
						if (Tab_ZhaiCuoTi_Activity.this.getIntent().getIntExtra(
								"EditingCT", -1) != -1) {
							// 存在修改过的内容
							if (extendedDict.optJSONArray("changedList") != null
									&& extendedDict.optJSONArray("changedList").length() > 0) {
								// changedList also holds keys added earlier by the true/false
								// listener and by image results with code 1111, so those count as
								// changes here. updateEditingCT persists the item, and
								// editingOperation(false, ...) closes the editing state that
								// editCuoTi opened with true.
								ctManager.updateEditingCT(tempCT);
								ctManager.editingOperation(false,
										tempCT.getNeedToUpdate(), tempCT.getCtLocalId());
								// 记录本次错题保存的时间
								DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
								String lastSaveCTDate = df.format(new Date());
								lastDateSetting.putValue("lastsavectdate", lastSaveCTDate);

								// Replacing the static rectMap with a fresh empty map discards
								// every rectangle selection held so far.
								WebViewUtil.rectMap = new HashMap<String, List<MyRectCustomView>>();
								// The incoming intent is reused: setClass retargets it at
								// Acitvity_Item, so all original extras travel along, and the
								// putExtra calls write back the same values read above.
								Intent in = getIntent();
								String actionFrom = in.getStringExtra("actionFrom");
								String zcbId = in.getStringExtra("ZhaiCuoBen_zcbid");
								String termId = in.getStringExtra("ZhaiCuoBen_zcbdata_term_id");
								String courseId = in
										.getStringExtra("ZhaiCuoBen_zcbdata_course_id");
								String zcbName = in
										.getStringExtra("ZhaiCuoBen_zcbdata_zcbname");
								if (actionFrom != null && "itemList".equals(actionFrom)) {
									in.setClass(Tab_ZhaiCuoTi_Activity.this, Acitvity_Item.class);
									in.putExtra("zcbLocalId", in.getStringExtra("zcbLocalId"));
									in.putExtra("ZhaiCuoBen_zcbid", zcbId);
									in.putExtra("ZhaiCuoBen_zcbdata_term_id", termId);
									in.putExtra("ZhaiCuoBen_zcbdata_course_id", courseId);
									in.putExtra("ZhaiCuoBen_zcbdata_zcbname", zcbName);
									startActivity(in);
								}
								// finish runs in both cases; when the screen was not opened from
								// the item list, no new activity is started.
								finish();
							} else {
								// No recorded change: the dialog cannot be cancelled, so OK is the
								// only way out, and OK ends the editing state without calling
								// updateEditingCT.
								AlertDialog.Builder builder = new AlertDialog.Builder(
										Tab_ZhaiCuoTi_Activity.this);
								builder.setIcon(null);
								builder.setTitle("未检测到任何修改");
								builder.setMessage("点击确定将退出错题编辑模式");
								builder.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(DialogInterface arg0,
													int arg1) {
												ctManager.editingOperation(false,
														tempCT.getNeedToUpdate(),
														tempCT.getCtLocalId());
												Intent in = getIntent();
												String actionFrom = in
														.getStringExtra("actionFrom");
												String zcbId = in
														.getStringExtra("ZhaiCuoBen_zcbid");
												String termId = in
														.getStringExtra("ZhaiCuoBen_zcbdata_term_id");
												String courseId = in
														.getStringExtra("ZhaiCuoBen_zcbdata_course_id");
												String zcbName = in
														.getStringExtra("ZhaiCuoBen_zcbdata_zcbname");

												if (actionFrom != null
														&& "itemList".equals(actionFrom)) {
													in.setClass(Tab_ZhaiCuoTi_Activity.this,
															Acitvity_Item.class);
													in.putExtra("zcbLocalId",
															in.getStringExtra("zcbLocalId"));
													in.putExtra("ZhaiCuoBen_zcbid",
															zcbId);
													in.putExtra(
															"ZhaiCuoBen_zcbdata_term_id",
															termId);
													in.putExtra(
															"ZhaiCuoBen_zcbdata_course_id",
															courseId);
													in.putExtra(
															"ZhaiCuoBen_zcbdata_zcbname",
															zcbName);
													startActivity(in);
												}
												finish();
											}
										});
								AlertDialog alertDialog = builder.create();
								alertDialog.setCancelable(false);
								alertDialog.show();
							}
						} else {// 添加
							// Add path: the new item goes after the highest sequence in its
							// ZhaiCuoBen, so a ZhaiCuoBen whose highest sequence is 4 gives the
							// new item 5.
							int ctnum = ctManager
									.getMaxSequenceByZCBLocalId(tempCT.getZcb().getId());
							tempCT.setSquence(ctnum + 1);
							Log.i("Tab_ZhaiCuoTi_Activity", "--->"
									+ tempCT.getZcb().getId() + "," + tempCT.getZcb().getZcbId());
							// Login state drives two things: when isLogin is missing or no, the
							// ZhaiCuoBen question count is updated here and the saved-locally
							// dialog is shown; when it is yes or any other value, neither happens.
							SharedPreferencesHelper loginSPH = SharedPreferencesHelper
									.instance(Tab_ZhaiCuoTi_Activity.this, "isLogin");
							String isLogin = loginSPH.getValue("isLogin");
							Boolean isAlert = false;
							if (isLogin == null || "no".equals(isLogin)) {
								zcbManager.updateQuestionsCount(tempCT.getZcb());
								isAlert = true;
							}
							// The ZhaiCuoBen upload bookkeeping is updated with add before
							// updateCurrentTempCT is called with the filled-in item.
							zcbManager.updateNeedToUploadItemsByZcbId(tempCT.getZcb(), "add");
							ctManager.updateCurrentTempCT(tempCT);
							// Analytics runs only when the use_um_analysis property is yes. A
							// missing isLogin picks the createQuestion event; only an explicit
							// value other than yes picks createQuestionWithoutLogin.
							if ("yes".equals(PropertyUtils.getFromProperties("use_um_analysis"))) {
								if (isLogin == null || "yes".equals(isLogin)) {
									MobclickAgent.onEvent(Tab_ZhaiCuoTi_Activity.this,
											"createQuestion");
								} else {
									MobclickAgent.onEvent(Tab_ZhaiCuoTi_Activity.this,
											"createQuestionWithoutLogin");
								}
							}

							// When the target ZhaiCuoBen is the example one (isExample equals
							// yes), its str1 column is set to an empty string in the row matched
							// by its local id.
							ZhaiCuoBen zcbVali = tempCT.getZcb();
							if (zcbVali.getIsExample() != null
									&& zcbVali.getIsExample().equals("yes")) {
								ContentValues values = new ContentValues();
								values.put("str1", "");
								zcbManager.updateZCBOfAndroid(values, "id=?",
										new String[] { zcbVali.getId().toString() });
							}
							// show does not block, so the date record and rectMap reset after this
							// if/else run at once, while the form reset waits for OK; the dialog
							// cannot be cancelled, so OK is the only way to close it.
							if (isAlert) {
								AlertDialog.Builder builder = new AlertDialog.Builder(
										Tab_ZhaiCuoTi_Activity.this);
								builder.setIcon(null);
								builder.setTitle("错题已保存在本机");
								builder.setMessage("登录后错题才会同步至服务器,永不丢失。");
								builder.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(DialogInterface arg0,
													int arg1) {

												ToastUntil.initLongToast(
														Tab_ZhaiCuoTi_Activity.this, "错题已添加，您可以继续建题");
												// displayImg fetches the next temporary item and
												// redraws the image sections; it leaves the text
												// inputs alone, which is why they are emptied by
												// hand right after.
												displayImg();
												// 文本区恢复
												if (oriEdit.getText() != null
														&& !"".equals(oriEdit.getText())) {
													oriEdit.setText("");
												}
												if (myAnsEdit.getText() != null
														&& !"".equals(myAnsEdit.getText())) {
													myAnsEdit.setText("");
												}
												if (corrAnsEdit.getText() != null
														&& !"".equals(corrAnsEdit.getText())) {
													corrAnsEdit.setText("");
												}
												if (postmotermEdit.getText() != null
														&& !"".equals(postmotermEdit.getText())) {
													postmotermEdit.setText("");
												}
												if (sourceEdit.getText() != null
														&& !"".equals(sourceEdit.getText())) {
													sourceEdit.setText("");
												}
												if (pageEdit.getText() != null
														&& !"".equals(pageEdit.getText())) {
													pageEdit.setText("");
												}
											}
										});
								AlertDialog alertDialog = builder.create();
								alertDialog.setCancelable(false);
								alertDialog.show();
							} else {
								// Logged-in path: the same form reset as the dialog's OK button,
								// done immediately.
								ToastUntil.initLongToast(Tab_ZhaiCuoTi_Activity.this, "错题已添加，您可以继续建题");
								displayImg();
								// 文本区恢复
								if (oriEdit.getText() != null
										&& !"".equals(oriEdit.getText())) {
									oriEdit.setText("");
								}
								if (myAnsEdit.getText() != null
										&& !"".equals(myAnsEdit.getText())) {
									myAnsEdit.setText("");
								}
								if (corrAnsEdit.getText() != null
										&& !"".equals(corrAnsEdit.getText())) {
									corrAnsEdit.setText("");
								}
								if (postmotermEdit.getText() != null
										&& !"".equals(postmotermEdit.getText())) {
									postmotermEdit.setText("");
								}
								if (sourceEdit.getText() != null
										&& !"".equals(sourceEdit.getText())) {
									sourceEdit.setText("");
								}
								if (pageEdit.getText() != null
										&& !"".equals(pageEdit.getText())) {
									pageEdit.setText("");
								}
							}
							// 记录本次错题添加的时间
							DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
							String lastSaveCTDate = df.format(new Date());
							lastDateSetting.putValue("lastsavectdate", lastSaveCTDate);

							WebViewUtil.rectMap = new HashMap<String, List<MyRectCustomView>>();
						}
					} else {
						ToastUntil.initLongToast(Tab_ZhaiCuoTi_Activity.this, "摘错本不能为空");
					}
				} else {
					ToastUntil.initLongToast(Tab_ZhaiCuoTi_Activity.this,
							"无法保存,缺少原题图片或文字");
				}
			} else {
				ToastUntil.initLongToast(Tab_ZhaiCuoTi_Activity.this, "无法保存,缺少错题");
			}
		}

	}

	/**
	 * Runs on every change of the true/false group, including changes caused by setChecked in
	 * onResume. It highlights the chosen button and, when the stored myAnswerCorrect value
	 * actually changes, records isCorrect in changedList.
	 */
	RadioGroup.OnCheckedChangeListener	ok			= new RadioGroup.OnCheckedChangeListener() {

														@Override
														public void onCheckedChanged(
																RadioGroup group,
																int checkedId) {
															// Only the rag group is handled; clear resets both
															// buttons first, so exactly one ends up highlighted.
															switch (group.getId()) {
															case R.id.rag:
																clear();
																// 是非题错误状态更改
																JSONArray changedItems = null;
																JSONObject extendedDict = null;

																if (tempCT.getExtendeDict() != null
																		&& !""
																				.equals(tempCT
																						.getExtendeDict())) {
																	try {
																		extendedDict = new JSONObject(
																				tempCT.getExtendeDict());
																		changedItems = extendedDict
																				.optJSONArray("changedList");
																	} catch (JSONException e) {
																		extendedDict = new JSONObject();
																		changedItems = new JSONArray();
																		e.printStackTrace();
																	}

																} else {
																	extendedDict = new JSONObject();
																	changedItems = new JSONArray();
																}
																if (changedItems == null) {
																	changedItems = new JSONArray();
																}

																switch (checkedId) {
																// rag01 stores 0. The value and the isCorrect key
																// are written only when the stored value was null or
																// 1, so checking rag01 again while it is already 0
																// adds nothing.
																case R.id.rag01:
																	idx = 0;
																	if (tempCT
																			.getMyAnswerCorrect() == null
																			|| tempCT
																					.getMyAnswerCorrect() == 1) {
																		tempCT.setMyAnswerCorrect(0);
																		boolean questionChanged = false;
																		for (int i = 0; i < changedItems
																				.length(); i++) {
																			try {
																				if (changedItems
																						.get(i)
																						.equals("isCorrect")) {
																					questionChanged = true;
																					break;
																				}
																			} catch (JSONException e) {
																				e.printStackTrace();
																			}
																		}
																		if (!questionChanged) {
																			changedItems
																					.put("isCorrect");
																			try {
																				extendedDict
																						.put("changedList",
																								changedItems);
																				tempCT.setExtendeDict(extendedDict
																						.toString());
																			} catch (JSONException e) {
																				e.printStackTrace();
																			}
																		}
																	}
																	break;
																// rag02 mirrors rag01 with the value 1, written only
																// from null or 0.
																case R.id.rag02:
																	idx = 1;
																	if (tempCT
																			.getMyAnswerCorrect() == null
																			|| tempCT
																					.getMyAnswerCorrect() == 0) {
																		tempCT.setMyAnswerCorrect(1);
																		boolean questionChanged = false;
																		for (int i = 0; i < changedItems
																				.length(); i++) {
																			try {
																				if (changedItems
																						.get(i)
																						.equals("isCorrect")) {
																					questionChanged = true;
																					break;
																				}
																			} catch (JSONException e) {
																				e.printStackTrace();
																			}
																		}
																		if (!questionChanged) {
																			changedItems
																					.put("isCorrect");
																			try {
																				extendedDict
																						.put("changedList",
																								changedItems);
																				tempCT.setExtendeDict(extendedDict
																						.toString());
																			} catch (JSONException e) {
																				e.printStackTrace();
																			}
																		}
																	}
																	break;
																// Any other id, such as the -1 a RadioGroup reports
																// after its check is cleared, returns before the
																// highlight, leaving both buttons in the cleared
																// style.
																default:
																	return;
																}
																// The checked button gets the opaque highlight
																// background and white text; the other keeps the
																// style clear just gave it.
																RadioButton rd = (RadioButton) layou4
																		.findViewById(checkedId);
																int colorValue = 0xff56a9f1;
																rd.setBackgroundColor(colorValue);
																rd.setTextColor(Color.WHITE);
																break;

															default:
																break;
															}
														}

													};
	int									idx			= -1;	// 选中的是非项，0为rag01，1为rag02，-1为尚未选择

	/**
	 * Resets both true/false buttons: the background uses alpha 1 out of 255, so it is almost
	 * fully transparent, and the text is mid-gray.
	 */
	public void clear() {
		RadioButton rd01 = (RadioButton) layou4.findViewById(R.id.rag01);
		RadioButton rd02 = (RadioButton) layou4.findViewById(R.id.rag02);
		int noColorValue = Color.argb(1, 0, 0, 0);
		rd01.setBackgroundColor(noColorValue);
		rd01.setTextColor(0xff808080);
		rd02.setBackgroundColor(noColorValue);
		rd02.setTextColor(0xff808080);

	}

	/**
	 * ListView that lays out all its rows at full height, so it can sit inside a page's layout
	 * without scrolling on its own.
	 */
	public class NoScrollListview extends ListView {
		public NoScrollListview(Context context) {
			super(context);
		}

		@Override
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// AT_MOST with Integer.MAX_VALUE >> 2 lets the list grow as tall as its rows need; the
			// shift keeps the size within the 30 bits a MeasureSpec has for its size, since the
			// top two bits hold the mode.
			int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
					MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
		}
	}

	/**
	 * Appends the bitmaps passed in the parent activity's intent under oriList, answerList and
	 * correctList to the first three pages, without clearing what is already there. Each added
	 * image can be removed from view through a delete/cancel dialog.
	 */
	public void cropInit() { // 只有这个操作比较特殊，利用从裁剪获取传递过来的图像
		Intent cropintent = getParent().getIntent();
		List<Bitmap> oriList = cropintent.getParcelableArrayListExtra("oriList");
		List<Bitmap> correctList = cropintent.getParcelableArrayListExtra("correctList");
		List<Bitmap> answerList = cropintent.getParcelableArrayListExtra("answerList");
		if (oriList != null && oriList.size() > 0) {

			final LinearLayout oriroot = (LinearLayout) layou1.findViewById(R.id.orilin);
			Log.i("TAG", "--->" + oriroot);
			int orid = 0;
			Log.d("TAG", "传递--->" + oriList);
			for (Bitmap oribit : oriList) {
				final ImageView oriImg = new ImageView(this);
				oriImg.setScaleType(ScaleType.MATRIX);
				oriImg.setPadding(10, 5, 10, 5);
				oriImg.setImageBitmap(oribit);
				// Only the original images get ids, numbered 0, 1, 2 in list order; the answer and
				// correct-answer images keep the default id.
				oriImg.setId(orid);
				oriroot.addView(oriImg);
				orid++;
				// 点击图片可删除
				oriImg.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								Tab_ZhaiCuoTi_Activity.this);
						builder.setItems(new String[] { "删除图片", "取消" },
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										switch (which) {
										case 0:
											// Deleting only removes the view from its container;
											// the bitmap list and any stored data are not touched.
											oriroot.removeView(oriImg);
											break;
										case 1:
											dialog.dismiss();
											break;
										}
									}
								});
						builder.create().show();
					}
				});
			}

		}
		if (answerList != null && answerList.size() > 0) {
			final LinearLayout ansroot = (LinearLayout) layou2.findViewById(R.id.answerrel);
			Log.i("TAG", "--->" + ansroot);
			Log.d("TAG", "传递--->" + answerList);
			for (Bitmap answerbit : answerList) {
				final ImageView answerImg = new ImageView(this);
				answerImg.setScaleType(ScaleType.MATRIX);
				answerImg.setPadding(10, 5, 10, 5);
				answerImg.setImageBitmap(answerbit);

				ansroot.addView(answerImg);
				// 点击图片可删除
				answerImg.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								Tab_ZhaiCuoTi_Activity.this);
						builder.setItems(new String[] { "删除图片", "取消" },
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										switch (which) {
										case 0:
											ansroot.removeView(answerImg);
											break;
										case 1:
											dialog.dismiss();
											break;
										}
									}
								});
						builder.create().show();
					}
				});
			}
		}
		if (correctList != null && correctList.size() > 0) {
			final LinearLayout correctroot = (LinearLayout) layou3.findViewById(R.id.correctrel);
			Log.i("TAG", "--->" + correctroot);
			Log.d("TAG", "传递--->" + correctList);
			for (Bitmap correctbit : correctList) {
				final ImageView correctImg = new ImageView(this);
				correctImg.setScaleType(ScaleType.MATRIX);
				correctImg.setPadding(10, 5, 10, 5);

				correctImg.setImageBitmap(correctbit);
				correctroot.addView(correctImg);
				// 点击图片可删除
				correctImg.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								Tab_ZhaiCuoTi_Activity.this);
						builder.setItems(new String[] { "删除图片", "取消" },
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										switch (which) {
										case 0:
											correctroot.removeView(correctImg);
											break;
										case 1:
											dialog.dismiss();
											break;
										}
									}
								});
						builder.create().show();
					}
				});
			}
		}
	}

	/**
	 * showDialog creates a dialog through this method once per id and reuses it afterwards, so the
	 * chooser's listener reads CHOOSE at click time rather than when the dialog is built.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case PHOTO_DIALOG:
			dialog = new AlertDialog.Builder(Tab_ZhaiCuoTi_Activity.this).setTitle(
					R.string.choose_method).setItems(R.array.header_choose_draw, mHeaderListener)
					.create();
			break;
		default:
			break;
		}
		return dialog;
	}

	// 显示选择方法
	private OnClickListener	mPhotoListener	= new OnClickListener() {
												@Override
												public void onClick(View v) {

													// Before offering image sources, the logged-out
													// limit is checked: when isLogin is missing, empty
													// or no, getUnloginCreateCTCount is compared with
													// unLoginMaxCTCount; yes or any other value skips
													// the check. Past the limit only a toast is shown.
													boolean vali = true;
													SharedPreferencesHelper sph = SharedPreferencesHelper
															.instance(Tab_ZhaiCuoTi_Activity.this,
																	"isLogin");
													String isLogin = sph.getValue("isLogin");
													int maxUnloginCTCount = Integer
															.valueOf(PropertyUtils
																	.getFromProperties("unLoginMaxCTCount"));
													if (isLogin == null || "".equals(isLogin)) {
														long countInDB = ctManager
																.getUnloginCreateCTCount();
														// The limit is reached at the maximum: with a
														// maximum of 20, 19 stored items still pass and 20
														// block. The property must hold a number or
														// Integer.valueOf throws.
														if (countInDB >= maxUnloginCTCount) {
															vali = false;
														}
													} else {
														if ("no".equals(isLogin)) {
															long countInDB = ctManager
																	.getUnloginCreateCTCount();
															if (countInDB >= maxUnloginCTCount) {
																vali = false;
															}
														}
													}
													// showDialog is called before CHOOSE is set, which
													// works because the chooser's selection is handled
													// later, after this method has returned.
													if (vali) {
														switch (v.getId()) {
														case R.id.rl_one:
															showDialog(PHOTO_DIALOG);
															CHOOSE = 0;
															Appuntil.chose = 0;
															break;
														case R.id.rl_two:
															showDialog(PHOTO_DIALOG);
															CHOOSE = 1;
															Appuntil.chose = 1;
															break;
														case R.id.rl_three:
															showDialog(PHOTO_DIALOG);
															CHOOSE = 2;
															Appuntil.chose = 2;
															break;
														case R.id.add_reflection_img:
															showDialog(PHOTO_DIALOG);
															CHOOSE = 3;
															Appuntil.chose = 3;
															break;
														}
													} else {
														ToastUntil
																.initLongToast(
																		Tab_ZhaiCuoTi_Activity.this,
																		"错题数量已达到最大限值,若要继续建题请登录");
													}
												}
											};

	// 选择图片来源对话框的点击处理
	private DialogInterface.OnClickListener	mHeaderListener	= new DialogInterface.OnClickListener() {

																@Override
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																	// The cases follow the entry order of the
																	// header_choose_draw array: 0 launches the camera, 1
																	// the album picker, 2 opens ImageDrawActivity
																	// without a source image, and 3 closes the chooser.
																	switch (which) {
																	case 0:
																		dialog.dismiss();
																		// 创建隐式意图，启动系统相机
																		Intent inttent = new Intent(
																				MediaStore.ACTION_IMAGE_CAPTURE);
																		try {

																			// The camera writes to a file on external storage,
																			// so it is only launched when that storage is
																			// mounted; otherwise a toast is shown and nothing
																			// starts.
																			if (Environment
																					.getExternalStorageState()
																					.equals(Environment.MEDIA_MOUNTED)) {
																				// 只有SD卡已经安装才允许保存
																				Uri uri = Uri
																						.fromFile(new File(
																								Environment
																										.getExternalStorageDirectory()
																										+ "/" + "errorbook",
																								"item.jpg"));
																				// Every capture goes to the same file, <external
																				// storage>/errorbook/item.jpg, which the
																				// CAMERA_REQUEST_CODE result reads back; each new
																				// photo overwrites the last one.
																				inttent.putExtra(
																						MediaStore.EXTRA_OUTPUT,
																						uri);
																				startActivityForResult(
																						inttent,
																						CAMERA_REQUEST_CODE);
																				BitmapCache.getInstance()
																						.clearCache();
																			} else {
																				ToastUntil
																						.initLongToast(
																								Tab_ZhaiCuoTi_Activity.this,
																								"sd卡当前不可用,请插入或检查sd卡设置");
																			}
																		} catch (ActivityNotFoundException e) {
																			// Thrown by startActivityForResult when no app
																			// handles the capture intent.
																			ToastUntil
																					.initLongToast(
																							Tab_ZhaiCuoTi_Activity.this,
																							"相机不可用，请检查设置并确保设备可用");
																		}
																		break;
																	case 1:
																		// 从系统表库中选择
																		Intent intent = new Intent(
																				Intent.ACTION_PICK,
																				null);
																		// ACTION_PICK on the images content URI lets the
																		// user choose a stored picture; the result arrives
																		// with IMAGE_REQUEST_CODE and is resolved to a file
																		// path there.
																		intent
																				.setDataAndType(
																						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
																						"image/*");
																		startActivityForResult(
																				intent, IMAGE_REQUEST_CODE);
																		BitmapCache.getInstance()
																				.clearCache();
																		break;
																	case 2:
																		dialog.dismiss();
																		// Opens the drawing screen with an empty path, no
																		// image and the current tempCT; its result returns
																		// with code 1111.
																		editImgOfCt("", null,
																				tempCT);
																		break;
																	case 3:
																		dialog.dismiss();
																		break;
																	}
																}
															};

	@Override
	protected void onResume() {
		super.onResume();
		BitmapCache.getInstance().clearCache();
		if (getIntent() != null
				&& getIntent().getIntExtra("EditingCT", -1) != -1) {
			// Edits made on this screen stay in memory until saved, so they are carried over onto
			// the reloaded item.
			CuoTi editingCT = tempCT;
			// The six texts are captured before editCuoTi, because editCuoTi overwrites the inputs
			// with the stored values.
			String[] editTexts = { oriEdit.getText().toString(), myAnsEdit.getText().toString(),
					corrAnsEdit.getText().toString(), postmotermEdit.getText().toString(),
					sourceEdit.getText().toString(), pageEdit.getText().toString() };
			editCuoTi(getIntent().getIntExtra("EditingCT", -1));
			// On the first resume after onCreate, tempCT is still null, so the stored values shown
			// by editCuoTi are kept as they are.
			if (editingCT != null) {
				// Restoring extendeDict keeps change keys recorded before leaving, including those
				// a 1111 result added in onActivityResult, which runs before onResume.
				tempCT.setExtendeDict(editingCT.getExtendeDict());
				if (editingCT.getMyAnswerCorrect() != null) {
					tempCT.setMyAnswerCorrect(editingCT.getMyAnswerCorrect());
				}
				oriEdit.setText(editTexts[0]);
				myAnsEdit.setText(editTexts[1]);
				corrAnsEdit.setText(editTexts[2]);
				postmotermEdit.setText(editTexts[3]);
				sourceEdit.setText(editTexts[4]);
				pageEdit.setText(editTexts[5]);
			}
		} else {
			// New entries reload the current temporary item and its images on every resume.
			displayImg();
		}
		if (getIntent() != null) {
			// The chose extra defaults to 0 and overrides whatever Appuntil.chose held, so after
			// this block the pager shows the page the intent asks for.
			int chose = getIntent().getIntExtra("chose", 0);
			myViewPager.setCurrentItem(chose);
			Appuntil.chose = chose;

		}
		// A chose extra of -1 falls back to page 0.
		if (Appuntil.chose != -1) {
			myViewPager.setCurrentItem(Appuntil.chose);
		} else {
			myViewPager.setCurrentItem(0);
			Appuntil.chose = 0;
		}
		// Syncs the true/false buttons with the stored myAnswerCorrect: 0 or null checks and
		// highlights rag01, 1 checks and highlights rag02, and any other value checks rag01 here
		// without the highlight. tempCT must already be set by editCuoTi or displayImg.
		Integer cuoti_stepVali = tempCT.getMyAnswerCorrect();
		if (cuoti_stepVali != null) {
			clear();
			if (cuoti_stepVali == 0) {
				false_radio.setChecked(true);
				RadioButton rd02 = (RadioButton) layou4.findViewById(R.id.rag01);
				int colorValue = 0xff56a9f1;
				rd02.setBackgroundColor(colorValue);
				rd02.setTextColor(Color.WHITE);
				i = 0;
			} else if (cuoti_stepVali == 1) {
				true_radio.setChecked(true);
				RadioButton rd02 = (RadioButton) layou4.findViewById(R.id.rag02);
				int colorValue = 0xff56a9f1;
				rd02.setBackgroundColor(colorValue);
				rd02.setTextColor(Color.WHITE);
				i = 0;
			} else {
				false_radio.setChecked(true);
			}
		} else {
			false_radio.setChecked(true);
			RadioButton rd02 = (RadioButton) layou4.findViewById(R.id.rag01);
			int colorValue = 0xff56a9f1;
			rd02.setBackgroundColor(colorValue);
			rd02.setTextColor(Color.WHITE);
		}
	}

	/**
	 * Starts ImageDrawActivity with the image path, the image and item when given, and CHOOSE as
	 * the section; the result returns with code 1111.
	 */
	private void editImgOfCt(String path, CuoTiImg img, CuoTi ct) {
		Intent intent = new Intent(Tab_ZhaiCuoTi_Activity.this, ImageDrawActivity.class);
		intent.putExtra("captureImgPath", path);
		if (img != null) {
			intent.putExtra("editingImg", img);
		}
		if (ct != null) {
			intent.putExtra("editingCt", ct);
		}
		intent.putExtra("chose", CHOOSE);
		startActivityForResult(intent, 1111);
	}

	// 编辑错题
	public void editCuoTi(Integer ctId) {

		// Loads the stored item by local id and marks it as being edited; the save path and the
		// back key's no-change path later call editingOperation with false for the same item.
		tempCT = ctManager.getCTByLocalId(ctId, zcbManager, imgManager);
		ctManager.editingOperation(true, tempCT.getNeedToUpdate(), tempCT.getCtLocalId());
		// 原题
		final LinearLayout oriroot = (LinearLayout) layou1.findViewById(R.id.orilin);
		// Each container is emptied first, so calling this again on every resume does not stack a
		// second list under the first.
		oriroot.removeAllViews();
		List<CuoTiImg> orImgList = tempCT.getOriginalItems();
		// 被试答案
		final LinearLayout oriroot_myAnswer = (LinearLayout) layou2.findViewById(R.id.answerrel);
		oriroot_myAnswer.removeAllViews();
		List<CuoTiImg> ansImgList = tempCT.getMyAnswers();
		// 正确答案
		final LinearLayout oriroot_correctAnswer = (LinearLayout) layou3.findViewById(R.id.correctrel);
		oriroot_correctAnswer.removeAllViews();
		List<CuoTiImg> corImgList = tempCT.getRightAnswers();
		// 反思
		final LinearLayout oriroot_postmoterm = (LinearLayout) layou4.findViewById(R.id.reflection_lin);
		oriroot_postmoterm.removeAllViews();
		List<CuoTiImg> postmotermImgList = tempCT.getPostmortemImgs();

		// All four lists are iterated before the null checks below, so each getter has to return a
		// list, possibly empty; the totals and the widest width feed the sampling and scale.
		int totalWidth = 0;
		int totalHeight = 0;
		float maxWidth = 0;
		for (CuoTiImg ctimg : orImgList) {
			totalWidth = (int) (totalWidth + ctimg.getWidth());
			totalHeight = (int) (totalHeight + ctimg.getHeight());
			maxWidth = Math.max(maxWidth, ctimg.getWidth());
		}
		for (CuoTiImg ctimg : ansImgList) {
			totalWidth = (int) (totalWidth + ctimg.getWidth());
			totalHeight = (int) (totalHeight + ctimg.getHeight());
			maxWidth = Math.max(maxWidth, ctimg.getWidth());
		}
		for (CuoTiImg ctimg : corImgList) {
			totalWidth = (int) (totalWidth + ctimg.getWidth());
			totalHeight = (int) (totalHeight + ctimg.getHeight());
			maxWidth = Math.max(maxWidth, ctimg.getWidth());
		}
		for (CuoTiImg ctimg : postmotermImgList) {
			totalWidth = (int) (totalWidth + ctimg.getWidth());
			totalHeight = (int) (totalHeight + ctimg.getHeight());
			maxWidth = Math.max(maxWidth, ctimg.getWidth());
		}
		PointF totalSize = new PointF(totalWidth, totalHeight);
		// The sample size is computed once from the summed width and height of every section's
		// images and passed to every adapter, so all sections use the same factor.
		int scaleSampleSize = ImagesTools.computeSampleSize(totalSize, -1, 1800000);// 最终显示为整个屏幕，像素不能太多
		// Worked example: on a 1080-pixel-wide screen, with a widest image of 2000 pixels and a
		// sample size of 2, realMaxWidth is 1000 and realScale is (1080 - 30) / 1000 = 1.05.
		double realMaxWidth = maxWidth / scaleSampleSize;
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		double realScale = (screenWidth - 30) / realMaxWidth;
		Log.e("TAG", "scale--" + scaleSampleSize + "--realMaxWidth--" + realMaxWidth
				+ "--realScale--" + realScale + "--screenWidth--" + screenWidth);
		// 加载原题
		if (orImgList != null && orImgList.size() > 0) {
			// Each non-empty section gets its own adapter and full-height list; all share
			// sampleSize and realScale, so images across pages are drawn at one common scale.
			MyAdapter orAdaper = new MyAdapter(this, orImgList, scaleSampleSize, realScale);
			NoScrollListview orListView = new NoScrollListview(this);
			orListView.setAdapter(orAdaper);
			oriroot.addView(orListView);
			fenge_img1.setVisibility(View.VISIBLE);
		}
		// 加载被试答案
		if (ansImgList != null && ansImgList.size() > 0) {
			MyAdapter ansAdaper = new MyAdapter(this, ansImgList, scaleSampleSize, realScale);
			NoScrollListview ansListView = new NoScrollListview(this);
			ansListView.setAdapter(ansAdaper);
			oriroot_myAnswer.addView(ansListView);
			fenge_img2.setVisibility(View.VISIBLE);
		}
		// 加载正确答案
		if (corImgList != null && corImgList.size() > 0) {
			MyAdapter corAdaper = new MyAdapter(this, corImgList, scaleSampleSize, realScale);
			NoScrollListview corListView = new NoScrollListview(this);
			corListView.setAdapter(corAdaper);
			oriroot_correctAnswer.addView(corListView);
			fenge_img3.setVisibility(View.VISIBLE);
		}
		// 加载反思
		if (postmotermImgList != null && postmotermImgList.size() > 0) {
			MyAdapter postmotermAdaper = new MyAdapter(this, postmotermImgList,
					scaleSampleSize, realScale);
			NoScrollListview postmotermImgListView = new NoScrollListview(this);
			postmotermImgListView.setAdapter(postmotermAdaper);
			oriroot_postmoterm.addView(postmotermImgListView);
			fenge_img4.setVisibility(View.VISIBLE);
		}

		// Texts are set only when the stored value is non-empty; an empty stored value leaves
		// whatever the input already holds.
		if (tempCT.getQuestionText() != null && !"".equals(tempCT.getQuestionText())) {
			oriEdit.setText(tempCT.getQuestionText());
		}
		if (tempCT.getMyAnswerText() != null && !"".equals(tempCT.getMyAnswerText())) {
			myAnsEdit.setText(tempCT.getMyAnswerText());
		}
		if (tempCT.getCorractAnswerText() != null
				&& !"".equals(tempCT.getCorractAnswerText())) {
			corrAnsEdit.setText(tempCT.getCorractAnswerText());
		}
		if (tempCT.getPostmortemDict() != null && !"".equals(tempCT.getPostmortemDict())) {
			postmotermEdit.setText(tempCT.getPostmortemDict());
		}
		if (tempCT.getSource() != null && !"".equals(tempCT.getSource())) {
			sourceEdit.setText(tempCT.getSource());
		}
		if (tempCT.getPageNOInSource() != null
				&& !"".equals(tempCT.getPageNOInSource())) {
			pageEdit.setText(tempCT.getPageNOInSource());
		}
		if (tempCT.getZcb() != null) {
			ZhaiCuoBen zcb = tempCT.getZcb();
			if (zcb.getZcbName() != null && !"".equals(zcb.getZcbName())) {
				tv.setText(zcb.getZcbName());
			}
		}
	}

	/**
	 * Loads the current temporary item for the user, picks its ZhaiCuoBen, stores that choice, and
	 * redraws the four image sections the same way editCuoTi does.
	 */
	public void displayImg() {
		SharedPreferencesHelper sph = SharedPreferencesHelper.instance(Tab_ZhaiCuoTi_Activity.this,
				"USER_ID");
		String userId = sph.getValue("userid");
		Boolean initTestZCB = true;
		SharedPreferencesHelper loginSPH = SharedPreferencesHelper.instance(
				Tab_ZhaiCuoTi_Activity.this, "isLogin");
		String isLogin = loginSPH.getValue("isLogin");
		// isLogin no or missing uses user id 0 with the example ZhaiCuoBen; yes uses the stored
		// user id and the last used ZhaiCuoBen; any other value keeps the stored user id but still
		// uses the example ZhaiCuoBen.
		if (isLogin != null) {
			if ("no".equals(isLogin)) {
				userId = "0";
			} else if ("yes".equals(isLogin)) {
				initTestZCB = false;
			}
		} else {
			userId = "0";
		}
		// With an empty or missing stored user id, nothing is loaded and tempCT keeps its previous
		// value.
		if (userId != null && !"".equals(userId)) {
			tempCT = ctManager.getCurrentTempCT(zcbManager, "", "", "", userId, imgManager);
			Intent in = getIntent();
			String actionFrom = in.getStringExtra("actionFrom");
			in.getStringExtra("ZhaiCuoBen_zcbid");
			String itemList_zcbLocalId = in.getStringExtra("zcbLocalId");
			in.getStringExtra("ZhaiCuoBen_zcbdata_term_id");
			in.getStringExtra("ZhaiCuoBen_zcbdata_course_id");
			in.getStringExtra("ZhaiCuoBen_zcbdata_zcbname");
			ZhaiCuoBen valiZCB = null;
			// From the item list, the zcbLocalId extra must be a numeric string, since
			// Integer.valueOf throws otherwise.
			if (actionFrom != null && "itemList".equals(actionFrom)) {
				valiZCB = zcbManager.getZCBByLocalId(Integer.valueOf(itemList_zcbLocalId));
			} else {
				// 已登录时使用最近的摘错本，否则使用示例摘错本
				if (!initTestZCB) {
					SharedPreferencesHelper lastZCBSPH = SharedPreferencesHelper
							.instance(Tab_ZhaiCuoTi_Activity.this, "LAST_ZCB_LOCALID");

					String lastZCBId = lastZCBSPH.getValue("lastZCBId");
					// The last used ZhaiCuoBen is taken unless it is the example one; then none is
					// attached and tv asks the user to choose.
					if (lastZCBId != null && !"".equals(lastZCBId)) {
						valiZCB = zcbManager.getZCBByLocalId(Integer.valueOf(lastZCBId));
						if (valiZCB != null && valiZCB.getIsExample() != null
								&& valiZCB.getIsExample().equals("yes")) {
							valiZCB = null;
							tv.setText("请选择摘错本");
						}
					}
				} else {
					valiZCB = zcbManager.getExampleZCB();
				}
			}
			// A ZhaiCuoBen with a local id is attached to tempCT and written into the item's row,
			// then remembered as lastZCBId so the next visit starts from it.
			if (valiZCB != null && valiZCB.getId() != null) {
				tempCT.setZcb(valiZCB);
				tv.setText(valiZCB.getZcbName());
				tempCT.setCouseId(valiZCB.getCourseId());
				tempCT.setTermId(valiZCB.getTermId());
				String zcbId;
				// needToUpdate 0 stores the server-side id; any other value stores the local id.
				// For a row with local id 12 and server id 340, the zcbId column becomes 340 when
				// needToUpdate is 0 and 12 otherwise.
				if (valiZCB.getNeedToUpdate().equals("0")) {
					// 为服务器端ZCB的id
					zcbId = valiZCB.getZcbId().toString();
				} else {
					// 为本地Id
					zcbId = valiZCB.getId().toString();
				}
				ContentValues values = new ContentValues();
				values.put("couseId", valiZCB.getCourseId());
				values.put("termId", valiZCB.getTermId());
				values.put("zcbId", zcbId);
				values.put("zcbLocalId", valiZCB.getId());
				ctManager.updateCTOfAndroid(values, "ct_local_id=?",
						new String[] { tempCT.getCtLocalId().toString() });
				SharedPreferencesHelper lastZCBSPH = SharedPreferencesHelper
						.instance(Tab_ZhaiCuoTi_Activity.this, "LAST_ZCB_LOCALID");
				lastZCBSPH.putValue("lastZCBId", valiZCB.getId().toString());
			}
			// 原题
			final LinearLayout oriroot = (LinearLayout) layou1.findViewById(R.id.orilin);
			// From here on the rendering matches editCuoTi: clear each container, size all images
			// together, and add one full-height list per non-empty section.
			oriroot.removeAllViews();
			List<CuoTiImg> orImgList = tempCT.getOriginalItems();
			// 被试答案
			final LinearLayout oriroot_myAnswer = (LinearLayout) layou2.findViewById(R.id.answerrel);
			oriroot_myAnswer.removeAllViews();
			List<CuoTiImg> ansImgList = tempCT.getMyAnswers();
			// 正确答案
			final LinearLayout oriroot_correctAnswer = (LinearLayout) layou3.findViewById(R.id.correctrel);
			oriroot_correctAnswer.removeAllViews();
			List<CuoTiImg> corImgList = tempCT.getRightAnswers();
			// 反思
			final LinearLayout oriroot_postmoterm = (LinearLayout) layou4.findViewById(R.id.reflection_lin);
			oriroot_postmoterm.removeAllViews();
			List<CuoTiImg> postmotermImgList = tempCT.getPostmortemImgs();

			int totalWidth = 0;
			int totalHeight = 0;
			float maxWidth = 0;
			for (CuoTiImg ctimg : orImgList) {
				totalWidth = (int) (totalWidth + ctimg.getWidth());
				totalHeight = (int) (totalHeight + ctimg.getHeight());
				maxWidth = Math.max(maxWidth, ctimg.getWidth());
			}
			for (CuoTiImg ctimg : ansImgList) {
				totalWidth = (int) (totalWidth + ctimg.getWidth());
				totalHeight = (int) (totalHeight + ctimg.getHeight());
				maxWidth = Math.max(maxWidth, ctimg.getWidth());
			}
			for (CuoTiImg ctimg : corImgList) {
				totalWidth = (int) (totalWidth + ctimg.getWidth());
				totalHeight = (int) (totalHeight + ctimg.getHeight());
				maxWidth = Math.max(maxWidth, ctimg.getWidth());
			}
			for (CuoTiImg ctimg : postmotermImgList) {
				totalWidth = (int) (totalWidth + ctimg.getWidth());
				totalHeight = (int) (totalHeight + ctimg.getHeight());
				maxWidth = Math.max(maxWidth, ctimg.getWidth());
			}
			PointF totalSize = new PointF(totalWidth, totalHeight);
			int scaleSampleSize = ImagesTools.computeSampleSize(totalSize, -1, 1800000);// 最终显示为整个屏幕，像素不能太多
			double realMaxWidth = maxWidth / scaleSampleSize;
			int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
			double realScale = (screenWidth - 30) / realMaxWidth;
			Log.e("TAG", "scale--" + scaleSampleSize + "--realMaxWidth--" + realMaxWidth
					+ "--realScale--" + realScale + "--screenWidth--" + screenWidth);
			// 加载原题
			if (orImgList != null && orImgList.size() > 0) {
				MyAdapter orAdaper = new MyAdapter(this, orImgList, scaleSampleSize, realScale);
				NoScrollListview orListView = new NoScrollListview(this);
				orListView.setAdapter(orAdaper);
				oriroot.addView(orListView);
				fenge_img1.setVisibility(View.VISIBLE);
			}
			// 加载被试答案
			if (ansImgList != null && ansImgList.size() > 0) {
				MyAdapter ansAdaper = new MyAdapter(this, ansImgList, scaleSampleSize, realScale);
				NoScrollListview ansListView = new NoScrollListview(this);
				ansListView.setAdapter(ansAdaper);
				oriroot_myAnswer.addView(ansListView);
				fenge_img2.setVisibility(View.VISIBLE);
			}
			// 加载正确答案
			if (corImgList != null && corImgList.size() > 0) {
				MyAdapter corAdaper = new MyAdapter(this, corImgList, scaleSampleSize, realScale);
				NoScrollListview corListView = new NoScrollListview(this);
				corListView.setAdapter(corAdaper);
				oriroot_correctAnswer.addView(corListView);
				fenge_img3.setVisibility(View.VISIBLE);
			}
			// 加载反思
			if (postmotermImgList != null && postmotermImgList.size() > 0) {
				MyAdapter postmotermAdaper = new MyAdapter(this, postmotermImgList,
						scaleSampleSize, realScale);
				NoScrollListview postmotermImgListView = new NoScrollListview(this);
				postmotermImgListView.setAdapter(postmotermAdaper);
				oriroot_postmoterm.addView(postmotermImgListView);
				fenge_img4.setVisibility(View.VISIBLE);
			}

			if (tempCT.getZcb() != null) {
				ZhaiCuoBen zcb = tempCT.getZcb();
				if (zcb.getZcbName() != null && !"".equals(zcb.getZcbName())) {
					tv.setText(zcb.getZcbName());
				}
			}
		}
	}

	// 错题图片列表的适配器
	public class MyAdapter extends BaseAdapter {
		private Context					context;
		private List<CuoTiImg>			cuotiImgs;
		private LayoutInflater			mInflater;
		private int						sampleSize;
		private double					scale;

		/**
		 * Keeps the caller's list object itself, so deleting a row removes it from that list; the
		 * sample size and scale are applied to every row.
		 */
		public MyAdapter(Context context, List<CuoTiImg> cuotiImgs, int sampleSize, double scale) {
			this.context = context;
			this.cuotiImgs = cuotiImgs;
			this.mInflater = LayoutInflater.from(context);
			this.sampleSize = sampleSize;
			this.scale = scale;
		}

		@Override
		public int getCount() {
			return cuotiImgs.size();
		}

		@Override
		public Object getItem(int position) {
			return cuotiImgs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Holder reuse: a new row view is inflated and tagged with its holder once, and
			// recycled views take the holder back from their tag.
			ViewHolder viewHolder = null;
			if (convertView == null) {
				// parent为listView
				if (this.mInflater == null) {
					this.mInflater = LayoutInflater.from(context);
				}
				convertView = mInflater.inflate(R.layout.create_cuoti_img_item, null);
				viewHolder = new ViewHolder();
				viewHolder.nCuotiImg = (ImageView) convertView.findViewById(R.id.new_cuoti_img);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// 获取bitmap
			final CuoTiImg ctimg = cuotiImgs.get(position);
			// The bitmap is looked up by image id, file path and the shared sample size. When it
			// is null, the row's image and click handler are cleared and no size is set.
			Bitmap nImg = BitmapCache.getInstance().getBitmap(ctimg.getId(),
					ctimg.getFilePath(), sampleSize);
			if (nImg != null) {
				// 点击图片弹出删除、编辑选项
				viewHolder.nCuotiImg.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								Tab_ZhaiCuoTi_Activity.this);

						// Row options by index: 0 deletes the image, 1 opens it in
						// ImageDrawActivity, 2 closes the dialog.
						builder.setItems(new String[] { "删除图片", "编辑图片", "取消" },
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										switch (which) {
										case 0:
											// 判断是否已保存至服务器,如果保存则放入待删除图片列表
											JSONArray deletedUids = null;
											JSONObject extendedDict = null;

											// Same parsing as the save handler: an empty or
											// invalid extendeDict starts fresh, and a missing
											// deletedImageList starts empty.
											try {
												if (tempCT.getExtendeDict() != null
														&& !"".equals(tempCT.getExtendeDict())) {
													extendedDict = new JSONObject(tempCT
															.getExtendeDict());
													deletedUids = extendedDict
															.optJSONArray("deletedImageList");
												} else {
													extendedDict = new JSONObject();
													deletedUids = new JSONArray();
												}
											} catch (JSONException e) {
												extendedDict = new JSONObject();
												deletedUids = new JSONArray();
												e.printStackTrace();
											}
											if (deletedUids == null) {
												deletedUids = new JSONArray();
											}
											// 当前图片删除
											if (ctimg.getUuid() != null
													&& !"".equals(ctimg.getUuid())
													&& !"null".equals(ctimg.getUuid())) {
												// An image with a uuid has that uuid added to
												// deletedImageList once; images without a uuid, or
												// with an empty or literal null uuid, skip the list.
												boolean imgDeleted = false;
												for (int i = 0; i < deletedUids.length(); i++) {
													try {
														if (deletedUids.get(i).equals(
																ctimg.getUuid())) {
															imgDeleted = true;
															break;
														}
													} catch (JSONException e) {
														e.printStackTrace();
													}
												}
												if (!imgDeleted) {
													deletedUids.put(ctimg.getUuid());
													try {
														extendedDict.put("deletedImageList",
																deletedUids);
														tempCT.setExtendeDict(extendedDict
																.toString());
													} catch (JSONException e) {
														e.printStackTrace();
													}
												}

											}
											// Local removal happens in every case: the database
											// row by id and the file on disk.
											imgManager.deleteCTIMGById(ctimg.getId().intValue());
											ImagesTools.deleteFile(ctimg.getFilePath());
											// 删除和该图片关联的框选内容
											if (WebViewUtil.rectMap != null
													&& WebViewUtil.rectMap.size() > 0) {
												Iterator<Entry<String, List<MyRectCustomView>>> it = WebViewUtil.rectMap
														.entrySet()
														.iterator();
												// Removes every rectangle in rectMap whose rectId
												// equals this image's id. After a removal the index
												// is not advanced, because the next element has
												// shifted into the same slot: with ids [5, 7, 5] and
												// image 5, the list becomes [7, 5], then [7].
												while (it.hasNext()) {
													Entry<String, List<MyRectCustomView>> entry = it
															.next();
													List<MyRectCustomView> rectList = entry
															.getValue();
													if (rectList != null && rectList.size() > 0) {
														int i = 0;
														while (i < rectList.size()) {
															if (rectList.get(i).getRectId() == ctimg
																	.getId().intValue()) {
																rectList.remove(i);
																continue;
															}
															i++;
														}
													}
												}
											}
											// The row leaves the adapter's list and the list view
											// redraws; the position used is the one captured when
											// this row was bound.
											cuotiImgs.remove(position);
											notifyDataSetChanged();
											break;
										case 1:
											// Editing sends the image's file path, the image and
											// tempCT; the result comes back as code 1111.
											editImgOfCt(ctimg.getFilePath(), ctimg, tempCT);
											break;
										case 2:
											dialog.dismiss();
											break;
										}
									}
								});
						builder.create().show();
					}
				});
				viewHolder.nCuotiImg.setImageBitmap(nImg);
				// The image matrix scales the bitmap, and the view is sized to match: a 1000 by
				// 500 bitmap at scale 1.05 gets a 1050 by 525 view.
				Matrix mx = viewHolder.nCuotiImg.getImageMatrix();
				mx.setScale((float) scale, (float) scale);
				viewHolder.nCuotiImg.setImageMatrix(mx);
				ViewGroup.LayoutParams params = viewHolder.nCuotiImg.getLayoutParams();
				params.height = (int) (nImg.getHeight() * scale);
				params.width = (int) (nImg.getWidth() * scale);
				viewHolder.nCuotiImg.setLayoutParams(params);
			} else {
				viewHolder.nCuotiImg.setImageBitmap(null);
				viewHolder.nCuotiImg.setOnClickListener(null);
			}

			return convertView;
		}

		public final class ViewHolder {
			public ImageView	nCuotiImg;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("TAG", "回调");

		super.onActivityResult(requestCode, resultCode, data);
		Log.i("TAG", "向下执行");
		getContentResolver();
		Intent in = getIntent();
		// Request codes: 1 album pick, 2 camera capture, 111 ZhaiCuoBen chosen in ZCBListActivity,
		// 1111 return from ImageMadeActivity or ImageDrawActivity.
		switch (requestCode) {
		// 从相册选择图片后的操作
		case IMAGE_REQUEST_CODE:
			if (resultCode == Activity.RESULT_OK) {
				try {

					// Any failure in this block, such as a null data intent or a failed path
					// lookup, is caught and only logged.
					Uri originalUri = data.getData();
					// 解析相册Uri
					String[] proj = { MediaStore.Images.Media.DATA };
					// The picked content URI is resolved to a file path through its DATA column,
					// reading the first row.
					Cursor cursor = managedQuery(originalUri, proj, null, null, null);
					int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					String path = cursor.getString(column_index);
					Intent intent = new Intent(Tab_ZhaiCuoTi_Activity.this,
							ImageMadeActivity.class);
					intent.putExtra("captureImgPath", path);
					intent.putExtra("from", "album");
					intent.putExtra("chose", CHOOSE);
					intent.putExtra("editingCt", tempCT);
					in = getIntent();
					String actionFrom = in.getStringExtra("actionFrom");
					// Opened from the item list, this screen waits for the image screen's result
					// under 1111; otherwise it hands over to ImageMadeActivity and finishes.
					if (actionFrom != null && "itemList".equals(actionFrom)) {
						intent.putExtra("fromItemList", true);
						startActivityForResult(intent, 1111);
					} else {
						startActivity(intent);
						finish();
					}

				} catch (Exception e) {
					Log.e(TAG, e.toString());
				}
			}
			break;
		// 拍照后的操作
		case CAMERA_REQUEST_CODE:
			if (resultCode == Activity.RESULT_OK) {
				Log.i("TAG", "RESULT_OK");
				// The capture path is the fixed file the camera was told to write in
				// mHeaderListener.
				Intent intent = new Intent(Tab_ZhaiCuoTi_Activity.this, ImageMadeActivity.class);
				intent.putExtra("from", "camera");
				intent.putExtra("captureImgPath", Environment.getExternalStorageDirectory()
						+ "/errorbook/item.jpg");
				// 是否自动保存了图片
				SharedPreferencesHelper autoSaveImgSPH = SharedPreferencesHelper
						.instance(Tab_ZhaiCuoTi_Activity.this, "AUTO_SAVE_IMG_SETTING");
				String autoSaveImgVali = autoSaveImgSPH.getValue("autosaveimg");
				// When the AUTO_SAVE_IMG_SETTING preference holds save, the captured file is also
				// copied through ImagesTools.copyImgToFile.
				if ("save".equals(autoSaveImgVali)) {
					ImagesTools.copyImgToFile(Environment.getExternalStorageDirectory()
							+ "/errorbook/item.jpg");
				}
				intent.putExtra("chose", CHOOSE);
				intent.putExtra("editingCt", tempCT);
				in = getIntent();
				String actionFrom = in.getStringExtra("actionFrom");
				if (actionFrom != null && "itemList".equals(actionFrom)) {
					intent.putExtra("fromItemList", true);
					startActivityForResult(intent, 1111);
				} else {
					startActivity(intent);
					finish();
				}
			}
			break;
		// 摘错题后返回切换摘错本
		case 111:
			if (resultCode == Activity.RESULT_OK) {
				// ZCBListActivity result: the chosen ZhaiCuoBen must arrive as the zcb extra with
				// a local id; it is attached to tempCT, remembered as lastZCBId, and the temporary
				// item and its images are updated to it.
				String zcbName = data.getStringExtra("zcbName");
				data.getIntExtra("zcbId", 0);
				tv.setText(zcbName);
				ZhaiCuoBen zcb = (ZhaiCuoBen) data.getSerializableExtra("zcb");
				tempCT.setZcb(zcb);
				tempCT.setCouseId(zcb.getCourseId());
				tempCT.setTermId(zcb.getTermId());
				SharedPreferencesHelper lastZCBSPH = SharedPreferencesHelper
						.instance(Tab_ZhaiCuoTi_Activity.this, "LAST_ZCB_LOCALID");
				lastZCBSPH.putValue("lastZCBId", zcb.getId().toString());
				ctManager.updateCurrentTempCTZCB(tempCT);
				imgManager.updateImgByCT(tempCT);
			}
			break;
		case 1111:
			// Image changes are tracked only in edit mode; for new entries the result is ignored
			// here.
			if (resultCode == Activity.RESULT_OK
					&& getIntent().getIntExtra("EditingCT", -1) != -1) {
				String changeState = data.getStringExtra("changeState");
				if (changeState != null) {
					// changeState is a comma list of four flags, one per section in page order,
					// plus an optional uuid. For 1,0,0,1,abc the keys questionImages and
					// postmortemImages are added, and abc goes into deletedImageList.
					String[] changeStates = changeState.split(",");
					if (changeStates.length >= 4) {
						// 编辑
						JSONArray changedItems = null;
						JSONArray deletedUids = null;
						JSONObject extendedDict = null;

						try {
							// A null extendeDict is parsed as {}; an empty or invalid one falls
							// into the catch and starts fresh.
							extendedDict = new JSONObject(tempCT.getExtendeDict() != null
									? tempCT.getExtendeDict() : "{}");
							changedItems = extendedDict.optJSONArray("changedList");
							deletedUids = extendedDict.optJSONArray("deletedImageList");
						} catch (JSONException e) {
							extendedDict = new JSONObject();
							changedItems = new JSONArray();
							deletedUids = new JSONArray();
							e.printStackTrace();
						}
						if (changedItems == null) {
							changedItems = new JSONArray();
						}
						if (deletedUids == null) {
							deletedUids = new JSONArray();
						}

						// 问题图片被修改了
						if (changeStates[0].equals("1")) {
							boolean questionChanged = false;
							for (int i = 0; i < changedItems.length(); i++) {
								try {
									if (changedItems.get(i).equals("questionImages")) {
										questionChanged = true;
										break;
									}
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
							}
							if (!questionChanged) {
								changedItems.put("questionImages");
								try {
									extendedDict.put("changedList", changedItems);
									tempCT.setExtendeDict(extendedDict.toString());
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
						// 被试答案图片被修改了
						if (changeStates[1].equals("1")) {
							boolean questionChanged = false;
							for (int i = 0; i < changedItems.length(); i++) {
								try {
									if (changedItems.get(i).equals("answerImages")) {
										questionChanged = true;
										break;
									}
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
							}
							if (!questionChanged) {
								changedItems.put("answerImages");
								try {
									extendedDict.put("changedList", changedItems);
									tempCT.setExtendeDict(extendedDict.toString());
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
						// 正确答案图片被修改了
						if (changeStates[2].equals("1")) {
							boolean questionChanged = false;
							for (int i = 0; i < changedItems.length(); i++) {
								try {
									if (changedItems.get(i).equals("rightImages")) {
										questionChanged = true;
										break;
									}
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
							}
							if (!questionChanged) {
								changedItems.put("rightImages");
								try {
									extendedDict.put("changedList", changedItems);
									tempCT.setExtendeDict(extendedDict.toString());
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
						// 反思图片被修改了
						if (changeStates[3].equals("1")) {
							boolean questionChanged = false;
							for (int i = 0; i < changedItems.length(); i++) {
								try {
									if (changedItems.get(i).equals("postmortemImages")) {
										questionChanged = true;
										break;
									}
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
							}
							if (!questionChanged) {
								changedItems.put("postmortemImages");
								try {
									extendedDict.put("changedList", changedItems);
									tempCT.setExtendeDict(extendedDict.toString());
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}

						// 当前图片删除
						if (changeStates.length == 5
								&& !"".equals(changeStates[4])
								&& !"null".equals(changeStates[4])) {
							// split drops trailing empty strings, so 1,0,0,1, yields four parts
							// and no uuid; a fifth part is used only when there are exactly five
							// parts and it is neither empty nor the literal null.
							boolean imgDeleted = false;
							for (int i = 0; i < deletedUids.length(); i++) {
								try {
									if (deletedUids.get(i).equals(changeStates[4])) {
										imgDeleted = true;
										break;
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							if (!imgDeleted) {
								deletedUids.put(changeStates[4]);
								try {
									extendedDict.put("deletedImageList", deletedUids);
									tempCT.setExtendeDict(extendedDict.toString());
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			}
			break;
		default:
			break;
		}

	}

	// 根据相册Uri获取图片路径
	private String uri2Path(Uri uri) {
		// Same lookup as the album branch of onActivityResult: query the URI for its DATA column
		// and return the first row's value.
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
		int actual_image_column_index = actualimagecursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		actualimagecursor.moveToFirst();
		String img_path = actualimagecursor.getString(actual_image_column_index);
		return img_path;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent in = getIntent();
			String actionFrom = in.getStringExtra("actionFrom");
			String zcbId = in.getStringExtra("ZhaiCuoBen_zcbid");
			String termId = in.getStringExtra("ZhaiCuoBen_zcbdata_term_id");
			String courseId = in.getStringExtra("ZhaiCuoBen_zcbdata_course_id");
			String zcbName = in.getStringExtra("ZhaiCuoBen_zcbdata_zcbname");
			// Opened from the item list: the text inputs are compared with tempCT exactly as in
			// the save handler, recording changed keys, before deciding where to go; otherwise
			// back simply finishes.
			if (actionFrom != null && "itemList".equals(actionFrom)) {
				// 文本字段相关校验
				JSONArray changedItems = null;
				JSONObject extendedDict = null;

				try {
					if (tempCT.getExtendeDict() != null
							&& !"".equals(tempCT.getExtendeDict())) {
						extendedDict = new JSONObject(tempCT.getExtendeDict());
						changedItems = extendedDict.optJSONArray("changedList");
					} else {
						extendedDict = new JSONObject();
						changedItems = new JSONArray();
					}
				} catch (JSONException e) {
					extendedDict = new JSONObject();
					changedItems = new JSONArray();
					e.printStackTrace();
				}
				if (changedItems == null) {
					changedItems = new JSONArray();
				}

				// 问题字段被修改了
				String newStr = "";
				// newStr reads a null Editable as empty text; the change test below also requires
				// a non-null Editable.
				if (oriEdit.getText() == null) {
					newStr = "";
				} else {
					newStr = oriEdit.getText().toString();
				}
				if (oriEdit.getText() != null
						&& !newStr.equals(tempCT.getQuestionText())) {
					tempCT.setQuestionText(oriEdit.getText().toString());
					boolean questionChanged = false;
					for (int i = 0; i < changedItems.length(); i++) {
						try {
							if (changedItems.get(i).equals("questionText")) {
								questionChanged = true;
								break;
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
					if (!questionChanged) {
						changedItems.put("questionText");
						try {
							extendedDict.put("changedList", changedItems);
							tempCT.setExtendeDict(extendedDict.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				// 被试答案字段被修改了
				if (myAnsEdit.getText() == null) {
					newStr = "";
				} else {
					newStr = myAnsEdit.getText().toString();
				}
				if (myAnsEdit.getText() != null
						&& !newStr.equals(tempCT.getMyAnswerText())) {
					tempCT.setMyAnswerText(myAnsEdit.getText().toString());
					boolean questionChanged = false;
					for (int i = 0; i < changedItems.length(); i++) {
						try {
							if (changedItems.get(i).equals("answerText")) {
								questionChanged = true;
								break;
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
					if (!questionChanged) {
						changedItems.put("answerText");
						try {
							extendedDict.put("changedList", changedItems);
							tempCT.setExtendeDict(extendedDict.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				// 正确答案字段被修改了
				if (corrAnsEdit.getText() == null) {
					newStr = "";
				} else {
					newStr = corrAnsEdit.getText().toString();
				}
				if (corrAnsEdit.getText() != null
						&& !newStr.equals(tempCT.getCorractAnswerText())) {
					tempCT.setCorractAnswerText(corrAnsEdit.getText().toString());
					boolean questionChanged = false;
					for (int i = 0; i < changedItems.length(); i++) {
						try {
							if (changedItems.get(i).equals("rightText")) {
								questionChanged = true;
								break;
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
					if (!questionChanged) {
						changedItems.put("rightText");
						try {
							extendedDict.put("changedList", changedItems);
							tempCT.setExtendeDict(extendedDict.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				// 反思字段被修改了
				if (postmotermEdit.getText() == null) {
					newStr = "";
				} else {
					newStr = postmotermEdit.getText().toString();
				}
				if (postmotermEdit.getText() != null
						&& !newStr.equals(tempCT.getPostmortemDict())) {
					tempCT.setPostmortemDict(postmotermEdit.getText().toString());
					boolean questionChanged = false;
					for (int i = 0; i < changedItems.length(); i++) {
						try {
							if (changedItems.get(i).equals("postmortemText")) {
								questionChanged = true;
								break;
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
					if (!questionChanged) {
						changedItems.put("postmortemText");
						try {
							extendedDict.put("changedList", changedItems);
							tempCT.setExtendeDict(extendedDict.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				// 来源字段被修改了
				if (sourceEdit.getText() == null) {
					newStr = "";
				} else {
					newStr = sourceEdit.getText().toString();
				}
				if (sourceEdit.getText() != null
						&& !newStr.equals(tempCT.getSource())) {
					tempCT.setSource(sourceEdit.getText().toString());
					boolean questionChanged = false;
					for (int i = 0; i < changedItems.length(); i++) {
						try {
							if (changedItems.get(i).equals("source")) {
								questionChanged = true;
								break;
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
					if (!questionChanged) {
						changedItems.put("source");
						try {
							extendedDict.put("changedList", changedItems);
							tempCT.setExtendeDict(extendedDict.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				// 页码字段被修改了
				if (pageEdit.getText() == null) {
					newStr = "";
				} else {
					newStr = pageEdit.getText().toString();
				}
				if (pageEdit.getText() != null
						&& !newStr.equals(tempCT.getPageNOInSource())) {
					tempCT.setPageNOInSource(pageEdit.getText().toString());
					boolean questionChanged = false;
					for (int i = 0; i < changedItems.length(); i++) {
						try {
							if (changedItems.get(i).equals("pageInSource")) {
								questionChanged = true;
								break;
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
					if (!questionChanged) {
						changedItems.put("pageInSource");
						try {
							extendedDict.put("changedList", changedItems);
							tempCT.setExtendeDict(extendedDict.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

				// Editing with recorded changes asks first; the dialog cannot be cancelled, and
				// its OK persists the item with updateEditingCT and returns to Acitvity_Item
				// without calling editingOperation(false, ...).
				if (getIntent().getIntExtra("EditingCT", -1) != -1) {
					// 存在修改过的内容
					if (extendedDict.optJSONArray("changedList") != null
							&& extendedDict.optJSONArray("changedList").length() > 0) {
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setIcon(null);
						builder.setTitle("错题编辑内容尚在本地");
						builder.setMessage("点击确定将退出错题编辑模式，您可以再次选择本错题继续编辑");
						builder.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface arg0, int arg1) {
										Tab_ZhaiCuoTi_Activity.this.ctManager
												.updateEditingCT(tempCT);
										Intent in = getIntent();
										String actionFrom = in.getStringExtra("actionFrom");
										String zcbId = in
												.getStringExtra("ZhaiCuoBen_zcbid");
										String termId = in
												.getStringExtra("ZhaiCuoBen_zcbdata_term_id");
										String courseId = in
												.getStringExtra("ZhaiCuoBen_zcbdata_course_id");
										String zcbName = in
												.getStringExtra("ZhaiCuoBen_zcbdata_zcbname");

										if (actionFrom != null
												&& "itemList".equals(actionFrom)) {
											in.setClass(Tab_ZhaiCuoTi_Activity.this,
													Acitvity_Item.class);
											in.putExtra("zcbLocalId",
													in.getStringExtra("zcbLocalId"));
											in.putExtra("ZhaiCuoBen_zcbid", zcbId);
											in.putExtra("ZhaiCuoBen_zcbdata_term_id",
													termId);
											in.putExtra("ZhaiCuoBen_zcbdata_course_id",
													courseId);
											in.putExtra("ZhaiCuoBen_zcbdata_zcbname",
													zcbName);
											startActivity(in);
										}
										finish();
									}
								});
						AlertDialog alertDialog = builder.create();
						alertDialog.setCancelable(false);
						alertDialog.show();
					} else {
						// Editing with no recorded change ends the editing state and returns
						// straight to Acitvity_Item with the incoming extras.
						ctManager.editingOperation(false, tempCT.getNeedToUpdate(),
								tempCT.getCtLocalId());
						in.setClass(Tab_ZhaiCuoTi_Activity.this, Acitvity_Item.class);
						in.putExtra("zcbLocalId", in.getStringExtra("zcbLocalId"));
						in.putExtra("ZhaiCuoBen_zcbid", zcbId);
						in.putExtra("ZhaiCuoBen_zcbdata_term_id", termId);
						in.putExtra("ZhaiCuoBen_zcbdata_course_id", courseId);
						in.putExtra("ZhaiCuoBen_zcbdata_zcbname", zcbName);
						startActivity(in);
						finish();
					}

				} else {
					// Not editing: from the item list, back returns to Acitvity_Item without
					// persisting anything.
					in.setClass(Tab_ZhaiCuoTi_Activity.this, Acitvity_Item.class);
					in.putExtra("zcbLocalId", in.getStringExtra("zcbLocalId"));
					in.putExtra("ZhaiCuoBen_zcbid", zcbId);
					in.putExtra("ZhaiCuoBen_zcbdata_term_id", termId);
					in.putExtra("ZhaiCuoBen_zcbdata_course_id", courseId);
					in.putExtra("ZhaiCuoBen_zcbdata_zcbname", zcbName);
					startActivity(in);
					finish();
				}
			} else {
				finish();
			}
		}
		// Back keys are consumed here, and only the first press of back is acted on; other keys
		// go to the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	/**
	 * Asks for confirmation and, on OK, calls PollingUtil.showAlarmRemind and then MyApplication's
	 * onTerminate; Cancel only closes the dialog.
	 */
	protected void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(Tab_ZhaiCuoTi_Activity.this);
		builder.setMessage("确认是否退出");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				PollingUtil.showAlarmRemind(Tab_ZhaiCuoTi_Activity.this);
				MyApplication.getInstance().onTerminate();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	// 获取屏幕长度，以便后续几个选项卡分成四份
	private void getDistance() {
		// Worked example: a 1080-pixel-wide display gives one = 270, two = 540 (one shifted left
		// by 1) and three = 810.
		Display currDisplay = getWindowManager().getDefaultDisplay();
		int displaywidth = currDisplay.getWidth();
		one = displaywidth / 4; // 设置水平动画平移大小
		two = one << 1;
		three = one * 3;

		Log.v(TAG, "get view pst one : " + one + " two : " + two + " three : " + three);

	}

	public void choseZCB(View v) {
		// Changing the ZhaiCuoBen is refused while editing. Otherwise ZCBListActivity is opened
		// with the current name, the current ZhaiCuoBen's local id when known, the login state and
		// the user id, and its answer returns under request code 111.
		if (getIntent().getIntExtra("EditingCT", -1) == -1) {
			SharedPreferencesHelper sph = SharedPreferencesHelper.instance(
					Tab_ZhaiCuoTi_Activity.this, "USER_ID");
			String userId = sph.getValue("userid");
			SharedPreferencesHelper loginSPH = SharedPreferencesHelper.instance(
					Tab_ZhaiCuoTi_Activity.this, "isLogin");
			String isLogin = loginSPH.getValue("isLogin");
			Intent intent = new Intent(this, ZCBListActivity.class);
			intent.putExtra("zcbName", tv.getText().toString());
			// Fetches the current temp item again to pass its notebook's local id, when one is
			// set. Logged out (or no login state) it is user "0"'s, as in displayImg.
			CuoTi ct = ctManager.getCurrentTempCT(zcbManager, "", "", "",
					(isLogin == null || "no".equals(isLogin)) ? "0" : userId, imgManager);
			if (ct.getZcb() != null && ct.getZcb().getId() != null) {
				intent.putExtra("zcbLocalId", ct.getZcb().getId().toString());
			}
			intent.putExtra("isLogin", isLogin);
			intent.putExtra("userId", userId);
			startActivityForResult(intent, 111);
		} else {
			ToastUntil.initLongToast(Tab_ZhaiCuoTi_Activity.this, "编辑错题时，不能修改所属摘错本");
		}
	}

	/**
	 * 几个选项卡的监听事件
	 */
	@Override
	public void onClick(View v) {
		// Each button moves one page relative to currIndex and records the target in
		// Appuntil.chose. Page 1 has only a next button and page 4 only a previous one, so the
		// target stays within 0 to 3 as long as currIndex matches the shown page.
		switch (v.getId()) {
		case R.id.img_button_next:
			Appuntil.chose = currIndex + 1;
			myViewPager.setCurrentItem(currIndex + 1);

			break;
		case R.id.img2_button_old:
			Appuntil.chose = currIndex - 1;
			myViewPager.setCurrentItem(currIndex - 1);

			break;
		case R.id.img2_button_next:
			Appuntil.chose = currIndex + 1;
			myViewPager.setCurrentItem(currIndex + 1);
			break;
		case R.id.img3_button_old:
			Appuntil.chose = currIndex - 1;
			myViewPager.setCurrentItem(currIndex - 1);

			break;
		case R.id.img3_button_next:
			Appuntil.chose = currIndex + 1;
			myViewPager.setCurrentItem(currIndex + 1);
			break;
		case R.id.img4_button_old:
			Appuntil.chose = currIndex - 1;
			myViewPager.setCurrentItem(currIndex - 1);
			break;
		}
	}

	// 检查进程是否在后台执行
	public boolean isBackgroupRunning(Context mContext) {
		// Scans running processes for the one named after this package and returns true only when
		// its importance is IMPORTANCE_BACKGROUND; the scan stops at the first match, and no match
		// returns false.
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) mContext
				.getSystemService(ACTIVITY_SERVICE);

		List<ActivityManager.RunningAppProcessInfo> appProcessInfo = activityManager
				.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfo) {
			if (appProcess.processName.equals(mContext.getPackageName())) {
				if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {// 后台程序
					isRunning = true;
				}
				break;
			}
		}
		return isRunning;
	}

	@Override
	protected void onDestroy() {
		// The shared bitmap cache is cleared before the activity goes away.
		BitmapCache.getInstance().clearCache();
		super.onDestroy();
	}

}
