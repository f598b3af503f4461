/*
 * Drives a list view where one CuoTi spans several rows. sortItemsFromCuotiList flattens cuotilist
 * into realDisplayList, one row per entry. Each entry is a one-key map from the CuoTi's index to a
 * row code: question text, question images, an action bar, and, when expanded, answer,
 * correct-answer, reflection, tag, knowledge-point and wrong-reason rows. getCount rebuilds that
 * list on each call, and getView fills one row by its code. Images come from BitmapCache, and
 * missing images or stale CuoTis go to MyTaskVarivables. Click handlers toggle the shared export
 * selection in Appuntil, save expand state through CTManager and pass practice, summary, edit and
 * delete actions to the Acitvity_Item; displayImgList flattens all images for
 * Activity_ItemImgShow.
 */
package com.evlavan.errorbook.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import com.evlavan.errorbook.until.Appuntil;
import com.evlavan.errorbook.until.BitmapCache;
import com.evlavan.errorbook.until.ImagesTools;
import com.evlavan.errorbook.until.SharedPreferencesHelper;
import com.evlavan.errorbook.until.ToastUntil;
import com.evlavan.errorbook.view.CuotiListView;
import com.evlavan.errorbook.view.MyTaskVarivables;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A list position and a CuoTi index are different numbers: position indexes realDisplayList, while
 * the key inside each row's map indexes cuotilist. Handlers capture the CuoTi index at bind time,
 * so realDisplayList must be rebuilt whenever cuotilist changes, or later rows would point at the
 * wrong CuoTi.
 */
public class MyCuoTiListAdapter extends BaseAdapter implements SectionIndexer{
	/**
	 * Held by reference, not copied. addNewItem and the delete dialog change it in place, so the
	 * caller's list object changes too.
	 */
	public List<CuoTi> cuotilist;
	private static final String HOST_URL = Constants.hostUrl + "/myimagebook/IFShowSubjectImagesAction.a?";
	/**
	 * Row model: each map holds exactly one key, the CuoTi's index in cuotilist, mapped to a row
	 * code. Image codes carry the image index after '@', e.g. {3="ZD@1"} is the second answer
	 * image of CuoTi 3.
	 */
	public List<Map<Integer,String>> realDisplayList;
	/**
	 * Receives the practice, summary, delete and edit actions and launches the image viewer; only
	 * the two constructors that take an Acitvity_Item set it.
	 */
	private Acitvity_Item ctActivity;
	private CuotiListView listView;
	private Context context;
	private LayoutInflater mInflater;
	private CTManager ctManager;
	private CT_IMGManager ct_ImgManager;
	private int error,right;
	String path;
	private List<String> pathList;
	/**
	 * Part of the lookup key into map, so a scale stored for one screen width is not applied at
	 * another.
	 */
	private int screenWidth;
	/**
	 * Maps ctLocalId + "_" + screenWidth to a scale string. When an entry exists and the matching
	 * scaled file is on disk, image rows load that file and size the view by the scale.
	 */
	private Map<String, String> map;
	/**
	 * Builds no rows and creates no managers here; getCount builds realDisplayList on first use,
	 * and ctManager is created on demand where it is needed.
	 */
	public MyCuoTiListAdapter(Context c,List<CuoTi> cts,CuotiListView cv){
		this.context = c;
		this.cuotilist = cts;
		this.listView = cv;
		mInflater = LayoutInflater.from(context);
	}
	
	public MyCuoTiListAdapter(Context c,List<CuoTi> cts,CuotiListView cv,int screenWidth){
		this.context = c;
		this.cuotilist = cts;
		// The rows are sorted before ctManager is assigned. If auto-expand needs to save state
		// during this sort, sortItemsFromCuotiList creates its own CTManagerImpl, which the
		// assignment below then replaces.
		this.realDisplayList = sortItemsFromCuotiList(cts);
		this.listView = cv;
		Log.e("MyCuoTiListAdapter", "adapter 中 的错题列表" + cts.toString());
		mInflater = LayoutInflater.from(context);
		ctManager = new CTManagerImpl(c);
		ct_ImgManager = new CT_IMGManagerImpl(context);
		this.screenWidth = screenWidth;
	}
	
	public MyCuoTiListAdapter(Context c,List<CuoTi> cts,Acitvity_Item ctActivity,CuotiListView cv,int screenWidth){
		this.cuotilist = cts;
		// Same setup as the previous constructor, plus the activity that receives the row actions
		// and launches the image viewer.
		this.realDisplayList = sortItemsFromCuotiList(cts);
		this.context = c;
		this.ctActivity = ctActivity;
		this.listView = cv;
		mInflater = LayoutInflater.from(context);
		ctManager = new CTManagerImpl(c);
		ct_ImgManager = new CT_IMGManagerImpl(context);
		this.screenWidth = screenWidth;
	}
	
	public MyCuoTiListAdapter(Context c,List<CuoTi> cts,Acitvity_Item ctActivity,CuotiListView cv,int screenWidth,Map<String, String> widthMap){
		this.context = c;
		this.cuotilist = cts;
		this.realDisplayList = sortItemsFromCuotiList(cts);
		this.ctActivity = ctActivity;
		this.listView = cv;
		mInflater = LayoutInflater.from(context);
		ctManager = new CTManagerImpl(c);
		ct_ImgManager = new CT_IMGManagerImpl(context);
		this.screenWidth = screenWidth;
		// The scale map is kept by reference and read on every image-row bind, so later changes to
		// it take effect on the next redraw.
		this.map = widthMap;
	}
	
	public void setItemList(List itemlist){
		// Clearing changes the old list object itself, so any other code holding it sees it
		// emptied. Passing the very same list object back would therefore leave the adapter with
		// an empty list.
		if(cuotilist != null){
			cuotilist.clear();
			cuotilist = null;
		}
		cuotilist = itemlist;
		if(realDisplayList != null){
			realDisplayList.clear();
			realDisplayList = null;
		}
		// Rows are rebuilt from the new list, but no redraw is requested; the caller still has to
		// call notifyDataSetChanged.
		this.realDisplayList = sortItemsFromCuotiList(cuotilist);
	}

	@Override
	public int getCount() {
		// Rebuilds on every call, so the count always matches the current cuotilist and
		// auto-expand setting. Each rebuild may also call ctManager.saveExpandedDetail for CuoTis
		// that have no stored choice yet.
		this.realDisplayList = sortItemsFromCuotiList(cuotilist);
		return realDisplayList.size();
	}
	
	/**
	 * Counts CuoTis, not rows; a null list is replaced with an empty one, so this returns 0 rather
	 * than failing.
	 */
	public int getCTCount(){
		if(cuotilist == null)
			cuotilist = new ArrayList<CuoTi>();
		return cuotilist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the row's one-key map, not a CuoTi. The list is rebuilt here only when it is
		// null or empty, so position must be below the last getCount result.
		if(realDisplayList == null || realDisplayList.size() == 0)
			this.realDisplayList = sortItemsFromCuotiList(cuotilist);
		return realDisplayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void addNewItem(CuoTi item){
		// Appends and rebuilds the rows but does not redraw; the caller must call
		// notifyDataSetChanged.
		cuotilist.add(item);
		if(realDisplayList != null){
			realDisplayList.clear();
			realDisplayList = null;
		}
		this.realDisplayList = sortItemsFromCuotiList(cuotilist);
	}

	@SuppressLint({ "NewApi", "UseSparseArrays" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// A fresh row is inflated without a parent, and each child view is looked up once and kept
		// in the holder tag.
		if(convertView == null){
			if(mInflater == null)
				mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.zhaicuoben_new_item, null);
			viewHolder = new ViewHolder();
			viewHolder.loadingLinear = (LinearLayout)convertView.findViewById(R.id.loadingLinear);
			viewHolder.itemRootLinear = (LinearLayout)convertView.findViewById(R.id.itemRootLinear);
			viewHolder.textLinear = (LinearLayout)convertView.findViewById(R.id.textLinear);
			viewHolder.iconbeforeText = (ImageView)convertView.findViewById(R.id.iconbeforeText);
			viewHolder.textViewforCuoti = (TextView)convertView.findViewById(R.id.textViewforCuoti);
			viewHolder.cuotiCheckButton = (ImageView)convertView.findViewById(R.id.cuotiCheckButton);
			viewHolder.imageViewforCuoti = (ImageView)convertView.findViewById(R.id.imageViewforCuoti);
			viewHolder.progressLinear = (LinearLayout)convertView.findViewById(R.id.progressLinear);
			viewHolder.buttonLinear = (LinearLayout)convertView.findViewById(R.id.buttonLinear);
			viewHolder.deleteImg = (ImageView)convertView.findViewById(R.id.delete_img);
			viewHolder.summaryImg = (ImageView)convertView.findViewById(R.id.summary_img);
			viewHolder.editBtn = (ImageView)convertView.findViewById(R.id.edit_btn);
			viewHolder.rightImg = (ImageView)convertView.findViewById(R.id.right_img);
			viewHolder.rightNum = (TextView)convertView.findViewById(R.id.right_num);
			viewHolder.errorImg = (ImageView)convertView.findViewById(R.id.error_img);
			viewHolder.errorNum = (TextView)convertView.findViewById(R.id.error_num);
			viewHolder.allImg = (ImageView)convertView.findViewById(R.id.all_img);
			viewHolder.allText = (TextView)convertView.findViewById(R.id.all_text);
			viewHolder.holdPlaceImg = (ImageView)convertView.findViewById(R.id.holdPlaceImg);
			// The layout's own text colours are saved once, so a row grayed for a CuoTi without a
			// server id can get its colours back when rebound to one that has a server id.
			viewHolder.rightNumColors = viewHolder.rightNum.getTextColors();
			viewHolder.errorNumColors = viewHolder.errorNum.getTextColors();
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
			// Reset for a recycled row. setBackground exists only from API 16, so older devices
			// use setBackgroundDrawable. The old drawing cache, drawable, click listener and
			// progress area from the previous binding are cleared, and the placeholder image is
			// set.
			int SDK = Build.VERSION.SDK_INT;
			if(SDK<16 && viewHolder.imageViewforCuoti != null){
				viewHolder.imageViewforCuoti.setBackgroundDrawable(null);
			}else{
				viewHolder.imageViewforCuoti.setBackground(null);
			}
			
			if(viewHolder.imageViewforCuoti.getDrawingCache() != null && !viewHolder.imageViewforCuoti.getDrawingCache().isRecycled()){
				viewHolder.imageViewforCuoti.getDrawingCache().recycle();
			}
			viewHolder.ctImgDrawable = null;
			viewHolder.imageViewforCuoti.setImageResource(R.drawable.ic_launcher);
			viewHolder.imageViewforCuoti.setOnClickListener(null);
			viewHolder.progressLinear.setVisibility(View.GONE);
		}
		// Every section starts hidden, and each branch below shows only what its code needs, so no
		// row keeps parts left over from a different code.
		viewHolder.loadingLinear.setVisibility(View.GONE);
		viewHolder.textLinear.setVisibility(View.GONE);
		viewHolder.imageViewforCuoti.setVisibility(View.GONE);
		viewHolder.buttonLinear.setVisibility(View.GONE);
		viewHolder.cuotiCheckButton.setVisibility(View.GONE);
		viewHolder.holdPlaceImg.setVisibility(View.GONE);
		
		Log.e("MyCuoTiListAdapter", "当前的位置是position"+position);
		// Rows are rebuilt here only when they are missing or empty; otherwise the list from the
		// latest getCount is used.
		if(realDisplayList == null || realDisplayList.size() == 0){
			this.realDisplayList = sortItemsFromCuotiList(cuotilist);
		}
		if(realDisplayList != null && realDisplayList.size() > 0){
			Map<Integer,String> rItem = realDisplayList.get(position);
			
			if(rItem != null && rItem.size() > 0){
				// The single key is the CuoTi's index in cuotilist. The listeners below capture
				// it, so they act on whatever CuoTi sits at that index when tapped.
				final int index = rItem.keySet().iterator().next();
				final CuoTi ct = cuotilist.get(index);
				final ViewHolder holder = viewHolder;
				// Default is the middle-of-card shape; the neighbour checks at the end of this
				// method may switch it to a top or bottom shape.
				viewHolder.itemRootLinear.setBackgroundResource(R.drawable.shape_no_corner_without_bottom);
				if("CL".equals(rItem.get(index))){
					//释放各控件的绘图缓存并清空引用
					if(viewHolder.iconbeforeText.getDrawingCache() != null && !viewHolder.iconbeforeText.getDrawingCache().isRecycled()){
						viewHolder.iconbeforeText.getDrawingCache().recycle();
					}
					viewHolder.iconbeforeText.setDrawingCacheEnabled(false);
					viewHolder.iconbeforeText.destroyDrawingCache();
					viewHolder.iconbeforeText = null;
					
					viewHolder.textViewforCuoti = null;
					
					if(viewHolder.cuotiCheckButton.getDrawingCache() != null && !viewHolder.cuotiCheckButton.getDrawingCache().isRecycled()){
						viewHolder.cuotiCheckButton.getDrawingCache().recycle();
					}
					viewHolder.cuotiCheckButton.setDrawingCacheEnabled(false);
					viewHolder.cuotiCheckButton.destroyDrawingCache();
					viewHolder.cuotiCheckButton = null;
					
					if(viewHolder.imageViewforCuoti.getDrawingCache() != null && !viewHolder.imageViewforCuoti.getDrawingCache().isRecycled()){
						viewHolder.imageViewforCuoti.getDrawingCache().recycle();
					}
					viewHolder.imageViewforCuoti.setDrawingCacheEnabled(false);
					viewHolder.imageViewforCuoti.destroyDrawingCache();
					viewHolder.imageViewforCuoti = null;
					
					viewHolder.ctImgDrawable = null;
					
					if(viewHolder.deleteImg.getDrawingCache() != null && !viewHolder.deleteImg.getDrawingCache().isRecycled()){
						viewHolder.deleteImg.getDrawingCache().recycle();
					}
					viewHolder.deleteImg.setDrawingCacheEnabled(false);
					viewHolder.deleteImg.destroyDrawingCache();
					viewHolder.deleteImg = null;
					
					if(viewHolder.summaryImg.getDrawingCache() != null && !viewHolder.summaryImg.getDrawingCache().isRecycled()){
						viewHolder.summaryImg.getDrawingCache().recycle();
					}
					viewHolder.summaryImg.setDrawingCacheEnabled(false);
					viewHolder.summaryImg.destroyDrawingCache();
					viewHolder.summaryImg = null;
					
					if(viewHolder.editBtn.getDrawingCache() != null && !viewHolder.editBtn.getDrawingCache().isRecycled()){
						viewHolder.editBtn.getDrawingCache().recycle();
					}
					viewHolder.editBtn.setDrawingCacheEnabled(false);
					viewHolder.editBtn.destroyDrawingCache();
					viewHolder.editBtn = null;
					
					if(viewHolder.rightImg.getDrawingCache() != null && !viewHolder.rightImg.getDrawingCache().isRecycled()){
						viewHolder.rightImg.getDrawingCache().recycle();
					}
					viewHolder.rightImg.setDrawingCacheEnabled(false);
					viewHolder.rightImg.destroyDrawingCache();
					viewHolder.rightImg = null;
					
					if(viewHolder.errorImg.getDrawingCache() != null && !viewHolder.errorImg.getDrawingCache().isRecycled()){
						viewHolder.errorImg.getDrawingCache().recycle();
					}
					viewHolder.errorImg.setDrawingCacheEnabled(false);
					viewHolder.errorImg.destroyDrawingCache();
					viewHolder.errorImg = null;
					
					if(viewHolder.allImg.getDrawingCache() != null && !viewHolder.allImg.getDrawingCache().isRecycled()){
						viewHolder.allImg.getDrawingCache().recycle();
					}
					viewHolder.allImg.setDrawingCacheEnabled(false);
					viewHolder.allImg.destroyDrawingCache();
					viewHolder.allImg = null;
				}else if("NS".equals(rItem.get(index))){
					// NS row: only the loading area is shown. This code is given to a CuoTi that
					// has a server id, needToUpdate 0 and no last update date.
					viewHolder.loadingLinear.setVisibility(View.VISIBLE);
					//尝试将错题信息一组最多10条加入更新队列,如果已在队列中则不管
					if(ct.getCtServerId() != null && ct.getCtServerId() != 0 && !MyTaskVarivables.instance().getUpdateCTMap().containsKey(ct.getCtServerId().toString())){
						List<CuoTi> updateCtList = new ArrayList<CuoTi>();
						updateCtList.add(ct);
						int count = 1;
						// The scan starts just after this CuoTi's own index and stops once the batch holds
						// 10 entries. Other CuoTis qualify only if they have a server id, no last
						// update date, and no entry already in the update map.
						for(int j=index+1;j<cuotilist.size() && count < 10 ;j++){
							CuoTi otherCt = cuotilist.get(j);
							if(otherCt.getCtServerId() != null && otherCt.getCtServerId() != 0 && (otherCt.getLastUpdateDate() == null || "".equals(otherCt.getLastUpdateDate()) || "null".equals(otherCt.getLastUpdateDate())) && !MyTaskVarivables.instance().getUpdateCTMap().containsKey(otherCt.getCtServerId().toString())){
								updateCtList.add(otherCt);
								count++;
							}
						}
						// Example: for CuoTi index 3 in a list of 30, the scan starts at 4 and
						// stops as soon as nine more qualifying CuoTis are found, so each batch
						// holds at most 10.
						MyTaskVarivables.instance().addListToCtMap(updateCtList);
					}
				}else if("YW".equals(rItem.get(index))){
					viewHolder.textLinear.setVisibility(View.VISIBLE);
					viewHolder.iconbeforeText.setImageResource(R.drawable.icon_yuan_ti);
					
					// The caption is built as prefix, then source, then question text, then
					// status. The prefix is the sequence number and a dot, except when a CuoTi has
					// a non-zero userId and needToUpdate 1, which shows a pending-upload note
					// instead. Example: sequence 7, source "Quiz" and text "x+1" give "7.[来源：Quiz]
					// x+1".
					String questionText = "";
					if(ct.getUserId().intValue() == 0){
						questionText += ct.getSquence() + ".";
					}else{
						if(ct.getNeedToUpdate().intValue() == 1){
							questionText += "(在本地，待上传)";
						}else{
							questionText += ct.getSquence() + ".";
						}
					}
					if(ct.getSource() != null && !"".equals(ct.getSource())){
						questionText += "[来源：" + ct.getSource() + "]";
					}
					if(ct.getQuestionText() != null && !"".equals(ct.getQuestionText()) && !ct.getQuestionText().equals("null")){
						questionText += " " + ct.getQuestionText();
					}
					// A needToUpdate of -100 or lower appends a note that the edit has not been
					// confirmed for upload.
					if(ct.getNeedToUpdate().intValue() <= -100){
						questionText += " (编辑后未确认上传)";
					}
					
					viewHolder.textViewforCuoti.setText(questionText);
					
					viewHolder.cuotiCheckButton.setVisibility(View.VISIBLE);
					// Only CuoTis with needToUpdate of 0 or more can be selected for export. The
					// button tag records whether it is active (true) or disabled (false). The
					// selection lives in the static Appuntil.exportCts and is matched by
					// ctLocalId, so it survives rebinding.
					if(ct.getNeedToUpdate().intValue() >= 0){
						if(Appuntil.exportCts == null){
							Appuntil.exportCts = new ArrayList<CuoTi>();
						}
						viewHolder.cuotiCheckButton.setTag(true);
						viewHolder.cuotiCheckButton.setImageResource(R.drawable.unchecked);
						// The checked icon is shown when any CuoTi in exportCts has this CuoTi's
						// local id.
						for(CuoTi exportCt:Appuntil.exportCts){
							if(ct.getCtLocalId().equals(exportCt.getCtLocalId())){
								viewHolder.cuotiCheckButton.setImageResource(R.drawable.checked);
							}
						}
						viewHolder.cuotiCheckButton.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View arg0) {
								// Toggles membership: an entry with the same local id is removed,
								// otherwise ct is added, and the redraw then updates the check
								// icon.
								boolean exist = false;
								for(int i=0;i<Appuntil.exportCts.size();i++){
									if(ct.getCtLocalId().equals(Appuntil.exportCts.get(i).getCtLocalId())){
										Appuntil.exportCts.remove(i);
										exist = true;
									}
								}
								if(!exist){
									Appuntil.exportCts.add(ct);
								}
								MyCuoTiListAdapter.this.notifyDataSetChanged();
							}
						});
					}else{
						viewHolder.cuotiCheckButton.setImageResource(R.drawable.cannotcheck);
						viewHolder.cuotiCheckButton.setTag(false);
					}
				}else if("DW".equals(rItem.get(index))){
					viewHolder.textLinear.setVisibility(View.VISIBLE);
					viewHolder.iconbeforeText.setImageResource(R.drawable.icon_zuo_da);
					// The answer, correct-answer and reflection rows always show their label. The
					// ': text' part is added only when the text is non-empty and not the literal
					// "null".
					String myAnswerText = "";
					if(ct.getMyAnswerText() != null && !"".equals(ct.getMyAnswerText()) && !ct.getMyAnswerText().equals("null")){
						myAnswerText += "我的作答："+ct.getMyAnswerText();
					}else{
						myAnswerText += "我的作答";
					}
					viewHolder.textViewforCuoti.setText(myAnswerText);
				}else if("ZW".equals(rItem.get(index))){
					viewHolder.textLinear.setVisibility(View.VISIBLE);
					viewHolder.iconbeforeText.setImageResource(R.drawable.icon_zheng_jie);
					String corractAnswerText = "";
					if(ct.getCorractAnswerText() != null && !"".equals(ct.getCorractAnswerText()) && !ct.getCorractAnswerText().equals("null")){
						corractAnswerText += "正确答案："+ct.getCorractAnswerText();
					}else{
						corractAnswerText += "正确答案";
					}
					viewHolder.textViewforCuoti.setText(corractAnswerText);
				}else if("BQ".equals(rItem.get(index))){
					viewHolder.textLinear.setVisibility(View.VISIBLE);
					viewHolder.iconbeforeText.setImageResource(R.drawable.icon_tag);
					// The tag, knowledge-point and wrong-reason rows hide their text area when the
					// value is empty or the literal "null", leaving the row with no visible text.
					String labelString = "";
					if(ct.getLabelString() != null && !"".equals(ct.getLabelString()) && !ct.getLabelString().equals("null")){
						labelString += ct.getLabelString();
					}else{
						viewHolder.textLinear.setVisibility(View.GONE);
					}
					viewHolder.textViewforCuoti.setText(labelString);
				}else if("ZS".equals(rItem.get(index))){
					viewHolder.textLinear.setVisibility(View.VISIBLE);
					viewHolder.iconbeforeText.setImageResource(R.drawable.icon_knowledge_point);
					String knowledgePoint = "";
					if(ct.getKnowledgePoints() != null && !"".equals(ct.getKnowledgePoints()) && !ct.getKnowledgePoints().equals("null")){
						knowledgePoint += ct.getKnowledgePoints();
					}else{
						viewHolder.textLinear.setVisibility(View.GONE);
					}
					viewHolder.textViewforCuoti.setText(knowledgePoint);
				}else if("CY".equals(rItem.get(index))){
					viewHolder.textLinear.setVisibility(View.VISIBLE);
					viewHolder.iconbeforeText.setImageResource(R.drawable.icon_wrong_reason);
					String wrongReson = "";
					if(ct.getWrongReson() != null && !"".equals(ct.getWrongReson()) && !ct.getWrongReson().equals("null")){
						wrongReson += ct.getWrongReson();
					}else{
						viewHolder.textLinear.setVisibility(View.GONE);
					}
					viewHolder.textViewforCuoti.setText(wrongReson);
				}else if("FW".equals(rItem.get(index))){
					viewHolder.textLinear.setVisibility(View.VISIBLE);
					viewHolder.iconbeforeText.setImageResource(R.drawable.icon_zheng_jie);
					String postmortemDict = "";
					if(ct.getPostmortemDict() != null && !"".equals(ct.getPostmortemDict()) && !ct.getPostmortemDict().equals("null")){
						postmortemDict += "反思总结："+ct.getPostmortemDict();
					}else{
						postmortemDict += "反思总结";
					}
					viewHolder.textViewforCuoti.setText(postmortemDict);
				}else if("AN".equals(rItem.get(index))){
					viewHolder.buttonLinear.setVisibility(View.VISIBLE);
					// The details toggle is active only when the CuoTi has at least one answer,
					// correct-answer or reflection image, or a non-empty answer, correct-answer or
					// reflection text; otherwise it is drawn gray.
					if( (ct.getMyAnswers() != null && ct.getMyAnswers().size() > 0) || (ct.getRightAnswers() != null && ct.getRightAnswers().size() > 0) || (ct.getPostmortemImgs() != null && ct.getPostmortemImgs().size() > 0) || 
							(ct.getMyAnswerText() != null && !"".equals(ct.getMyAnswerText()) && !ct.getMyAnswerText().equals("null")) || (ct.getCorractAnswerText() != null && !"".equals(ct.getCorractAnswerText()) && !ct.getCorractAnswerText().equals("null")) || (ct.getPostmortemDict() != null && !"".equals(ct.getPostmortemDict()) && !ct.getPostmortemDict().equals("null")) ){
						// A non-zero expandedDetail means expanded, and null or 0 means collapsed.
						// The label and icon name the action a tap will take: hide when expanded,
						// show when collapsed.
						if(ct.getExpandedDetail() != null && ct.getExpandedDetail() != 0){
							viewHolder.allText.setText("隐藏详情");
							viewHolder.allText.setTextColor(Color.BLUE);
							viewHolder.allImg.setImageResource(R.drawable.yincang);
						}else{
							viewHolder.allText.setText("显示详情");
							viewHolder.allText.setTextColor(Color.BLUE);
							viewHolder.allImg.setImageResource(R.drawable.xainshi);
						}				
						viewHolder.allText.setTextColor(Color.BLUE);
						viewHolder.allText.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View arg0) {
								// Flips expandedDetail and saves it by local id through ctManager.
								// realDisplayList is rebuilt before the redraw, so the detail rows
								// are added or removed in the same refresh.
								if(ct.getExpandedDetail() == null || ct.getExpandedDetail() == 0){
									holder.allText.setText("隐藏详情");
									holder.allText.setTextColor(Color.BLUE);
									holder.allImg.setImageResource(R.drawable.yincang);
									ct.setExpandedDetail(1);
									if(MyCuoTiListAdapter.this.ctManager == null){
										MyCuoTiListAdapter.this.ctManager = new CTManagerImpl(MyCuoTiListAdapter.this.context);
									}
									MyCuoTiListAdapter.this.ctManager.saveExpandedDetail(ct.getCtLocalId(), 1);
								}
								else {
									holder.allText.setText("显示详情");
									holder.allText.setTextColor(Color.BLUE);
									holder.allImg.setImageResource(R.drawable.xainshi);
									ct.setExpandedDetail(0);
									if(MyCuoTiListAdapter.this.ctManager == null){
										MyCuoTiListAdapter.this.ctManager = new CTManagerImpl(MyCuoTiListAdapter.this.context);
									}
									MyCuoTiListAdapter.this.ctManager.saveExpandedDetail(ct.getCtLocalId(), 0);
								}
								MyCuoTiListAdapter.this.realDisplayList = sortItemsFromCuotiList(cuotilist);
								
								MyCuoTiListAdapter.this.notifyDataSetChanged();
							}
						});
					}else{
						viewHolder.allText.setTextColor(Color.GRAY);
						viewHolder.allImg.setImageResource(R.drawable.xianshi_hui);
						viewHolder.allText.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View arg0) {
									// With nothing to show, a tap only resets the label and icon
									// and redraws, and expandedDetail is left unchanged. The
									// rebind then sets the gray icon again.
									holder.allText.setText("显示详情");
									holder.allImg.setImageResource(R.drawable.xainshi);
									MyCuoTiListAdapter.this.notifyDataSetChanged();
							}
						});
					}
					
					// These values are captured for the practice, delete and edit callbacks, which
					// run after this bind returns.
					final String ct_id = ct.getCtServerId().toString();
					final String ct_local_id = ct.getCtLocalId().toString();
					final String gradeId = ct.getTermId().toString();
					final int userid = ct.getUserId();
					final ZhaiCuoBen zcb = ct.getZcb();
					// The right count is practice total minus wrong count; for example, 5
					// practices with 2 wrong show 3 and 2.
					viewHolder.rightNum.setText(ct.getPracticeTimes().intValue()-ct.getPracticeWrongTimes().intValue()+"");
					viewHolder.errorNum.setText(ct.getPracticeWrongTimes()+"");
					// Practice and summary actions need a server id (an item not yet uploaded
					// reads back 0) and a non-zero user id. Otherwise the count controls are grayed and the summary button is hidden.
					if(ct_id != null && !"".equals(ct_id) && !"null".equals(ct_id) && !"0".equals(ct_id) && userid != 0){
						viewHolder.rightNum.setTextColor(viewHolder.rightNumColors);
						viewHolder.errorNum.setTextColor(viewHolder.errorNumColors);
						viewHolder.summaryImg.setVisibility(View.VISIBLE);
						viewHolder.rightNum.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View arg0) {
								// Both count listeners are removed first, so a second tap cannot
								// submit again before the row is rebound. A right answer sends
								// total + 1, an unchanged wrong count and type "1"; from 5/2 that
								// is 6 and 2.
								holder.errorNum.setOnClickListener(null);
								holder.rightNum.setOnClickListener(null);
								int rightAndWrong = ct.getPracticeTimes()+1;
								int wrong = ct.getPracticeWrongTimes();
								ctActivity.savePracticeTimes(ct_id, gradeId, rightAndWrong, wrong,"1");
							}
						});
						viewHolder.errorNum.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// A wrong answer raises both numbers and sends type "2"; from 5/2
								// that is 6 and 3.
								holder.rightNum.setOnClickListener(null);
								holder.errorNum.setOnClickListener(null);
								int rightAndWrong = ct.getPracticeTimes()+1;
								int wrong = ct.getPracticeWrongTimes()+1;
								ctActivity.savePracticeTimes(ct_id, gradeId, rightAndWrong, wrong,"2");
							}
						});
						viewHolder.summaryImg.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								ctActivity.addSummary(ct);
							}
						});
					}else{
						// Listeners are cleared because a recycled view may still hold the ones
						// bound for a CuoTi that has a server id.
						viewHolder.rightNum.setOnClickListener(null);
						viewHolder.errorNum.setOnClickListener(null);
						viewHolder.summaryImg.setOnClickListener(null);
						viewHolder.rightImg.setImageResource(R.drawable.buttonright);
						viewHolder.rightNum.setTextColor(context.getResources().getColor(R.color.gray));
						viewHolder.errorImg.setImageResource(R.drawable.error_img);
						viewHolder.errorNum.setTextColor(context.getResources().getColor(R.color.gray));
						viewHolder.summaryImg.setVisibility(View.GONE);
					}
					viewHolder.deleteImg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Deletion is blocked with an 'uploading, try later' toast when
							// needToUpdate is strictly between -100 and 0 and userId is positive.
							// A value of -100 or lower, or 0 and above, goes to the confirm
							// dialog.
							if(ct.getNeedToUpdate().intValue()<0 && ct.getNeedToUpdate().intValue()> -100 && ct.getUserId().intValue()>0){
								ToastUntil.userTabToast(MyCuoTiListAdapter.this.context, "当前错题正在上传，请稍后再试");
							}else{
								// AlertDialog.show throws BadTokenException when the context's
								// window token is no longer valid; the exception is only logged,
								// and no dialog appears.
								try {
									AlertDialog.Builder dialog = new AlertDialog.Builder(MyCuoTiListAdapter.this.context);
									dialog.setMessage("确认删除本错题？");
									dialog.setPositiveButton("删除", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											// The activity deletes the stored entry, then the
											// CuoTi is removed at its bound index and the rows are
											// rebuilt, because every later CuoTi's index shifts
											// down by one.
											ctActivity.deleteCt(ct_id,ct_local_id,gradeId,zcb);
											cuotilist.remove(index);
											realDisplayList = sortItemsFromCuotiList(cuotilist);
											MyCuoTiListAdapter.this.notifyDataSetChanged();
										}
									});
									dialog.setNegativeButton("不删除", null);
									dialog.create().show();
								} catch (WindowManager.BadTokenException e) {
									e.printStackTrace();
								}
							}
						}
					});
					
					viewHolder.editBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ctActivity.editCuoTi(ct_local_id);
						}
					});
				}else if(rItem.get(index).startsWith("YT")){
					// Image rows carry the image index after '@'; for example, "YT@2" selects the
					// third original image.
					int i = Integer.parseInt(rItem.get(index).split("@")[1]);
					List<CuoTiImg> orItems = ct.getOriginalItems();
					
					
					CuoTiImg orImg = orItems.get(i);
					String path = orImg.getFilePath();
					float realScale = 1.0f;
					// Example: path "/d/a.png" with scale "0.5" tries "/d/a_0.5.jpg". If that file
					// exists, it is loaded and an 800x600 image gets a 400x300 view; otherwise the
					// original path and scale 1 are used. A path whose only dot is at index 0, or
					// that has no dot, skips the lookup.
					if(map != null && map.size() > 0){
						String key = ct.getCtLocalId() + "_" + screenWidth;
						if(map.containsKey(key)){
							String scale = map.get(key);
							if(path.lastIndexOf(".")>0){
							String disPath = path.substring(0, path.lastIndexOf(".")) + "_" + scale + ".jpg";
							File scaleFile = new File(disPath);
							if(scaleFile != null && scaleFile.exists()){
									path = disPath;
									realScale = Float.valueOf(scale);
							    }
							}
						}
					}
					
					int sampleSize = 1;
					// The sample size rises with memory pressure. It becomes 2 when the heap limit
					// is under 64 MiB (67108864 bytes). A gc is requested only when the allocated
					// heap exceeds 60% of the limit, and the size becomes 4 if the ratio then
					// still exceeds 80%. Example: 100 MB allocated of a 128 MB limit is 0.78, so
					// the size stays 1.
					if (sampleSize == 1 && Runtime.getRuntime().maxMemory() < 67108864L) {
						sampleSize = 2;
					}
					if ((double) Runtime.getRuntime().totalMemory() / Runtime.getRuntime().maxMemory() > 0.6) {
						System.gc();
						if ((double) Runtime.getRuntime().totalMemory() / Runtime.getRuntime().maxMemory() > 0.8) {
							sampleSize = 4;
						}
					}
					
					// The view is sized from the stored image dimensions times the scale before
					// any bitmap is known, so the row has the same size whether it shows the image
					// or the progress area.
					ViewGroup.LayoutParams params = viewHolder.imageViewforCuoti.getLayoutParams();
					params.height = (int)(orImg.getHeight() * realScale);
					params.width = (int)(orImg.getWidth() * realScale);
					viewHolder.imageViewforCuoti.setLayoutParams(params);
					viewHolder.imageViewforCuoti.setPadding(0, 3, 0, 0);
					// The cache is keyed by the path's hash code, with the sample size passed
					// along; a null result takes the branch that queues a download.
					Bitmap oribit = BitmapCache.getInstance().getBitmap(path.hashCode(), path,sampleSize);
					if (oribit != null) {
						
						Matrix mx = viewHolder.imageViewforCuoti.getImageMatrix();
						// The image matrix is set to scale by the sample size on both axes.
						mx.setScale(sampleSize, sampleSize);
						viewHolder.imageViewforCuoti.setImageMatrix(mx);
						// The tag "cuotiIndex_offset" tells displayImgList which CuoTi and which
						// image in its flat order was tapped; for original images, the offset
						// equals the image index.
						viewHolder.imageViewforCuoti.setTag(index+"_"+i);
						viewHolder.imageViewforCuoti.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Appuntil.imgShowing blocks a second viewer launch while it is
								// set; this handler sets it after calling displayImgList.
								if(!Appuntil.imgShowing){
									displayImgList(cuotilist,(String)v.getTag());
									Appuntil.imgShowing = true;
								}
							}
						});
						
						viewHolder.ctImgDrawable = new BitmapDrawable(context.getResources(), oribit);
						viewHolder.imageViewforCuoti.setImageDrawable(viewHolder.ctImgDrawable);
						viewHolder.imageViewforCuoti.setVisibility(View.VISIBLE);
					} else {
						
						// Only an image with a uuid that is non-empty and not the literal "null"
						// is handed to MyTaskVarivables, together with the CuoTi's imgMaxWidth;
						// without one, only the progress area is shown.
						if(orImg.getUuid() != null && !"".equals(orImg.getUuid()) && !"null".equals(orImg.getUuid())){
						//尝试做一次请求,确保队列中有这个ctimg的下载任务
							float ctImgMaxWidth = ct.imgMaxWidth();
							List<CuoTiImg> imgList = new ArrayList<CuoTiImg>();
							imgList.add(orImg);
							MyTaskVarivables.instance().addListToMap(imgList,ctImgMaxWidth);
						}
						
						viewHolder.imageViewforCuoti.setBackgroundResource(R.drawable.ic_launcher);
						viewHolder.imageViewforCuoti.setVisibility(View.GONE);
						
						ViewGroup.LayoutParams paramsForProgress = viewHolder.progressLinear.getLayoutParams();
						// The progress area takes the size the image will have, so the row height
						// does not jump when the image arrives.
						paramsForProgress.height = params.height;
						paramsForProgress.width = params.width;
						viewHolder.progressLinear.setLayoutParams(paramsForProgress);
						viewHolder.progressLinear.setVisibility(View.VISIBLE);
					}
				}else if(rItem.get(index).startsWith("ZD")){
					int i = Integer.parseInt(rItem.get(index).split("@")[1]);
					List<CuoTiImg> myAnswersItems = ct.getMyAnswers();
					
					CuoTiImg myAnswersItem = myAnswersItems.get(i);
					String path = myAnswersItem.getFilePath();
					float realScale = 1.0f;
					if(map != null && map.size() > 0){
						String key = ct.getCtLocalId() + "_" + screenWidth;
						if(map.containsKey(key)){
							String scale = map.get(key);
							if(path.lastIndexOf(".")>0){
							String disPath = path.substring(0, path.lastIndexOf(".")) + "_" + scale + ".jpg";
							File scaleFile = new File(disPath);
							if(scaleFile != null && scaleFile.exists()){
									path = disPath;
									realScale = Float.valueOf(scale);
							    }
							}
						}
					}
					
					int sampleSize = 1;
					if (sampleSize == 1 && Runtime.getRuntime().maxMemory() < 67108864L) {
						sampleSize = 2;
					}
					if ((double) Runtime.getRuntime().totalMemory() / Runtime.getRuntime().maxMemory() > 0.6) {
						System.gc();
						if ((double) Runtime.getRuntime().totalMemory() / Runtime.getRuntime().maxMemory() > 0.8) {
							sampleSize = 4;
						}
					}
					
					ViewGroup.LayoutParams params = viewHolder.imageViewforCuoti.getLayoutParams();
					params.height = (int)(myAnswersItem.getHeight() * realScale);
					params.width = (int)(myAnswersItem.getWidth() * realScale);
					viewHolder.imageViewforCuoti.setLayoutParams(params);
					viewHolder.imageViewforCuoti.setPadding(0, 3, 0, 0);
					Bitmap myAnswersbit = BitmapCache.getInstance().getBitmap(path.hashCode(), path,sampleSize);
					if (myAnswersbit != null) {
						// The offset skips past the CuoTi's original images, matching the order
						// displayImgList builds. Example: with 3 originals, "ZD@1" gets tag
						// "index_4".
						i = i + (ct.getOriginalItems()==null?0:ct.getOriginalItems().size());
						Matrix mx = viewHolder.imageViewforCuoti.getImageMatrix();
						mx.setScale(sampleSize, sampleSize);
						viewHolder.imageViewforCuoti.setImageMatrix(mx);
						viewHolder.imageViewforCuoti.setTag(index+"_"+i);
						viewHolder.imageViewforCuoti.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(!Appuntil.imgShowing){
									displayImgList(cuotilist,(String)v.getTag());
									Appuntil.imgShowing = true;
								}
							}
						});
						
						viewHolder.ctImgDrawable = new BitmapDrawable(context.getResources(), myAnswersbit);
						viewHolder.imageViewforCuoti.setImageDrawable(viewHolder.ctImgDrawable);
						viewHolder.imageViewforCuoti.setVisibility(View.VISIBLE);
					} else {
						
						// Same queue-then-progress handling as the original-image rows, using the
						// answer image's uuid.
						if(myAnswersItem.getUuid() != null && !"".equals(myAnswersItem.getUuid()) && !"null".equals(myAnswersItem.getUuid())){
						//尝试做一次请求,确保队列中有这个ctimg的下载任务
							float ctImgMaxWidth = ct.imgMaxWidth();
							List<CuoTiImg> imgList = new ArrayList<CuoTiImg>();
							imgList.add(myAnswersItem);
							MyTaskVarivables.instance().addListToMap(imgList,ctImgMaxWidth);
							
						}
						
						viewHolder.imageViewforCuoti.setBackgroundResource(R.drawable.ic_launcher);
						viewHolder.imageViewforCuoti.setVisibility(View.GONE);
						
						ViewGroup.LayoutParams paramsForProgress = viewHolder.progressLinear.getLayoutParams();
						paramsForProgress.height = params.height;
						paramsForProgress.width = params.width;
						viewHolder.progressLinear.setLayoutParams(paramsForProgress);
						viewHolder.progressLinear.setVisibility(View.VISIBLE);
					}
				}
				else if(rItem.get(index).startsWith("ZJ")){
					int i = Integer.parseInt(rItem.get(index).split("@")[1]);
					List<CuoTiImg> rightAnswersItems = ct.getRightAnswers();
					CuoTiImg rightAnswersItem = rightAnswersItems.get(i);
					String path = rightAnswersItem.getFilePath();
					float realScale = 1.0f;
					if(map != null && map.size() > 0){
						String key = ct.getCtLocalId() + "_" + screenWidth;
						if(map.containsKey(key)){
							String scale = map.get(key);
							if(path.lastIndexOf(".")>0){
							String disPath = path.substring(0, path.lastIndexOf(".")) + "_" + scale + ".jpg";
							File scaleFile = new File(disPath);
							if(scaleFile != null && scaleFile.exists()){
									path = disPath;
									realScale = Float.valueOf(scale);
							    }
							}
						}
					}
					
					int sampleSize = 1;
					if (sampleSize == 1 && Runtime.getRuntime().maxMemory() < 67108864L) {
						sampleSize = 2;
					}
					if ((double) Runtime.getRuntime().totalMemory() / Runtime.getRuntime().maxMemory() > 0.6) {
						System.gc();
						if ((double) Runtime.getRuntime().totalMemory() / Runtime.getRuntime().maxMemory() > 0.8) {
							sampleSize = 4;
						}
					}
					
					ViewGroup.LayoutParams params = viewHolder.imageViewforCuoti.getLayoutParams();
					params.height = (int)(rightAnswersItem.getHeight() * realScale);
					params.width = (int)(rightAnswersItem.getWidth() * realScale);
					viewHolder.imageViewforCuoti.setLayoutParams(params);
					viewHolder.imageViewforCuoti.setPadding(0, 3, 0, 0);
					Bitmap rightAnswersbit = BitmapCache.getInstance().getBitmap(path.hashCode(), path,sampleSize);
					if (rightAnswersbit != null) {
						// The offset adds the original and answer image counts; with 2 originals
						// and 1 answer image, "ZJ@0" gets offset 3.
						i = i + (ct.getOriginalItems()==null?0:ct.getOriginalItems().size())+(ct.getMyAnswers()==null?0:ct.getMyAnswers().size());
						Matrix mx = viewHolder.imageViewforCuoti.getImageMatrix();
						mx.setScale(sampleSize, sampleSize);
						viewHolder.imageViewforCuoti.setImageMatrix(mx);
						viewHolder.imageViewforCuoti.setTag(index+"_"+i);
						viewHolder.imageViewforCuoti.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(!Appuntil.imgShowing){
									displayImgList(cuotilist,(String)v.getTag());
									Appuntil.imgShowing = true;
								}
							}
						});
						
						viewHolder.ctImgDrawable = new BitmapDrawable(context.getResources(), rightAnswersbit);
						viewHolder.imageViewforCuoti.setImageDrawable(viewHolder.ctImgDrawable);
						viewHolder.imageViewforCuoti.setVisibility(View.VISIBLE);
					} else {
						
						// Same queue-then-progress handling as the original-image rows, using the
						// correct-answer image's uuid.
						if(rightAnswersItem.getUuid() != null && !"".equals(rightAnswersItem.getUuid()) && !"null".equals(rightAnswersItem.getUuid())){
						//尝试做一次请求,确保队列中有这个ctimg的下载任务
							float ctImgMaxWidth = ct.imgMaxWidth();
							List<CuoTiImg> imgList = new ArrayList<CuoTiImg>();
							imgList.add(rightAnswersItem);
							MyTaskVarivables.instance().addListToMap(imgList,ctImgMaxWidth);
							
						}
						
						viewHolder.imageViewforCuoti.setBackgroundResource(R.drawable.ic_launcher);
						viewHolder.imageViewforCuoti.setVisibility(View.GONE);
						
						ViewGroup.LayoutParams paramsForProgress = viewHolder.progressLinear.getLayoutParams();
						paramsForProgress.height = params.height;
						paramsForProgress.width = params.width;
						viewHolder.progressLinear.setLayoutParams(paramsForProgress);
						viewHolder.progressLinear.setVisibility(View.VISIBLE);
					}
				}
				else if(rItem.get(index).startsWith("FS")){
					int i = Integer.parseInt(rItem.get(index).split("@")[1]);
					List<CuoTiImg> postmortemImgs = ct.getPostmortemImgs();
					CuoTiImg postmortemImg = postmortemImgs.get(i);
					String path = postmortemImg.getFilePath();
					
					float realScale = 1.0f;
					if(map != null && map.size() > 0){
						String key = ct.getCtLocalId() + "_" + screenWidth;
						if(map.containsKey(key)){
							String scale = map.get(key);
							if(path.lastIndexOf(".")>0){
							String disPath = path.substring(0, path.lastIndexOf(".")) + "_" + scale + ".jpg";
							File scaleFile = new File(disPath);
							if(scaleFile != null && scaleFile.exists()){
									path = disPath;
									realScale = Float.valueOf(scale);
							    }
							}
						}
					}
					
					int sampleSize = 1;
					if (sampleSize == 1 && Runtime.getRuntime().maxMemory() < 67108864L) {
						sampleSize = 2;
					}
					if ((double) Runtime.getRuntime().totalMemory() / Runtime.getRuntime().maxMemory() > 0.6) {
						System.gc();
						if ((double) Runtime.getRuntime().totalMemory() / Runtime.getRuntime().maxMemory() > 0.8) {
							sampleSize = 4;
						}
					}
					
					ViewGroup.LayoutParams params = viewHolder.imageViewforCuoti.getLayoutParams();
					params.height = (int)(postmortemImg.getHeight() * realScale);
					params.width = (int)(postmortemImg.getWidth() * realScale);
					viewHolder.imageViewforCuoti.setLayoutParams(params);
					viewHolder.imageViewforCuoti.setPadding(0, 3, 0, 0);
					Bitmap postmortemImgBit = BitmapCache.getInstance().getBitmap(path.hashCode(), path,sampleSize);
					if (postmortemImgBit != null) {
						// The offset adds the original, answer and correct-answer counts, which
						// places this image after all of them in the CuoTi's expanded flat order.
						i = i + (ct.getOriginalItems()==null?0:ct.getOriginalItems().size())+(ct.getMyAnswers()==null?0:ct.getMyAnswers().size())+(ct.getRightAnswers()==null?0:ct.getRightAnswers().size());
						Matrix mx = viewHolder.imageViewforCuoti.getImageMatrix();
						mx.setScale(sampleSize, sampleSize);
						viewHolder.imageViewforCuoti.setImageMatrix(mx);
						viewHolder.imageViewforCuoti.setTag(index+"_"+i);
						viewHolder.imageViewforCuoti.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(!Appuntil.imgShowing){
									displayImgList(cuotilist,(String)v.getTag());
									Appuntil.imgShowing = true;
								}
							}
						});
						viewHolder.ctImgDrawable = new BitmapDrawable(context.getResources(), postmortemImgBit);
						viewHolder.imageViewforCuoti.setImageDrawable(viewHolder.ctImgDrawable);
						viewHolder.imageViewforCuoti.setVisibility(View.VISIBLE);
					} else {
						
						// Same queue-then-progress handling as the other image rows, using the
						// reflection image's uuid.
						if(postmortemImg.getUuid() != null && !"".equals(postmortemImg.getUuid()) && !"null".equals(postmortemImg.getUuid())){
						//尝试做一次请求,确保队列中有这个ctimg的下载任务
							float ctImgMaxWidth = ct.imgMaxWidth();
							List<CuoTiImg> imgList = new ArrayList<CuoTiImg>();
							imgList.add(postmortemImg);
							MyTaskVarivables.instance().addListToMap(imgList,ctImgMaxWidth);
							
						}
						
						viewHolder.imageViewforCuoti.setBackgroundResource(R.drawable.ic_launcher);
						viewHolder.imageViewforCuoti.setVisibility(View.GONE);
						
						ViewGroup.LayoutParams paramsForProgress = viewHolder.progressLinear.getLayoutParams();
						paramsForProgress.height = params.height;
						paramsForProgress.width = params.width;
						viewHolder.progressLinear.setLayoutParams(paramsForProgress);
						viewHolder.progressLinear.setVisibility(View.VISIBLE);
					}
				}

				// The next-row check uses the bottom-corner shape when the next row belongs to
				// another CuoTi or there is no next row, and the very last row also shows the
				// spacer image. The previous-row check runs afterwards and wins, so a CuoTi with
				// only one row, such as an NS row, ends up with the top-corner shape.
				Map<Integer,String> nextItem = new HashMap<Integer,String>();
				if(position+1 < realDisplayList.size()){
					nextItem = realDisplayList.get(position+1);
				}
				if(nextItem.size()>0){
					int nextIndex = nextItem.keySet().iterator().next();
					if(index != nextIndex){
						viewHolder.itemRootLinear.setBackgroundResource(R.drawable.shape_buttom_corner_no_top_line);
					}
				}else{
					viewHolder.itemRootLinear.setBackgroundResource(R.drawable.shape_buttom_corner_no_top_line);
					viewHolder.holdPlaceImg.setVisibility(View.VISIBLE);
				}
				Map<Integer,String> lastItem = new HashMap<Integer,String>();
				if(position-1 >= 0 && position-1 < realDisplayList.size()){
					lastItem = realDisplayList.get(position-1);
				}
				if(lastItem.size()>0){
					int lastIndex = lastItem.keySet().iterator().next();
					if(index != lastIndex){
						viewHolder.itemRootLinear.setBackgroundResource(R.drawable.shape_top_corner_no_bottom_line);
					}
				}else{
					viewHolder.itemRootLinear.setBackgroundResource(R.drawable.shape_top_corner_no_bottom_line);
				}
			}
			
			
		}
		return convertView;
	}

	/**
	 * Builds one flat list of every image the viewer can page through, each entry
	 * "filePath&caption&id", and opens Activity_ItemImgShow at the tapped image. tag is
	 * "cuotiIndex_offset". The CuoTis before the tapped one are walked first, so the number of
	 * entries ahead of it is known.
	 */
	public void displayImgList(List<CuoTi> ctList,String tag){
		List<String> displayList = new ArrayList<String>();
		// Each earlier CuoTi always adds its original images, and adds answer, correct-answer and
		// reflection images only when expanded, in the same order the image rows use.
		for(int i=0;i<Integer.parseInt(tag.split("_")[0]);i++){
			CuoTi ct = ctList.get(i);
			String questionText = "";
			if(ct.getUserId().intValue() == 0){
				questionText += ct.getSquence() + ".";
			}else{
				if(ct.getNeedToUpdate().intValue() == 1){
					questionText += "(在本地，待上传)";
				}else{
					questionText += ct.getSquence() + ".";
				}
			}
			if(ct.getSource() != null && !"".equals(ct.getSource())){
				questionText += "[来源：" + ct.getSource() + "]";
			}
			if(ct.getQuestionText() != null && !"".equals(ct.getQuestionText()) && !ct.getQuestionText().equals("null")){
				questionText += "原题图片：" + ct.getQuestionText();
			}
			
			
			String myAnswerText = "";
			if(ct.getUserId().intValue() == 0){
				myAnswerText += ct.getSquence() + ".";
			}else{
				if(ct.getNeedToUpdate().intValue() == 1){
					myAnswerText += "(在本地，待上传)";
				}else{
					myAnswerText += ct.getSquence() + ".";
				}
			}
			if(ct.getSource() != null && !"".equals(ct.getSource())){
				myAnswerText += "[来源：" + ct.getSource() + "]";
			}
			if(ct.getMyAnswerText() != null && !"".equals(ct.getMyAnswerText()) && !ct.getMyAnswerText().equals("null")){
				myAnswerText += "我的作答：" + ct.getMyAnswerText();
			}else{
				myAnswerText += "我的作答";
			}
			
			
			String corractAnswerText = "";
			if(ct.getUserId().intValue() == 0){
				corractAnswerText += ct.getSquence() + ".";
			}else{
				if(ct.getNeedToUpdate().intValue() == 1){
					corractAnswerText += "(在本地，待上传)";
				}else{
					corractAnswerText += ct.getSquence() + ".";
				}
			}
			if(ct.getSource() != null && !"".equals(ct.getSource())){
				corractAnswerText += "[来源：" + ct.getSource() + "]";
			}
			if(ct.getCorractAnswerText() != null && !"".equals(ct.getCorractAnswerText()) && !ct.getCorractAnswerText().equals("null")){
				corractAnswerText += "正确答案：" + ct.getCorractAnswerText();
			}else{
				corractAnswerText += "正确答案";
			}
			
			for (CuoTiImg ctimg : ct.getOriginalItems()) {
				String messageOfImg = ctimg.getFilePath()+"&"+questionText+"&"+ctimg.getId();
				displayList.add(messageOfImg);
			}
			if(ct.getExpandedDetail() != null && ct.getExpandedDetail() != 0){
				for (CuoTiImg ctimg : ct.getMyAnswers()) {
					String messageOfImg = ctimg.getFilePath()+"&"+myAnswerText+"&"+ctimg.getId();
					displayList.add(messageOfImg);
				}
				for (CuoTiImg ctimg : ct.getRightAnswers()) {
					String messageOfImg = ctimg.getFilePath()+"&"+corractAnswerText+"&"+ctimg.getId();
					displayList.add(messageOfImg);
				}
				if(ct.getPostmortemDict() != null && !"".equals(ct.getPostmortemDict()) && !ct.getPostmortemDict().equals("null")){
					
					// For these CuoTis, reflection images come from the postmortemDict JSON. Each
					// object in "postmortemImages" gives a path looked up by its "uid", or its
					// "file" value when uid is empty. If parsing fails, the empty object has no
					// such array, and no reflection images are added.
					JSONObject postmortemDict = new JSONObject();
					try {
						postmortemDict = new JSONObject(ct.getPostmortemDict());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					if(postmortemDict != null && postmortemDict.optJSONArray("postmortemImages") != null){
						String summaryText = "";
						if(ct.getUserId().intValue() == 0){
							summaryText += ct.getSquence() + ".";
						}else{
							// This caption shows the pending-upload note for needToUpdate 2, not 1
							// as in the question and answer captions.
							if(ct.getNeedToUpdate().intValue() == 2){
								summaryText += "(在本地，待上传)";
							}else{
								summaryText += ct.getSquence() + ".";
							}
						}
						if(postmortemDict.optString("postmortemText") != null && !"".equals(postmortemDict.optString("postmortemText")) && !postmortemDict.optString("postmortemText").equals("null")){
							summaryText += "反思总结："+postmortemDict.optString("postmortemText");
						}else{
							summaryText += "反思总结";
						}
						
						for(int j=0;j<postmortemDict.optJSONArray("postmortemImages").length();j++){
							if(postmortemDict.optJSONArray("postmortemImages").optJSONObject(j) != null){
								String filePath = "";
								if(!"".equals(postmortemDict.optJSONArray("postmortemImages").optJSONObject(j).optString("uid"))){
									filePath = ImagesTools.getCachedPathOfImageFileByUID(postmortemDict.optJSONArray("postmortemImages").optJSONObject(j).optString("uid"));
								}else{
									filePath = postmortemDict.optJSONArray("postmortemImages").optJSONObject(j).optString("file");
								}
								if(!filePath.equals("")){
									// These entries use the path's hash code as their id, since
									// the JSON objects carry no image id.
									String messageOfImg = filePath+"&"+summaryText+"&"+filePath.hashCode();
									displayList.add(messageOfImg);
								}
							}
						}
					}
				}
				
			}
		}
		// Example: with tag "2_1", CuoTi 0 collapsed with 2 originals and CuoTi 1 expanded with 1
		// original and 1 answer image give 4 earlier entries, so myIndex is 5.
		int myIndex = displayList.size()+Integer.parseInt(tag.split("_")[1]);
		// From the tapped CuoTi onward, reflection images come from getPostmortemImgs, and the
		// reflection caption embeds the raw postmortemDict string.
		for(int i=Integer.parseInt(tag.split("_")[0]);i<cuotilist.size();i++){
			CuoTi ct = ctList.get(i);
			String questionText = "";
			if(ct.getUserId().intValue() == 0){
				questionText += ct.getSquence() + ".";
			}else{
				if(ct.getNeedToUpdate().intValue() == 1){
					questionText += "(在本地，待上传)";
				}else{
					questionText += ct.getSquence() + ".";
				}
			}
			if(ct.getSource() != null && !"".equals(ct.getSource())){
				questionText += "[来源：" + ct.getSource() + "]";
			}
			if(ct.getQuestionText() != null && !"".equals(ct.getQuestionText()) && !ct.getQuestionText().equals("null")){
				questionText += "原题图片" + ct.getQuestionText();
			}
			
			String myAnswerText = "";
			if(ct.getUserId().intValue() == 0){
				myAnswerText += ct.getSquence() + ".";
			}else{
				if(ct.getNeedToUpdate().intValue() == 1){
					myAnswerText += "(在本地，待上传)";
				}else{
					myAnswerText += ct.getSquence() + ".";
				}
			}
			if(ct.getSource() != null && !"".equals(ct.getSource())){
				myAnswerText += "[来源：" + ct.getSource() + "]";
			}
			if(ct.getMyAnswerText() != null && !"".equals(ct.getMyAnswerText()) && !ct.getMyAnswerText().equals("null")){
				myAnswerText += "我的作答" + ct.getMyAnswerText();
			}else{
				myAnswerText += "我的作答";
			}
			
			String corractAnswerText = "";
			if(ct.getUserId().intValue() == 0){
				corractAnswerText += ct.getSquence() + ".";
			}else{
				if(ct.getNeedToUpdate().intValue() == 1){
					corractAnswerText += "(在本地，待上传)";
				}else{
					corractAnswerText += ct.getSquence() + ".";
				}
			}
			if(ct.getSource() != null && !"".equals(ct.getSource())){
				corractAnswerText += "[来源：" + ct.getSource() + "]";
			}
			if(ct.getCorractAnswerText() != null && !"".equals(ct.getCorractAnswerText()) && !ct.getCorractAnswerText().equals("null")){
				corractAnswerText += "正确答案" + ct.getCorractAnswerText();
			}else{
				corractAnswerText += "正确答案";
			}
			
			String summaryText = "";
			if(ct.getUserId().intValue() == 0){
				summaryText += ct.getSquence() + ".";
			}else{
				if(ct.getNeedToUpdate().intValue() == 2){
					summaryText += "(在本地，待上传)";
				}else{
					summaryText += ct.getSquence() + ".";
				}
			}
			if(ct.getPostmortemDict() != null && !"".equals(ct.getPostmortemDict()) && !ct.getPostmortemDict().equals("null")){
				summaryText += "反思总结：" + ct.getPostmortemDict();
			}else{
				summaryText += "反思总结";
			}
			
			for (CuoTiImg ctimg : ct.getOriginalItems()) {
				String messageOfImg = ctimg.getFilePath()+"&"+questionText+"&"+ctimg.getId();
				displayList.add(messageOfImg);
			}
			if(ct.getExpandedDetail() != null && ct.getExpandedDetail() != 0){
				for (CuoTiImg ctimg : ct.getMyAnswers()) {
					String messageOfImg = ctimg.getFilePath()+"&"+myAnswerText+"&"+ctimg.getId();
					displayList.add(messageOfImg);
				}
				for (CuoTiImg ctimg : ct.getRightAnswers()) {
					String messageOfImg = ctimg.getFilePath()+"&"+corractAnswerText+"&"+ctimg.getId();
					displayList.add(messageOfImg);
				}
				for (CuoTiImg ctimg : ct.getPostmortemImgs()) {
					String messageOfImg = ctimg.getFilePath()+"&"+summaryText+"&"+ctimg.getId();
					displayList.add(messageOfImg);
				}
				
			}
		}
		
		// The list is passed as a Serializable extra along with the start index; ctActivity serves
		// as both the Intent's context and the launcher.
		Intent intent = new Intent(ctActivity,Activity_ItemImgShow.class);
		intent.putExtra("myIndex", myIndex);
		intent.putExtra("displayList",(Serializable)displayList);
		ctActivity.startActivity(intent);
	
	}
	
	@Override
	public int getPositionForSection(int section) {
		// Sections are not used: every section maps to position 0, every position maps to section
		// 0, and getSections returns no array.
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
	
	public void head_subject_img(String img_id){
		
	}
	
	/* 
	 * 
	 * 对列表中正确的错题进行数据解析 按照 【主体项】、【各图片项】、【各选中的AN项】 解析组成  realList
	 * 前提是  cuotiList 的数据没有明显的错误和缺失
	 * 
	 *  */
	@SuppressLint("UseSparseArrays")
	public List<Map<Integer,String>> sortItemsFromCuotiList(List<CuoTi> ctList){
		// Rows for each CuoTi come in this order: YW, YT@0..n, AN, then, when expanded, DW, ZD@*,
		// ZW, ZJ@*, FW, FS@*, and BQ, ZS, CY for non-empty values. Example: a collapsed CuoTi with
		// 2 original images gives YW, YT@0, YT@1, AN (4 rows). Expanding it with 1 answer image
		// and nothing else adds DW, ZD@0, ZW, FW, for 8.
		List<Map<Integer,String>> rList = new ArrayList<Map<Integer,String>>();
		for(int i=0;i<ctList.size();i++){
			CuoTi ct = ctList.get(i);
			Map<Integer,String> ctItem = new HashMap<Integer,String>();
			// A CuoTi whose local id is -404 contributes no rows; the loop moves on before
			// anything is added for it.
			if(ct.getCtLocalId().intValue() == -404){
				ctItem.put(i, "CL");
				continue;
			}else if(ct.getCtServerId() != null && ct.getCtServerId() != 0 && ct.getNeedToUpdate().intValue() == 0 && (ct.getLastUpdateDate() == null || "".equals(ct.getLastUpdateDate()) || "null".equals(ct.getLastUpdateDate()) ) ){
				ctItem.put(i, "NS");
				rList.add(ctItem);
				continue;
			}else{
				ctItem.put(i, "YW");
				rList.add(ctItem);
			}
				
			List<CuoTiImg> ctImgList1 = ct.getOriginalItems();
			for(int j=0;j<ctImgList1.size();j++){
				ctItem = new HashMap<Integer,String>();
				ctItem.put(i, "YT@"+j);
				rList.add(ctItem);
			}
			ctItem = new HashMap<Integer,String>();
			ctItem.put(i, "AN");
			rList.add(ctItem);
			// The auto-expand preference is read once for each CuoTi; only the value "expend"
			// turns it on.
			SharedPreferencesHelper sh = SharedPreferencesHelper.instance(context, "AUTOEXPEND_SETTING");
			String isExpand = sh.getValue("autoexpendimg");
			// A CuoTi with no stored choice (null or -1) is switched to expanded and persisted
			// when auto-expand is on, so a rebuild can write to storage. This needs ctManager,
			// which is created here when the constructor did not create it.
			if((ct.getExpandedDetail()==null || ct.getExpandedDetail() == -1) && "expend".equals(isExpand)){
				ct.setExpandedDetail(Integer.valueOf(1));
				if(ctManager == null){
					ctManager = new CTManagerImpl(context);
				}
				ctManager.saveExpandedDetail(ct.getCtLocalId(), 1);
			}
			// expandedDetail is checked again after the auto-expand step, so a CuoTi just switched
			// to 1 gets its detail rows in this same pass.
			if(ct.getExpandedDetail() != null && ct.getExpandedDetail() != 0){
				ctItem = new HashMap<Integer,String>();
				ctItem.put(i, "DW");
				rList.add(ctItem);
				List<CuoTiImg> ctImgList2 = ct.getMyAnswers();
				for(int j=0;j<ctImgList2.size();j++){
					ctItem = new HashMap<Integer,String>();
					ctItem.put(i, "ZD@"+j);
					rList.add(ctItem);
				}
				ctItem = new HashMap<Integer,String>();
				ctItem.put(i, "ZW");
				rList.add(ctItem);
				List<CuoTiImg> ctImgList3 = ct.getRightAnswers();
				for(int j=0;j<ctImgList3.size();j++){
					ctItem = new HashMap<Integer,String>();
					ctItem.put(i, "ZJ@"+j);
					rList.add(ctItem);
				}
				ctItem = new HashMap<Integer,String>();
				ctItem.put(i, "FW");
				rList.add(ctItem);
				List<CuoTiImg> ctImgList4 = ct.getPostmortemImgs();
				for(int j=0;j<ctImgList4.size();j++){
					ctItem = new HashMap<Integer,String>();
					ctItem.put(i, "FS@"+j);
					rList.add(ctItem);
				}
				// These three rows are added for any non-null, non-empty value; getView also
				// treats the literal "null" as empty and hides the text area in that case.
				if(ct.getLabelString() != null && !"".equals(ct.getLabelString())){
					ctItem = new HashMap<Integer,String>();
					ctItem.put(i, "BQ");
					rList.add(ctItem);
				}
				if(ct.getKnowledgePoints() != null && !"".equals(ct.getKnowledgePoints())){
					ctItem = new HashMap<Integer,String>();
					ctItem.put(i, "ZS");
					rList.add(ctItem);
				}
				if(ct.getWrongReson() != null && !"".equals(ct.getWrongReson())){
					ctItem = new HashMap<Integer,String>();
					ctItem.put(i, "CY");
					rList.add(ctItem);
				}
			}
		}
		return rList;
	}
	
	/**
	 * Holds the child views of one inflated row, stored as the view's tag so recycled rows skip
	 * the lookups. ctImgDrawable is the drawable currently bound to the image view and is dropped
	 * when the row is reused; the two colour lists hold the layout's original count colours.
	 */
	static class ViewHolder {
		LinearLayout loadingLinear;
		LinearLayout itemRootLinear;
		LinearLayout textLinear;
		ImageView iconbeforeText;
		ImageView cuotiCheckButton;
		TextView textViewforCuoti;
		ImageView imageViewforCuoti;
		LinearLayout progressLinear;
		LinearLayout buttonLinear;
		ImageView deleteImg;
		ImageView summaryImg;
		ImageView editBtn;
		ImageView rightImg;
		TextView rightNum;
		ImageView errorImg;
		TextView errorNum;
		ImageView allImg;
		TextView allText;
		ImageView holdPlaceImg;
		Drawable ctImgDrawable;
		ColorStateList rightNumColors;
		ColorStateList errorNumColors;
	}
	
}
