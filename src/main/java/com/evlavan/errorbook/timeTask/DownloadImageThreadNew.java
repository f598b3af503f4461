/*
 * Runs a polling loop that downloads queued question images into the local image cache. On each
 * pass with the network up, it walks the download map held by MyTaskVarivables and fetches any
 * image whose cached file is missing or whose record says "error". It then stores the cached path
 * in the image table, may run ImagesTools.beforeDisplayOperation, and broadcasts a
 * DOWNLOAD_IMG_TASK intent. Every visited key is then removed from the map.
 */
package com.evlavan.errorbook.timeTask;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.model.CuoTiImg;
import com.evlavan.errorbook.service.CTManager;
import com.evlavan.errorbook.service.CT_IMGManager;
import com.evlavan.errorbook.service.HttpInterFace;
import com.evlavan.errorbook.service.ZCBManager;
import com.evlavan.errorbook.service.impl.CTManagerImpl;
import com.evlavan.errorbook.service.impl.CT_IMGManagerImpl;
import com.evlavan.errorbook.service.impl.HttpInterFaceeImpl;
import com.evlavan.errorbook.service.impl.ZCBManagerImpl;
import com.evlavan.errorbook.until.Appuntil;
import com.evlavan.errorbook.until.ImagesTools;
import com.evlavan.errorbook.view.MyTaskVarivables;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DownloadImageThreadNew implements Runnable{
	private Boolean isRunning = true;
	private Context context;
	private CTManager ctManager;
	private  Float scale;
	private HttpInterFace httpInterFace;
	private ZCBManager zcbManager;
	private CT_IMGManager imgManager;
	/**
	 * Screen width in pixels, passed to beforeDisplayOperation together with each key's maxWidth.
	 */
	private Float screenWidth;
	public DownloadImageThreadNew (Context context,float screenWidth) {
		super();
		this.context = context;
		httpInterFace = new HttpInterFaceeImpl();
		zcbManager = new ZCBManagerImpl(context);
		ctManager = new CTManagerImpl(context);
		imgManager = new CT_IMGManagerImpl(context);
		this.screenWidth = screenWidth;
	}
	@Override
	public void run() {
		while (isRunning) {
			// Set only when the map had entries at the start of the pass, which picks the 100 ms
			// sleep below. An offline pass leaves it false, so the thread waits 2000 ms before
			// checking the network again.
			boolean hasTask = false;
			//判断网络可用
			if(Appuntil.isNetworkConnected(context)){
				Map<String, CuoTiImg> imgMap = MyTaskVarivables.instance().getDownLoadImgMap();
				Log.i("DownloadImageThreadNew", "下载个数："+imgMap.size());
				if(imgMap.size() > 0){
					hasTask= true;
				}
				Iterator<Map.Entry<String, CuoTiImg>> iterId = imgMap.entrySet().iterator();
				while (iterId.hasNext()) {
					Map.Entry entry = (Map.Entry) iterId.next();
					String key = entry.getKey().toString();
					CuoTiImg img = imgMap.get(key);
					if(img != null && img.getId() != null){
						String url = img.getUrl();
						String uuid = key;
						Boolean isOperation = false;
						float maxWidth = 0;
						// A key of the form uuid_width asks for post-processing. For "abc_480",
						// uuid is "abc", maxWidth is 480 and isOperation becomes true. A key with
						// no underscore is used as the uuid and skips post-processing.
						if(key.indexOf("_") != -1){
							uuid = key.split("_")[0];
							maxWidth = Float.valueOf(key.split("_")[1]);
							isOperation = true;
						}
						//产生文件目录
						String path = ImagesTools.getCachedPathOfImageFileByUID(uuid);
						File valiFile = new File(path);
						//文件不存在，则从中下载
						if(!valiFile.exists() || "error".equals(img.getFilePath())){  
						      HttpURLConnection conn = null;
						      InputStream is = null;
						      OutputStream os = null;
						      try  
						      {  
						          URL sourceUrl = new URL(url);  
						          conn = (HttpURLConnection) sourceUrl.openConnection();  
						          // Waits up to 5 s to connect and 25 s between reads; a timeout
						          // ends in the IOException branch.
						          conn.setConnectTimeout(5000);  
						          conn.setReadTimeout(25000);  
						          conn.setDoInput(true);  
						          conn.connect();  
						          //获取源文件流  
						          is = conn.getInputStream();  
						          //创建本地生成文件流，写入数据  
						          os = new FileOutputStream(valiFile);  
						          byte[] buffer = new byte[1024];  
						          int len = 0;  
						          while ((len = is.read(buffer)) > 0)  
						          {  
						              os.write(buffer, 0, len);  
						          }  
						          is.close();  
						          os.close();  
						      }  
						      catch (MalformedURLException e)  
						      {  
						          e.printStackTrace();  
						      }  
						      catch (IOException e)  
						      {  
						          e.printStackTrace();  
						          // A download cut off part way leaves no partial file, so the
						          // image is fetched again the next time it is queued.
						          if (os != null) valiFile.delete();
						      }  
						      finally
						      {
						          if (os != null) { try { os.close(); } catch (IOException e) { e.printStackTrace(); } }
						          if (is != null) { try { is.close(); } catch (IOException e) { e.printStackTrace(); } }
						          if (conn != null) conn.disconnect();
						      }
						}
							// The record's filePath is set to the cached path after the download
							// step, whether or not a download ran.
							ContentValues values = new ContentValues();
							values.put("filePath", path);
							img.setFilePath(path);
							imgManager.updateCTIMGOfAndroid(values, "id=?", new String[]{img.getId().toString()});
						if(isOperation){
							// On failure the record is marked "error" and the image is queued
							// again with the same maxWidth, so a later pass downloads and
							// processes it anew.
							if(!ImagesTools.beforeDisplayOperation(img,screenWidth,maxWidth)){
								//失败的处理
								ContentValues contentValues = new ContentValues();
								contentValues.put("filePath", "error");
								img.setFilePath("error");
								imgManager.updateCTIMGOfAndroid(contentValues, "id=?", new String[]{img.getId().toString()});
								List<CuoTiImg> imgList = new ArrayList<CuoTiImg>();
								imgList.add(img);
								MyTaskVarivables.instance().addListToMap(imgList, maxWidth);
							}
						}
						//读本地sql
						CuoTi ct = ctManager.getCTByIdOfSql(img.getCt_server_id(), zcbManager, imgManager);
						// The broadcast carries the zcbId of the question's zcb when both are
						// found in the local database, and "yes" otherwise.
						String mes = "yes";
						if(ct != null){
							if(ct.getZcb() != null){
								mes = ct.getZcb().getZcbId() + "";
							}
						}
						Intent intent = new Intent("com.evlavan.errorbook.DOWNLOAD_IMG_TASK");
						intent.putExtra("downloadStatus", mes);
						context.sendBroadcast(intent);
					}
					// Runs for every visited key, including entries whose image was null or had no
					// id, so those are dropped instead of retried.
					MyTaskVarivables.instance().deleteFromMap(key);
				}
			}
			try {
				if (hasTask)
					Thread.sleep(100);
				else
					Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}	
	}
}
