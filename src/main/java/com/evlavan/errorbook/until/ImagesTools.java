package com.evlavan.errorbook.until;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;

import com.evlavan.errorbook.bean.Attribute;
import com.evlavan.errorbook.common.Constants;
import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.model.CuoTiImg;
import com.evlavan.errorbook.service.CTManager;
import com.evlavan.errorbook.service.CT_IMGManager;
import com.evlavan.errorbook.view.MyRectCustomView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Image tools: scaling, whitening, cropping and saving of the item images, all static.
 * Every image file the app makes or downloads lives in one folder, errorbook/images. A crop or
 * drawing saved there and then uploaded is renamed in place to <uid>.jpg, which is exactly
 * getCachedPathOfImageFileByUID(uid).
 */
public class ImagesTools {

	/**
	 * Longest side a bitmap may have on screen; compressBigImg scales larger ones down.
	 */
	private static final int MAX_SIDE = 2048;

	/**
	 * The pixel limit ImageMadeActivity decodes its photos with. Cropping decodes the same way so
	 * the rectangles, marked on the displayed bitmap, hit the same pixels.
	 */
	private static final int DISPLAY_MAX_PIXELS = 1800000;

	private static final String[] IMAGE_SUFFIXES = { ".jpg", ".jpeg", ".png", ".bmp", ".gif" };

	/**
	 * The image folder, created when missing.
	 */
	private static File getImageDir() {
		File dir = new File(Environment.getExternalStorageDirectory(), "errorbook/images");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * The local cache path of the image with this uid. The folder exists on return, so the
	 * caller can write the file at once.
	 */
	public static String getCachedPathOfImageFileByUID(String uid) {
		return getImageDir().getPath() + "/" + uid + ".jpg";
	}

	/**
	 * Before display: checks that the image's file can be decoded and, when its item is wider than
	 * the screen (maxWidth > screenWidth), writes the copy the item list shows instead:
	 * "<path without extension>_<scale>.jpg", scale = screenWidth / maxWidth as "0.000", with the
	 * original's size times that scale. Returns false when the file is missing or undecodable or
	 * the copy cannot be written.
	 */
	public static boolean beforeDisplayOperation(CuoTiImg img, float screenWidth, float maxWidth) {
		String path = img.getFilePath();
		if (path == null || !new File(path).isFile()) {
			return false;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return false;
		}
		// The list only looks for a copy when the path has an extension to replace.
		if (maxWidth <= screenWidth || path.lastIndexOf(".") <= 0) {
			return true;
		}
		DecimalFormat format = new DecimalFormat("0.000");
		String scale = format.format(screenWidth / maxWidth);
		File scaleFile = new File(path.substring(0, path.lastIndexOf(".")) + "_" + scale + ".jpg");
		if (scaleFile.exists()) {
			return true;
		}
		float realScale;
		try {
			realScale = format.parse(scale).floatValue();
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
		int width = Math.max(1, Math.round(options.outWidth * realScale));
		int height = Math.max(1, Math.round(options.outHeight * realScale));
		return scaleImgFile(path, options.outWidth, width, height, scaleFile);
	}

	/**
	 * Before display, for all images of an item: runs beforeDisplayOperation on each image and
	 * returns those it failed for that have a server uid, i.e. the ones a download can bring
	 * back. Never null.
	 */
	public static List<CuoTiImg> beforeDisplayOperation(List<CuoTiImg> imgs, float screenWidth, float maxWidth) {
		List<CuoTiImg> errorList = new ArrayList<CuoTiImg>();
		for (CuoTiImg img : imgs) {
			String uuid = img.getUuid();
			if (!beforeDisplayOperation(img, screenWidth, maxWidth) && uuid != null
					&& !"".equals(uuid) && !"null".equals(uuid)) {
				errorList.add(img);
			}
		}
		return errorList;
	}

	/**
	 * Before upload: shrinks, keeping the aspect ratio, every image of the item that is larger than
	 * the server's limits, rewrites its file and its width and height, then marks the item "yes" so
	 * the work is not repeated. Null limits (the server gave none) throw NullPointerException
	 * before anything changes; the upload thread catches it.
	 */
	public static void beforeUploadImgOperation(CuoTi ct, Float reqMaxWidth, Float reqMaxHeight,
			CT_IMGManager imgManager, CTManager ctManager) {
		float maxWidth = reqMaxWidth;
		float maxHeight = reqMaxHeight;
		List<CuoTiImg> imgs = new ArrayList<CuoTiImg>();
		imgs.addAll(ct.getOriginalItems());
		imgs.addAll(ct.getMyAnswers());
		imgs.addAll(ct.getRightAnswers());
		imgs.addAll(ct.getPostmortemImgs());
		for (CuoTiImg img : imgs) {
			String path = img.getFilePath();
			if (path == null || !new File(path).isFile()) {
				continue;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			if (options.outWidth <= 0 || options.outHeight <= 0) {
				continue;
			}
			float scale = Math.min(maxWidth / options.outWidth, maxHeight / options.outHeight);
			if (scale >= 1) {
				continue;
			}
			int width = Math.max(1, (int) (options.outWidth * scale));
			int height = Math.max(1, (int) (options.outHeight * scale));
			if (scaleImgFile(path, options.outWidth, width, height, new File(path))) {
				img.setWidth(width);
				img.setHeight(height);
				ContentValues values = new ContentValues();
				values.put("width", width);
				values.put("height", height);
				imgManager.updateCTIMGOfAndroid(values, "id=?", new String[] { String.valueOf(img.getId()) });
			}
		}
		// CTManagerImpl keeps beforeUploadOperation in the str3 column.
		ct.setBeforeUploadOperation("yes");
		ContentValues values = new ContentValues();
		values.put("str3", "yes");
		ctManager.updateCTOfAndroid(values, "ct_local_id=?", new String[] { String.valueOf(ct.getCtLocalId()) });
	}

	/**
	 * Saves the photo: copies the camera shot to a new file in DCIM/errorbook, named by the time it
	 * was taken, because the next shot overwrites the source.
	 */
	public static void copyImgToFile(String srcPath) {
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "errorbook");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File target = new File(dir, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(srcPath);
			out = new FileOutputStream(target);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Shrinks a large image: a bitmap whose longer side exceeds MAX_SIDE comes back as a new,
	 * mutable bitmap scaled to fit; any other bitmap (and null) comes back as it is. The caller
	 * recycles the input when a new bitmap came back.
	 */
	public static Bitmap compressBigImg(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (longSide <= MAX_SIDE) {
			return bitmap;
		}
		float scale = (float) MAX_SIDE / longSide;
		int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
		int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
		Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(target);
		canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
		return target;
	}

	/**
	 * Whitens the paper to save ink: turns the image grey and multiplies each grey value by level
	 * (1.2 to 1.5), so light paper becomes white while dark writing stays dark. A mutable bitmap is
	 * changed in place and returned; an immutable one is left alone and a whitened copy returned.
	 */
	public static Bitmap getImageToGray(Bitmap bitmap, double level) {
		Bitmap target = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
		int width = target.getWidth();
		int height = target.getHeight();
		int[] row = new int[width];
		for (int y = 0; y < height; y++) {
			target.getPixels(row, 0, width, 0, y, width, 1);
			for (int x = 0; x < width; x++) {
				int color = row[x];
				int gray = (int) ((Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114) * level);
				if (gray > 255) {
					gray = 255;
				}
				row[x] = Color.argb(Color.alpha(color), gray, gray, gray);
			}
			target.setPixels(row, 0, width, 0, y, width, 1);
		}
		return target;
	}

	/**
	 * Saves an image: writes the bitmap as a JPEG with a new name "<style>_<digits>.jpg" in the image
	 * folder and returns its path, or null when it cannot be written. The name never holds the "@"
	 * and "&" the callers use as separators.
	 */
	public static String saveImgToSDCard(Bitmap bitmap, String style) {
		try {
			File file = File.createTempFile(style + "_", ".jpg", getImageDir());
			if (saveBitmap(bitmap, file)) {
				return file.getPath();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Whether two boxes intersect: true when two rectangles overlap in the image. Shade rectangles
	 * are left out, since they are meant to lie over the others.
	 */
	public static boolean checkHavIntersect(List<MyRectCustomView> rectList) {
		for (int i = 0; i < rectList.size(); i++) {
			if (rectList.get(i).getRectType() == Constants.SHADE_RECT) {
				continue;
			}
			RectF area = toRectF(rectList.get(i).getRectInImgAttribute());
			for (int j = i + 1; j < rectList.size(); j++) {
				if (rectList.get(j).getRectType() != Constants.SHADE_RECT
						&& RectF.intersects(area, toRectF(rectList.get(j).getRectInImgAttribute()))) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Box cutting: cuts each rectangle out of the image at imgPath, decoded as ImageMadeActivity
	 * shows it.
	 * <ul>
	 * <li>Shade rectangles (4) make no image; whatever of them lies in another rectangle is painted
	 * white there.</li>
	 * <li>intersectType "substract" also paints white, in each rectangle, the parts of the smaller
	 * rectangles overlapping it (an answer marked inside the question is cut out of the
	 * question); any other value keeps overlaps in both.</li>
	 * <li>grayType "white" whitens each piece with level.</li>
	 * </ul>
	 * Each piece is saved and listed as "width@height@path" under "original" (1), "myanswer" (2),
	 * "correctanswer" (3) or "summary" (5). Except when the screen was opened for a summary or for
	 * the web, each piece is also an image row of ct: a rectangle that already has a row (its
	 * rectId) gets that row's file replaced, any other gets a new row and its id as rectId, so
	 * cropping again never doubles an image, and deleting either one can find the other.
	 * "checkStatus" is false when the image cannot be decoded. isCurrentImage is not needed: every
	 * image is decoded from its file the same way.
	 */
	public static Map<String, Object> cropImgFromBitmap(String imgPath, CuoTi ct, CT_IMGManager imgManager,
			List<MyRectCustomView> rectList, String intersectType, String grayType, double level,
			boolean isCurrentImage) {
		Map<String, Object> tarMap = new HashMap<String, Object>();
		Map<Integer, ArrayList<String>> lists = new HashMap<Integer, ArrayList<String>>();
		lists.put(Constants.ORIGINAL_ITEM_RECT, new ArrayList<String>());
		lists.put(Constants.MY_ANSWER_RECT, new ArrayList<String>());
		lists.put(Constants.CORRECT_ANSWER_RECT, new ArrayList<String>());
		lists.put(Constants.SUMMARY_RECT, new ArrayList<String>());
		tarMap.put("original", lists.get(Constants.ORIGINAL_ITEM_RECT));
		tarMap.put("myanswer", lists.get(Constants.MY_ANSWER_RECT));
		tarMap.put("correctanswer", lists.get(Constants.CORRECT_ANSWER_RECT));
		tarMap.put("summary", lists.get(Constants.SUMMARY_RECT));
		Bitmap src = decodeAsDisplayed(imgPath);
		if (src == null) {
			tarMap.put("checkStatus", false);
			return tarMap;
		}
		Paint white = new Paint();
		white.setColor(Color.WHITE);
		for (MyRectCustomView rect : rectList) {
			int type = rect.getRectType();
			if (!lists.containsKey(type)) {
				continue;
			}
			RectF area = toRectF(rect.getRectInImgAttribute());
			Rect cropArea = new Rect(Math.round(area.left), Math.round(area.top), Math.round(area.right),
					Math.round(area.bottom));
			if (!cropArea.intersect(0, 0, src.getWidth(), src.getHeight()) || cropArea.isEmpty()) {
				continue;
			}
			Bitmap piece = Bitmap.createBitmap(cropArea.width(), cropArea.height(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(piece);
			canvas.drawBitmap(src, cropArea, new Rect(0, 0, cropArea.width(), cropArea.height()), null);
			if ("white".equals(grayType)) {
				getImageToGray(piece, level);
			}
			for (MyRectCustomView other : rectList) {
				if (other == rect) {
					continue;
				}
				RectF otherArea = toRectF(other.getRectInImgAttribute());
				boolean blank = other.getRectType() == Constants.SHADE_RECT
						|| ("substract".equals(intersectType)
								&& otherArea.width() * otherArea.height() < area.width() * area.height());
				if (blank && RectF.intersects(area, otherArea)) {
					canvas.drawRect(otherArea.left - cropArea.left, otherArea.top - cropArea.top,
							otherArea.right - cropArea.left, otherArea.bottom - cropArea.top, white);
				}
			}
			String path = saveImgToSDCard(piece, styleOf(type));
			int width = piece.getWidth();
			int height = piece.getHeight();
			piece.recycle();
			if (path == null) {
				continue;
			}
			Intent intent = rect.getMay().getIntent();
			if (!intent.getBooleanExtra("isSummary", false) && !intent.getBooleanExtra("fromWeb", false)) {
				saveCropRow(rect, path, width, height, ct, imgManager);
			}
			lists.get(type).add(width + "@" + height + "@" + path);
		}
		src.recycle();
		tarMap.put("checkStatus", true);
		return tarMap;
	}

	/**
	 * The image row of one crop: the rectangle's own row when it still exists, else a new one.
	 */
	private static void saveCropRow(MyRectCustomView rect, String path, int width, int height, CuoTi ct,
			CT_IMGManager imgManager) {
		if (rect.getRectId() >= 0) {
			List<CuoTiImg> rows = imgManager.selectCTIMGListById(rect.getRectId());
			if (rows.size() > 0) {
				CuoTiImg img = rows.get(0);
				deleteFile(img.getFilePath());
				img.setFilePath(path);
				img.setWidth(width);
				img.setHeight(height);
				imgManager.updateCTIMG(img);
				return;
			}
		}
		CuoTiImg img = new CuoTiImg();
		img.setStatus("-1");
		img.setFilePath(path);
		img.setImgType("" + rect.getRectType());
		img.setCt_local_id(ct.getCtLocalId());
		img.setWidth(width);
		img.setHeight(height);
		imgManager.saveCTIMG(img);
		// The file name is new, so the path finds the row just inserted.
		List<CuoTiImg> saved = imgManager.getCTImgByPathAndCTLocalId(path, ct.getCtLocalId());
		if (saved.size() > 0) {
			rect.setRectId(saved.get(0).getId());
		}
	}

	/**
	 * Cutting (old): the original, correct-answer and my-answer rectangles cut out of the image, as
	 * bitmaps under "original", "correctanswer" and "myanswer".
	 */
	public static Map<String, List<Bitmap>> cropBitmap(String imgPath, List<MyRectCustomView> rectList) {
		Map<String, List<Bitmap>> tarMap = new HashMap<String, List<Bitmap>>();
		tarMap.put("original", new ArrayList<Bitmap>());
		tarMap.put("myanswer", new ArrayList<Bitmap>());
		tarMap.put("correctanswer", new ArrayList<Bitmap>());
		Bitmap src = decodeAsDisplayed(imgPath);
		if (src == null) {
			return tarMap;
		}
		for (MyRectCustomView rect : rectList) {
			List<Bitmap> list = tarMap.get(styleOf(rect.getRectType()));
			RectF area = toRectF(rect.getRectInImgAttribute());
			Rect cropArea = new Rect(Math.round(area.left), Math.round(area.top), Math.round(area.right),
					Math.round(area.bottom));
			if (list != null && cropArea.intersect(0, 0, src.getWidth(), src.getHeight()) && !cropArea.isEmpty()) {
				list.add(Bitmap.createBitmap(src, cropArea.left, cropArea.top, cropArea.width(), cropArea.height()));
			}
		}
		return tarMap;
	}

	/**
	 * Saves a set of images: writes the bitmaps as 0.jpg, 1.jpg, ... into the folder "name" under
	 * the image folder, after emptying it, and returns the folder's path for getBitmapList.
	 */
	public static String saveMyBitmapList(List<Bitmap> bitmaps, String name) {
		File dir = new File(getImageDir(), name);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File[] oldFiles = dir.listFiles();
		if (oldFiles != null) {
			for (File file : oldFiles) {
				file.delete();
			}
		}
		for (int i = 0; i < bitmaps.size(); i++) {
			saveBitmap(bitmaps.get(i), new File(dir, i + ".jpg"));
		}
		return dir.getPath();
	}

	/**
	 * Reads a set of images: the bitmaps saveMyBitmapList wrote to that folder, in their order.
	 */
	public static List<Bitmap> getBitmapList(String dirPath) {
		List<Bitmap> bitmaps = new ArrayList<Bitmap>();
		for (int i = 0; new File(dirPath, i + ".jpg").isFile(); i++) {
			bitmaps.add(BitmapFactory.decodeFile(new File(dirPath, i + ".jpg").getPath()));
		}
		return bitmaps;
	}

	/**
	 * Images in a folder: the full paths (folder + name) of the image files in the folder, sorted by
	 * name so paging through them keeps its order. The folder must end with "/".
	 */
	public static List<String> getImageFiles(String folderPath) {
		List<String> imgPaths = new ArrayList<String>();
		String[] names = new File(folderPath).list();
		if (names == null) {
			return imgPaths;
		}
		Arrays.sort(names);
		for (String name : names) {
			for (String suffix : IMAGE_SUFFIXES) {
				if (name.toLowerCase().endsWith(suffix) && new File(folderPath + name).isFile()) {
					imgPaths.add(folderPath + name);
					break;
				}
			}
		}
		return imgPaths;
	}

	/**
	 * Computes the sample size: the smallest power of two that brings the decoded pixels (outWidth
	 * x outHeight) down to maxNumOfPixels, then doubled further while the shorter side stays at
	 * least minSideLength. -1 leaves either limit out. Always at least 1.
	 */
	public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		return computeSampleSize((double) options.outWidth, (double) options.outHeight, minSideLength,
				maxNumOfPixels);
	}

	/**
	 * The same rule for a size given as x (width) and y (height).
	 */
	public static int computeSampleSize(PointF size, int minSideLength, int maxNumOfPixels) {
		return computeSampleSize((double) size.x, (double) size.y, minSideLength, maxNumOfPixels);
	}

	private static int computeSampleSize(double width, double height, int minSideLength, int maxNumOfPixels) {
		int sampleSize = 1;
		while (maxNumOfPixels != -1 && width * height / ((double) sampleSize * sampleSize) > maxNumOfPixels) {
			sampleSize *= 2;
		}
		while (minSideLength != -1 && Math.min(width, height) / (sampleSize * 2) >= minSideLength) {
			sampleSize *= 2;
		}
		return sampleSize;
	}

	/**
	 * Deletes the image file, if there is one at that path.
	 */
	public static void deleteFile(String path) {
		if (path != null) {
			File file = new File(path);
			if (file.isFile()) {
				file.delete();
			}
		}
	}

	/**
	 * The image file decoded the way ImageMadeActivity shows it: sampled to at most
	 * DISPLAY_MAX_PIXELS, then compressBigImg. Null when it cannot be decoded.
	 */
	private static Bitmap decodeAsDisplayed(String path) {
		if (path == null || !new File(path).isFile()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = computeSampleSize(options, -1, DISPLAY_MAX_PIXELS);
		options.inJustDecodeBounds = false;
		Bitmap temp = BitmapFactory.decodeFile(path, options);
		Bitmap bitmap = compressBigImg(temp);
		if (temp != null && temp != bitmap) {
			temp.recycle();
		}
		return bitmap;
	}

	/**
	 * Writes the image at srcPath, srcWidth pixels wide, to target at width x height. target may
	 * be the source file itself.
	 */
	private static boolean scaleImgFile(String srcPath, int srcWidth, int width, int height, File target) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Sampling may only go as far as keeps the decoded image at least as wide as the result.
		options.inSampleSize = 1;
		while (srcWidth / (options.inSampleSize * 2) >= width) {
			options.inSampleSize *= 2;
		}
		Bitmap decoded = BitmapFactory.decodeFile(srcPath, options);
		if (decoded == null) {
			return false;
		}
		Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);
		boolean saved = saveBitmap(scaled, target);
		if (scaled != decoded) {
			scaled.recycle();
		}
		decoded.recycle();
		return saved;
	}

	private static boolean saveBitmap(Bitmap bitmap, File file) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The rectangle as image coordinates with left <= right and top <= bottom.
	 */
	private static RectF toRectF(Attribute a) {
		return new RectF(Math.min(a.getLeft(), a.getLeft() + a.getWidth()), Math.min(a.getTop(), a.getTop() + a.getHeight()),
				Math.max(a.getLeft(), a.getLeft() + a.getWidth()), Math.max(a.getTop(), a.getTop() + a.getHeight()));
	}

	/**
	 * The file-name prefix and list key of a rectangle type, as ImageDrawActivity names its
	 * pages.
	 */
	private static String styleOf(int rectType) {
		switch (rectType) {
		case 1:
			return "original";
		case 2:
			return "myanswer";
		case 3:
			return "correctanswer";
		case 5:
			return "postmortem";
		default:
			return "image";
		}
	}
}
