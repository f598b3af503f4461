package com.evlavan.errorbook.account;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.evlavan.errorbook.activity.*;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpShotTest extends AccountTestBase {
  void shot(Activity a, String name) throws Exception {
    View v = a.getWindow().getDecorView();
    v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    v.layout(0,0,480,800);
    Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
    v.draw(new Canvas(b));
    try (FileOutputStream o = new FileOutputStream("/tmp/lay/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
  }
  @Test public void f() throws Exception {
    shot(Robolectric.buildActivity(ZhuceActivity.class).setup().get(), "zhuce");
    shot(Robolectric.buildActivity(FindMima.class).setup().get(), "find");
    shot(Robolectric.buildActivity(ChangeMobliePhone.class).setup().get(), "phone");
    android.content.Intent i = new android.content.Intent(); i.putExtra("regionId","130102");
    shot(Robolectric.buildActivity(Province_Activity.class).setup().get(), "province");
    String m = registeredAndLoggedIn("secret1");
    click(userTab(), com.evlavan.errorbook.R.id.layout_yonghu_login_lookinfo);
    LookUser_Activity look = started(main, LookUser_Activity.class);
    waitFor("x", () -> m.equals(text(look.getWindow().getDecorView(), com.evlavan.errorbook.R.id.textview_zhanghao_changeinfo2)));
    shot(look, "look");
  }
}
