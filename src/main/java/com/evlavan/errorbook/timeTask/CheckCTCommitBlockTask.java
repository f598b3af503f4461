/*
 * On each timer tick while online, loads the error items that still need committing and, if the
 * shared commit queue is empty, puts all of them into it.
 */
package com.evlavan.errorbook.timeTask;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.service.CTManager;
import com.evlavan.errorbook.service.CT_IMGManager;
import com.evlavan.errorbook.service.ZCBManager;
import com.evlavan.errorbook.service.impl.CTManagerImpl;
import com.evlavan.errorbook.service.impl.CT_IMGManagerImpl;
import com.evlavan.errorbook.service.impl.ZCBManagerImpl;
import com.evlavan.errorbook.until.Appuntil;

import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;

/**
 * 检查错题提交块
 */
public class CheckCTCommitBlockTask extends TimerTask {

	/**
	 * Commit queue taken from ErrorBookBlockingQueue; this task only fills it.
	 */
	private BlockingQueue<CuoTi> ctCommitBlock;
	private CTManager ctManager;
	private ZCBManager zcbManager;
	private CT_IMGManager ct_IMGManager;

	private Context context;

	/**
	 * uploadUrl, handler, token and the size limits are accepted but not stored.
	 */
	public CheckCTCommitBlockTask(Context context, String uploadUrl, Handler handler,
			String token, Float reqMaxWidth, Float reqMaxHeight) {
		this.zcbManager = new ZCBManagerImpl(context);
		this.ct_IMGManager = new CT_IMGManagerImpl(context);
		this.ctManager = new CTManagerImpl(context);
		ErrorBookBlockingQueue.instance();
		this.ctCommitBlock = ErrorBookBlockingQueue.getCTCommitBlock();
		this.context = context;
	}

	@Override
	public void run() {
		if (Appuntil.isNetworkConnected(context)) {
			Log.i("CheckCTCommitBlockTask", "错题更新队列"
					+ ctCommitBlock.size());
			// 取出所有没更新到服务端的错题
			List<CuoTi> localNeedToCommitZCBList = ctManager
					.getNeedToCommitCT(zcbManager, ct_IMGManager);
			// 将没上传到服务端的错题放入到队列中
			try {
				// Refilling only when empty keeps items that are still queued from being added
				// again.
				if (ctCommitBlock.size() == 0) {
					for (CuoTi ct : localNeedToCommitZCBList) {
						// put() can block on a full bounded queue; an interrupt stops the loop and
						// the remaining items are left for a later tick.
						ctCommitBlock.put(ct);
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
