/*
 * Checks the background uploads that start when MainFragmentActivity opens for a logged-in user,
 * against the server the tests reach over http. Each test prepares local rows with the managers
 * and opens the main screen. It then waits for a broadcast on com.evlavan.errorbook.RECEIVER or
 * for a status change, and compares the bytes fetched from the returned URL with the local file. A
 * book still on the device goes up before its items, an item goes up with its image, and a failed
 * image waits in the image queue until Wi-Fi is available when the setting asks for Wi-Fi only.
 */
package com.evlavan.errorbook.record;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.evlavan.errorbook.fragment.MainFragmentActivity;
import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.model.CuoTiImg;
import com.evlavan.errorbook.model.ZhaiCuoBen;
import com.evlavan.errorbook.timeTask.ErrorBookBlockingQueue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The upload threads MainFragmentActivity starts for a logged-in user. */
public class UploadThreadsTest extends RecordTestBase {
	/** An image row as a crop leaves it, of a picture the test made. */
	private CuoTiImg image(int ctLocalId, int ctServerId, String status) throws Exception {
		CuoTiImg img = new CuoTiImg();
		img.setCt_local_id(ctLocalId);
		img.setCt_server_id(ctServerId);
		img.setImgType("1");
		img.setTermId(3);
		img.setCourseId(2);
		// The caller gives the status: -1 for a fresh crop and 0 for an image whose upload failed.
		// The tests then wait for 1, which means sent.
		img.setStatus(status);
		img.setFailureUpdatedTimes(1);
		// A 60 by 40 JPEG is written under errorbook/images on the card, so the uploader has a
		// real file to send.
		img.setFilePath(photo(new File(Environment.getExternalStorageDirectory(), "errorbook/images/original_1.jpg"), 60, 40).getPath());
		images.saveCTIMG(img);
		// The row is read back by item id and type 1, so the returned object carries its database
		// id. With several type-1 images, the first one listed is returned.
		return images.selectCTIMGByCTIdOfSql(ctLocalId, "1").get(0);
	}

	private static byte[] fetch(String url) throws Exception {
		// Reads the whole response body, so it can be compared byte for byte with the local file.
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	private int serverItem() throws Exception {
		String book = "" + serverBook("生物错题", 3, 2);
		// Saves an item on the server in a fresh server book with term 3 and course 2, and returns
		// its questionID from returnData.data.
		return http.httpSaveOrUpdateErrorItem(token, "", book, "3", "2", "", "", "细胞分裂", "", "", "", "0", "", "", "")
				.getJSONObject("returnData").getJSONObject("data").getInt("questionID");
	}

	@Test
	public void newItemIsUploadedWithItsImage() throws Exception {
		logIn("3");
		ZhaiCuoBen book = newBook("英语错题", userId); // still on the device: its upload comes first
		CuoTi item = items.getCurrentTempCT(books, "", "", "", "" + userId, images);
		// The image row is stored with server item id 0 and status -1 before the item itself is
		// saved, as a crop leaves it.
		image(item.getCtLocalId(), 0, "-1");
		item.setZcb(book);
		item.setTermId(3);
		item.setCouseId(2);
		item.setQuestionText("现在完成时");
		items.updateCurrentTempCT(item); // 快速保存

		// The receiver is registered before the main screen opens, so no broadcast from the upload
		// threads is missed.
		List<String> uploads = uploadsHeard();
		Robolectric.setupActivity(MainFragmentActivity.class);
		// An item's upload is announced as ct_ followed by its local id.
		waitFor("the item's upload", () -> uploads.contains("ct_" + item.getCtLocalId()));
		// Image status 1, a positive server id and needToUpdate 0 together show that the item and
		// its image were both written back after upload.
		assertEquals("1", images.selectCTIMGByCTIdOfSql(item.getCtLocalId(), "1").get(0).getStatus());
		CuoTi uploaded = items.getCTByLocalId(item.getCtLocalId(), books, images);
		assertTrue(uploaded.getCtServerId() > 0);
		assertEquals(Integer.valueOf(0), uploaded.getNeedToUpdate());
		CuoTiImg sent = uploaded.getOriginalItems().get(0);
		// After upload, the file on disk is named by the image's uuid plus .jpg.
		assertEquals(sent.getUuid() + ".jpg", new File(sent.getFilePath()).getName());
		assertArrayEquals(Files.readAllBytes(new File(sent.getFilePath()).toPath()), fetch(sent.getUrl()));
		assertEquals(Integer.valueOf(1), books.getZCBByLocalId(book.getId()).getQuestionCount());
	}

	@Test
	public void uploadedBookTakesOnlyItsOwnItems() throws Exception {
		logIn("3");
		ZhaiCuoBen synced = newBook("语文错题", userId);
		ZhaiCuoBen book = newBook("英语错题", userId); // still on the device
		// After the new book is uploaded, items filed under the number book.getId() must still be
		// the synced book's item, so its rows were not moved along with the new book.
		books.afterUpdateToLocal(synced.getId(), "2026-12-16 10:00:00", book.getId()); // its server id is the new book's local id
		localItem(books.getZCBByLocalId(synced.getId()), "古诗默写", serverItem(), 1);

		List<String> uploads = uploadsHeard();
		Robolectric.setupActivity(MainFragmentActivity.class);
		waitFor("the book's upload", () -> uploads.contains("zcb_" + book.getId()));
		assertEquals("古诗默写", items.selectCTByZcbIdOfSql(book.getId(), books, images).get(0).getQuestionText());
	}

	/** What the app's screens hear when an upload is done. */
	private List<String> uploadsHeard() {
		List<String> uploads = new ArrayList<>();
		app().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Each broadcast adds its successUpload extra, such as ct_ or zcb_ followed by a
				// local id, to the list the test polls.
				uploads.add(intent.getStringExtra("successUpload"));
			}
		}, new IntentFilter("com.evlavan.errorbook.RECEIVER"));
		return uploads;
	}

	@Test
	public void failedImageIsRetriedOnlyOnWifi() throws Exception {
		logIn("3");
		setting("onlywifiupload", "onlywifi"); // 设置: 仅WiFi上传
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wi-Fi is registered as disconnected, so with onlywifi set the retry must hold back.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		// A status-0 image of an item already on the server, attached to no local item.
		int failed = image(0, serverItem(), "0").getId(); // its upload failed once

		Robolectric.setupActivity(MainFragmentActivity.class);
		// The test first waits for the retry to put the failed image on the image queue. The
		// half-second sleep gives a worker time to take it, so a size still at 1 shows it was held
		// back.
		waitFor(() -> ErrorBookBlockingQueue.getCTImgBlock().size() == 1);
		Thread.sleep(500);
		assertEquals(1, ErrorBookBlockingQueue.getCTImgBlock().size()); // mobile data: waits
		// Once Wi-Fi is available, the queued image must go out and its status must become 1.
		shadowOf(wifi).setAvailableStatus(true);
		waitFor(() -> "1".equals(images.selectCTIMGListById(failed).get(0).getStatus()));
		CuoTiImg sent = images.selectCTIMGListById(failed).get(0);
		assertArrayEquals(Files.readAllBytes(new File(sent.getFilePath()).toPath()), fetch(sent.getUrl()));
	}
}
