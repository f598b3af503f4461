/*
 * Shows a swipeable, zoomable gallery of the images passed in by the launching screen, with a
 * counter and a caption for the current image. Each list entry is split at '&': the part before is
 * the image URL and the part after is the caption. Each page's touch listener pans with one finger
 * and pinch-zooms with two, and it turns the pager once the image is at a side edge. All pages
 * share the activity's matrix fields, which onPageSelected resets, and isScrolled blocks image
 * touch while the pager moves. The static Appuntil.imgShowing flag is set here and cleared in
 * onDestroy.
 */
package com.evlavan.errorbook.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavan.errorbook.R;
import com.evlavan.errorbook.until.Appuntil;
import com.evlavan.errorbook.until.BitmapCache;
import com.evlavan.errorbook.view.CustomViewPaper;

import java.util.List;

public class Activity_ItemImgShow extends Activity {

    private CustomViewPaper viewPager;
    private TextView back_to_activity_item, currentImg_num, totalImg_num, show_img_info;
    private MyAdapter myAdapter;
    private int currentIndex;// 上一个页面传递来的图片当前位置

    /**
     * When true, every image touch is consumed and ignored; the page-change listener sets it
     * during a scan-scroll drag and clears it 500 ms after settling.
     */
    private boolean isScrolled = false;
    /**
     * Set during a single-finger move when the image cannot pan further sideways; it is read and
     * reset within the same move event.
     */
    private boolean imgTouchOver = false;
    /**
     * Allows at most one page turn per gesture; it is cleared on ACTION_UP or ACTION_CANCEL.
     */
    private boolean hasScrolled = false;
    /**
     * Entries have the form url&caption, and the adapter receives this same list.
     */
    private List<String> displayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static flag that other screens can see; onDestroy clears it again.
        if (!Appuntil.imgShowing) {
            Appuntil.imgShowing = true;
        }
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_itemimgshow);
        init();
    }

    public void init() {
        viewPager = (CustomViewPaper) findViewById(R.id.img_show);
        back_to_activity_item = (TextView) findViewById(R.id.back_to_activity_item);
        currentImg_num = (TextView) findViewById(R.id.currentImg_num);
        totalImg_num = (TextView) findViewById(R.id.totalImg_num);
        show_img_info = (TextView) findViewById(R.id.show_img_info);

        back_to_activity_item.setOnClickListener(ok);
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, and it must be a valid index into displayList,
        // which is read right after.
        currentIndex = intent.getIntExtra("myIndex", 0);
        // The list extra must be present, since size() and get() are called on it below.
        displayList = intent.getStringArrayListExtra("displayList");
        myAdapter = new MyAdapter(Activity_ItemImgShow.this, displayList);
        viewPager.setAdapter(myAdapter);
        // The counter is 1-based: index 2 of a 5-item list shows "3" and "/5".
        currentImg_num.setText("" + (currentIndex + 1));
        totalImg_num.setText("/" + displayList.size());
        // Each entry needs an '&'; with none, split returns one element and index 1 throws.
        show_img_info.setText("" + displayList.get(currentIndex).split("&")[1]);
        // Registered before setCurrentItem so that a jump to a nonzero start index also runs
        // onPageSelected.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        viewPager.setCurrentItem(currentIndex);
    }

    /**
     * Only the back label uses this listener, and a click on it closes the screen.
     */
    View.OnClickListener ok = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_to_activity_item:
                    finish();
                    break;
            }
        }
    };


    /**
     * Pager adapter with one inflated page per entry; the page view is itself the key returned by
     * instantiateItem, so isViewFromObject compares by identity.
     */
    public class MyAdapter extends PagerAdapter {

        private Context context;
        private List<String> urlList;

        public MyAdapter(Context context, List<String> urlList) {
            this.context = context;
            this.urlList = urlList;
        }

        @Override
        public int getCount() {
            return urlList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @SuppressWarnings("deprecation")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent; the container adds it below and destroyItem removes it.
            View v = LayoutInflater.from(context).inflate(R.layout.activity_itemimgshow_item, null);
            final ImageView img_show_item = (ImageView) v.findViewById(R.id.img_show_item);
            // Only the part before '&' is the URL, while the activity shows the caption part.
            String url = urlList.get(position).split("&")[0];
            Bitmap bm_item = BitmapCache.getInstance().getBitmap(url.hashCode(), url, 1);
            img_show_item.setImageBitmap(bm_item);

            // The listener works on activity-level fields (mode, startPoint, matrix,
            // currentMatrix), so this state is shared by every page and is reset in
            // onPageSelected.
            img_show_item.setOnTouchListener(new View.OnTouchListener() {

                //缩放
                public boolean onTouch(View v, MotionEvent event) {
                    // While the pager is moving, events are only logged, and they are still
                    // consumed by the return below.
                    if (isScrolled) {
                        Log.e("TAG", "禁止拖动");
                    } else {
                        float dx = 0;
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_DOWN:
                                // Stores the down point and a copy of the image's matrix; each
                                // move rebuilds from this copy, so offsets don't pile up from one
                                // event to the next.
                                mode = single;
                                startPoint.set(event.getX(), event.getY());
                                currentMatrix.set(img_show_item.getImageMatrix());
                                Log.d("TAG", "startPointx--" + event.getX() + "--startPointy--" + event.getY());
                                break;
                            case MotionEvent.ACTION_POINTER_DOWN://多点按下
                                mode = multi;
                                // Baseline distance for the pinch ratio; if the second pointer
                                // can't be read, getDistance falls back to about 1.41.
                                startDistance = getDistance(event);
                                midPoint = getMidPoint(event);
                                currentMatrix.set(img_show_item.getImageMatrix());
                                Log.d("TAG", "startDistance--" + startDistance + "--midPoint--" + midPoint.x + "-" + midPoint.y);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                if (mode == single) {

                                    // Offsets are measured from the down point, not from the
                                    // previous move event.
                                    float x = event.getX() - startPoint.x;
                                    // dx keeps the raw horizontal offset before any clamping
                                    // changes x.
                                    dx = x;
                                    float y = event.getY() - startPoint.y;
                                    matrix.set(currentMatrix);
                                    //防止拖出界
                                    Rect rect = img_show_item.getDrawable().getBounds();//获取图片控件本来的宽高
                                    // Matrix values hold the x scale at [0], the x translation at
                                    // [2] and the y translation at [5]; the x scale is used for
                                    // both axes.
                                    float[] values = new float[9];
                                    matrix.getValues(values);

                                    float imgLeft = values[2];
                                    float imgTop = values[5];
                                    float imgRight = imgLeft + rect.width() * values[0];
                                    float imgBottom = imgTop + rect.height() * values[0];
                                    // The constant selector takes case 3, which clamps both axes.
                                    switch (3) {
                                        case 1:
                                            if (x < 0 && (imgRight + x) < img_show_item.getWidth()) {
                                                x = img_show_item.getWidth() - imgRight;
                                                imgTouchOver = true;
                                            } else if (x > 0 && (imgLeft + x) > 0) {
                                                x = 0 - imgLeft;
                                                imgTouchOver = true;
                                            } else {
                                                img_show_item.getParent().requestDisallowInterceptTouchEvent(true);
                                            }
                                            break;
                                        case 2:
                                            if (y < 0 && (imgBottom + y) < img_show_item.getHeight()) {
                                                y = img_show_item.getHeight() - imgBottom;
                                            } else if (y > 0 && (imgTop + y) > 0) {
                                                y = 0 - imgTop;
                                            }
                                            break;
                                        case 3:
                                            // Example: view width 1080, imgLeft -500 and drawn
                                            // width 2000 give imgRight 1500; a drag of x -600
                                            // would leave the right edge at 900, so x becomes 1080
                                            // - 1500 = -420 and the right edge meets the view
                                            // edge.
                                            if (x < 0 && (imgRight + x) < img_show_item.getWidth()) {
                                                x = img_show_item.getWidth() - imgRight;
                                                imgTouchOver = true;
                                            } else if (x > 0 && (imgLeft + x) > 0) {
                                                x = 0 - imgLeft;
                                                imgTouchOver = true;
                                            } else {
                                                // While the image is still inside its edges, the
                                                // parent is told not to intercept, so the pager
                                                // stays out while the image pans.
                                                img_show_item.getParent().requestDisallowInterceptTouchEvent(true);
                                            }
                                            if (y < 0 && (imgBottom + y) < img_show_item.getHeight()) {
                                                y = img_show_item.getHeight() - imgBottom;
                                            } else if (y > 0 && (imgTop + y) > 0) {
                                                y = 0 - imgTop;
                                            }
                                            break;
                                    }

                                    // An image shorter than the view is centred vertically
                                    // instead: view height 1600, drawn height 800 and imgTop 100
                                    // give y = 400 - 100 = 300, which moves the top to 400.
                                    if (rect.height() * values[0] < img_show_item.getHeight()) {
                                        y = (img_show_item.getHeight() - rect.height() * values[0]) / 2 - imgTop;
                                    }
                                    // Horizontal centring works the same way; an image no wider
                                    // than the view cannot pan sideways, so the swipe is left to
                                    // the pager.
                                    if (rect.width() * values[0] < img_show_item.getWidth()) {
                                        x = (img_show_item.getWidth() - rect.width() * values[0]) / 2 - imgLeft;
                                        imgTouchOver = true;
                                    } else {
                                        img_show_item.getParent().requestDisallowInterceptTouchEvent(true);
                                    }
                                    // An offset of exactly 0 also counts as being at the edge,
                                    // which lets the pager turn.
                                    if (x == 0) {
                                        imgTouchOver = true;
                                    }
                                    Log.d("TAG", "x--" + x + "--y--" + y);
                                    // Applied to the copy of currentMatrix, so the result is the
                                    // start position plus the clamped offset.
                                    matrix.postTranslate(x, y);
                                } else if (mode == multi) {
                                    float endDistance = getDistance(event);
                                    // Pinches whose fingers are 10 px apart or closer are ignored.
                                    if (endDistance > 10f) {
                                        // Ratio against the distance at the second finger's down;
                                        // a value above 1 zooms in.
                                        float scale = endDistance / startDistance;
                                        matrix.set(currentMatrix);

                                        float[] values = new float[9];
                                        matrix.getValues(values);
                                        Rect rect = img_show_item.getDrawable().getBounds();
                                        WindowManager wm = getWindowManager();
                                        int screenWidth = wm.getDefaultDisplay().getWidth();
                                        int screenHeight = img_show_item.getHeight();
                                        Point imgSize = new Point();
                                        Point maxSize = new Point();
                                        imgSize.set(rect.width(), rect.height());
                                        maxSize.set(screenWidth, screenHeight);
                                        // Fit scale: the largest scale at which the whole image
                                        // fits within the screen width and the view height.
                                        float maxScale = properZoomScaleOfImageInMaxSizeWithMode(imgSize, maxSize, 3);
                                        // The total scale values[0]*scale is held between the fit
                                        // scale and 2. Example: image 540x960, screen 1080 and
                                        // view 1600 give a fit of min(2, 1.667) = 1.667; at
                                        // current scale 1, a pinch ratio of 3 gives a total of 3,
                                        // which is cut to 2, so scale becomes 2.
                                        if (maxScale < 2) {
                                            scale = (Math.max(values[0] * scale, maxScale) / values[0]);
                                            scale = (Math.min(values[0] * scale, 2) / values[0]);
                                        } else {
                                            // When the fit scale is 2 or more, the total is held
                                            // between 2 and the fit scale.
                                            scale = (Math.max(values[0] * scale, 2) / values[0]);
                                            scale = (Math.min(values[0] * scale, maxScale) / values[0]);
                                        }

                                        // Zoom is centred on the midpoint of the two fingers at
                                        // their down.
                                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                                    }
                                }
                                // setImageMatrix only controls drawing under ScaleType.MATRIX.
                                img_show_item.setScaleType(ImageView.ScaleType.MATRIX);
                                img_show_item.setImageMatrix(matrix);
                                // Set when the image is at a horizontal edge, cannot pan sideways,
                                // or did not move. Only then may the pager scroll, and a raw
                                // horizontal drag of more than 250 px turns one page. hasScrolled
                                // limits this to one turn per gesture until the gesture ends.
                                if (imgTouchOver) {
                                    Log.e("TAG", "dx--" + dx);
                                    viewPager.setScanScroll(true);
                                    if (dx < -250 && !hasScrolled) {
                                        // Checked against the list size so no turn goes past the
                                        // last page; the left turn below stops at index 0.
                                        if (viewPager.getCurrentItem() + 1 < urlList.size()) {
                                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                                            hasScrolled = true;
                                        }
                                    } else if (dx > 250 && !hasScrolled) {
                                        if (viewPager.getCurrentItem() - 1 >= 0) {
                                            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                                            hasScrolled = true;
                                        }
                                    }
                                    imgTouchOver = false;
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                // Ending the gesture re-arms the single page turn.
                                hasScrolled = false;
                                break;
                            case MotionEvent.ACTION_POINTER_UP:
                                // Lifting any finger of a pinch stops both panning and zooming
                                // until the next ACTION_DOWN or pointer down.
                                mode = 0;
                                break;
                        }
                    }

                    return true;
                }
            });
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        /**
         * Distance between the first two pointers. If reading the second pointer throws
         * IllegalArgumentException, the defaults x = y = 1 give sqrt(2), about 1.41.
         */
        private float getDistance(MotionEvent event) {
            float x = 1, y = 1;
            try {
                x = event.getX(1) - event.getX(0);
                y = event.getY(1) - event.getY(0);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

            return (float) Math.sqrt(x * x + y * y);
        }

        /**
         * Averages the first two pointers' coordinates, so two pointers must be down.
         */
        private PointF getMidPoint(MotionEvent event) {
            float midX = (event.getX(0) + event.getX(1)) / 2;
            float midY = (event.getY(0) + event.getY(1)) / 2;
            return new PointF(midX, midY);
        }

    }

    /**
     * Gesture state shared by every page's listener; onPageSelected replaces these objects when
     * the page changes.
     */
    private PointF startPoint = new PointF();
    private float startDistance = 0;
    private PointF midPoint;
    private Matrix matrix = new Matrix();
    private Matrix currentMatrix = new Matrix();
    /**
     * 0 means no gesture; otherwise the value is single for panning or multi for pinching.
     */
    private int mode = 0;
    private int single = 1;
    private int multi = 2;
    private float originScale = 1.0f;

    /**
     * Returns the scale that maps imgSize onto maxSize: mode 1 matches width, 2 matches height, 3
     * fits inside (smaller ratio) and 4 fills (larger ratio), while any other mode returns 1.0.
     * Example: 540x960 into 1080x1600 gives ratios 2 and 1.667, so mode 3 returns 1.667 and mode 4
     * returns 2.
     */
    public float properZoomScaleOfImageInMaxSizeWithMode(Point imgSize, Point maxSize, int contentsScaleMode) {
        float widthRatio = ((float) maxSize.x) / ((float) imgSize.x);
        float heightRatio = ((float) maxSize.y) / ((float) imgSize.y);
        float scale = 1.0f;
        switch (contentsScaleMode) {
            case 1:
                scale = widthRatio;
                break;
            case 2:
                scale = heightRatio;
                break;
            case 3:
                scale = Math.min(widthRatio, heightRatio);
                break;
            case 4:
                scale = Math.max(widthRatio, heightRatio);
                break;
        }
        return scale;
    }

    /**
     * Keeps the page labels in step with the pager and drives isScrolled, which blocks image touch
     * while pages move.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Kept as a single instance so removeCallbacks cancels exactly the task that was posted.
         */
        private final Runnable clearScrollFlags = new Runnable() {
            @Override
            public void run() {
                viewPager.setScanScroll(false);
                isScrolled = false;
            }
        };

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // State 2 is settling. Image touch stays blocked and pager scrolling stays on for 500
            // ms after the page settles. A delayed task on the UI thread then clears both flags,
            // and a new drag cancels it.
            if (arg0 == 1) {
                viewPager.removeCallbacks(clearScrollFlags);
            }
            if (arg0 == 2) {
                Log.e("TAG", "滑动真的结束--");
                viewPager.removeCallbacks(clearScrollFlags);
                viewPager.postDelayed(clearScrollFlags, 500);
            } else if (arg0 == 1 && viewPager.getScanScroll()) {
                isScrolled = true;
            } else if (arg0 == 0 && !viewPager.getScanScroll()) {
                isScrolled = false;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            Log.e("TAG", "滑动结束");
            // Shared gesture state restarts for the new page; each page reads its own image matrix
            // again on the next ACTION_DOWN.
            startPoint = new PointF();
            startDistance = 0;
            matrix = new Matrix();
            currentMatrix = new Matrix();
            midPoint = new PointF();
            currentImg_num.setText("" + (arg0 + 1));
            totalImg_num.setText("/" + displayList.size());
            // Follows the same url&caption rule as init.
            show_img_info.setText("" + displayList.get(arg0).split("&")[1]);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen, and the event still goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the flag set in onCreate.
        Appuntil.imgShowing = false;
        super.onDestroy();
    }

}
