/*
 * Lets the user mark rectangles of several kinds on a photo and cuts those regions out into saved
 * images for a question record. A photo path arrives through the intent or the gallery picker;
 * showOriBackImg lists the images in the same folder, decodes the chosen one on a worker thread
 * and posts message 1111, whose handler fits the bitmap to the view with a scale matrix and
 * reattaches any rectangles already stored for that path. Drags and pinches rewrite the shared
 * matrix, and every rectangle view is repositioned from its image-space attribute through
 * imageToSurfaceInfo. Confirming runs cropInit, which stores the current rectangles per path and
 * reads the intersect and gray settings, possibly asking through dialogs; crop then cuts every
 * stored path on a single-thread executor and reports back through handler messages 1 to 4.
 */
package com.evlavan.errorbook.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.bean.Attribute;
import com.evlavan.errorbook.common.Constants;
import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.service.CTManager;
import com.evlavan.errorbook.service.CT_IMGManager;
import com.evlavan.errorbook.service.ZCBManager;
import com.evlavan.errorbook.service.impl.CTManagerImpl;
import com.evlavan.errorbook.service.impl.CT_IMGManagerImpl;
import com.evlavan.errorbook.service.impl.ZCBManagerImpl;
import com.evlavan.errorbook.until.BitmapCache;
import com.evlavan.errorbook.until.ImagesTools;
import com.evlavan.errorbook.until.PropertyUtils;
import com.evlavan.errorbook.until.SharedPreferencesHelper;
import com.evlavan.errorbook.until.ToastUntil;
import com.evlavan.errorbook.until.WebViewUtil;
import com.evlavan.errorbook.view.MyRectCustomView;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lint warnings are suppressed for the non-static Handler subclass assigned to the handler field
 * and for float math.
 */
@SuppressLint({ "HandlerLeak", "FloatMath" })
public class ImageMadeActivity extends Activity {
	private static final String TAG = "ImageMadeActivity";
	private TextView flushBtn;
	private TextView frontPageBtn;
	private TextView nextPageBtn;
	private List<String> imgPathList;

	private TextView yuanti_img, zuoda_img, zhengjie_img, zhedang_img,
			fansi_img;
	private LinearLayout back_last;
	private TextView rotateImageButton;
	// Screen size in pixels, written by init from the display metrics each time an instance is
	// created and shared by all instances because the fields are static.
	public static int width;
	public static int height;
	private CTManager ctManager;
	private ZCBManager zcbManager;
	private CT_IMGManager imgManager;
	private Bitmap rotateImg;
	private Handler mHandler = null;
	private Matrix rotateMatrix = new Matrix();
	private int rotateMod = 0;
	// Set by saveJpeg to the name of the last file it tried to write, before the write happens, so
	// it holds the name even when writing fails.
	public static String mCurrentPhotoFile;
	private Bitmap mBitmap;
	public boolean mSaving;
	public boolean mWaitingToPick;
	private MappedByteBuffer buffer;
	private MyRectCustomView m;
	private PointF startPoint = new PointF();
	// Gesture state for ImageViewTouch: 0 means no gesture, single (1) a one-finger drag, multi
	// (2) a pinch.
	private int mode = 0;
	private int single = 1, multi = 2;
	private boolean fromWeb = false;
	private boolean fromItemList = false;
	// Mode 3 makes properZoomScaleOfImageInMaxSizeWithMode take the smaller ratio so the whole
	// image fits, and it also makes the drag code clamp both axes.
	private int scaleMode = 3;
	private int chose;
	// Rectangles per image path, used when the screen is opened with fromWeb or isSummary; other
	// launches keep them in the static WebViewUtil.rectMap instead.
	private Map<String, List<MyRectCustomView>> rectSpMap;
	private ProgressDialog dialog;
	private ProgressDialog prompt_dialog;
	private ImageView img_photo;
	private FrameLayout root;
	private float scaleTimes;// 缩放比例
	// Current image matrix; it is the only source of scale and offset for converting between image
	// and screen coordinates. currentMatrix holds a snapshot taken when a gesture starts, so each
	// move is applied to that snapshot instead of piling up per event.
	private Matrix matrix = new Matrix();
	private Matrix currentMatrix = new Matrix();
	private int backImgWidth;
	private int backImgHeight;
	// 切割矩形标签所用
	private float rectWidth;
	private float rectHeight;
	private float rectStartLeft;
	private float rectStartTop;
	private List<MyRectCustomView> rectList;

	// Matrix translation as of the last coordinate conversion; the Y offset includes the image
	// view's top, so results are in the coordinates of the root frame.
	private float imgOffSetX;
	private float imgOffSetY;
	// 判断交叉部分的相关操作
	private String intersectType = "alert";// 默认为弹窗
	// Gray handling passed to cropImgFromBitmap: whiteImg sets "white", notWhiteImg sets
	// "holdImg", and cropInit copies the saved gray setting into it.
	private String checkGrayType="alertWhite";//默认是白化前提醒
	private String grayType;
	private String graylevelType;
	private SharedPreferencesHelper graysetting;
	private Attribute rectInSurfaceAttribute;
	private String captureImgPath;
	private Bitmap disBitmap;
	private Dialog imgIntersectOperationDialog;
	private AlertDialog imgOperationDialog;
	private PointF midPoint;
	private float startDistance;
	private ProgressDialog mProgress;
	// Receives results from the worker threads on the thread that created it. Message 1 returns
	// summary images, 2 returns answer paths for the web flow, 3 ends a normal build, 4 reports a
	// failed cut, and 1111 shows a freshly decoded bitmap.
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The summary paths go back to the caller as a String array under "summaryImages",
			// then the screen closes.
			case 1:
				ArrayList<String> summaryList = msg.getData()
						.getStringArrayList("summaryList");
				Intent intent = new Intent();
				// toArray fills the presized array and returns it, so summaryPaths ends up holding
				// every path in list order.
				String[] summaryPaths = new String[summaryList.size()];
				summaryPaths = summaryList.toArray(summaryPaths);
				intent.putExtra("summaryImages", summaryPaths);
				setResult(RESULT_OK, intent);
				if (dialog != null) {
					dialog.dismiss();
				}
				finish();
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_left_out);
				break;
			// Web flow: the answer image paths collected by crop go back unchanged as a string
			// list extra.
			case 2:
				ArrayList<String> paths = msg.getData().getStringArrayList(
						"paths");
				Intent in = new Intent();
				in.putStringArrayListExtra("paths", paths);
				setResult(RESULT_OK, in);
				if (dialog != null) {
					dialog.dismiss();
				}
				finish();
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_left_out);
				break;
			// Unless opened from the item list, the tab screen is started with fromPhotos. Unless
			// launched from tab MP, the change flags go back as
			// "original,answer,correctanswer,summary", for example "1,0,0,0" when only original
			// images were cut; in the tab MP case the screen stays open here.
			case 3:
				if (dialog != null) {
					dialog.dismiss();
				}
				if (!fromItemList) {
					Intent inte = new Intent(ImageMadeActivity.this,
							Tab_ZhaiCuoTi_Activity.class);
					inte.putExtra("fromPhotos", true);
					startActivity(inte);
				}
				if (!formTabMP) {
					Intent intentBack = new Intent();
					String changeStr = msg.getData().getString("changeStr");
					intentBack.putExtra("changeState", changeStr);
					setResult(RESULT_OK, intentBack);
					finish();
				}
				break;
			// Sent once for each image whose cut fails, so several toasts can appear during one
			// run.
			case 4:
				if (dialog != null) {
					dialog.dismiss();
				}
				ToastUntil.initLongToast(ImageMadeActivity.this, "框图失败，请重试");
				break;
			// The available height comes from the image view itself, so the view has to be laid
			// out already. Example: a view 1080 wide and 1500 high with a 2000x3000 bitmap gives
			// ratios 0.54 and 0.5; mode 3 picks 0.5 and the image is shown at 1000x1500.
			case 1111:
				Matrix m = new Matrix();
				WindowManager wm = getWindowManager();
				int screenWidth = wm.getDefaultDisplay().getWidth();
				int screenHeight = img_photo.getHeight();
				int imgWidth = disBitmap.getWidth();
				int imgHeight = disBitmap.getHeight();
				float f = disBitmap.getWidth();
				float f1 = disBitmap.getHeight();

				Point imageSize = new Point();
				Point maxSize = new Point();
				imageSize.set(imgWidth, imgHeight);
				maxSize.set(screenWidth, screenHeight);
				img_photo.setAdjustViewBounds(true);

				originScale = properZoomScaleOfImageInMaxSizeWithMode(imageSize,
						maxSize, scaleMode);
				float displayWidth = disBitmap.getWidth() * originScale;
				float displayHeight = disBitmap.getHeight() * originScale;
				m.postScale(originScale, originScale);
				// The matrix is replaced outright, so any earlier pan is dropped and the new image
				// starts at the top left with the fit scale.
				matrix = m;
				img_photo.setScaleType(ImageView.ScaleType.MATRIX);
				img_photo.setImageMatrix(m);

				img_photo.setImageBitmap(disBitmap);
				img_photo.setOnTouchListener(new ImageViewTouch());

				// With a displayed size of 900x1200 the rectangle is 300x400 and starts at (150,
				// 200), one sixth of the way in on each axis.
				rectWidth = displayWidth / 3;
				rectHeight = displayHeight / 3;
				rectStartLeft = displayWidth / 2 - rectWidth;
				rectStartTop = displayHeight / 2 - rectHeight;
				// A fresh list keeps rectangles of the previous image off this one; the old list
				// object stays referenced from its map entry.
				rectList = new ArrayList<MyRectCustomView>();
				// Rectangles are restored from the same store that cropInit and the paging buttons
				// write to for this launch mode.
				if (getIntent().getBooleanExtra("fromWeb", false)
						|| getIntent().getBooleanExtra("isSummary", false)) {
					if (rectSpMap != null && rectSpMap.size() > 0) {
						if (imgPathList != null
								&& imgPathList.size() > pathIndex) {// 是否存在矩形集合
							List<MyRectCustomView> list = rectSpMap
									.get(imgPathList.get(pathIndex));
							if (list != null && list.size() > 0) {
								for (MyRectCustomView mRect : list) {
									// A view can be added only while it has no parent, otherwise
									// addView throws IllegalStateException, so each stored view is
									// detached from its old frame first.
									if (mRect.getParent() != null) {
										FrameLayout pFrameLayout = (FrameLayout) mRect
												.getParent();
										pFrameLayout.removeView(mRect);
									}
									root.addView(mRect);
									rectList.add(mRect);
								}
							}
						}

					}
				} else {
					// Other launches ask WebViewUtil.getImgRect for the rectangles stored under
					// the current path.
					if (imgPathList != null
							&& imgPathList.size() > pathIndex) {
						List<MyRectCustomView> list = WebViewUtil
								.getImgRect(imgPathList.get(pathIndex));
						if (list != null && list.size() > 0) {
							for (MyRectCustomView mRect : list) {
								if (mRect.getParent() != null) {
									FrameLayout pFrameLayout = (FrameLayout) mRect
											.getParent();
									pFrameLayout.removeView(mRect);
								}
								root.addView(mRect);
								rectList.add(mRect);
							}
						}

					}
				}

				break;
			}
		}

	};
	private TextView back_album;
	private boolean formTabMP = false;

	// Mode 1 fits the width, 2 fits the height, 3 fits inside both (the smaller ratio), and 4
	// fills both (the larger ratio); any other mode returns 1. Example: image 2000x1000 in a
	// 1000x800 box gives width ratio 0.5 and height ratio 0.8, so mode 3 returns 0.5 and mode 4
	// returns 0.8.
	public float properZoomScaleOfImageInMaxSizeWithMode(Point imageSize,
			Point maxSize, int mode) {
		float widthRatio = (float) maxSize.x / imageSize.x;
		float heightRatio = (float) maxSize.y / imageSize.y;
		float ratio = 1;

		switch (mode) {
		case 1: {
			ratio = widthRatio;
		}
			break;
		case 2: {
			ratio = heightRatio;
		}
			break;
		case 3: {
			ratio = Math.min(widthRatio, heightRatio);
		}
			break;
		case 4: {
			ratio = Math.max(widthRatio, heightRatio);
		}
			break;
		default:
			break;
		}

		return ratio;
	}

	// Index of the shown image in imgPathList; set by showOriBackImg and moved by the previous and
	// next buttons.
	private int pathIndex = 0;
	// Gray strength handed to the cutting code: 1.2, 1.3, 1.4 or 1.5 depending on the chosen
	// level.
	private double level = 1.0;
	// Fit scale from the 1111 handler; the pinch code uses it as one bound of the zoom range.
	private float originScale = 1.0F;
	// Together with isFirst it decides whether onResume reloads the current image.
	private boolean isRecall = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_image_made);
		frontPageBtn = (TextView) findViewById(R.id.old_img);
		frontPageBtn.setOnClickListener(new MyClickListener());
		nextPageBtn = (TextView) findViewById(R.id.next_img);
		nextPageBtn.setOnClickListener(new MyClickListener());
		flushBtn = (TextView) findViewById(R.id.flush_img);
		// init reads frontPageBtn, nextPageBtn and flushBtn, so those three lookups have to run
		// before it.
		init();
		root = (FrameLayout) findViewById(R.id.root);
		rectList = new ArrayList<MyRectCustomView>();
		img_photo = (ImageView) findViewById(R.id.img_photo);
		Intent intent = getIntent();
		formTabMP=intent.getBooleanExtra("fromTabMP", false);
		// Launches from tab MP carry no captureImgPath; their image comes from the picker opened
		// in onWindowFocusChanged instead.
		if (!formTabMP) {
			captureImgPath = intent.getExtras().getString("captureImgPath");
			showOriBackImg(captureImgPath);
		}
		fansi_img.setVisibility(View.VISIBLE);
		fromItemList = intent.getBooleanExtra("fromItemList", false);

		fromWeb = intent.getBooleanExtra("fromWeb", false);
		Log.e("TAG", "" + fromWeb);
		// The web flow relabels the confirm button and hides every tool except the my-answer
		// rectangle.
		if (fromWeb) {
			((TextView) findViewById(R.id.share_top_btn_right)).setText("上传");
			yuanti_img.setVisibility(View.GONE);
			zhengjie_img.setVisibility(View.GONE);
			zhedang_img.setVisibility(View.GONE);
			fansi_img.setVisibility(View.GONE);
		}

		// The summary flow leaves only the summary rectangle tool visible.
		if (intent.getBooleanExtra("isSummary", false)) {
			((TextView) findViewById(R.id.share_top_btn_right)).setText("保存");
			yuanti_img.setVisibility(View.GONE);
			zuoda_img.setVisibility(View.GONE);
			zhengjie_img.setVisibility(View.GONE);
			zhedang_img.setVisibility(View.GONE);
			fansi_img.setVisibility(View.VISIBLE);
		}
		// 添加旋转按钮,并赋值
		rotateImageButton = (TextView) findViewById(R.id.xuanzhuan_img);
		rotateImageButton.setOnClickListener(new rotateClickListener());

		// The managers are first used by crop and removeRectFromList, which are reached only
		// through later user actions.
		zcbManager = new ZCBManagerImpl(this);
		ctManager = new CTManagerImpl(this);
		imgManager = new CT_IMGManagerImpl(this);
		chose = getIntent().getIntExtra("chose", 0);
	}

	/**
	 * 初始化
	 */
	private void init() {
		img_photo = (ImageView) findViewById(R.id.img_photo);
		yuanti_img = (TextView) findViewById(R.id.yuanti_img);
		// 作答按钮
		zuoda_img = (TextView) findViewById(R.id.zuoda_img);
		zhengjie_img = (TextView) findViewById(R.id.zhengjie_img);
		zhedang_img = (TextView) findViewById(R.id.zhedang_img);
		fansi_img = (TextView) findViewById(R.id.fansi_img);
		back_last = (LinearLayout) findViewById(R.id.back_last);
		back_album = (TextView) findViewById(R.id.back_album);
		back_last.setOnClickListener(new MyClickListener());
		back_album.setOnClickListener(new MyClickListener());
		back_last.setVisibility(View.VISIBLE);
		back_album.setVisibility(View.VISIBLE);
		// 确认按钮
		TextView settingBt = (TextView) findViewById(R.id.share_top_btn_right);
		settingBt.setVisibility(View.VISIBLE);
		settingBt.setText("建题");
		settingBt.setOnClickListener(new MyClickListener());

		// 获取屏幕的大小
		DisplayMetrics displaysMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaysMetrics);
		width = displaysMetrics.widthPixels;
		height = displaysMetrics.heightPixels;

		// Empties the shared bitmap cache before this screen decodes its first image.
		BitmapCache.getInstance().clearCache();
		// A camera launch hides paging, an album launch shows previous and next, and refresh is
		// hidden in both; without the extra the layout defaults stay.
		String type = getIntent().getStringExtra("from");
		if (type != null && type != "") {
			if ("camera".equals(type)) {
				frontPageBtn.setVisibility(View.GONE);
				nextPageBtn.setVisibility(View.GONE);
				flushBtn.setVisibility(View.GONE);
			} else if ("album".equals(type)) {
				frontPageBtn.setVisibility(View.VISIBLE);
				nextPageBtn.setVisibility(View.VISIBLE);
				flushBtn.setVisibility(View.GONE);
			}
		}
	}

	private PointF getMidPoint(MotionEvent event) {// 返回两指的中点
		// Reads pointers 0 and 1, so it needs a two-finger event; it is called only on
		// ACTION_POINTER_DOWN.
		float midx = (event.getX(0) + event.getX(1)) / 2;
		float midy = (event.getY(0) + event.getY(1)) / 2;
		return new PointF(midx, midy);
	}

	/**
	 * 计算两点之间的距离
	 * 
	 * @param event
	 * @return
	 */
	private float getDistance(MotionEvent event) {
		// Straight-line distance between the first two pointers; fingers at (100,100) and
		// (400,500) give 500.
		float x = event.getX(1) - event.getX(0);
		float y = event.getY(1) - event.getY(0);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * 处理onTouch事件的方法类
	 */
	private class ImageViewTouch implements View.OnTouchListener {

		/**
		 * Drags and pinches the photo by rewriting matrix, then moves every rectangle view so it
		 * stays over the same part of the image.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// ACTION_MASK strips the pointer index bits, so a second finger landing or lifting
			// matches the POINTER cases whichever finger it is.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:// 第一个手指接触.初始化一系列数据.
				mode = single;
				startPoint.set(event.getX(), event.getY());
				currentMatrix.set(img_photo.getImageMatrix());
				break;
			case MotionEvent.ACTION_POINTER_DOWN:// 多点触控.
				mode = multi;
				// The pinch ratio is later taken against this distance and this snapshot, not
				// against the previous move event.
				startDistance = getDistance(event);
				midPoint = getMidPoint(event);
				currentMatrix.set(img_photo.getImageMatrix());
				break;
			// Lifting any finger ends the gesture; after a pinch the remaining finger does not
			// drag until a new ACTION_DOWN.
			case MotionEvent.ACTION_UP:// 不论是手指抬起,初始化模式为无
			case MotionEvent.ACTION_POINTER_UP:
				mode = 0;
				break;
			case MotionEvent.ACTION_MOVE:// 手指移动
				if (mode == single) {// 单点移动时,设置位移
					// The offset is the total distance from where the finger landed, applied to
					// the snapshot taken at ACTION_DOWN.
					float x = event.getX() - startPoint.x;
					float y = event.getY() - startPoint.y;
					matrix.set(currentMatrix);
					// Image edges on screen come from the matrix translation (m[2], m[5]) plus the
					// drawable size times m[0]; m[0] serves for both axes because the matrix only
					// ever holds a uniform scale and a translation.
					Rect rect1 = img_photo.getDrawable().getBounds();
					float[] m = new float[9];
					matrix.getValues(m);
					float left = m[2];
					float top = m[5];
					float right = left + rect1.width() * m[0];
					float bottom = top + rect1.height() * m[0];
					// Stops a drag from pulling an image edge inside the view. Example: view width
					// 1080, image edges at -100 and 1500, drag x = -600 would bring the right edge
					// to 900, so x becomes 1080 - 1500 = -420 and the right edge lands exactly on
					// the view edge.
					switch (scaleMode) {
					case 1:
						if (x < 0 && right + x < img_photo.getWidth()) {
							x = img_photo.getWidth() - right;
						} else if (x > 0 && left + x > 0) {
							x = 0 - left;
						}
						break;
					case 2:
						if (y < 0 && bottom + y < img_photo.getHeight()) {
							y = img_photo.getHeight() - bottom;
						} else if (y > 0 && top + y > 0) {
							y = 0 - top;
						}
						break;
					case 3:
						if (x < 0 && right + x < img_photo.getWidth()) {
							x = img_photo.getWidth() - right;
						} else if (x > 0 && left + x > 0) {
							x = 0 - left;
						}

						if (y < 0 && bottom + y < img_photo.getHeight()) {
							y = img_photo.getHeight() - bottom;
						} else if (y > 0 && top + y > 0) {
							y = 0 - top;
						}
						break;
					default:
						break;
					}

					// When the scaled image is smaller than the view on an axis, that axis is
					// pinned at offset 0, overriding the clamp above.
					if (rect1.height() * m[0] < img_photo.getHeight()) {
						y = 0 - top;
					}

					if (rect1.width() * m[0] < img_photo.getWidth()) {
						x = 0 - left;
					}

					matrix.postTranslate(x, y);
					// Each rectangle keeps its position in image pixels; converting it through the
					// updated matrix gives its new frame, and the delete and resize handles are
					// put back at the top-right and bottom-right corners using their own sizes.
					if (rectList != null && rectList.size() > 0) {
						for (MyRectCustomView m1 : rectList) {
							Attribute rectInImgAttribute = m1
									.getRectInImgAttribute();
							rectInSurfaceAttribute = imageToSurfaceInfo(
									rectInImgAttribute.getLeft(),
									rectInImgAttribute.getTop(),
									rectInImgAttribute.getWidth(),
									rectInImgAttribute.getHeight());
							Log.i(TAG, "move to surface: "
									+ rectInSurfaceAttribute);
							m1.setRectLeft(rectInSurfaceAttribute.getLeft());
							m1.setRectTop(rectInSurfaceAttribute.getTop());
							m1.setRectRight(rectInSurfaceAttribute.getRight());
							m1.setRectBottom(rectInSurfaceAttribute
									.getBottom());
							m1.setDelTop(rectInSurfaceAttribute.getTop());
							m1.setDelLeft(rectInSurfaceAttribute.getRight()
									- m1.getDelwidth());
							m1.setResTop(rectInSurfaceAttribute.getBottom()
									- m1.getResheight());
							m1.setResLeft(rectInSurfaceAttribute.getRight()
									- m1.getReswidth());
							m1.setRectwidth(rectInSurfaceAttribute.getWidth());
							m1.setRectheight(rectInSurfaceAttribute.getHeight());
							m1.invalidate();

						}
					}
				} else if (mode == multi) {
					// 缩放时
					float endDistance = getDistance(event);
					// Distances of 10 px or less are ignored, so the ratio is never taken from
					// nearly coincident fingers.
					if (endDistance > 10f) {
						float scale = endDistance / startDistance;// 得到缩放倍数
						matrix.set(currentMatrix);
						float[] m = new float[9];
						matrix.getValues(m);
						// Limits the resulting absolute scale to the range between originScale and
						// 2. Example: originScale 0.5, current scale 0.8, ratio 3 gives 2.4, which
						// is cut to 2, so the applied factor is 2 / 0.8 = 2.5. When originScale is
						// 2 or more the bounds swap and the range is [2, originScale].
						if (originScale < 2) {
							scale = Math.max(m[0] * scale, originScale)
									/ m[0];
							scale = Math.min(m[0] * scale, 2) / m[0];// 缩放比例限制在初始比例与2之间
						} else {
							scale = Math.max(m[0] * scale, 2) / m[0];
							scale = Math.min(m[0] * scale, originScale) / m[0];
						}

						// Scaling happens around the midpoint captured when the second finger
						// landed, so that point of the image stays under the fingers.
						matrix.postScale(scale, scale, midPoint.x, midPoint.y);// 后乘
						if (rectList != null && rectList.size() > 0) {
							for (MyRectCustomView m1 : rectList) {
								Attribute rectInImgAttribute = m1
										.getRectInImgAttribute();
								rectInSurfaceAttribute = imageToSurfaceInfo(
										rectInImgAttribute.getLeft(),
										rectInImgAttribute.getTop(),
										rectInImgAttribute.getWidth(),
										rectInImgAttribute.getHeight());
								Log.i(TAG, "move to surface: "
										+ rectInSurfaceAttribute);
								m1.setRectLeft(rectInSurfaceAttribute.getLeft());
								m1.setRectTop(rectInSurfaceAttribute.getTop());
								m1.setRectRight(rectInSurfaceAttribute
										.getRight());
								m1.setRectBottom(rectInSurfaceAttribute
										.getBottom());
								m1.setDelTop(rectInSurfaceAttribute.getTop());
								m1.setDelLeft(rectInSurfaceAttribute.getRight()
										- m1.getDelwidth());
								m1.setResTop(rectInSurfaceAttribute.getBottom()
										- m1.getResheight());
								m1.setResLeft(rectInSurfaceAttribute.getRight()
										- m1.getReswidth());
								m1.setRectwidth(rectInSurfaceAttribute
										.getWidth());
								m1.setRectheight(rectInSurfaceAttribute
										.getHeight());
								m1.invalidate();

							}
						}
					}
				}
				break;
			}
			// The matrix is applied after every event, including down and up; returning true
			// consumes the event so the view keeps receiving the MOVE events of the gesture.
			img_photo = (ImageView) findViewById(R.id.img_photo);
			img_photo.setScaleType(ImageView.ScaleType.MATRIX);
			img_photo.setImageMatrix(matrix);
			return true;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getContentResolver();
		switch (requestCode) {
		case 1:
			// If the picker is cancelled, the screen closes.
			if (resultCode == RESULT_OK) {
				Uri uri = data.getData();
				String[] proj = { MediaStore.Images.Media.DATA };
				// 查询多媒体数据库
				Cursor cursor = managedQuery(uri, proj, null, null, null);
				// 获得用户选择的图片路径所在列的索引值
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				// 将光标移至开头 ，这个很重要，不小心很容易引起越界
				cursor.moveToFirst();
				// 最后根据索引值获取图片路径
				String path = cursor.getString(column_index);
				// 显示返回的原始图片；
				showOriBackImg(path);
			} else {
				finish();
			}
			break;
		}

	}

	/**
	 * 图像的保存
	 */
	public void saveJpeg(Bitmap bm) {
		// Writes to a fixed folder named by the current time in milliseconds at JPEG quality 100;
		// mkdir creates only the last folder level. A failed write is only logged.
		String savePath = "/mnt/sdcard/rectPhoto/";
		File folder = new File(savePath);
		if (!folder.exists()) {
			folder.mkdir();
		}
		long dataTake = System.currentTimeMillis();

		String jpegName = savePath + dataTake + ".jpg";
		mCurrentPhotoFile = jpegName;
		FileOutputStream fout = null;
		try {
			fout = new FileOutputStream(jpegName);
			BufferedOutputStream bos = new BufferedOutputStream(fout);
			bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			// Closing the buffered stream also closes fout; the finally block covers the case
			// where compress or flush throws first.
			bos.close();
			Log.i(TAG, "saveJpeg：存储完毕！");
		} catch (IOException e) {
			Log.i(TAG, "saveJpeg:存储失败！");
			e.printStackTrace();
		} finally {
			if (fout != null) {
				try {
					fout.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 
	 * 重写手机onKeyDown()方法：
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 监听是否点击了返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Rectangle views are removed before leaving. Back returns to the tab screen unless
			// the screen was opened from the web flow, the item list or tab MP.
			clearAllRect();
			if (!fromWeb && !fromItemList && !formTabMP) {
				Intent myIntent = new Intent();
				myIntent = new Intent(this, Tab_ZhaiCuoTi_Activity.class);
				startActivity(myIntent);
			}
			// 结束当前的活动
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_left_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 减法运算
	 * 
	 * @param v
	 */
	public void substractImg(View v) {
		// Picked from the intersect dialog shown by cropInit. It records subtraction and then
		// follows the same gray branching as cropInit: a level of little or none gives 1.2, amount
		// 1.3, many 1.4 and very 1.5. A gray type other than white crops with the current level,
		// and no setting or alertWhite asks through whiteDialog.
		imgIntersectOperationDialog.dismiss();
		intersectType = "substract";
		if (grayType != null && !"alertWhite".equals(grayType)) {
			if (grayType.equals("white")) {
				if (graylevelType != null && !graylevelType.equals("little")) {
					if (graylevelType != null && graylevelType.equals("amount")) {
						level = 1.3;
					} else if (graylevelType != null
							&& graylevelType.equals("many")) {
						level = 1.4;
					} else if (graylevelType != null
							&& graylevelType.equals("very")) {
						level = 1.5;
					}
				} else {// 默认
					level = 1.2;
				}
				crop();
			} else {
				crop();
			}
		} else {// 默认弹窗提醒
			Dialog dia = whiteDialog();
			if (dia == null) {
				whiteImg();
			} else {
				dia.show();
			}
		}

	}

	/**
	 * 相交部分保留
	 * 
	 * @param v
	 */
	public void holdImg(View v) {
		// Same as substractImg, but overlapping parts are kept ("hold") instead of subtracted.
		imgIntersectOperationDialog.dismiss();
		intersectType = "hold";
		if (grayType != null && !"alertWhite".equals(grayType)) {
			if (grayType.equals("white")) {
				if (graylevelType != null && !graylevelType.equals("little")) {
					if (graylevelType != null && graylevelType.equals("amount")) {
						level = 1.3;
					} else if (graylevelType != null
							&& graylevelType.equals("many")) {
						level = 1.4;
					} else if (graylevelType != null
							&& graylevelType.equals("very")) {
						level = 1.5;
					}
				} else {// 默认
					level = 1.2;
				}
				crop();
			} else {
				crop();
			}
		} else {
			Dialog dia = whiteDialog();
			if (dia == null) {
				whiteImg();
			} else {
				dia.show();
			}
		}

	}

	/**
	 * 操作对话框中的取消按钮
	 * 
	 * @param v
	 */
	public void cancelImg(View v) {
		// Only closes the dialog; the rectangles stored by cropInit stay in their map, so
		// confirming again goes through the whole flow again.
		imgIntersectOperationDialog.dismiss();
	}

	/**
	 * 去灰后切割
	 */
	public void whiteImg() {
		if (whiteDialog() != null && whiteDialog().isShowing()) {
			whiteDialog().dismiss();
		}
		// The level has already been set by headerWhiteListener or by the branch that called this
		// method.
		checkGrayType = "white";
		crop();
	}

	public void notWhiteImg() {
		whiteDialog().dismiss();
		// "holdImg" tells the cutting code to leave gray as it is; the level keeps its current
		// value.
		checkGrayType = "holdImg";
		crop();

	}

	/**
	 * 切割照片
	 */
	public void cropInit() {
		// Entry point for the confirm button. After storing the rectangles it decides whether the
		// user must be asked about overlaps and graying before crop runs.
		if (getIntent().getBooleanExtra("fromWeb", false)
				|| getIntent().getBooleanExtra("isSummary", false)) {
			if (rectSpMap == null) {
				rectSpMap = new HashMap<String, List<MyRectCustomView>>();
			}
			// The current image's rectangles are stored under its path before cropping, because
			// crop() walks the whole map. This needs imgPathList to be loaded. As when paging, an
			// image without rectangles is not stored, so crop() can tell that none were drawn.
			if (rectList.size() > 0) {
				rectSpMap.put(imgPathList.get(pathIndex), rectList);
			}
		} else {
			if (WebViewUtil.rectMap == null) {
				WebViewUtil.rectMap = new HashMap<String, List<MyRectCustomView>>();
			}
			if (rectList.size() > 0) {
				WebViewUtil.rectMap.put(imgPathList.get(pathIndex), rectList);
			}
		}
		// 取出操作选项（值为alert,substract,hold）
		String operationType = SharedPreferencesHelper.instance(
				ImageMadeActivity.this, "USER_SETTING")
				.getValue("operationIntersectImg");
		// The saved intersect choice replaces whatever substractImg or holdImg stored on an
		// earlier attempt.
		intersectType = operationType;
		// 取出图片灰化处理选项
		graysetting = SharedPreferencesHelper.instance(
				ImageMadeActivity.this, "GRAY_SETTING");
		grayType = graysetting
				.getValue("imggrayseeting");
		checkGrayType = grayType;

		// 取出灰化级别
		SharedPreferencesHelper lavelsetting = SharedPreferencesHelper
				.instance(ImageMadeActivity.this,
						"GRAYLEVEL_SETTING");
		graylevelType = lavelsetting
				.getValue("imggraylevel");

		Boolean isHavIntersect = ImagesTools.checkHavIntersect(rectList);
		// && binds before ||, so cropping goes ahead when a non-alert choice is saved or when no
		// rectangles overlap. Overlapping rectangles with no saved choice, or with alert, open the
		// intersect dialog instead.
		if (operationType != null && !"alert".equals(operationType)
				|| !isHavIntersect) {
			if (grayType != null && !"alertWhite".equals(grayType)) {
				if (grayType.equals("white")) {
					if (graylevelType != null && !graylevelType.equals("little")) {
						if (graylevelType != null && graylevelType.equals("amount")) {
							level = 1.3;
							crop();
						} else if (graylevelType != null
								&& graylevelType.equals("many")) {
							level = 1.4;
							crop();
						} else if (graylevelType != null
								&& graylevelType.equals("very")) {
							level = 1.5;
							crop();
						}
					} else {// 默认
						level = 1.2;
						crop();
					}
				} else {
					crop();
				}
			} else {
				Dialog dia = whiteDialog();
				if (dia == null) {
					whiteImg();
				} else {
					dia.show();
				}
			}
		} else {// 有相交部分时默认弹出提示
			// The dialog cannot be dismissed by back or by touching outside, so the user has to
			// choose subtract, hold or cancel, handled by substractImg, holdImg and cancelImg.
			imgIntersectOperationDialog = new Dialog(
					ImageMadeActivity.this, R.style.alertDialogCustom);
			imgIntersectOperationDialog.setContentView(getLayoutInflater()
					.inflate(R.layout.image_operation_intersect, null));
			imgIntersectOperationDialog.setCanceledOnTouchOutside(false);
			imgIntersectOperationDialog.setOwnerActivity(this);
			imgIntersectOperationDialog.setCancelable(false);// 点击其他地方不消失
			imgIntersectOperationDialog.show();
		}
	}

	/**
	 * 切割图像
	 */
	public void crop() {
		// Only the views leave the screen; the rectangle objects stay in the maps that the cut
		// below reads.
		clearAllRect();
		// Both stores empty means no rectangle was drawn on any image, so the user is prompted to
		// draw one.
		if ((WebViewUtil.rectMap == null || WebViewUtil.rectMap.size() <= 0)
				&& (rectSpMap == null || rectSpMap.size() <= 0)) {
			ToastUntil.initLongToast(ImageMadeActivity.this, "请点击左下角按钮框题");
		} else {
			// The handler dismisses this dialog when it receives the result message.
			dialog = ProgressDialog.show(this, "提示", "正在处理,请稍后...");
			dialog.setOwnerActivity(this);
			dialog.setCancelable(true);
			// A new single-thread executor runs one task; shutdown right after submitting lets
			// that task finish and then ends the thread.
			ExecutorService cropExecutor = Executors.newSingleThreadExecutor();
			cropExecutor.execute(new Runnable() {
				@Override
				public void run() {
					String userId;
					final SharedPreferencesHelper loginSPH = SharedPreferencesHelper
							.instance(ImageMadeActivity.this,
									"isLogin");
					String isLogin = loginSPH
							.getValue("isLogin");
					// The user id is "0" when the login flag is missing or "no"; otherwise it
					// comes from the USER_ID preferences.
					if (isLogin != null) {
						if ("no".equals(isLogin)) {// 未登陆
							userId = "0";
						} else {// 自动登陆的
							SharedPreferencesHelper sph = SharedPreferencesHelper
									.instance(ImageMadeActivity.this,
											"USER_ID");
							userId = sph.getValue("userid");
						}
					} else {// 未登陆
						userId = "0";
					}
					// An edited record passed in by the caller is used as is; otherwise the
					// current temporary record is fetched or built through ctManager.
					CuoTi tempCT = (CuoTi) getIntent().getSerializableExtra(
							"editingCt");
					if (tempCT == null) {
						tempCT = ctManager.getCurrentTempCT(zcbManager, "", "",
								"", userId, imgManager);
					}
					// Walks the same store that cropInit filled, so every image that had
					// rectangles is cut, not only the one shown.
					Iterator it = null;
					if (getIntent().getBooleanExtra("fromWeb", false)
							|| getIntent().getBooleanExtra("isSummary", false)) {
						it = rectSpMap.entrySet().iterator();
					} else {
						it = WebViewUtil.rectMap.entrySet().iterator();
					}
					ArrayList<String> paths = new ArrayList<String>();
					ArrayList<String> summaryList = new ArrayList<String>();
					String originalChanged = "0", correctanswerChanged = "0", answerChanged = "0", summaryChanged = "0";
					while (it.hasNext()) {
						Map.Entry<String, List<MyRectCustomView>> entry = (Map.Entry<String, List<MyRectCustomView>>) it
								.next();
						// 获得key
						String imgPath = entry.getKey();
						// 获取图片对应矩形
						List<MyRectCustomView> rectList = entry.getValue();
						// 处理图片，存入对应的图片集合
						Map<String, Object> tarMap = new HashMap<String, Object>();
						// The last argument is true only for the image currently on screen.
						tarMap = ImagesTools.cropImgFromBitmap(imgPath, tempCT,
								imgManager, rectList, intersectType,
								checkGrayType, level, imgPathList
										.get(pathIndex).equals(imgPath));
						Boolean isCrop = (Boolean) tarMap.get("checkStatus");

						// Each flag turns "1" if any image produced at least one cut of that kind,
						// so the result tells the caller which sections changed.
						if (isCrop) {
							// 取出原题集合
							@SuppressWarnings("unchecked")
							ArrayList<String> originalList = (ArrayList<String>) tarMap
									.get("original");
							if (originalList != null && originalList.size() > 0) {
								originalChanged = "1";
							}
							// 取出正确答案集合
							@SuppressWarnings("unchecked")
							ArrayList<String> correctanswerList = (ArrayList<String>) tarMap
									.get("correctanswer");
							if (correctanswerList != null
									&& correctanswerList.size() > 0) {
								correctanswerChanged = "1";
							}

							// 取出我的答案合集
							@SuppressWarnings("unchecked")
							ArrayList<String> answerList = (ArrayList<String>) tarMap
									.get("myanswer");
							if (answerList != null && answerList.size() > 0) {
								answerChanged = "1";
								for (String imgstr : answerList) {
									String[] imgStrs = imgstr.split("@");
									// Answer cuts are collected as return values only in the web
									// flow.
									if (fromWeb) {
										paths.add(imgstr);
									}
								}
							}

							// 取出总结集合
							@SuppressWarnings("unchecked")
							ArrayList<String> summaryListInOne = (ArrayList<String>) tarMap
									.get("summary");
							if (summaryListInOne != null
									&& summaryListInOne.size() > 0) {
								summaryChanged = "1";
								for (String imgstr : summaryListInOne) {
									summaryList.add(imgstr);
								}
							}
						} else {
							Message msg = new Message();
							msg.what = 4;
							handler.sendMessage(msg);
						}
					}
					// Summary launches answer with message 1, and only when summary images exist;
					// the web flow answers with 2; every other launch answers with 3 and the
					// change flags. A failure message 4 does not stop these final messages.
					if (!getIntent().getBooleanExtra("isSummary", false)) {
						if (fromWeb) {
							Message msg = new Message();
							msg.what = 2;
							Bundle bundle = new Bundle();
							bundle.putStringArrayList("paths", paths);
							msg.setData(bundle);
							handler.sendMessage(msg);
						} else {
							String changeStr = originalChanged + ","
									+ answerChanged + "," + correctanswerChanged
									+ "," + summaryChanged;
							Message msg = new Message();
							Bundle bundle = new Bundle();
							bundle.putString("changeStr", changeStr);
							msg.setData(bundle);
							msg.what = 3;
							handler.sendMessage(msg);
						}

					} else {
						if (summaryList != null && summaryList.size() > 0) {
							Message msg = new Message();
							msg.what = 1;
							Bundle bundle = new Bundle();
							bundle.putStringArrayList("summaryList", summaryList);
							msg.setData(bundle);
							handler.sendMessage(msg);
						}
					}
				}
			});
			cropExecutor.shutdown();
		}
	}

	// Older path that cuts only the image at captureImgPath on the calling thread. Each cropBitmap
	// call cuts the image again and reads one kind, the lists are saved and read back, and the
	// bitmaps go to the tab screen as parcelable extras.
	public void crop_old() {
		Bitmap bitmap = BitmapFactory.decodeFile(captureImgPath);
		ArrayList<Bitmap> list = (ArrayList<Bitmap>) ImagesTools
				.cropBitmap(captureImgPath, rectList).get("original");
		ArrayList<Bitmap> list2 = (ArrayList<Bitmap>) ImagesTools
				.cropBitmap(captureImgPath, rectList).get("correctanswer");
		ArrayList<Bitmap> list3 = (ArrayList<Bitmap>) ImagesTools
				.cropBitmap(captureImgPath, rectList).get("myanswer");
		String oriPath = ImagesTools
				.saveMyBitmapList(list, "oriImage");
		Log.d("TAG", oriPath.toString());
		String correctPath = ImagesTools.saveMyBitmapList(list2,
				"correctImage");
		String answerPath = ImagesTools.saveMyBitmapList(list3,
				"answerImage");
		ArrayList<Bitmap> oriList = (ArrayList<Bitmap>) ImagesTools
				.getBitmapList(oriPath);
		ArrayList<Bitmap> correctList = (ArrayList<Bitmap>) ImagesTools
				.getBitmapList(correctPath);
		ArrayList<Bitmap> answerList = (ArrayList<Bitmap>) ImagesTools
				.getBitmapList(answerPath);
		Intent in = new Intent(this, // 源Activity
				Tab_ZhaiCuoTi_Activity.class);
		// 设置Intent要给的下一个Activity跳转
		Bundle extras = new Bundle(); // 创建Bundle对象
		extras.putParcelableArrayList("oriList", oriList);
		Log.d("TAG", "oriList:" + oriList);
		extras.putParcelableArrayList("correctList",
				correctList);
		Log.d("TAG", "correctList:" + correctList);
		extras.putParcelableArrayList("answerList",
				answerList);
		Log.d("TAG", "answerList:" + answerList);
		in.putExtras(extras); // 将数据传递过去
		startActivity(in);
		finish();
	}

	/**
	 * 添加原题矩形
	 * 
	 * @param v
	 */
	public void oritItemRectFun(View v) {
		// Placed at the start point computed by the 1111 handler and registered in rectList, which
		// cropInit and the paging buttons save under the current path.
		MyRectCustomView originalRect = new MyRectCustomView(this, rectStartLeft,
				rectStartTop, rectWidth, rectHeight, Color.BLUE, this,
				Constants.ORIGINAL_ITEM_RECT);
		// 依次在屏幕上添加矩形标签
		root.addView(originalRect);
		rectList.add(originalRect);
	}

	/**
	 * 添加我的答案矩形
	 * 
	 * @param v
	 */
	public void myAnswerRectFun(View v) {
		int rectColor = Color.argb(204, 248, 132, 19);
		// Placed one rectangle width plus 4 px to the right of the original-question rectangle.
		MyRectCustomView myAnswerRect = new MyRectCustomView(this,
				rectStartLeft + rectWidth + 4, rectStartTop, rectWidth,
				rectHeight, rectColor, this, Constants.MY_ANSWER_RECT);
		root.addView(myAnswerRect);
		rectList.add(myAnswerRect);
	}

	/**
	 * 添加正确答案矩形
	 * 
	 * @param v
	 */
	public void correctAnswerRectFun(View v) {
		int rectColor = Color.argb(204, 62, 155, 1);
		// Placed one rectangle height plus 4 px below the original-question rectangle.
		MyRectCustomView correctRect = new MyRectCustomView(this, rectStartLeft,
				rectStartTop + rectHeight + 4, rectWidth, rectHeight, rectColor,
				this, Constants.CORRECT_ANSWER_RECT);
		root.addView(correctRect);
		rectList.add(correctRect);
	}

	/**
	 * 加入遮当
	 * 
	 * @param v
	 */
	public void shadeRectFun(View v) {
		int rectColor = Color.argb(0x99, 131, 216, 234);
		// Placed diagonally, right and below, completing the two-by-two grid.
		MyRectCustomView shadeRect = new MyRectCustomView(this, rectStartLeft
				+ rectWidth + 4, rectStartTop + rectHeight + 4, rectWidth,
				rectHeight, rectColor, this, Constants.SHADE_RECT);
		root.addView(shadeRect);
		rectList.add(shadeRect);
	}

	/**
	 * 加入总结矩形
	 * 
	 * @param v
	 */
	public void summaryRectFun(View v) {
		int rectColor = Color.RED;
		// Uses the same start point as the original-question rectangle.
		MyRectCustomView summaryRect = new MyRectCustomView(this, rectStartLeft,
				rectStartTop, rectWidth, rectHeight, rectColor, this,
				Constants.SUMMARY_RECT);
		root.addView(summaryRect);
		rectList.add(summaryRect);
	}

	/**
	 * 删除一个矩形
	 * 
	 * @param myRect
	 */
	public void removeRectFromList(MyRectCustomView myRect) {
		// A non-negative id is passed to deleteCTIMGById; every rectangle, whatever its id, is
		// then dropped from rectList.
		if (myRect.getRectId() >= 0) {
			imgManager.deleteCTIMGById(myRect.getRectId());
		}
		rectList.remove(myRect);
	}

	/**
	 * 清楚界面上的全部矩形集合
	 */
	public void clearAllRect() {
		// The index advances only when a child is kept, because removing a child shifts the later
		// ones down. Example: children [image, rect, rect, button]: index 1 is removed twice in
		// place, then the button is kept. The check compares the exact class name, so subclasses
		// stay.
		for (int i = 0; i < root.getChildCount();) {
			if (root.getChildAt(i).getClass().getName()
					.equals("com.evlavan.errorbook.view.MyRectCustomView")) {
				root.removeViewAt(i);
			} else {
				i++;
			}
		}
	}

	/**
	 * 每次编辑时,选中的矩形
	 * 
	 * @param left
	 * @param top
	 */
	public void operationFocus(float left, float top) {
		// Every rectangle is first marked as out; those containing the point then get refreshed
		// screen coordinates and are marked in. Bounds are strict, so a point exactly on an edge
		// selects nothing, and overlapping rectangles containing the point are all selected.
		if (rectList != null && rectList.size() > 0) {
			for (MyRectCustomView m : rectList) {
				m.setIsOut(true);
				m.invalidate();
			}
			for (MyRectCustomView m : rectList) {
				// 获取此矩形的屏幕参数
				Attribute rectInImgAttribute = m.getRectInImgAttribute();
				Attribute rectInSurfaceAttribute = imageToSurfaceInfo(
						rectInImgAttribute.getLeft(),
						rectInImgAttribute.getTop(),
						rectInImgAttribute.getWidth(),
						rectInImgAttribute.getHeight());

				float curRLeft = rectInSurfaceAttribute.getLeft();
				float curRRight = rectInSurfaceAttribute.getRight();
				float curRTop = rectInSurfaceAttribute.getTop();
				float curRBottom = rectInSurfaceAttribute.getBottom();
				if (left > curRLeft && left < curRRight && top > curRTop
						&& top < curRBottom) {
					m.setRectLeft(rectInSurfaceAttribute.getLeft());
					m.setRectTop(rectInSurfaceAttribute.getTop());
					m.setRectRight(rectInSurfaceAttribute.getRight());
					m.setRectBottom(rectInSurfaceAttribute.getBottom());
					m.setDelTop(rectInSurfaceAttribute.getTop());
					m.setDelLeft(rectInSurfaceAttribute.getRight()
							- m.getDelwidth());
					m.setResTop(rectInSurfaceAttribute.getBottom()
							- m.getResheight());
					m.setResLeft(rectInSurfaceAttribute.getRight()
							- m.getReswidth());
					m.setRectwidth(rectInSurfaceAttribute.getWidth());
					m.setRectheight(rectInSurfaceAttribute.getHeight());
					m.setIsOut(false);
					m.invalidate();
				}
			}
		}
	}

	/**
	 * 将原image的属性转为surface的属性
	 * 
	 * @param rectInImgLeft
	 * @param rectInImgTop
	 * @param rectInImgWidth
	 * @param rectInImgHeight
	 * @return
	 */
	public Attribute imageToSurfaceInfo(float rectInImgLeft,
			float rectInImgTop, float rectInImgWidth, float rectInImgHeight) {
		// Screen position = scale x image position + offset, where the Y offset adds the image
		// view's top. Example: scale 0.5, offsets (0, 120), rectangle (200, 400, 300 wide, 100
		// high) gives left 100, top 320, size 150x50, right 250, bottom 370. The scale and offsets
		// are also stored in the fields read by the getters.
		float[] sclaVals = new float[9];
		matrix.getValues(sclaVals);
		scaleTimes = sclaVals[0];
		imgOffSetX = sclaVals[2];
		img_photo = (ImageView) findViewById(R.id.img_photo);
		imgOffSetY = sclaVals[5] + img_photo.getTop();
		Attribute attribute = new Attribute();
		attribute.setLeft(scaleTimes * rectInImgLeft + imgOffSetX);
		attribute.setTop(scaleTimes * rectInImgTop + imgOffSetY);
		attribute.setWidth(scaleTimes * rectInImgWidth);
		attribute.setHeight(scaleTimes * rectInImgHeight);
		attribute.setRight(scaleTimes * rectInImgLeft + imgOffSetX
				+ scaleTimes * rectInImgWidth);
		attribute.setBottom(scaleTimes * rectInImgTop + imgOffSetY
				+ scaleTimes * rectInImgHeight);
		return attribute;
	}

	/**
	 * 将surface的属性转为原image的属性
	 * 
	 * @param rectInSurfaceLeft
	 * @param rectInSurfaceTop
	 * @param rectInSurfaceWidth
	 * @param rectInSurfaceHeight
	 * @return
	 */
	public Attribute surfaceToImageInfo(float rectInSurfaceLeft,
			float rectInSurfaceTop, float rectInSurfaceWidth,
			float rectInSurfaceHeight) {
		// Inverse of imageToSurfaceInfo: subtract the offsets and divide by the scale. With the
		// example above, a screen rectangle at (100, 320) sized 150x50 maps back to (200, 400)
		// sized 300x100.
		float[] sclaVals = new float[9];
		matrix.getValues(sclaVals);
		scaleTimes = sclaVals[0];
		imgOffSetX = sclaVals[2];
		img_photo = (ImageView) findViewById(R.id.img_photo);
		imgOffSetY = sclaVals[5] + img_photo.getTop();
		Log.i(TAG, "scale:" + scaleTimes + " offsetX: " + imgOffSetX
				+ " offsetY:" + imgOffSetY);
		Attribute attribute = new Attribute();
		attribute.setLeft((rectInSurfaceLeft - imgOffSetX) / scaleTimes);
		attribute.setTop((rectInSurfaceTop - imgOffSetY) / scaleTimes);
		attribute.setWidth(rectInSurfaceWidth / scaleTimes);
		attribute.setHeight(rectInSurfaceHeight / scaleTimes);
		attribute.setRight((rectInSurfaceLeft - imgOffSetX) / scaleTimes
				+ rectInSurfaceWidth / scaleTimes);
		attribute.setBottom((rectInSurfaceTop - imgOffSetY) / scaleTimes
				+ rectInSurfaceHeight / scaleTimes);
		Log.i(TAG, "in paper: " + attribute);
		return attribute;
	}

	/**
	 * 添加旋转事件
	 */
	private class rotateClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// Rotates the displayed copy by a cumulative angle and turns every rectangle a further
			// 90 degrees clockwise in image coordinates.
			img_photo = (ImageView) findViewById(R.id.img_photo);
			img_photo.setVisibility(View.VISIBLE);
			// 新建Matrix对象
			Matrix rotateMatrix = new Matrix();
			// The angle runs 90, 180, 270, 360, then back to 90; at 360 the copy is unrotated.
			// disBitmap itself is never replaced, so each click rotates the original by the full
			// angle.
			rotateMod += 90;
			if (rotateMod > 360) {
				rotateMod = 90;
			}
			// 设置旋转角度
			rotateMatrix.postRotate(rotateMod);
			Bitmap bitmap = Bitmap.createBitmap(disBitmap, 0, 0,
					disBitmap.getWidth(), disBitmap.getHeight(), rotateMatrix,
					true);
			// 显示旋转后的图像
			img_photo.setImageBitmap(bitmap);

			if (rectList != null && rectList.size() > 0) {
				for (MyRectCustomView m : rectList) {
					Attribute rectInImgAttribute = m.getRectInImgAttribute();
					Log.i(TAG, "rectInImgAttribute before rotate: "
							+ rectInImgAttribute);
					Attribute newRectInImageAttribute = new Attribute();
					// A 90 degree clockwise turn maps (x, y) to (newWidth - y, x), so the new left
					// is the rotated width minus the old top minus the old height. Example: a
					// 2000x3000 image becomes 3000x2000, and a rectangle at (100, 200) sized
					// 300x400 becomes (2400, 100) sized 400x300.
					newRectInImageAttribute.setLeft(bitmap.getWidth()
							- rectInImgAttribute.getTop()
							- rectInImgAttribute.getHeight());
					newRectInImageAttribute.setTop(rectInImgAttribute.getLeft());
					newRectInImageAttribute.setWidth(rectInImgAttribute
							.getHeight());

					newRectInImageAttribute.setHeight(rectInImgAttribute
							.getWidth());
					newRectInImageAttribute.setRight(newRectInImageAttribute
							.getLeft() + newRectInImageAttribute.getWidth());
					newRectInImageAttribute.setBottom(newRectInImageAttribute
							.getTop() + newRectInImageAttribute.getHeight());

					m.setRectInImgAttribute(newRectInImageAttribute);

					// The matrix is not changed by rotation, so the new image-space frame is
					// mapped to the screen with the current scale and offsets.
					rectInSurfaceAttribute = imageToSurfaceInfo(
							newRectInImageAttribute.getLeft(),
							newRectInImageAttribute.getTop(),
							newRectInImageAttribute.getWidth(),
							newRectInImageAttribute.getHeight());
					Log.i(TAG, "move to surface: " + rectInSurfaceAttribute);

					m.setRectLeft(rectInSurfaceAttribute.getLeft());
					m.setRectTop(rectInSurfaceAttribute.getTop());
					m.setRectRight(rectInSurfaceAttribute.getRight());
					m.setRectBottom(rectInSurfaceAttribute.getBottom());
					m.setDelTop(rectInSurfaceAttribute.getTop());
					m.setDelLeft(rectInSurfaceAttribute.getRight()
							- m.getDelwidth());
					m.setResTop(rectInSurfaceAttribute.getBottom()
							- m.getResheight());
					m.setResLeft(rectInSurfaceAttribute.getRight()
							- m.getReswidth());
					m.invalidate();
				}
			}

		}
	}

	private class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Dispatches by view id for the paging, back, album and confirm buttons.
			switch (v.getId()) {
			// Saves the current rectangles under the current path before moving back one image.
			// Moving is allowed only when pathIndex is above 0, and showOriBackImg then resets the
			// index by looking up the path.
			case R.id.old_img:
				if (getIntent().getBooleanExtra("fromWeb", false)
						|| getIntent().getBooleanExtra("isSummary", false)) {
					if (rectSpMap == null) {
						rectSpMap = new HashMap<String, List<MyRectCustomView>>();
					}
					if (rectList.size() > 0) {
						rectSpMap.put(imgPathList.get(pathIndex), rectList);
					}
					if (pathIndex > 0 && pathIndex < imgPathList.size()) {
						pathIndex = pathIndex - 1;
						String lastPath = imgPathList.get(pathIndex);
						showOriBackImg(lastPath);
					} else {
						ToastUntil.userTabToast(ImageMadeActivity.this,
								"没有上一张图片");
					}
				} else {
					if (WebViewUtil.rectMap == null) {
						WebViewUtil.rectMap = new HashMap<String, List<MyRectCustomView>>();
					}
					if (rectList.size() > 0) {
						WebViewUtil.rectMap.put(imgPathList.get(pathIndex),
								rectList);
					}
					if (pathIndex > 0 && pathIndex < imgPathList.size()) {
						pathIndex = pathIndex - 1;
						String lastPath = imgPathList.get(pathIndex);
						showOriBackImg(lastPath);
					} else {
						ToastUntil.userTabToast(ImageMadeActivity.this,
								"没有上一张图片");
					}
				}
				break;
			// Same saving as above, then moves forward unless the last image is shown; with five
			// images and pathIndex 4 the user gets a toast instead.
			case R.id.next_img:
				if (getIntent().getBooleanExtra("fromWeb", false)
						|| getIntent().getBooleanExtra("isSummary", false)) {
					if (rectSpMap == null) {
						rectSpMap = new HashMap<String, List<MyRectCustomView>>();
					}
					if (rectList.size() > 0) {
						rectSpMap.put(imgPathList.get(pathIndex), rectList);
					}
					if (pathIndex != imgPathList.size() - 1) {
						pathIndex = pathIndex + 1;
						String nextPath = imgPathList.get(pathIndex);
						showOriBackImg(nextPath);
					} else {
						ToastUntil.userTabToast(ImageMadeActivity.this,
								"没有下一张图片");
					}
				} else {
					if (WebViewUtil.rectMap == null) {
						WebViewUtil.rectMap = new HashMap<String, List<MyRectCustomView>>();
					}
					if (rectList.size() > 0) {
						WebViewUtil.rectMap.put(imgPathList.get(pathIndex),
								rectList);
					}
					if (pathIndex != imgPathList.size() - 1) {
						pathIndex = pathIndex + 1;
						String nextPath = imgPathList.get(pathIndex);
						showOriBackImg(nextPath);
					} else {
						ToastUntil.userTabToast(ImageMadeActivity.this,
								"没有下一张图片");
					}
				}
				break;
			// Leaves the screen like the back key, but the rectangle views are not cleared first.
			case R.id.back_last:
				if (!fromWeb && !fromItemList && !formTabMP) {
					Intent myIntent = new Intent();
					myIntent = new Intent(ImageMadeActivity.this,
							Tab_ZhaiCuoTi_Activity.class);
					startActivity(myIntent);
				}
				finish();
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_left_out);
				break;
			// isRecall is reset because onActivityResult loads the picked image itself; onResume
			// then only re-arms isRecall instead of reloading the old path.
			case R.id.back_album:
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(intent, 1);
				BitmapCache.getInstance().clearCache();
				isRecall = false;
				break;
			case R.id.share_top_btn_right:
				// Confirming starts the crop flow through cropInit.
				cropInit();
				break;
			default:
				break;
			}
		}
	}

	public float getImgOffSetX() {
		return imgOffSetX;
	}

	public void setImgOffSetX(float imgOffSetX) {
		this.imgOffSetX = imgOffSetX;
	}

	public float getImgOffSetY() {
		return imgOffSetY;
	}

	public void setImgOffSetY(float imgOffSetY) {
		this.imgOffSetY = imgOffSetY;
	}

	public float getScaleTimes() {
		return scaleTimes;
	}

	public void setScaleTimes(float scaleTimes) {
		this.scaleTimes = scaleTimes;
	}

	// Maps the chosen list item to a gray level: 0 gives 1.2, 1 gives 1.3, 2 gives 1.4, 3 gives
	// 1.5, each followed by whiteImg; item 4 crops without graying.
	DialogInterface.OnClickListener headerWhiteListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(android.content.DialogInterface dialog, int which) {
			switch (which) {
			case 0:// white很淡
				level = 1.2;
				whiteImg();
				break;
			case 1:// white淡
				level = 1.3;
				whiteImg();
				break;
			case 2:// white中
				level = 1.4;
				whiteImg();
				break;
			case 3:// white重
				level = 1.5;
				whiteImg();
				break;
			case 4:// 暂时不灰化
				notWhiteImg();
				break;
			}
		}
	};

	// Builds a new dialog on every call. It returns null when building throws BadTokenException,
	// and callers then go straight to whiteImg.
	public Dialog whiteDialog() {
		Dialog dialog = null;
		try {
			dialog = new AlertDialog.Builder(this)
					.setTitle("是否去灰以便节约墨水？")
					.setItems(R.array.header_white, headerWhiteListener).create();
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the decoded bitmap and the view's drawing cache and closes the crop progress
		// dialog when the screen is destroyed.
		if (disBitmap != null && !disBitmap.isRecycled()) {
			disBitmap.recycle();
		}
		if (dialog != null) {
			dialog.dismiss();
		}
		if (img_photo.getDrawingCache() != null
				&& !img_photo.getDrawingCache().isRecycled()) {
			img_photo.getDrawingCache().recycle();
		}
		if (img_photo != null) {
			img_photo.setDrawingCacheEnabled(false);
			img_photo.destroyDrawingCache();
			img_photo = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics pause and resume are reported only when the property use_um_analysis is "yes".
		if ("yes".equals(PropertyUtils
				.getFromProperties("use_um_analysis"))) {
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if ("yes".equals(PropertyUtils
				.getFromProperties("use_um_analysis"))) {
			MobclickAgent.onResume(this);
		}
		// Reloads the current image on a resume only after both flags allow it. Example for a tab
		// MP launch: isFirst turns false once the picker opens, the resume after the pick finds
		// isRecall false and only sets it true, and later resumes reload the image. For other
		// launches isFirst stays true, so onResume never reloads.
		if (imgPathList != null && imgPathList.size() > pathIndex && isRecall
				&& !isFirst) {
			String lastPath = imgPathList.get(pathIndex);
			showOriBackImg(lastPath);
		} else {
			if (!isRecall && !isFirst) {
				isRecall = true;
			}
		}
	}

	// Stays true until the picker is opened automatically for a tab MP launch.
	private boolean isFirst = true;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Tab MP launches open the picker on the first window focus; clearing isFirst keeps later
		// focus changes from opening it again.
		if (formTabMP && isFirst) {
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"image/*");
			startActivityForResult(intent, 1);
			BitmapCache.getInstance().clearCache();
			isFirst = false;
		} 
	}

	/**
	 * 显示原始的图片
	 * 
	 * @param path
	 */
	private void showOriBackImg(final String path) {
		clearAllRect();
		// Rebuilds the parent folder from the path pieces. Example: "/sdcard/DCIM/a.jpg" splits
		// into "", "sdcard", "DCIM", "a.jpg", giving "/sdcard/DCIM".
		String[] folderPathFrom = path.split("/");
		String folderPath = folderPathFrom[0];
		for (int i = 1; i < folderPathFrom.length - 1; i++) {
			folderPath += "/" + folderPathFrom[i];
		}
		imgPathList = ImagesTools.getImageFiles(folderPath + "/");

		// Exact string match; if the path is not in the listing, pathIndex keeps its previous
		// value.
		for (int i = 0; i < imgPathList.size(); i++) {
			if (imgPathList.get(i).equals(path)) {
				pathIndex = i;
				break;
			}
		}
		prompt_dialog = ProgressDialog.show(ImageMadeActivity.this, "提示",
				"正在载入,请稍后...");
		new Thread(new Runnable() {

			@Override
			public void run() {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// The first decode reads only the dimensions, which computeSampleSize turns into a
				// sample size for the real decode.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, options);
				int mySampleSize = ImagesTools.computeSampleSize(options, -1,
						1800000);
				try {
					// The cache key is the hash of the path, passed together with the path and the
					// sample size.
					Bitmap temp = BitmapCache.getInstance().getBitmap(
							path.hashCode(), path, mySampleSize);
					disBitmap = ImagesTools.compressBigImg(temp);
					// compressBigImg may return its input, so temp is recycled only when a
					// different bitmap came back.
					if (!temp.isRecycled() && temp != null && temp != disBitmap) {// 如果不相等，则回收temp对象
						temp.recycle();
					}
					backImgWidth = disBitmap.getWidth();
					backImgHeight = disBitmap.getHeight();
					prompt_dialog.dismiss();
					// Views may be touched only on the main thread, so showing the bitmap and
					// restoring rectangles happen in the handler's 1111 case.
					handler.sendEmptyMessage(1111);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					Log.e("TAG", "OOM---" + e.getMessage());
					if (!fromWeb && !fromItemList && !formTabMP) {
						Intent myIntent = new Intent();
						myIntent = new Intent(ImageMadeActivity.this,
								Tab_ZhaiCuoTi_Activity.class);
						startActivity(myIntent);
					}
					BitmapCache.getInstance().clearCache();
					finish();
					overridePendingTransition(R.anim.push_right_in,
							R.anim.push_left_out);
				}
			}
		}).start();
	}

}
