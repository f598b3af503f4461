package com.evlavan.errorbook.account;
import android.app.Dialog;
import com.evlavan.errorbook.R;
import com.evlavan.errorbook.model.ZhaiCuoBen;
import com.evlavan.errorbook.service.impl.ZCBManagerImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAlertDialog;
@RunWith(RobolectricTestRunner.class)
public class TmpTakeTest extends AccountTestBase {
  @Test public void f() {
    userTab();
    ZCBManagerImpl books = new ZCBManagerImpl(main);
    ZhaiCuoBen zcb = new ZhaiCuoBen();
    zcb.setZcbName("x"); zcb.setCourseId(2); zcb.setTermId(14); zcb.setUserId(0); zcb.setQuestionCount(0); zcb.setCreateDate("d");
    books.saveZCB(zcb);
    String m = newMobile();
    register(m, "secret1");
    login(m, "secret1");
    for (int i = 0; i < 20; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); try{Thread.sleep(50);}catch(Exception e){} }
    System.out.println("DBG latest " + ShadowAlertDialog.getLatestAlertDialog() + " " + ShadowDialog.getLatestDialog());
    for (Dialog d : ShadowDialog.getShownDialogs()) System.out.println("DBG dialog " + d + " showing=" + d.isShowing() + " q=" + d.findViewById(R.id.quckMove));
  }
}
