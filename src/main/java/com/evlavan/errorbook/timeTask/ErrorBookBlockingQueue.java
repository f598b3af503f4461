/*
 * Holds four static, unbounded LinkedBlockingQueues shared across the process, one each for
 * ZhaiCuoBen records, CuoTi records, CuoTi images and CuoTi commits. Each getter recreates its
 * queue if the public field was set to null, so the getters never return null.
 */
package com.evlavan.errorbook.timeTask;

import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.model.CuoTiImg;
import com.evlavan.errorbook.model.ZhaiCuoBen;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class ErrorBookBlockingQueue {
	public static BlockingQueue<ZhaiCuoBen> zcbBlock = new LinkedBlockingQueue<ZhaiCuoBen>();
	public static BlockingQueue<CuoTi> ctBlock = new LinkedBlockingQueue<CuoTi>(); 
	public static BlockingQueue<CuoTiImg> ctImgBlock = new LinkedBlockingQueue<CuoTiImg>(); 
	public static BlockingQueue<CuoTi> ctCommitBlock = new LinkedBlockingQueue<CuoTi>();
	public static ErrorBookBlockingQueue ebbq = null;
	/**
	 * The queues are static, so every instance sees the same ones; instance() only creates the
	 * holder object on its first call.
	 */
	public static ErrorBookBlockingQueue instance() {    
		if (ebbq == null) {    
			ebbq = new ErrorBookBlockingQueue();    
	    }
	    return ebbq;   
	 } 
	public static BlockingQueue<ZhaiCuoBen> getZCBBlock() {
		if(zcbBlock == null)
			zcbBlock = new LinkedBlockingQueue<ZhaiCuoBen>();
		return zcbBlock;
	}
	public static BlockingQueue<CuoTi> getCTBlock() {
		if(ctBlock == null)
			ctBlock = new LinkedBlockingQueue<CuoTi>();
		return ctBlock;
	}
	public static BlockingQueue<CuoTiImg> getCTImgBlock() {
		if(ctImgBlock == null)
			ctImgBlock = new LinkedBlockingQueue<CuoTiImg>();
		return ctImgBlock;
	}
	public static BlockingQueue<CuoTi> getCTCommitBlock() {
		if(ctCommitBlock == null)
			ctCommitBlock = new LinkedBlockingQueue<CuoTi>();
		return ctCommitBlock;
	}
}
