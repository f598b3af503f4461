/*
 * Binds a list of ZhaiCuoBen records to zhaicuoben_item rows and turns taps, long presses, swipes
 * and delete-button taps into calls on Tab_CuoTiBen_Activity, or, in choose mode, on
 * ZCBListActivity. Records with an id of -100 or below are fixed entries: they get one tap handler
 * and no long-press, swipe or delete handling. Other rows show a term header wherever the term
 * label changes from the row above. Swipe-to-delete state lives in fields shared by every row, and
 * map links each record id to the ViewHolder last bound for it, so an open delete button can be
 * hidden from another row. Which callbacks can be used depends on the constructor chosen.
 */
package com.evlavan.errorbook.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.activity.Tab_CuoTiBen_Activity;
import com.evlavan.errorbook.activity.ZCBListActivity;
import com.evlavan.errorbook.model.ZhaiCuoBen;
import com.evlavan.errorbook.service.ZCBManager;
import com.evlavan.errorbook.service.impl.ZCBManagerImpl;
import com.evlavan.errorbook.until.InitUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 摘错本的适配器，设置ListView中每个item的显示内容（例如学科头像），并注册点击、长按和滑动删除的监听
 * 
 */
@SuppressLint("SimpleDateFormat")
public class MyZhaiCuoBenAdapter extends BaseAdapter implements SectionIndexer {
	/**
	 * Backing rows for the list; refresh swaps in a new list after emptying this one.
	 */
	private List<ZhaiCuoBen> zhaicuobens;
	private LayoutInflater mInflater;
	@SuppressWarnings("unused")
	private Context context;
	private Tab_CuoTiBen_Activity zcbActivity;
	private ZCBManager zcbManager;
	@SuppressWarnings("unused")
	private String flag;
	/**
	 * In choose mode, the row whose shown name followed by its id equals this string gets its
	 * checkbox ticked, e.g. name "数学" with id 7 matches "数学7".
	 */
	private String zcbName;
	@SuppressLint("SimpleDateFormat")
	private DateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");
	/**
	 * Overwritten by every getView call, so it refers only to the row being bound at that moment;
	 * touch handlers read holders from the view tag or from map instead.
	 */
	ViewHolder viewHolder = null;
	/**
	 * True puts rows in choose mode: a checkbox replaces the image, taps go to zcbListActivity,
	 * and long press, swipe and delete do nothing.
	 */
	private Boolean isChose = false;
	/**
	 * Set when a swipe ends or a delete button is reopened on bind; while true, a tap only closes
	 * the delete button instead of opening the item.
	 */
	private Boolean deleteMod = false;
	/**
	 * True while a delete button opened by a swipe is showing; a new swipe shows no second button
	 * while it is set.
	 */
	private Boolean isHavDelBtn = false;
	/**
	 * Set by a long press and cleared on the next ACTION_DOWN, so a swipe that ends the same press
	 * cannot open a delete button.
	 */
	private Boolean isLongClick = false;
	/**
	 * Holds the record id (getId()) of the row whose delete button was last opened, not a list
	 * position; null until the first swipe.
	 */
	private Integer havDelBtnPosition;
	/**
	 * X of the last ACTION_DOWN, compared with the ACTION_UP x to detect a swipe.
	 */
	private float startX;
	@SuppressWarnings("unused")
	private float startY;
	private ZCBListActivity zcbListActivity;
	private String mode;
	/**
	 * Record id to ViewHolder last bound for it; because views are recycled, one holder can sit
	 * under several ids.
	 */
	private Map<Integer, ViewHolder> map = new HashMap<Integer, ViewHolder>();

	/**
	 * Sets only the list and inflater; no activity, manager or choose-mode name is stored.
	 */
	public MyZhaiCuoBenAdapter(Context context, List<ZhaiCuoBen> list) {
		super();
		this.zhaicuobens = list;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Tab-screen variant: taps, long presses and deletes are routed to zcbActivity, and choose
	 * mode stays off.
	 */
	public MyZhaiCuoBenAdapter(Context context, List<ZhaiCuoBen> list,
			Tab_CuoTiBen_Activity zcbActivity) {
		super();
		if(zhaicuobens !=null && zhaicuobens.size()>0){
			zhaicuobens.clear();
		}
		this.zhaicuobens = list;
		mInflater = LayoutInflater.from(context);
		this.zcbActivity = zcbActivity;
		this.context = context;
	}
	public MyZhaiCuoBenAdapter(Context context, List<ZhaiCuoBen> list,
			Tab_CuoTiBen_Activity zcbActivity ,String flag) {
		super();
		if(zhaicuobens !=null && zhaicuobens.size()>0){
			zhaicuobens.clear();
		}
		this.zhaicuobens = list;
		mInflater = LayoutInflater.from(context);
		this.zcbActivity = zcbActivity;
		this.context = context;
		this.flag = flag;
	}

	/**
	 * Builds a fresh ZCBManagerImpl from the context for zcbManager.
	 */
	public MyZhaiCuoBenAdapter(Context context, List<ZhaiCuoBen> list,
			ZCBManager zcbm) {
		super();
		this.zhaicuobens = list;
		mInflater = LayoutInflater.from(context);
		this.zcbManager = new ZCBManagerImpl(context);
	}

	public MyZhaiCuoBenAdapter(Context context, List<ZhaiCuoBen> list,
			ZCBManager zcbm, Tab_CuoTiBen_Activity zcbActivity) {
		super();
		this.zhaicuobens = list;
		mInflater = LayoutInflater.from(context);
		this.zcbManager = new ZCBManagerImpl(context);
		this.zcbActivity = zcbActivity;
	}

	/**
	 * Choose-mode variant; zcbName marks the preselected row, and no activity is stored.
	 */
	public MyZhaiCuoBenAdapter(Context context, List<ZhaiCuoBen> list,
			Boolean isChose, String zcbName) {
		super();
		this.zhaicuobens = list;
		mInflater = LayoutInflater.from(context);
		this.isChose = isChose;
		this.zcbName = zcbName;
	}

	public MyZhaiCuoBenAdapter(Context context, List<ZhaiCuoBen> list,
			Boolean isChose, String zcbName, ZCBManager zcbm) {
		super();
		this.zhaicuobens = list;
		mInflater = LayoutInflater.from(context);
		this.isChose = isChose;
		this.zcbName = zcbName;
		this.zcbManager = new ZCBManagerImpl(context);
	}

	/**
	 * The only constructor that sets zcbListActivity, which choose-mode taps call.
	 */
	public MyZhaiCuoBenAdapter(Context context, List<ZhaiCuoBen> list,
			Boolean isChose, String zcbName, ZCBManager zcbm,
			ZCBListActivity zcbListActivity) {
		super();
		this.zhaicuobens = list;
		mInflater = LayoutInflater.from(context);
		this.isChose = isChose;
		this.zcbName = zcbName;
		this.zcbManager = new ZCBManagerImpl(context);
		this.zcbListActivity = zcbListActivity;
	}

	/**
	 * 清空旧列表，然后换成新数据并刷新
	 * 
	 */
	public void refresh(List<ZhaiCuoBen> list) {
		// Clearing acts on the list object held until now, so a list the caller passed earlier is
		// emptied too; passing that same object again leaves the adapter with no rows.
		if(zhaicuobens !=null && zhaicuobens.size()>0){
			zhaicuobens.clear();
		}
		this.zhaicuobens = list;
		this.notifyDataSetChanged();
	}

	static class ViewHolder {
		ImageView img_head;// 学科图标
		TextView zhaicuoben_mulu;// 目录
		TextView zhaicuoben_name;// 摘错本名称
		TextView zhaicuoben_dontfinish;// 待上传数
		TextView zhaicuoben_num;// 摘错本题目数量
		TextView zhaicuoben_time;// 录入时间
		Button delBtn;// 删除按钮
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		int c = 0;
		if (zhaicuobens != null)
			c = zhaicuobens.size();
		return c;
	}

	@Override
	public Object getItem(int position) {
		Object obj = null;
		// A null or empty list yields null; an out-of-range position on a non-empty list throws
		// from List.get.
		if (zhaicuobens != null && zhaicuobens.size() > 0)
			obj = zhaicuobens.get(position);
		return obj;
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position, not the record id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// A new row inflates the layout once and caches its child views in the holder stored
			// as the view's tag.
			convertView = mInflater.inflate(R.layout.zhaicuoben_item, null);
			viewHolder = new ViewHolder();

			viewHolder.zhaicuoben_mulu = (TextView) convertView
					.findViewById(R.id.zhaicuobenitem_catalog);
			viewHolder.zhaicuoben_name = (TextView) convertView
					.findViewById(R.id.zhaicuobenitem_name);
			viewHolder.zhaicuoben_num = (TextView) convertView
					.findViewById(R.id.zhaoacuobenitem_num);
			viewHolder.zhaicuoben_dontfinish = (TextView) convertView
					.findViewById(R.id.zhaicuobenitem_dontfinish);
			viewHolder.zhaicuoben_time = (TextView) convertView
					.findViewById(R.id.zhaicuoben_time);
			viewHolder.img_head = (ImageView) convertView
					.findViewById(R.id.contactitem_avatar_iv);
			viewHolder.delBtn = (Button) convertView
					.findViewById(R.id.deleteZCB);
			convertView.setTag(viewHolder);
			// Registers the holder under this record's id so swipe handlers on other rows can find
			// and hide its delete button.
			map.put(zhaicuobens.get(position).getId(), viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			viewHolder.delBtn.setVisibility(View.GONE);
			deleteMod = false;
			map.put(zhaicuobens.get(position).getId(), viewHolder);
		}
		final ZhaiCuoBen zhaicuoben = zhaicuobens.get(position);
		
		// Fixed entries: ids -100 and -101 get their own icons, and their header appears on id
		// -100 or when the entry is row 0.
		if (zhaicuoben.getId() <= -100) {
			if (zhaicuoben.getId()==-100 || position == 0) {
				viewHolder.zhaicuoben_mulu.setVisibility(View.VISIBLE);
				viewHolder.zhaicuoben_mulu.setText("本学期遗留错题");
			} else {
				viewHolder.zhaicuoben_mulu.setVisibility(View.GONE);
			}
			String ZCBcount = zhaicuoben.getQuestionCount()
					.toString();
			viewHolder.zhaicuoben_num.setText("错题数:" + ZCBcount);
			viewHolder.zhaicuoben_name.setText(zhaicuoben.getZcbName());

			if (zhaicuoben.getId() == -100) {
				viewHolder.img_head.setImageResource(R.drawable.ctb_notpractise);
			} else if (zhaicuoben.getId() == -101) {
				viewHolder.img_head.setImageResource(R.drawable.ctb_wrong);

			}

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// Fixed entries pass their own id as zcbId, "-100" as local id, term and
					// course, and an empty create date.
					zcbActivity.clickItem(""+zhaicuoben.getId(),"-100", "", "-100",
							"-100",zhaicuoben.getZcbName(),isChose);
				}

			});
			// Drops handlers a recycled view may carry from a normal row, so long press, swipe and
			// delete stay off for fixed entries.
			convertView.setOnLongClickListener(null);
			convertView.setOnTouchListener(null);
			viewHolder.delBtn.setOnClickListener(null);

		} else {
			String catalog = InitUtils.getTerm(zhaicuoben.getTermId()
					.toString());
			Log.e("MyZhaiCuoBenAdapter", zhaicuoben.getTermId().toString()+"termid");
			Log.e("MyZhaiCuoBenAdapter", catalog+"catalog");
			Log.e("MyZhaiCuoBenAdapter", zhaicuoben.getCourseId().toString()+"CourseId");

			// Row 0 shows its term label; later rows show it only when it differs from the row
			// above, e.g. labels A, A, B give headers on rows 0 and 2.
			if (position == 0) {
				viewHolder.zhaicuoben_mulu.setVisibility(View.VISIBLE);
				viewHolder.zhaicuoben_mulu.setText(catalog);
			} else {
				// 与上一项学期相同时不再显示目录
				String preCatalog = InitUtils.getTerm(zhaicuobens
						.get(position - 1).getTermId().toString());
				if (!catalog.equals(preCatalog)) {
					viewHolder.zhaicuoben_mulu.setVisibility(View.VISIBLE);
					viewHolder.zhaicuoben_mulu.setText(catalog);
				} else {
					viewHolder.zhaicuoben_mulu.setVisibility(View.GONE);

				}
			}

			String ZCBname = zhaicuoben.getZcbName();
			String ZCBcount = zhaicuoben.getQuestionCount().toString();
			// The stored create date is read as yyyy-MM-dd HH:mm:ss; if parsing fails, ZCBtime
			// keeps the current time, so the row shows the time of binding.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date ZCBtime = new Date();
			try {
				ZCBtime = df.parse(zhaicuoben.getCreateDate().toString());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			head_subject_img(InitUtils.getSubject(zhaicuobens.get(position)
					.getCourseId().toString()));
			Log.i("MyZhaiCuoBenAdapter",
					"-->zcbname:" + zhaicuoben.getZcbName() + ","
							+ zhaicuoben.getNeedToUpdate()+","+flag);
			
			// The pending-upload suffix needs both needToUpdate equal to "1" and a non-zero
			// userId.
			if (zhaicuoben.getNeedToUpdate().equals("1") && zhaicuoben.getUserId() != 0) {
				ZCBname += "(在本地,待上传)";
		
			} 
			viewHolder.zhaicuoben_name.setText(ZCBname);
			viewHolder.zhaicuoben_num.setTextSize(12);
			viewHolder.zhaicuoben_time.setTextSize(12);
			viewHolder.zhaicuoben_dontfinish.setTextSize(12);
			viewHolder.zhaicuoben_num.setText("错题数:" + ZCBcount);
			// The upload count is shown only for a non-zero userId; otherwise the label is blanked
			// so a recycled row shows nothing stale.
			if (zhaicuoben.getUserId() != 0){
				viewHolder.zhaicuoben_dontfinish.setText("待上传:"
						+ zhaicuoben.getNeedToUpload());
			} else {
				viewHolder.zhaicuoben_dontfinish.setText("");
			}
			viewHolder.zhaicuoben_time.setText("最后编辑:" + sdf.format(ZCBtime));
			viewHolder.img_head.setImageResource(InitUtils
					.getBitmapByCourseId(zhaicuoben.getCourseId()));

			if (isChose) {

				ImageView iv = (ImageView) convertView
						.findViewById(R.id.zhaocuobenitem_img);
				iv.setVisibility(View.GONE);
				CheckBox chk = (CheckBox) convertView.findViewById(R.id.zcb_box);
				chk.setVisibility(View.VISIBLE);
			 
				// The comparison uses the shown name, which may already carry the pending-upload
				// suffix, so zcbName must include that suffix to match such a row.
				if ((viewHolder.zhaicuoben_name.getText().toString()+zhaicuoben.getId()).equals(zcbName)) {
					chk.setChecked(true);
				} else {
					chk.setChecked(false);

				}
			}
			// Reopens the delete button when this record is the one swiped and the button is still
			// meant to be open, e.g. after the row scrolls away and back; map already points to
			// this row's holder.
			if (havDelBtnPosition == zhaicuoben.getId()) {
				ViewHolder vh = map.get(zhaicuoben.getId());
				if (vh.delBtn != null) {
					if (isHavDelBtn) {
						vh.delBtn.setVisibility(View.VISIBLE);
						deleteMod = true;
					} else {
						deleteMod = false;
					}
				}
			}
		// Values are captured as strings here so the listeners below use this record even after
		// the view is rebound.
		final String zcbId = zhaicuoben.getZcbId().toString();
		final String createDate = zhaicuoben.getCreateDate();
		final String termId = zhaicuoben.getTermId().toString();
		final String courseId = zhaicuoben.getCourseId().toString();
		final String zcbLocalId =  zhaicuoben.getId().toString();
		final String zcbName = zhaicuoben.getZcbName();
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Tap order: choose mode reports the record; an open delete state only closes the
				// button; otherwise any open button is hidden and the item opened.
				if (isChose) {
					zcbListActivity.clickItem(zhaicuoben);

				} else if (deleteMod || isHavDelBtn) {
					ViewHolder vh = map.get(havDelBtnPosition);
					if(vh!=null && vh.delBtn !=null){
						vh.delBtn.setVisibility(View.GONE);
					}
					deleteMod = false;
					isHavDelBtn = false;
				} else {
					ViewHolder vh = map.get(havDelBtnPosition);
					if(vh!=null && vh.delBtn !=null){
						vh.delBtn.setVisibility(View.GONE);
					}

					zcbActivity.clickItem(zcbId, zcbLocalId, createDate,
							termId, courseId,zcbName,isChose);
				}

			}

		});

		convertView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// Long press works only outside choose mode and with no delete state; returning
				// true consumes it so no tap follows.
				if (!isChose && !deleteMod && !isHavDelBtn) {
					// The next touch-down clears this flag, so only the rest of this press
					// cannot open a delete button.
					isLongClick = true;
					zcbActivity.longClick(zcbId, zcbLocalId,zcbName,termId);
				}

				return true;
			}
		});

		// 横向滑动超过5像素时显示删除按钮
		convertView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ViewHolder vh = (ViewHolder) v.getTag();
				// A down on a row whose button is showing hides it and consumes the gesture, so
				// that press neither opens the item nor long-presses.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					isLongClick = false;
					startX = event.getX();
					startY = event.getY();
					if (vh.delBtn.getVisibility() == View.VISIBLE) {
						vh.delBtn.setVisibility(View.GONE);
						isHavDelBtn = false;
						deleteMod = false;
						return true;
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP) {

					float endX = event.getX();
					// A horizontal move of more than 5 px counts as a swipe, e.g. start 100 and
					// end 94 gives 6; end 97 gives 3, falls through and returns false, so the tap
					// is handled normally.
					if (endX != startX && Math.abs(endX - startX) > 5) {

						// deleteMod is set and the up consumed even when no button opens, so a
						// swipe never counts as a tap.
						if (!isHavDelBtn && !isLongClick && !isChose) {
							vh.delBtn.setVisibility(View.VISIBLE);
							isHavDelBtn = true;
							havDelBtnPosition = zhaicuoben.getId();
						}
						deleteMod = true;
						return true;
					}
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					// Moving over another row closes the button opened on a different record;
					// every move is consumed here, so the row's own touch handling does not see
					// moves.
					if (havDelBtnPosition != null
							&& havDelBtnPosition != zhaicuoben.getId()) {

						ViewHolder vhr = map
								.get(havDelBtnPosition);
						vhr.delBtn.setVisibility(View.GONE);

						deleteMod = false;
						isHavDelBtn = false;
					}
					return true;
				}
				return false;

			}
		});
		
		// Deletes through zcbActivity using the server and local ids, then hides the button and
		// clears the delete state; it does nothing in choose mode or without zcbActivity.
		viewHolder.delBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(!isChose){
						if(zcbActivity !=null){
							zcbActivity.deleteZCB(zcbId, zcbLocalId);
							v.setVisibility(View.GONE);
							deleteMod = false;
							isHavDelBtn = false;
						}
					}
					
				}
			});

		}

		return convertView;
	}

	public void head_subject_img(String img_id) {
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getSectionForPosition(int arg0) {
		return 0;
	}

	@Override
	public int getPositionForSection(int arg0) {
		return 0;
	}

}
