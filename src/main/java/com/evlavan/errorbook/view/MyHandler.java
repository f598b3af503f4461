/*
 * Empty Handler subclass that adds nothing to android.os.Handler.
 */
package com.evlavan.errorbook.view;

import android.os.Handler;

public class MyHandler extends Handler{
}
