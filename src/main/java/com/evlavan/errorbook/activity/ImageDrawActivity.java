/*
 * Lets the user draw over a picture loaded from a file path, or over a blank white page when no
 * path is given, and then saves the result as an image for the caller. onCreate decodes the bitmap
 * on a background thread and posts message 1111 to the handler. The handler builds the drawing
 * canvas on disBitmap, keeps an unmarked copy in disBitmapSaved and fits the view matrix. Each
 * touch either pans and zooms that matrix or records a stroke as a DrawPath in savePath, with
 * screen points mapped to bitmap coordinates through the same matrix. Undo, redo and shape
 * previews rebuild disBitmap from disBitmapSaved and replay savePath. drawFinished can crop to the
 * union box of all strokes, then writes the file, hands an image record to the image manager and
 * returns a change string.
 */
package com.evlavan.errorbook.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.BadTokenException;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.model.CuoTiImg;
import com.evlavan.errorbook.service.CTManager;
import com.evlavan.errorbook.service.CT_IMGManager;
import com.evlavan.errorbook.service.ZCBManager;
import com.evlavan.errorbook.service.impl.CTManagerImpl;
import com.evlavan.errorbook.service.impl.CT_IMGManagerImpl;
import com.evlavan.errorbook.service.impl.ZCBManagerImpl;
import com.evlavan.errorbook.until.ImagesTools;
import com.evlavan.errorbook.until.PropertyUtils;
import com.evlavan.errorbook.until.SharedPreferencesHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint({ "HandlerLeak", "FloatMath" })
public class ImageDrawActivity extends Activity {
	// The three managers are created at the end of onCreate and are used only by drawFinished.
	private CT_IMGManager imgManager;
	private CTManager ctManager;
	private ZCBManager zcbManager;
	private TextView moveimg, cancelaction, redrawimg, whiteaction, pencolor,
			clearaction, penwidth;
	private FrameLayout root;
	private ImageView img_photo;
	private PointF startPoint = new PointF();
	// mode is 0 when no pan gesture is active, and otherwise holds the value of single or multi.
	private int mode = 0;
	private int single = 1;
	private int multi = 2;
	private Matrix matrix = new Matrix();
	private Matrix currentMatrix = new Matrix();
	private float startDistance;
	private PointF midPoint;
	// disBitmap is the bitmap that is drawn on and shown. disBitmapSaved is the base image without
	// the strokes in savePath, and undo, redo and shape previews rebuild from it.
	private Bitmap disBitmap, disBitmapSaved;
	private Paint mPaint;
	private Canvas mCanvas;
	private Path mPath;
	private String captureImgPath;
	// These are screen (view) coordinates, not bitmap coordinates. For line and shape tools they
	// stay at the touch-down point, which serves as the anchor.
	private float mX, mY;// 临时点坐标
	// The last element is the most recent stroke. A new stroke clears oldPath, so redo only works
	// straight after undo.
	private List<DrawPath> savePath;// 保存Path路径的集合,用List集合来模拟栈
	private List<DrawPath> oldPath;// 恢复Path路径的集合
	private SeekBar mSeekbar;
	private boolean fromWeb = false;
	// properZoomScaleOfImageInMaxSizeWithMode also handles the values 1, 2 and 4, and the pan
	// clamp handles 1 and 2.
	private int scaleMode = FIT_INSIDE;
	private static final int FIT_INSIDE = 3;
	// Scale that fits the whole image in the view. The pinch zoom keeps the scale between this
	// value and 2.
	private float originScale = 1;
	// Switched by the move button. When true, touches pan and zoom the image; when false, they
	// draw.
	private Boolean canMove = false;
	private DrawPath dp;// 记录Path路径的对象

	// These are a cache that surfaceToImageInfo refreshes on every call.
	private float scaleTimes;
	private float imgOffSetX, imgOffSetY;
	// Bitmap size when it was loaded, used to clamp the crop rectangle.
	private int backImgWidth, backImgHeight;
	// Union bounding box of strokes in bitmap coordinates, where -1 means none yet. It is built up
	// on whitening and on a crop finish, so it still covers strokes after whitening empties
	// savePath.
	private PointF minPinAll = new PointF(-1, -1), maxPinAll = new PointF(-1, -1);
	// The eraser paints with this colour, so it covers pixels rather than removing them.
	private int avColor = Color.WHITE;
	private int[] penColorList = { Color.BLACK, Color.RED, Color.GREEN,
			Color.BLUE };
	private String[] penColorNameList = { "黑色", "红色", "绿色", "蓝色" };
	// Indexes both penColorList and penColorNameList. The default 1 matches the red paint set in
	// init.
	private int penColorIdx = 1;// 0-黑色 1-红色 2-绿色 3-蓝色
	private String[] penModeNameList = { "画笔", "直线", "方框", "方块", "椭圆框", "椭圆块",
			"擦除" };
	// penMode 0 is freehand, 1 a line, 2 a rectangle and 3 an oval. Fill or outline comes from the
	// paint style, and the eraser uses 0 with avColor.
	private int penMode = 0;// 0-画笔 1-直线 2-方框 3-椭圆

	// Indexed by chose and passed to saveImgToSDCard.
	private String[] picStyleList = { "original", "myanswer", "correctanswer",
			"postmortem" };
	// Page index from the intent. It indexes picStyleList, so it must be 0 to 3.
	private int chose;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A no-title request must come before setContentView.
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_image_draw);
		// init runs before the load thread starts, so the paint and button tags exist by the time
		// the handler fires.
		init();

		root = (FrameLayout) this.findViewById(R.id.drawroot);
		img_photo = (ImageView) this.findViewById(R.id.imgdraw_view);
		final Intent intent = this.getIntent();
		// A null or empty path means a blank page is created.
		captureImgPath = intent.getExtras().getString("captureImgPath");
		fromWeb = intent.getBooleanExtra("fromWeb", false);
		Log.e("TAG", fromWeb + "");
		if (fromWeb)
			((TextView) findViewById(R.id.share_top_btn_right)).setText("上传");
		if (disBitmap != null)
			disBitmap.recycle();
		final ProgressDialog dialog = ProgressDialog.show(this, "提示",
				"正在载入,请稍后...");
		// Decoding runs off the UI thread. The view setup is handed back through message 1111, so
		// it runs on the main thread.
		new Thread(new Runnable() {// 显示图片
					@SuppressLint("NewApi")
					@Override
					public void run() {
						// 当本地没有图片的时候,创建一个白纸
						if (captureImgPath == null
								|| captureImgPath.equals("")) {
							// Polls every 50 ms until the view is laid out, because the handler
							// sizes the blank page from the view's width and height.
							while (img_photo.getWidth() == 0) {
								try {
									Thread.sleep(50);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
							// A null disBitmap tells the handler to create the blank page.
							disBitmap = null;
							dialog.dismiss();
							handler.sendEmptyMessage(1111);
							return;
						}
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inDither = false;
						/**
						 * inPurgeable属性的意思为：当存储Pixel的内存空间在系统内存不足时是否可以被回收
						 */
						options.inPurgeable = true;
						/*
						 * inTempStorage属性的意思为：为decoder预留的一块存储块
						 */
						options.inTempStorage = new byte[10 * 1024];
						// A Canvas is later built on disBitmap, and a Canvas needs a mutable
						// bitmap. inMutable asks the decoder for one on API 11 and above.
						if (Build.VERSION.SDK_INT >= 11)
							options.inMutable = true;
						File f = new File(captureImgPath);
						FileInputStream fis;
						try {
							fis = new FileInputStream(f);
							// 使用上述属性，规避OOM
							Bitmap temp = BitmapFactory.decodeFileDescriptor(
									fis.getFD(), null, options);
							// temp is recycled only when compressBigImg returned a different
							// bitmap, so the bitmap kept for display is never recycled here.
							disBitmap = ImagesTools.compressBigImg(temp);
							if (temp != null && !temp.isRecycled()
									&& temp != disBitmap)
								temp.recycle();

							fis.close();
							dialog.dismiss();
							handler.sendEmptyMessage(1111);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
							dialog.dismiss();
						} catch (IOException e) {
							e.printStackTrace();
							dialog.dismiss();
						}
					}
				}).start();
		zcbManager = new ZCBManagerImpl(this);
		ctManager = new CTManagerImpl(this);
		imgManager = new CT_IMGManagerImpl(this);

		// chose is read last, and drawFinished reads it when saving.
		chose = getIntent().getIntExtra("chose", 0);
	}

	private void init() {// 各种初始化
		img_photo = (ImageView) findViewById(R.id.imgdraw_view);
		moveimg = (TextView) findViewById(R.id.moveimg);
		// Grey text with tag false marks a disabled button; blue with tag true marks an enabled
		// one. Every toolbar action checks the tag first, so move, undo and redo start out inert.
		moveimg.setTextColor(Color.rgb(144, 144, 144));
		moveimg.setTag(false);
		cancelaction = (TextView) findViewById(R.id.cancelaction);
		cancelaction.setTextColor(Color.rgb(144, 144, 144));
		cancelaction.setTag(false);
		redrawimg = (TextView) findViewById(R.id.redrawimg);
		redrawimg.setTextColor(Color.rgb(144, 144, 144));
		redrawimg.setTag(false);
		whiteaction = (TextView) findViewById(R.id.whiteaction);
		whiteaction.setTextColor(Color.rgb(64, 118, 255));
		whiteaction.setTag(true);
		pencolor = (TextView) findViewById(R.id.pencolor);
		pencolor.setTextColor(Color.RED);
		pencolor.setTag(true);
		clearaction = (TextView) findViewById(R.id.clearaction);
		clearaction.setText("画笔");
		clearaction.setTextColor(Color.rgb(64, 118, 255));
		clearaction.setTag(true);
		penwidth = (TextView) findViewById(R.id.penwidth);
		penwidth.setTextColor(Color.rgb(64, 118, 255));
		penwidth.setTag(true);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(5);
		mPaint.setColor(Color.RED);
		mSeekbar = (SeekBar) findViewById(R.id.seekBar1);
		// progress / 5 + 1 turns 20 into a width of 5, matching the initial stroke width. Progress
		// 0 to 4 gives 1.
		mSeekbar.setProgress(20);
		mSeekbar.setVisibility(View.GONE);
		mSeekbar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// Integer division, so each step of 5 in progress adds 1 to the width.
						int penwid = progress / 5 + 1;
						mPaint.setStrokeWidth(penwid);
						penwidth.setText("宽度(" + penwid + ")");
					}
				});

		moveimg.setOnClickListener(toolbarAction);
		cancelaction.setOnClickListener(toolbarAction);
		redrawimg.setOnClickListener(toolbarAction);
		whiteaction.setOnClickListener(toolbarAction);
		pencolor.setOnClickListener(toolbarAction);
		clearaction.setOnClickListener(toolbarAction);
		penwidth.setOnClickListener(toolbarAction);
		TextView settingBt = (TextView) this
				.findViewById(R.id.share_top_btn_right);
		settingBt.setVisibility(View.VISIBLE);
		// onCreate may later relabel this same button when the picture comes from the web.
		settingBt.setText("完成");
		settingBt.setOnClickListener(new MyClickListener());
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1111:
				// The blank page is sized to the laid-out view.
				if (disBitmap == null)
					disBitmap = Bitmap.createBitmap(img_photo.getWidth(),
							img_photo.getHeight(), Bitmap.Config.ARGB_8888);
				backImgWidth = disBitmap.getWidth();
				backImgHeight = disBitmap.getHeight();
				// The canvas is reused when it already exists and is rebound to the current
				// bitmap.
				if (mCanvas == null)
					mCanvas = new Canvas(disBitmap);
				else
					mCanvas.setBitmap(disBitmap);
				// A blank page is filled white before the base copy is taken, so undo restores
				// white rather than transparent.
				if (captureImgPath == null || "".equals(captureImgPath)) {
					mCanvas.drawColor(Color.WHITE);
					mCanvas.drawBitmap(disBitmap, 0, 0, new Paint(
							Paint.DITHER_FLAG));
				}
				// The snapshot is taken before any stroke exists and is the base that every
				// rebuild copies.
				disBitmapSaved = disBitmap.copy(Config.ARGB_8888, true);
				Matrix m = new Matrix();
				WindowManager wm = ImageDrawActivity.this.getWindowManager();
				// Width comes from the display and height from the view.
				int screenWidth = wm.getDefaultDisplay().getWidth(); // 获取屏幕的宽度
				int screenHeight = img_photo.getHeight();

				int imgWidth = disBitmap.getWidth(); // 获取图片的宽度
				int imgHeight = disBitmap.getHeight(); // 获取图片的高度
				float bitmapWidth = disBitmap.getWidth();
				float bitmapHeight = disBitmap.getHeight();
				Point imageSize = new Point();
				Point maxSize = new Point();
				imageSize.set(imgWidth, imgHeight);
				maxSize.set(screenWidth, screenHeight);
				img_photo.setAdjustViewBounds(true);
				// With FIT_INSIDE the smaller ratio wins. For example, 2000x1500 in 1080x1600
				// gives scaleW 0.54 and scaleH about 1.07, so the scale is 0.54.
				originScale = properZoomScaleOfImageInMaxSizeWithMode(
						imageSize, maxSize, scaleMode);
				float scaledWidth = disBitmap.getWidth() * originScale;
				float scaledHeight = disBitmap.getHeight() * originScale;
				m.postScale(originScale, originScale);
				// The field matrix is replaced so that surfaceToImageInfo maps touches through the
				// same scale that is displayed.
				matrix = m;
				img_photo.setScaleType(ImageView.ScaleType.MATRIX); // 必须添加该属性,否则无效
				img_photo.setImageMatrix(m);
				img_photo.setImageBitmap(disBitmap);
				img_photo.setOnTouchListener(new ImageViewTouch());
				// Moving is enabled only when the image was shrunk to fit. At a scale of 1 or more
				// the move button stays disabled.
				if (originScale < 1) {
					moveimg.setTextColor(Color.rgb(64, 118, 255));
					moveimg.setTag(true);
				}
				break;
			}
		}
	};

	private class MyClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.share_top_btn_right:
				// 当captureImgPath有路径时，说明是拍照图片画画，直接生成图片
				if (captureImgPath != null && !"".equals(captureImgPath)) {
					drawFinished(false);
					break; // 结束
				}
				Dialog createTip = onCreateDialog(3);
				createTip.show();
				break;
			}
		}
	}

	OnClickListener toolbarAction = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.moveimg:// 移动
				// Toggles between drawing and panning, and the label changes with the mode.
				if ((Boolean) moveimg.getTag()) {
					if (canMove) {
						canMove = false;
						moveimg.setText("拖动");
					} else {
						canMove = true;
						moveimg.setText("编辑");
					}

				}
				break;
			case R.id.cancelaction:// 撤销
				if ((Boolean) cancelaction.getTag()) {
					undo();
				}
				break;
			case R.id.redrawimg:// 取消撤销
				if ((Boolean) redrawimg.getTag()) {
					redo();
				}
				break;
			case R.id.whiteaction:// 美白
				if ((Boolean) whiteaction.getTag()) {

					Dialog dia = whiteDialog();
					if (dia != null) {
						dia.show();
					}
				}
				break;
			case R.id.pencolor:
				if ((Boolean) pencolor.getTag()) {
					onCreateDialog(1).show();
					dialogExist = true;
				}
				break;
			case R.id.clearaction:
				if ((Boolean) clearaction.getTag()) {
					onCreateDialog(2).show();
					dialogExist = true;
				}
				break;
			case R.id.penwidth:
				if ((Boolean) penwidth.getTag()) {
					// Shows or hides the width slider.
					if (mSeekbar.getVisibility() == View.GONE) {
						mSeekbar.setVisibility(View.VISIBLE);
					} else {
						mSeekbar.setVisibility(View.GONE);
					}
				}
				break;
			}
		}

	};

	public Dialog whiteDialog() {// 美白图片
		// If the window token is invalid, null is returned, and the caller checks for that.
		Dialog dialog = null;
		try {
			dialog = new AlertDialog.Builder(this)
					.setTitle("是否美白纸张以节约墨水？\n美白后，所有笔画不再可撤销")
					.setItems(R.array.header_white, headerWhiteListener)
					.create();
			dialog.setCanceledOnTouchOutside(false);
		} catch (BadTokenException e) {
			e.printStackTrace();
		}
		return dialog;
	}

	DialogInterface.OnClickListener headerWhiteListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// List items 0 to 3 choose levels 1.2 to 1.5. Item 4 returns with nothing changed.
			double level = 1;
			switch (which) {
			case 0:
				level = 1.2;
				break;
			case 1:
				level = 1.3;
				break;
			case 2:
				level = 1.4;
				break;
			case 3:
				level = 1.5;
				break;
			case 4:
				return;
			}

			// The whitened copy of the current drawing, strokes included, becomes the new base, so
			// those strokes are baked in and cannot be undone.
			disBitmapSaved = ImagesTools.getImageToGray(disBitmap,
					level).copy(Config.ARGB_8888, true);
			img_photo.setImageBitmap(disBitmap);
			// Before the stroke lists are discarded, their bounding box is merged into minPinAll
			// and maxPinAll, so a later crop still includes them.
			PointF minPinPath = new PointF(-1, -1), maxPinPath = new PointF(-1,
					-1);
			if (savePath == null) {
				savePath = new ArrayList<ImageDrawActivity.DrawPath>();
			}
			for (DrawPath path : savePath) {
				if (minPinPath.x == -1)
					minPinPath.set(path.minP.x, path.minP.y);
				else
					minPinPath.set(
							(minPinPath.x > path.minP.x ? path.minP.x
									: minPinPath.x),
							(minPinPath.y > path.minP.y ? path.minP.y
									: minPinPath.y));
				if (maxPinPath.x == -1)
					maxPinPath.set(path.maxP.x, path.maxP.y);
				else
					maxPinPath.set(
							(maxPinPath.x < path.maxP.x ? path.maxP.x
									: maxPinPath.x),
							(maxPinPath.y < path.maxP.y ? path.maxP.y
									: maxPinPath.y));
			}
			// The guard stops an empty path list's -1 from becoming the new minimum.
			if (minPinAll.x == -1)
				minPinAll.set(minPinPath.x, minPinPath.y);
			else if (minPinPath.x != -1)
				minPinAll.set(
						(minPinAll.x > minPinPath.x ? minPinPath.x : minPinAll.x),
						(minPinAll.y > minPinPath.y ? minPinPath.y : minPinAll.y));
			if (maxPinAll.x == -1)
				maxPinAll.set(maxPinPath.x, maxPinPath.y);
			else
				maxPinAll.set(
						(maxPinAll.x < maxPinPath.x ? maxPinPath.x : maxPinAll.x),
						(maxPinAll.y < maxPinPath.y ? maxPinPath.y : maxPinAll.y));
			// Both stacks are reset and the undo and redo buttons are disabled, to match.
			savePath = new ArrayList<ImageDrawActivity.DrawPath>();
			oldPath = new ArrayList<ImageDrawActivity.DrawPath>();
			cancelaction.setTextColor(Color.rgb(144, 144, 144));
			cancelaction.setTag(false);
			redrawimg.setTextColor(Color.rgb(144, 144, 144));
			redrawimg.setTag(false);
		}
	};

	private Boolean dialogExist = false;

	@Override
	protected Dialog onCreateDialog(int id) {// 对话框，供用户选择
		Dialog dialog = null;
		switch (id) {
		case 1:
			dialog = new AlertDialog.Builder(this).setTitle("选择颜色")
					.setItems(penColorNameList, penColorListener).create();
			dialog.setCanceledOnTouchOutside(true);
			break;
		case 2:
			dialog = new AlertDialog.Builder(this).setTitle("选择工具")
					.setItems(penModeNameList, penModeListener).create();
			dialog.setCanceledOnTouchOutside(true);
			break;
		case 3:
			dialog = new AlertDialog.Builder(this).setTitle("生成错题图片")
					.setItems(new String[] { "保留周围空白区域", "裁掉周围空白区域", "取消" }, finishDrawListener).create();
			dialog.setCanceledOnTouchOutside(true);
			break;
		}
		return dialog;
	}

	private DialogInterface.OnClickListener penColorListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			dialogExist = false;
			// Each stroke copies mPaint on touch-down, so the new colour affects only later
			// strokes.
			penColorIdx = which;
			pencolor.setText(penColorNameList[which]);
			pencolor.setTextColor(penColorList[which]);
			mPaint.setColor(penColorList[which]);
		}
	};

	private DialogInterface.OnClickListener penModeListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			dialogExist = false;
			clearaction.setText(penModeNameList[which]);
			// Every drawing tool restores the chosen pen colour and enables the colour button.
			// Items 3 and 5 reuse modes 2 and 3 with a FILL style. The eraser disables colour and
			// paints avColor in freehand mode.
			switch (which) {
			case 0:
				pencolor.setTextColor(penColorList[penColorIdx]);
				pencolor.setTag(true);
				mPaint.setColor(penColorList[penColorIdx]);
				penMode = 0;
				mPaint.setStyle(Style.STROKE);
				break;
			case 1:
				pencolor.setTextColor(penColorList[penColorIdx]);
				pencolor.setTag(true);
				mPaint.setColor(penColorList[penColorIdx]);
				penMode = 1;
				mPaint.setStyle(Style.STROKE);
				break;
			case 2:
				pencolor.setTextColor(penColorList[penColorIdx]);
				pencolor.setTag(true);
				mPaint.setColor(penColorList[penColorIdx]);
				penMode = 2;
				mPaint.setStyle(Style.STROKE);
				break;
			case 3:
				pencolor.setTextColor(penColorList[penColorIdx]);
				pencolor.setTag(true);
				mPaint.setColor(penColorList[penColorIdx]);
				penMode = 2;
				mPaint.setStyle(Style.FILL);
				break;
			case 4:
				pencolor.setTextColor(penColorList[penColorIdx]);
				pencolor.setTag(true);
				mPaint.setColor(penColorList[penColorIdx]);
				penMode = 3;
				mPaint.setStyle(Style.STROKE);
				break;
			case 5:
				pencolor.setTextColor(penColorList[penColorIdx]);
				pencolor.setTag(true);
				mPaint.setColor(penColorList[penColorIdx]);
				penMode = 3;
				mPaint.setStyle(Style.FILL);
				break;
			case 6:
				pencolor.setTextColor(Color.rgb(144, 144, 144));
				pencolor.setTag(false);
				mPaint.setColor(avColor);
				penMode = 0;
				mPaint.setStyle(Style.STROKE);
				break;
			}
		}
	};

	private DialogInterface.OnClickListener finishDrawListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			dialogExist = false;
			// Item 0 keeps the full image, item 1 crops and item 2 only closes the dialog.
			switch (which) {
			case 0:
				drawFinished(false);
				break;
			case 1:
				// This is the same union as in whitening. It must run before drawFinished reads
				// minPinAll and maxPinAll.
				PointF minPinPath = new PointF(-1, -1), maxPinPath = new PointF(
						-1, -1);
				if (savePath == null) {
					savePath = new ArrayList<ImageDrawActivity.DrawPath>();
				}
				for (DrawPath path : savePath) {
					if (minPinPath.x == -1)
						minPinPath.set(path.minP.x, path.minP.y);
					else
						minPinPath.set((minPinPath.x > path.minP.x ? path.minP.x
								: minPinPath.x),
								(minPinPath.y > path.minP.y ? path.minP.y
										: minPinPath.y));
					if (maxPinPath.x == -1)
						maxPinPath.set(path.maxP.x, path.maxP.y);
					else
						maxPinPath.set((maxPinPath.x < path.maxP.x ? path.maxP.x
								: maxPinPath.x),
								(maxPinPath.y < path.maxP.y ? path.maxP.y
										: maxPinPath.y));
				}
				if (minPinAll.x == -1)
					minPinAll.set(minPinPath.x, minPinPath.y);
				else if (minPinPath.x != -1)
					minPinAll
							.set((minPinAll.x > minPinPath.x ? minPinPath.x
									: minPinAll.x),
									(minPinAll.y > minPinPath.y ? minPinPath.y
											: minPinAll.y));
				if (maxPinAll.x == -1)
					maxPinAll.set(maxPinPath.x, maxPinPath.y);
				else
					maxPinAll
							.set((maxPinAll.x < maxPinPath.x ? maxPinPath.x
									: maxPinAll.x),
									(maxPinAll.y < maxPinPath.y ? maxPinPath.y
											: maxPinAll.y));
				drawFinished(true);
				break;
			}
		}
	};

	public float properZoomScaleOfImageInMaxSizeWithMode(Point imageSize,
			Point maxSize, int mode) {
		// scaleW and scaleH are the ratios of the available size to the image size. Modes 1 and 2
		// fit one axis, FIT_INSIDE takes the smaller ratio and 4 the larger. Any other mode keeps
		// 1.
		float scale = 1.0f;
		float scaleW = (float) maxSize.x / imageSize.x;
		float scaleH = (float) maxSize.y / imageSize.y;

		switch (mode) {
		case (1): // FIT_H 宽度适应
		{
			scale = scaleW;
		}
			break;
		case (2): // FIT_V 高度适应
		{
			scale = scaleH;
		}
			break;
		case FIT_INSIDE: // 图像必须完全显示
		{
			scale = Math.min(scaleW, scaleH);
		}
			break;
		case (4): // FIT_OUTSIDE 图像必须完全占据整个空间，可能会溢出
		{
			scale = Math.max(scaleW, scaleH);
		}
			break;
		default: {
			scale = 1.0f;
		}
		}
		return scale;
	}

	private class ImageViewTouch implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// ACTION_MASK strips the pointer index, so a second finger arrives as
			// ACTION_POINTER_DOWN whatever its index.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:// 单指点击屏幕
				if (canMove) {
					mode = single;
					// Each move restarts from this snapshot, so the offsets are measured from the
					// start of the gesture and do not pile up.
					startPoint.set(event.getX(), event.getY());
					currentMatrix.set(img_photo.getImageMatrix());
				} else {
					// A new stroke begins. The paint is copied so later colour or width changes
					// leave recorded strokes unchanged, and the bounding box starts at the touch
					// point in bitmap coordinates.
					mPath = new Path();
					dp = new DrawPath();
					dp.path = mPath;
					dp.paint = new Paint(mPaint);
					mX = event.getX();
					mY = event.getY();
					PointF ip = surfaceToImageInfo(mX, mY);
					mPath.moveTo(ip.x, ip.y);
					dp.minP = new PointF(ip.x, ip.y);
					dp.maxP = new PointF(ip.x, ip.y);
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:// 双指点击屏幕
				if (canMove) {
					mode = multi;
					startDistance = getDistance(event);// 连续触屏点间距离
					midPoint = getMidPoint(event);// 连续触屏中点
					currentMatrix.set(img_photo.getImageMatrix());
				}
				break;
			case MotionEvent.ACTION_MOVE:// 单指和双指的移动
				if (canMove) {
					if (mode == single) {
						float x0 = event.getX() - startPoint.x;
						float y0 = event.getY() - startPoint.y;
						matrix.set(currentMatrix);

						// These are the screen edges of the image under the start matrix. MSCALE_X
						// serves both axes because the scale is always uniform.
						Rect rect = img_photo.getDrawable().getBounds();
						float[] values = new float[9];
						matrix.getValues(values);
						float left = values[Matrix.MTRANS_X], top = values[Matrix.MTRANS_Y];
						float right = left
								+ rect.width() * values[Matrix.MSCALE_X], bottom = top
								+ rect.height() * values[Matrix.MSCALE_X];
						switch (scaleMode) {
						case 1:
							if ((x0 < 0)
									&& ((right + x0) < img_photo.getWidth())) {
								x0 = img_photo.getWidth() - right;
							} else if ((x0 > 0 && ((left + x0) > 0))) {
								x0 = 0 - left;
							}
							break;
						case 2:
							if ((y0 < 0)
									&& ((bottom + y0) < img_photo.getHeight())) {
								y0 = img_photo.getHeight() - bottom;
							} else if ((y0 > 0 && (top + y0) > 0)) {
								y0 = 0 - top;
							}
							break;
						case FIT_INSIDE:
							// A drag is stopped where an edge would come inside the view. For
							// example, with view width 1080, left -300 and right 1200, a drag of
							// -200 would leave right at 1000, so x0 becomes -120.
							if ((x0 < 0)
									&& ((right + x0) < img_photo.getWidth())) { // 说明界面的右边有留白，且移动方向是左
								x0 = img_photo.getWidth() - right;
							} else if ((x0 > 0 && ((left + x0) > 0))) {
								x0 = 0 - left;
							}
							if ((y0 < 0)
									&& ((bottom + y0) < img_photo.getHeight())) { // 说明界面的下边有留白，且移动方向是上
								y0 = img_photo.getHeight() - bottom;
							} else if ((y0 > 0 && (top + y0) > 0)) {
								y0 = 0 - top;
							}
							break;
						default:
							break;
						}
						// On any axis where the scaled image is smaller than the view, it is
						// pinned to position 0.
						if ((rect.height() * values[Matrix.MSCALE_X]) < img_photo
								.getHeight()) {
							y0 = 0 - top;
						}
						if ((rect.width() * values[Matrix.MSCALE_X]) < img_photo
								.getWidth()) {
							x0 = 0 - left;
						}
						matrix.postTranslate(x0, y0);// 将偏移量设置到主Matrix上
					} else if (mode == multi) {
						float endDistance = getDistance(event);// 结束距离
						// Finger distances of 10 px or less are ignored.
						if (endDistance > 10f) {
							float scaleX = (endDistance / startDistance);// 放大的比例
							matrix.set(currentMatrix);
							float[] values2 = new float[9];
							matrix.getValues(values2);
							// The scale is clamped between originScale and 2, in whichever order
							// they fall. For example, with originScale and the current scale at
							// 0.5, a pinch ratio of 5 would reach 2.5, so the factor becomes 4 and
							// the result is 2.
							if (originScale < 2) {
								scaleX = Math.max(values2[Matrix.MSCALE_X]
										* scaleX, originScale)
										/ values2[Matrix.MSCALE_X];
								scaleX = Math.min(values2[Matrix.MSCALE_X]
										* scaleX, 2)
										/ values2[Matrix.MSCALE_X];
							} else {
								scaleX = Math.max(values2[Matrix.MSCALE_X]
										* scaleX, 2)
										/ values2[Matrix.MSCALE_X];
								scaleX = Math.min(values2[Matrix.MSCALE_X]
										* scaleX, originScale)
										/ values2[Matrix.MSCALE_X];

							}
							matrix.postScale(scaleX, scaleX, midPoint.x,
									midPoint.y);// 基于中心点进行缩放
						}
					}
				} else {
					// Movement under 2 screen pixels on both axes is ignored.
					if ((Math.abs(event.getX() - mX) >= 2)
							|| (Math.abs(event.getY() - mY) >= 2)) {
						PointF ip0 = surfaceToImageInfo(mX, mY);
						PointF ip = surfaceToImageInfo(event.getX(),
								event.getY());
						switch (penMode) {
						case 0:
							// The previous point is the control point and the midpoint is the end,
							// which smooths the curve. The path is redrawn onto the bitmap as it
							// grows.
							mPath.quadTo(ip0.x, ip0.y, (ip0.x + ip.x) / 2,
									(ip0.y + ip.y) / 2);
							mCanvas.drawPath(mPath, mPaint);
							mX = event.getX();
							mY = event.getY();
							break;
						case 1:
							// overdo restores the base and saved strokes and starts a fresh path
							// at the anchor, so only the latest preview shape stays on the bitmap.
							overdo();
							mPath.lineTo(ip.x, ip.y);
							mCanvas.drawPath(mPath, mPaint);
							break;
						case 2:
							overdo();
							RectF re = new RectF(ip0.x, ip0.y, ip.x, ip.y);
							mPath.addRect(re, Path.Direction.CCW);
							mCanvas.drawPath(mPath, mPaint);
							break;
						case 3:
							overdo();
							RectF ov = new RectF(ip0.x, ip0.y, ip.x, ip.y);
							mPath.addOval(ov, Path.Direction.CCW);
							mCanvas.drawPath(mPath, mPaint);
							break;
						}
						// The bounding box grows to take in the current point. Shapes span from
						// the anchor, which the box already holds.
						dp.minP.set((dp.minP.x > ip.x ? ip.x : dp.minP.x),
								(dp.minP.y > ip.y ? ip.y : dp.minP.y));
						dp.maxP.set((dp.maxP.x < ip.x ? ip.x : dp.maxP.x),
								(dp.maxP.y < ip.y ? ip.y : dp.maxP.y));
						img_photo.invalidate();// 手动刷新
					}
				}
				break;

			case MotionEvent.ACTION_UP:// 屏幕上的手指抬起
				if (!canMove) {
					// The stroke is committed on finger-up. It enables undo and empties the redo
					// stack.
					if (savePath == null) {
						savePath = new ArrayList<DrawPath>();
					}
					savePath.add(dp);
					cancelaction.setTextColor(Color.rgb(64, 118, 255));
					cancelaction.setTag(true);
					if (oldPath == null) {
						oldPath = new ArrayList<ImageDrawActivity.DrawPath>();
					}
					oldPath.clear();
					redrawimg.setTextColor(Color.rgb(144, 144, 144));
					redrawimg.setTag(false);
					mPath = null;// 重新置空
					img_photo.invalidate();// 手动刷新
				}
				// 继续执行，重置触摸模式
			case MotionEvent.ACTION_POINTER_UP:// 屏幕上的某个触点抬起
				mode = 0;
				break;
			}
			// While panning, the updated matrix is applied after every event.
			if (canMove) {
				img_photo.setScaleType(ImageView.ScaleType.MATRIX); // 必须添加该属性,否则无效
				img_photo.setImageMatrix(matrix);
			}
			return true;
		}

	}

	public void overdo() {
		// The bitmap is rebuilt from the base plus saved strokes. The new path is anchored at mX,
		// mY, which is the touch-down point for line and shape tools.
		disBitmap = disBitmapSaved.copy(Config.ARGB_8888, true);
		img_photo.setImageBitmap(disBitmap);
		mCanvas.setBitmap(disBitmap);
		if (savePath != null && savePath.size() > 0) {
			for (Iterator<DrawPath> iter = savePath.iterator(); iter.hasNext();) {
				DrawPath drawPath = iter.next();
				mCanvas.drawPath(drawPath.path, drawPath.paint);
			}
			img_photo.invalidate();// 手动刷新
		}
		PointF ip = surfaceToImageInfo(mX, mY);
		mPath = new Path();
		dp = new DrawPath();
		dp.path = mPath;
		dp.paint = new Paint(mPaint);
		mPath.moveTo(ip.x, ip.y);
		dp.minP = new PointF(ip.x, ip.y);
		dp.maxP = new PointF(ip.x, ip.y);
	}

	public void undo() {
		// The last stroke moves to oldPath and the rest are replayed onto a fresh base copy.
		// oldPath is non-null here because undo becomes enabled only after ACTION_UP creates it.
		disBitmap = disBitmapSaved.copy(Config.ARGB_8888, true);
		img_photo.setImageBitmap(disBitmap);
		mCanvas.setBitmap(disBitmap);
		if (savePath != null && savePath.size() > 0) {
			oldPath.add(savePath.get(savePath.size() - 1));
			savePath.remove(savePath.size() - 1);
			for (Iterator<DrawPath> iter = savePath.iterator(); iter.hasNext();) {
				DrawPath drawPath = iter.next();
				mCanvas.drawPath(drawPath.path, drawPath.paint);
			}
			img_photo.invalidate();// 手动刷新
			redrawimg.setTextColor(Color.rgb(64, 118, 255));
			redrawimg.setTag(true);
		}
		if (savePath == null || savePath.size() == 0) {
			cancelaction.setTextColor(Color.rgb(144, 144, 144));
			cancelaction.setTag(false);
		}
	}

	public void redo() {
		// This is the reverse of undo. savePath is non-null because redo becomes enabled only
		// after an undo.
		disBitmap = disBitmapSaved.copy(Config.ARGB_8888, true);
		img_photo.setImageBitmap(disBitmap);
		mCanvas.setBitmap(disBitmap);
		if (oldPath != null && oldPath.size() > 0) {
			savePath.add(oldPath.get(oldPath.size() - 1));
			oldPath.remove(oldPath.size() - 1);
			for (Iterator<DrawPath> iter = savePath.iterator(); iter.hasNext();) {
				DrawPath drawPath = iter.next();
				mCanvas.drawPath(drawPath.path, drawPath.paint);
			}
			img_photo.invalidate();// 手动刷新
			cancelaction.setTextColor(Color.rgb(64, 118, 255));
			cancelaction.setTag(true);
		}
		if (oldPath == null || oldPath.size() == 0) {
			redrawimg.setTextColor(Color.rgb(144, 144, 144));
			redrawimg.setTag(false);
		}
	}

	private PointF getMidPoint(MotionEvent event) {// 连续触屏中点
		// Uses pointers 0 and 1, and is called only while two fingers are down.
		float midX = (event.getX(0) + event.getX(1)) / 2;
		float midY = (event.getY(0) + event.getY(1)) / 2;
		return new PointF(midX, midY);
	}

	private float getDistance(MotionEvent event) {// 计算连续触屏点间的距离
		float x = event.getX(1) - event.getX(0);
		float y = event.getY(1) - event.getY(0);
		return (float) Math.sqrt(x * x + y * y);// 平方根
	}

	private class DrawPath {
		/**
		 * The path is in bitmap coordinates and owns its own paint copy. minP and maxP bound the
		 * points it reached.
		 */
		public Path path;
		public Paint paint;
		public PointF minP, maxP;
	}

	private void drawFinished(boolean needCut) {
		SharedPreferencesHelper loginSPH = SharedPreferencesHelper.instance(
				this, "isLogin");
		String isLogin = loginSPH.getValue("isLogin");
		// userId stays "0" unless a login flag exists and is not "no".
		String userId = "0";
		if (isLogin == null) {
		} else if ("no".equals(isLogin)) {
		} else {
			SharedPreferencesHelper sph = SharedPreferencesHelper.instance(
					ImageDrawActivity.this, "USER_ID");
			userId = sph.getValue("userid");
		}
		CuoTiImg editingImg = (CuoTiImg) getIntent().getSerializableExtra(
				"editingImg");
		// This branch runs when there is a photo path, or when a crop was asked for but no stroke
		// bounds exist. In the second case, with a blank page, neither inner branch saves anything
		// before finish.
		if ((captureImgPath != null && !"".equals(captureImgPath))
				|| (needCut && !(maxPinAll.x > 0))) {
			// 单页显示，用来修改图片
			if (captureImgPath != null && !"".equals(captureImgPath)
					&& (editingImg == null || editingImg.getUuid() == null
							|| "".equals(editingImg.getUuid()) || "null"
								.equals(editingImg.getUuid()))) {
				// 保存图片至本地
				FileOutputStream outputStream = null;
				try {

					File imgFile = new File(captureImgPath);
					if (!imgFile.exists()) {
						imgFile.createNewFile();
					}
					// With a photo path and no usable uuid, the source file itself is overwritten
					// as JPEG at quality 90.
					outputStream = new FileOutputStream(imgFile);

					disBitmap.compress(CompressFormat.JPEG, 90, outputStream);
					outputStream.flush();
					outputStream.close();
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (captureImgPath != null && !"".equals(captureImgPath)) {
				// For an image with a uuid, a new file is saved and the local record is updated in
				// place. For example, chose 3 maps to type 5 and returns "0,0,0,1," followed by
				// the uuid.
				String path1 = editingImg.getUuid();
				String path = ImagesTools.saveImgToSDCard(disBitmap,
						picStyleList[chose]);

				CuoTiImg img = new CuoTiImg();
				img.setStatus("-1");
				img.setUuid("null");
				img.setUrl("null");
				img.setFilePath(path);
				img.setWidth((float) disBitmap.getWidth());
				img.setHeight((float) disBitmap.getHeight());
				imgManager.updateLocalCTIMGById(editingImg.getId(), img);

				Intent intent = new Intent();
				String changeStr = "";
				// The result holds four comma-separated flags, one per image kind; the pages 0 to 3
				// are the image types 1, 2, 3 and 5 (4 is the shade). The edit branch
				// also appends the old uuid.
				switch (chose == 3 ? 5 : chose + 1) {
				case 1:
					changeStr = "1,0,0,0";// 新增图片
					break;
				case 2:
					changeStr = "0,1,0,0";// 新增我的答案
					break;
				case 3:
					changeStr = "0,0,1,0";// 新增正确答案
					break;
				case 5:
					changeStr = "0,0,0,1";// 新增订正
					break;
				}
				changeStr += "," + path1;
				intent.putExtra("changeState", changeStr);
				setResult(RESULT_OK, intent);
			}
		} else {
			// 生成新图片，需要时裁切
			CuoTi tempCT = (CuoTi) getIntent()
					.getSerializableExtra("editingCt");// 获取正在编写的错题
			if (tempCT == null) {
				// When the caller passed no item being edited, one is fetched from the manager for
				// the current user.
				tempCT = ctManager.getCurrentTempCT(zcbManager, "", "", "", userId, imgManager);
			}
			if (needCut) {
				// The crop adds a 10 px margin clamped to the bitmap. For example, a box from
				// (50,80) to (400,300) in a 500x400 bitmap gives a 370x240 crop at (40,70).
				disBitmap = Bitmap.createBitmap(disBitmap, (int) minPinAll.x - 10 > 0 ? (int) minPinAll.x - 10
						: 0, (int) minPinAll.y - 10 > 0 ? (int) minPinAll.y - 10
						: 0, (int) maxPinAll.x + 10 < backImgWidth ? (int) (maxPinAll.x + 10 - Math.max(minPinAll.x - 10, 0))
						: (int) (backImgWidth - Math.max(minPinAll.x - 10, 0)),
						(int) maxPinAll.y + 10 < backImgHeight ? (int) (maxPinAll.y + 10 - Math.max(minPinAll.y - 10, 0))
								: (int) (backImgHeight - Math.max(minPinAll.y - 10,
										0)));
			}
			String path = ImagesTools.saveImgToSDCard(disBitmap,
					picStyleList[chose]);

			// A summary caller gets back size and path in a single string.
			if (getIntent().getBooleanExtra("isSummary", false)) {
				// 返回格式：宽@高@路径
				path = disBitmap.getWidth() + "@" + disBitmap.getHeight()
						+ "@" + path;
				Log.i("summary", "Path--" + path);
				Intent intent = new Intent();
				String[] summaryPaths = new String[] { path };
				intent.putExtra("summaryImages", summaryPaths);
				setResult(RESULT_OK, intent);
			} else {
				CuoTiImg img = new CuoTiImg();
				img.setStatus("-1");
				img.setFilePath(path);
				// chose 0, 1 and 2 give types 1, 2 and 3, and chose 3 gives type 5.
				img.setImgType("" + (chose == 3 ? 5 : chose + 1));
				img.setCt_local_id(tempCT.getCtLocalId());
				img.setWidth((float) disBitmap.getWidth());
				img.setHeight((float) disBitmap.getHeight());
				imgManager.saveCTIMG(img);

				Intent intent = new Intent();
				String changeStr = "";
				switch (chose == 3 ? 5 : chose + 1) {
				case 1:
					changeStr = "1,0,0,0";// 新增图片
					break;
				case 2:
					changeStr = "0,1,0,0";// 新增我的答案
					break;
				case 3:
					changeStr = "0,0,1,0";// 新增正确答案
					break;
				case 5:
					changeStr = "0,0,0,1";// 新增订正
					break;
				}
				intent.putExtra("changeState", changeStr);
				setResult(RESULT_OK, intent);
			}
		}
		// Every branch ends by closing the screen with the slide animation.
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	// Inverts the scale and translation of matrix. For example, scale 0.5 with offset (-100,20)
	// maps touch (300,220) to bitmap point (800,400). The cached scale and offset fields are
	// refreshed as a side effect.
	public PointF surfaceToImageInfo(float mX, float mY) {
		float[] sclaVals = new float[9];
		matrix.getValues(sclaVals);
		scaleTimes = sclaVals[Matrix.MSCALE_X];
		imgOffSetX = sclaVals[Matrix.MTRANS_X];
		imgOffSetY = sclaVals[Matrix.MTRANS_Y];
		PointF ip = new PointF();
		ip.set(((mX - imgOffSetX) / scaleTimes),
				(((mY - imgOffSetY) / scaleTimes)));
		return ip;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics pause and resume run only when the property use_um_analysis is "yes".
		if ("yes".equals(PropertyUtils.getFromProperties("use_um_analysis")))
			MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if ("yes".equals(PropertyUtils.getFromProperties("use_um_analysis")))
			MobclickAgent.onResume(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back closes without saving, and no result is set here.
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Both working bitmaps are recycled when the screen is destroyed.
		if (disBitmap != null && !disBitmap.isRecycled()) {
			disBitmap.recycle();
		}
		if (disBitmapSaved != null && !disBitmapSaved.isRecycled()) {
			disBitmapSaved.recycle();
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
		super.onDestroy();
	}
}
