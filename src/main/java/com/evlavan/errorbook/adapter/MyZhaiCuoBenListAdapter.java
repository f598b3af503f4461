/*
 * Binds each CuoTi in a list to one row that shows its original-question, my-answer and
 * right-answer images, its text, its practice counts and a detail section the user can expand or
 * collapse. getView reuses rows through ViewHolder. For each image group it clears the old child
 * ImageViews, can swap each file path for a scaled copy chosen through map, and decodes the
 * bitmaps from local files on the calling thread. A click on any image calls displayImgList, which
 * flattens every item into "path&caption" strings and opens Activity_ItemImgShow at the clicked
 * image. Practice-count clicks and confirmed deletes call the Acitvity_Item held in ctActivity,
 * which only two of the constructors set.
 */
package com.evlavan.errorbook.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.activity.Acitvity_Item;
import com.evlavan.errorbook.activity.Activity_ItemImgShow;
import com.evlavan.errorbook.common.Constants;
import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.model.CuoTiImg;
import com.evlavan.errorbook.model.ZhaiCuoBen;
import com.evlavan.errorbook.service.CTManager;
import com.evlavan.errorbook.service.CT_IMGManager;
import com.evlavan.errorbook.service.impl.CTManagerImpl;
import com.evlavan.errorbook.service.impl.CT_IMGManagerImpl;
import com.evlavan.errorbook.until.AysncImageLoader;
import com.evlavan.errorbook.until.ImageLoader;
import com.evlavan.errorbook.until.ToastUntil;
import com.evlavan.errorbook.view.CuotiListView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Works as a BaseAdapter over cuotilist. Its SectionIndexer methods return fixed values, so the
 * list has no real sections.
 */
public class MyZhaiCuoBenListAdapter extends BaseAdapter implements
		SectionIndexer {
	private static final String HOST_URL = Constants.hostUrl
			+ "/myimagebook/IFShowSubjectImagesAction.a?";
	private Context context;
	/**
	 * Public backing list, held by reference rather than copied. getCount, getView and
	 * displayImgList read it, and the delete handler removes entries from it.
	 */
	public List<CuoTi> cuotilist;
	private CuotiListView listView;
	private LayoutInflater mInflater;
	private ImageLoader asyncImageLoader;
	private CTManager ctManager;
	private CT_IMGManager ct_ImgManager;
	private List<CuoTiImg> allImgList;
	/**
	 * These lists are reassigned on every getView call, so they only ever hold the images of the
	 * row bound most recently.
	 */
	private List<CuoTiImg> originalItems;
	private List<CuoTiImg> myAnswers;
	private List<CuoTiImg> rightAnswers;
	private List<Bitmap> oriBitList, corBitList, ansBitList;
	private AysncImageLoader imgLoader;
	/**
	 * Combined with the item's local id to build the lookup key into map. It is 0 when the
	 * constructor that takes no width is used.
	 */
	private float screenWidth;
	private List<String> pathList;
	/**
	 * Scratch field that is overwritten for each image decoded in getView.
	 */
	String path;
	private Acitvity_Item ctActivity;
	/**
	 * Maps "<localId>_<screenWidth>" keys to a scale suffix for pre-scaled image files. It stays
	 * null unless the six-argument constructor is used, and then no path substitution happens.
	 */
	private Map<String, String> map;
	private DecimalFormat format = new DecimalFormat("0.000");
	/**
	 * Sets every collaborator except map. With map left null, rows always decode the unscaled file
	 * paths.
	 */
	public MyZhaiCuoBenListAdapter(Context context, List<CuoTi> cuotilist,
			Acitvity_Item myctActivity, CuotiListView listView,
			float screenWidth) {
		this.cuotilist = cuotilist;
		this.context = context;

		this.ctActivity = myctActivity;
		this.listView = listView;
		this.mInflater = LayoutInflater.from(context);
		this.asyncImageLoader = ImageLoader.getInstance(context);
		this.ctManager = new CTManagerImpl(context);
		this.ct_ImgManager = new CT_IMGManagerImpl(context);
		this.imgLoader = new AysncImageLoader(context);
		this.screenWidth = screenWidth;
	}

	/**
	 * Replaces the backing list with a raw List. It does not call notifyDataSetChanged, so the
	 * caller must do that for the change to show.
	 */
	public void setItemList(List list) {
		this.cuotilist = list;
	}

	/**
	 * Minimal constructor that sets only the list, the view references and the inflater.
	 * ctManager, ctActivity, map and the loaders stay null, and screenWidth stays 0.
	 */
	public MyZhaiCuoBenListAdapter(Context context, List<CuoTi> cuotilist,
			CuotiListView listView) {
		this.context = context;
		this.cuotilist = cuotilist;
		this.listView = listView;
		this.mInflater = LayoutInflater.from(context);
	}

	/**
	 * Like the first constructor but without an activity. It logs cuotilist.toString(), so a null
	 * list throws here.
	 */
	public MyZhaiCuoBenListAdapter(Context context, List<CuoTi> cuotilist,
			CuotiListView listView, float screenWidth) {
		this.context = context;
		this.cuotilist = cuotilist;
		this.listView = listView;
		Log.e("MyZhaiCuoBenListAdapter", "adapter 中 的错题列表"
				+ cuotilist.toString());
		this.mInflater = LayoutInflater.from(context);
		this.asyncImageLoader = ImageLoader.getInstance(context);
		this.ctManager = new CTManagerImpl(context);
		this.ct_ImgManager = new CT_IMGManagerImpl(context);
		this.imgLoader = new AysncImageLoader(context);
		this.screenWidth = screenWidth;
	}

	/**
	 * Sets screenWidth, which is part of the scaled-image key.
	 */
	public MyZhaiCuoBenListAdapter(Context context, List<CuoTi> cuotilist,
			Acitvity_Item myctActivity, CuotiListView listView,
			float screenWidth, Map<String, String> map) {
		this.context = context;
		this.cuotilist = cuotilist;
		this.ctActivity = myctActivity;
		this.listView = listView;
		Log.e("MyZhaiCuoBenListAdapter", "adapter 中 的错题列表"
				+ cuotilist.toString());
		this.mInflater = LayoutInflater.from(context);
		this.asyncImageLoader = ImageLoader.getInstance(context);
		this.ctManager = new CTManagerImpl(context);
		this.ct_ImgManager = new CT_IMGManagerImpl(context);
		this.imgLoader = new AysncImageLoader(context);
		this.map = map;
		this.screenWidth = screenWidth;
	}

	@Override
	public int getCount() {
		// Has no null check, so the backing list must be non-null before the ListView asks for a
		// count.
		return cuotilist.size();
	}

	@Override
	public Object getItem(int position) {
		return cuotilist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when an earlier item is deleted.
		return position;
	}

	/**
	 * Appends without notifying the ListView. The caller has to call notifyDataSetChanged
	 * afterwards.
	 */
	public void addNewItem(CuoTi ct) {
		cuotilist.add(ct);
	}

	/**
	 * Adapter-wide fields shared by all rows rather than stored per row.
	 */
	private int right;
	private int error;

	/**
	 * Builds or rebinds one row. It fills the three image groups in order while a shared tag
	 * counter numbers each image, then sets the texts, the detail toggle, the practice buttons and
	 * the delete handler.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		int i;

		// A new row is inflated with a null parent, and each child view is looked up once and
		// cached in a ViewHolder stored as the view's tag.
		if (convertView == null) {
			if (mInflater == null) {
				mInflater = LayoutInflater.from(context);
			}
			convertView = mInflater.inflate(R.layout.zhaicuoben_imgitem, null);
			holder = new ViewHolder();
			Log.e("MyZhaiCuoBenListAdapter", "cuotilist的集合共有几个错题对象"
					+ cuotilist.size());
			holder.img_item_num = (TextView) convertView
					.findViewById(R.id.img_item_num);
			holder.img_item_source = (TextView) convertView
					.findViewById(R.id.img_item_source);
			holder.img_item_ori = (TextView) convertView
					.findViewById(R.id.img_item_ori);

			holder.img_item_bitmap = (LinearLayout) convertView
					.findViewById(R.id.img_item_bitmap);
			holder.delete_img = (ImageView) convertView
					.findViewById(R.id.delete_img);
			holder.right_img = (ImageView) convertView
					.findViewById(R.id.right_img);
			holder.error_img = (ImageView) convertView
					.findViewById(R.id.error_img);

			holder.all_img = (ImageView) convertView
					.findViewById(R.id.all_img);
			holder.right_num = (TextView) convertView
					.findViewById(R.id.right_num);
			holder.error_num = (TextView) convertView
					.findViewById(R.id.error_num);

			holder.all_text = (TextView) convertView
					.findViewById(R.id.all_text);
			holder.myanswier_layout = (LinearLayout) convertView
					.findViewById(R.id.myanswier_layout);
			holder.right_answer = (LinearLayout) convertView
					.findViewById(R.id.right_answer);
			holder.img_item_bitmap_myanswer = (LinearLayout) convertView
					.findViewById(R.id.img_item_bitmap_myanswer);
			holder.img_item_bitmap_rightanswer = (LinearLayout) convertView
					.findViewById(R.id.img_item_bitmap_rightanswer);

			holder.img_item_myanswer = (TextView) convertView
					.findViewById(R.id.img_item_myanswer);
			holder.img_item_rightanswer = (TextView) convertView
					.findViewById(R.id.img_item_rightanswer);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			if (Build.VERSION.SDK_INT < 16) {
				holder.img_item_bitmap.setBackgroundDrawable(null);
				holder.img_item_bitmap_myanswer.setBackgroundDrawable(null);
				holder.img_item_bitmap_rightanswer.setBackgroundDrawable(null);
			} else {
				holder.img_item_bitmap.setBackground(null);
				holder.img_item_bitmap_myanswer.setBackground(null);
				holder.img_item_bitmap_rightanswer.setBackground(null);
			}
		}

		// All three image containers start hidden, and each is made visible again only when one of
		// its bitmaps decodes.
		holder.img_item_bitmap.setVisibility(View.GONE);
		holder.img_item_bitmap_myanswer.setVisibility(View.GONE);
		holder.img_item_bitmap_rightanswer.setVisibility(View.GONE);
		Log.e("MyZhaiCuoBenListAdapter", "当前的位置是position" + position);
		CuoTi cuoti = cuotilist.get(position);
		Log.e("MyZhaiCuoBenListAdapter", cuoti.toString() + "***********"
				+ "cuoti" + "********************************");
		Log.e("MyZhaiCuoBenListAdapter", cuoti.getTermId().toString()
				+ "termid");
		// 取出原题、作答、正确答案的图片对象
		allImgList = new ArrayList<CuoTiImg>();
		pathList = new ArrayList<String>();
		originalItems = new ArrayList<CuoTiImg>();


			originalItems = cuoti.getOriginalItems();
		
		
		Log.e("MyZhaiCuoBenListAdapter", "CuoTiImg 原题图片集合"
				+ originalItems);

		// Counts decoded images across all three groups in the row. For example, at position 3
		// with two originals and one answer image, the tags are "3_0", "3_1" and "3_2".
		// displayImgList uses this count as the offset within the row.
		int tag = 0;
		
		if (originalItems != null && originalItems.size() > 0) {
			// Old children are removed only when the item has originals. With none, the previous
			// row's children stay attached but remain hidden by the GONE set above.
			for (i = 0; i < holder.img_item_bitmap.getChildCount(); i++) {
				Bitmap bmp = holder.img_item_bitmap.getChildAt(i)
						.getDrawingCache();
				if (null == bmp || bmp.isRecycled()) {
					// 做空判断
				} else {
					bmp.recycle();
				}
			}
			holder.img_item_bitmap.removeAllViews();
			for (final CuoTiImg oriimg : originalItems) {
				
				path = oriimg.getFilePath();
				if (map != null && map.size() > 0) {
					// Scaled copies are looked up by local id and screen width. screenWidth is a
					// float, so id 5 at width 720 gives key "5_720.0". The map constructor sets
					// screenWidth as well.
					String key = cuoti.getCtLocalId() + "_" + screenWidth;
					if (map.containsKey(key)) {
						String scale = map.get(key);
						// Drops the extension and appends the scale with ".jpg". For example,
						// "/d/q.png" with scale "0.5" becomes "/d/q_0.5.jpg". The path must
						// contain a dot, or lastIndexOf returns -1 and substring throws.
						String disPath = path.substring(0, path.lastIndexOf(".")) + "_" + scale
								+ ".jpg";
						path = disPath;

					}
				}

				// Decodes the full file on the UI thread. decodeFile returns null when the file is
				// missing or cannot be decoded.
				Bitmap oribit = BitmapFactory.decodeFile(path);
				if (oribit == null) {
					holder.img_item_bitmap
							.setBackgroundResource(R.drawable.ic_launcher);
					holder.img_item_bitmap.setVisibility(View.GONE);
				} else {
					ImageView oriview = new ImageView(context);
					oriview.setImageBitmap(oribit);
					oriview.setAdjustViewBounds(true);
					oriview.setPadding(0, 3, 0, 0);
					// Tag format is "<row position>_<image index in row>". The click handler reads
					// it back from the view itself, not from the variables captured here.
					oriview.setTag(position + "_" + tag);
					oriview.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String tag = (String) v.getTag();
							displayImgList(cuotilist, tag);
						}
					});

					holder.img_item_bitmap.addView(oriview);

					tag++;
					holder.img_item_bitmap.setVisibility(View.VISIBLE);
				}
			}
		}

		for (i = 0; i < originalItems.size(); i++) {
			String imgPath = new CuoTiImg().getFilePath();
			pathList.add(imgPath);
		}

		// The answer group repeats the original-image steps, but its ImageViews use the MATRIX
		// scale type.
		myAnswers = new ArrayList<CuoTiImg>();

			myAnswers = cuoti.getMyAnswers();
		
		Log.e("MyZhaiCuoBenListAdapter", "CuoTiImg 作答图片集合" + myAnswers);
		if (myAnswers != null && myAnswers.size() > 0) {
			for (i = 0; i < holder.img_item_bitmap_myanswer.getChildCount(); i++) {
				Bitmap bmp = holder.img_item_bitmap_myanswer.getChildAt(i)
						.getDrawingCache();
				if (null == bmp || bmp.isRecycled()) {
				} else {
					bmp.recycle();
				}
			}
			holder.img_item_bitmap_myanswer.removeAllViews();
			for (CuoTiImg myAnswer : myAnswers) {
				path = myAnswer.getFilePath();
				if (map != null && map.size() > 0) {
					String key = cuoti.getCtLocalId() + "_" + screenWidth;
					if (map.containsKey(key)) {
						String scale = map.get(key);
						String disPath = path.substring(0, path.lastIndexOf(".")) + "_" + scale
								+ ".jpg";
						path = disPath;

					}
				}
				Bitmap ansbit = BitmapFactory.decodeFile(path);
				if (ansbit == null) {
					holder.img_item_bitmap_myanswer.setVisibility(View.GONE);
				} else {
					ImageView ansview = new ImageView(context);
					ansview.setImageBitmap(ansbit);
					ansview.setAdjustViewBounds(true);
					ansview.setPadding(0, 3, 0, 0);
					ansview.setScaleType(ImageView.ScaleType.MATRIX);
					ansview.setTag(position + "_" + tag);
					ansview.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String tag = (String) v.getTag();
							displayImgList(cuotilist, tag);
						}
					});

					holder.img_item_bitmap_myanswer.addView(ansview);

					tag++;
					holder.img_item_bitmap_myanswer.setVisibility(View.VISIBLE);
				}
			}
		}

		// The right-answer group follows the same steps and keeps counting with the same tag
		// counter.
		rightAnswers = new ArrayList<CuoTiImg>();

			rightAnswers = cuoti.getRightAnswers();
		
		Log.e("MyZhaiCuoBenListAdapter", "CuoTiImg 正确图片集合" + rightAnswers);
		if (rightAnswers != null && rightAnswers.size() > 0) {
			for (i = 0; i < holder.img_item_bitmap_rightanswer.getChildCount(); i++) {
				Bitmap bmp = holder.img_item_bitmap_rightanswer.getChildAt(i)
						.getDrawingCache();
				if (null == bmp || bmp.isRecycled()) {
				} else {
					bmp.recycle();
				}
			}
			holder.img_item_bitmap_rightanswer.removeAllViews();
			for (CuoTiImg rightanswer : rightAnswers) {
				path = rightanswer.getFilePath();
				if (map != null && map.size() > 0) {
					String key = cuoti.getCtLocalId() + "_" + screenWidth;
					if (map.containsKey(key)) {
						String scale = map.get(key);
						String disPath = path.substring(0, path.lastIndexOf(".")) + "_" + scale
								+ ".jpg";
						path = disPath;

					}
				}
				Bitmap rigbit = BitmapFactory.decodeFile(path);
				if (rigbit == null) {
					holder.img_item_bitmap_rightanswer.setVisibility(View.GONE);
				} else {
					ImageView rigview = new ImageView(context);
					rigview.setImageBitmap(rigbit);
					rigview.setAdjustViewBounds(true);
					rigview.setPadding(0, 3, 0, 0);
					rigview.setScaleType(ImageView.ScaleType.MATRIX);
					rigview.setTag(position + "_" + tag);
					rigview.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String tag = (String) v.getTag();
							displayImgList(cuotilist, tag);
						}
					});
					holder.img_item_bitmap_rightanswer.addView(rigview);
					tag++;
					holder.img_item_bitmap_rightanswer
							.setVisibility(View.VISIBLE);
				}
			}
		}
		Integer right_or_error = null;// 判断题的对于错误 0为错误 1为正确 null为用户无操作

		if (cuoti.getMyAnswerCorrect() != null) {
			right_or_error = cuoti.getMyAnswerCorrect();
		}
		Log.e("MyZhaiCuoBenListAdapter", "判断题的对于错误  0为错误  1为正确  null为用户无操作"
				+ right_or_error);

		// right_num shows how many times the question was practised, and error_num how many times
		// it was answered wrong.
		holder.right_num.setText("" + cuoti.getPracticeTimes());
		holder.error_num.setText("" + cuoti.getPracticeWrongTimes());



		// Items with userId 0 always show their sequence number. Other items show a
		// waiting-to-upload label instead while needToUpdate is 1.
		if (cuoti.getUserId() == 0) {
			holder.img_item_num.setText(cuoti.getSquence() + ".");
		} else {
			if (cuoti.getNeedToUpdate() == 1) {
				holder.img_item_num.setText("(在本地，待上传)");
			} else {
				holder.img_item_num.setText(cuoti.getSquence() + ".");
			}
		}

		if (cuoti.getSource() == null || "".equals(cuoti.getSource())) {
			holder.img_item_source.setText("");
		} else {
			holder.img_item_source.setText("[来源：" + cuoti.getSource() + "]");
		}

		// The literal string "null" counts as empty, as do null and "".
		if (cuoti.getQuestionText() == null || "".equals(cuoti.getQuestionText())||cuoti.getQuestionText().equals("null")) {
			holder.img_item_ori.setText("");
		} else {
			holder.img_item_ori.setText("" + cuoti.getQuestionText());
		}
		// With no answer text, the label alone is shown if answer images exist; otherwise the
		// layout is hidden. The detail check below can override this visibility.
		if (cuoti.getMyAnswerText() == null || "".equals(cuoti.getMyAnswerText())||cuoti.getMyAnswerText().equals("null")) {
			if (myAnswers != null && myAnswers.size() > 0) {
				holder.img_item_myanswer.setText("我的作答");
			} else {
				holder.img_item_myanswer.setText("");
				holder.myanswier_layout.setVisibility(View.GONE);
			}
		} else {
			holder.img_item_myanswer.setText("我的作答" + cuoti.getMyAnswerText());
		}
		if (cuoti.getCorractAnswerText() == null
				|| "".equals(cuoti.getCorractAnswerText())||cuoti.getCorractAnswerText().equals("null")) {
			if (rightAnswers != null && rightAnswers.size() > 0) {
				holder.img_item_rightanswer.setText("正确答案");
			} else {
				holder.img_item_rightanswer.setText("");
				holder.right_answer.setVisibility(View.GONE);
			}
		} else {
			holder.img_item_rightanswer.setText("正确答案"
					+ cuoti.getCorractAnswerText());
		}
		// The toggle is active when the item has any answer image or any non-empty answer text.
		// expandedDetail == 1 then decides whether the two answer sections start expanded.
		if ((myAnswers != null && myAnswers.size() > 0)
				|| (rightAnswers != null && rightAnswers.size() > 0)
				|| (cuoti.getMyAnswerText() != null
				&& !"".equals(cuoti.getMyAnswerText())&&!cuoti.getMyAnswerText().equals("null"))
				|| (cuoti.getCorractAnswerText() != null
						&& !"".equals(cuoti.getCorractAnswerText())&&!cuoti.getCorractAnswerText().equals("null"))) {
			if (cuoti.getExpandedDetail() == 1) {
				holder.myanswier_layout.setVisibility(View.VISIBLE);
				holder.right_answer.setVisibility(View.VISIBLE);
				holder.all_text.setText("隐藏详情");
				holder.all_text.setTextColor(Color.BLUE);

				holder.all_img.setImageResource(R.drawable.yincang);
			} else {
				holder.myanswier_layout.setVisibility(View.GONE);
				holder.right_answer.setVisibility(View.GONE);
				holder.all_text.setText("显示详情");
				holder.all_img.setImageResource(R.drawable.xainshi);
			}
			holder.all_text.setTextColor(Color.BLUE);
			holder.all_text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Flips the expanded state on the item and saves it through ctManager, then
					// calls notifyDataSetChanged so the rows rebind. displayImgList reads the same
					// flag to decide whether answer images join the viewer list.
					if (cuoti.getExpandedDetail() != 1) {
						holder.myanswier_layout.setVisibility(View.VISIBLE);
						holder.right_answer.setVisibility(View.VISIBLE);
						holder.all_text.setText("隐藏详情");
						holder.all_text.setTextColor(Color.BLUE);
						holder.all_img.setImageResource(R.drawable.yincang);
						cuoti.setExpandedDetail(1);
						ctManager.saveExpandedDetail(cuoti.getCtLocalId(), 1);
					} else {
						holder.myanswier_layout.setVisibility(View.GONE);
						holder.right_answer.setVisibility(View.GONE);
						holder.all_text.setText("显示详情");
						holder.all_text.setTextColor(Color.BLUE);
						holder.all_img.setImageResource(R.drawable.xainshi);
						cuoti.setExpandedDetail(0);
						ctManager.saveExpandedDetail(cuoti.getCtLocalId(), 0);
					}
					notifyDataSetChanged();
				}
			});
		} else {
			// With no answer content, the toggle is greyed out, and its click only collapses the
			// sections.
			holder.all_text.setTextColor(Color.GRAY);
			holder.all_img.setImageResource(R.drawable.xianshi_hui);
			holder.all_text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					holder.myanswier_layout.setVisibility(View.GONE);
					holder.right_answer.setVisibility(View.GONE);
					holder.all_text.setText("显示详情");
				
					holder.all_img.setImageResource(R.drawable.xainshi);
					notifyDataSetChanged();
				}
			});
		}


	
		// Final alias that the anonymous click listeners below can capture.
		final ViewHolder holder2 = holder;
		final String ct_id = cuoti.getCtServerId().toString();
		final String ct_local_id = cuoti.getCtLocalId().toString();
		final String gradeId = cuoti.getTermId().toString();
		final ZhaiCuoBen zcb = cuoti.getZcb();
		
		// right and error are adapter fields, reloaded from the item each time a row is bound. The
		// clicks below reload them from their own item and increment them.
		right = cuoti.getPracticeTimes();
		error = cuoti.getPracticeWrongTimes();
		 // An empty server id is treated as offline: the counters are greyed and no counting
		 // listeners are attached in this branch.
		 if (ct_id == null || "".equals(ct_id)) {
			 //离线 显示灰色图标
			 holder.right_img.setImageResource(R.drawable.buttonright);
			 holder.right_num.setTextColor(context.getResources().getColor(R.color.gray));
			 holder.error_img.setImageResource(R.drawable.error_img);
			 holder.error_num.setTextColor(context.getResources().getColor(R.color.gray));
	        } else {
	      //在线 显示登记复习按钮
			holder.right_num.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					holder2.error_num.setOnClickListener(null);
					holder2.right_num.setOnClickListener(null);
					right = cuoti.getPracticeTimes() + 1;
					holder2.right_num.setText(right + "");
			
					ctActivity.savePracticeTimes(ct_id, gradeId, right, 0, "1");
					//显示灰色
					holder2.right_img.setImageResource(R.drawable.buttonright);
					holder2.right_num.setTextColor(context.getResources().getColor(R.color.gray));
					holder2.error_img.setImageResource(R.drawable.error_img);
					holder2.error_num.setTextColor(context.getResources().getColor(R.color.gray));
					ToastUntil.initToast(context, "登记复习成功，共答对"
							+ cuoti.getPracticeTimes() + "次");
					
				}
			});

			// A wrong answer keeps the practice count as it is and adds one to the wrong count.
			// For example, 2 wrong becomes 3, saved with type "2".
			holder.error_num.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				
					holder2.right_num.setOnClickListener(null);
				
					holder2.error_num.setOnClickListener(null);
					right = cuoti.getPracticeTimes();
					error = cuoti.getPracticeWrongTimes() + 1;
					holder2.error_num.setText(error + "");
				
					ctActivity.savePracticeTimes(ct_id, gradeId, right, error,
							"2");
					//显示灰色
					holder2.right_img.setImageResource(R.drawable.buttonright);
					holder2.right_num.setTextColor(context.getResources().getColor(R.color.gray));
					holder2.error_img.setImageResource(R.drawable.error_img);
					holder2.error_num.setTextColor(context.getResources().getColor(R.color.gray));
					ToastUntil.initToast(context, "登记复习成功，共答错"
							+ cuoti.getPracticeWrongTimes() + "次");
					
				}
			});     
		}


		// Deleting asks for confirmation first. On confirm it calls deleteCt on the activity,
		// removes the entry at the position captured when the row was bound, and refreshes the
		// list.
		holder.delete_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							context);
					dialog.setMessage("确认删除本错题？");
					dialog.setPositiveButton("删除",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									ctActivity.deleteCt(ct_id, ct_local_id,
											gradeId, zcb);

									cuotilist.remove(position);
									notifyDataSetChanged();

								}
							});
					dialog.setNegativeButton("不删除", null);
					dialog.create().show();
				} catch (WindowManager.BadTokenException e) {
					e.printStackTrace();
				}
			}
		});
		return convertView;
	}

	public void head_subject_img(String img_id) {
	}

	@Override
	public int getPositionForSection(int arg0) {
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 * Caches the child views of one inflated row so that rebinding skips the findViewById calls.
	 */
	static class ViewHolder { // 自定义控件集合
		LinearLayout img_item_bitmap;
		LinearLayout myanswier_layout;
		LinearLayout right_answer;
		LinearLayout img_item_bitmap_myanswer;
		LinearLayout img_item_bitmap_rightanswer;

		ImageView right_img, all_img;
		ImageView error_img;
		ImageView delete_img;

		ImageView dayin_img;
		ImageView share_img;
		TextView img_item_num;
		TextView img_item_source;
		TextView img_item_ori;
		TextView img_item_myanswer;
		TextView img_item_rightanswer;
		TextView right_num;
		TextView error_num;

		TextView all_text;
	}

	/**
	 * Builds the image list for the viewer from every item. tag is "<position>_<index>", as set in
	 * getView. Items before the position are added first, so their entry count plus the index
	 * gives myIndex. For example, with tag "2_1" and items 0 and 1 adding 3 and 2 entries, myIndex
	 * is 5 + 1 = 6. Every item then adds its original images, and its answer images only when
	 * expandedDetail is 1.
	 */
	public void displayImgList(List<CuoTi> ctList, String tag) {// ctList是所有错题的集合
		List<String> displayList = new ArrayList<String>();
		for (int i = 0; i < Integer.parseInt(tag.split("_")[0]); i++) {
			CuoTi ct = ctList.get(i);
			String questionText = "";
			// Caption prefix that mirrors the row's number label, followed by the source and the
			// question text when present.
			if (ct.getUserId() == 0) {
				questionText = questionText + ct.getSquence() + ".";
			} else {
				if (ct.getNeedToUpdate() == 1) {
					questionText = questionText + "(在本地，待上传)";
				} else {
					questionText = questionText + ct.getSquence() + ".";
				}
			}
			if (ct.getSource() == null || "".equals(ct.getSource())) {
			} else {
				questionText = questionText + "[来源：" + ct.getSource() + "]";
			}
			if (ct.getQuestionText() == null
					|| "".equals(ct.getQuestionText())||ct.getQuestionText().equals("null")) {
			} else {
				questionText = questionText + "原题图片" + ct.getQuestionText();
			}
			// Answer captions repeat the same prefix and always include the answer label, even
			// when the answer text is empty.
			String myAnswerText = "";
			if (ct.getUserId() == 0) {
				myAnswerText = myAnswerText + ct.getSquence() + ".";
			} else {
				if (ct.getNeedToUpdate() == 1) {
					myAnswerText = myAnswerText + "(在本地，待上传)";
				} else {
					myAnswerText = myAnswerText + ct.getSquence() + ".";
				}
			}
			if (ct.getSource() == null || "".equals(ct.getSource())) {
			} else {
				myAnswerText = myAnswerText + "[来源：" + ct.getSource() + "]";
			}
			if (ct.getMyAnswerText() == null
					|| "".equals(ct.getMyAnswerText())||ct.getMyAnswerText().equals("null")) {
				myAnswerText = myAnswerText + "我的作答" + "";
			} else {
				myAnswerText = myAnswerText + "我的作答" + ct.getMyAnswerText();
			}
			String corractAnswerText = "";
			if (ct.getUserId() == 0) {
				corractAnswerText = corractAnswerText + ct.getSquence() + ".";
			} else {
				if (ct.getNeedToUpdate() == 1) {
					corractAnswerText = corractAnswerText + "(在本地，待上传)";
				} else {
					corractAnswerText = corractAnswerText + ct.getSquence()
							+ ".";
				}
			}
			if (ct.getSource() == null || "".equals(ct.getSource())) {
			} else {
				corractAnswerText = corractAnswerText + "[来源：" + ct.getSource()
						+ "]";
			}
			if (ct.getCorractAnswerText() == null
					|| "".equals(ct.getCorractAnswerText())||ct.getCorractAnswerText().equals("null")) {
				corractAnswerText = corractAnswerText + "正确答案" + "";
			} else {
				corractAnswerText = corractAnswerText + "正确答案"
						+ ct.getCorractAnswerText();
			}
			// Each entry is "filePath&caption". The viewer receives path and caption together in
			// one string.
			for (CuoTiImg ctimg : ct.getOriginalItems()) {
				String messageOfImg = ctimg.getFilePath() + "&"
						+ questionText;
				displayList.add(messageOfImg);
			}
			if (ct.getExpandedDetail() == 1) {
				for (CuoTiImg ctimg : ct.getMyAnswers()) {
					String messageOfImg = ctimg.getFilePath() + "&"
							+ myAnswerText;
					displayList.add(messageOfImg);
				}
				for (CuoTiImg ctimg : ct.getRightAnswers()) {
					String messageOfImg = ctimg.getFilePath() + "&"
							+ corractAnswerText;
					displayList.add(messageOfImg);
				}
			}
		}
		// Computed once the earlier items are added, so it points at the clicked image's place in
		// the flattened list.
		int myIndex = displayList.size() + Integer.parseInt(tag.split("_")[1]);
		// From the clicked item onward, the same caption and image steps are repeated until the
		// end of the list.
		for (int i = Integer.parseInt(tag.split("_")[0]); i < cuotilist.size(); i++) {
			CuoTi ct = ctList.get(i);
			String questionText = "";
			if (ct.getUserId() == 0) {
				questionText = questionText + ct.getSquence() + ".";
			} else {
				if (ct.getNeedToUpdate() == 1) {
					questionText = questionText + "(在本地，待上传)";
				} else {
					questionText = questionText + ct.getSquence() + ".";
				}
			}
			if (ct.getSource() == null || "".equals(ct.getSource())) {
			} else {
				questionText = questionText + "[来源：" + ct.getSource() + "]";
			}
			if (ct.getQuestionText() == null
					|| "".equals(ct.getQuestionText())||ct.getQuestionText().equals("null")) {
			} else {
				questionText = questionText + "原题图片" + ct.getQuestionText();
			}
			String myAnswerText = "";
			if (ct.getUserId() == 0) {
				myAnswerText = myAnswerText + ct.getSquence() + ".";
			} else {
				if (ct.getNeedToUpdate() == 1) {
					myAnswerText = myAnswerText + "(在本地，待上传)";
				} else {
					myAnswerText = myAnswerText + ct.getSquence() + ".";
				}
			}
			if (ct.getSource() == null || "".equals(ct.getSource())) {
			} else {
				myAnswerText = myAnswerText + "[来源：" + ct.getSource() + "]";
			}
			if (ct.getMyAnswerText() == null
					|| "".equals(ct.getMyAnswerText())||ct.getMyAnswerText().equals("null")) {
				myAnswerText = myAnswerText + "我的作答" + "";
			} else {
				myAnswerText = myAnswerText + "我的作答" + ct.getMyAnswerText();
			}
			String corractAnswerText = "";
			if (ct.getUserId() == 0) {
				corractAnswerText = corractAnswerText + ct.getSquence() + ".";
			} else {
				if (ct.getNeedToUpdate() == 1) {
					corractAnswerText = corractAnswerText + "(在本地，待上传)";
				} else {
					corractAnswerText = corractAnswerText + ct.getSquence()
							+ ".";
				}
			}
			if (ct.getSource() == null || "".equals(ct.getSource())) {
			} else {
				corractAnswerText = corractAnswerText + "[来源：" + ct.getSource()
						+ "]";
			}
			if (ct.getCorractAnswerText() == null
					|| "".equals(ct.getCorractAnswerText())||ct.getCorractAnswerText().equals("null")) {
				corractAnswerText = corractAnswerText + "正确答案" + "";
			} else {
				corractAnswerText = corractAnswerText + "正确答案"
						+ ct.getCorractAnswerText();
			}
			for (CuoTiImg ctimg : ct.getOriginalItems()) {
				String messageOfImg = ctimg.getFilePath() + "&"
						+ questionText;
				displayList.add(messageOfImg);
			}
			if (ct.getExpandedDetail() == 1) {
				for (CuoTiImg ctimg : ct.getMyAnswers()) {
					String messageOfImg = ctimg.getFilePath() + "&"
							+ myAnswerText;
					displayList.add(messageOfImg);
				}
				for (CuoTiImg ctimg : ct.getRightAnswers()) {
					String messageOfImg = ctimg.getFilePath() + "&"
							+ corractAnswerText;
					displayList.add(messageOfImg);
				}
			}
		}
		// Passes the start index and the list as extras. The cast to Serializable works because
		// the list is an ArrayList.
		Intent intent = new Intent(this.ctActivity,
				Activity_ItemImgShow.class);
		intent.putExtra("myIndex", myIndex);
		intent.putExtra("displayList", (Serializable) displayList);
		ctActivity.startActivity(intent);
	}
}
