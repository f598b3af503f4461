/*
 * Checks the needToUpdate states of items through the CTManagerImpl calls that screens and threads
 * make, without running those screens. Helpers build user 7's books, mark them uploaded under a
 * server id, record temp items and open items for editing. pending lists the items waiting for
 * upload and commits lists those waiting for an update, both as local ids. Assertions join several
 * reads into one string, so a failure shows the whole state at once.
 */
package com.evlavan.errorbook.service.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;

import com.evlavan.errorbook.model.CuoTi;
import com.evlavan.errorbook.model.ZhaiCuoBen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** An item's states, book and virtual books, as the screens and threads drive them. */
@RunWith(RobolectricTestRunner.class)
public class CTManagerImplTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * JUnit makes a new instance for each test method, so each test gets its own managers.
	 */
	private final ZCBManagerImpl books = new ZCBManagerImpl(app);
	private final CTManagerImpl cts = new CTManagerImpl(app);
	private final CT_IMGManagerImpl imgs = new CT_IMGManagerImpl(app);

	@Test
	public void recordedItemWaitsForABookOnTheServer() {
		ZhaiCuoBen local = book("草稿本", 14);
		int id = record(local);
		// A new item starts at state 1 in its local book, but is not pending while its book has no
		// server id.
		assertEquals("[" + id + "] 1 []", ids(cts.selectCTByZcbLocalIdOfSql(local.getId(), books, imgs)) + " " + state(id) + " " + pending());

		ZhaiCuoBen book = upload(book("数学错题", 13), 500);
		// Moving the item into the uploaded book also gives it that book's term 13, and the item
		// leaves the local book.
		cts.updateZcbOfCt(id, book, 0); // Acitvity_Item's move of an item not yet uploaded
		assertEquals("[" + id + "] 13 []", ids(cts.selectCTByZcbIdOfSql(500, books, imgs)) + " "
				+ cts.getCTByLocalId(id, books, imgs).getTermId() + " " + ids(cts.selectCTByZcbLocalIdOfSql(local.getId(), books, imgs)));
		assertEquals("[" + id + "]", pending()); // its book is on the server
		// true marks an upload as started, setting state -1 and taking the item off the pending
		// list. false puts it back on the list.
		cts.beforeUploadOperation(true, id);
		assertEquals("-1 []", state(id) + " " + pending());
		cts.beforeUploadOperation(false, id); // failed: waits again
		assertEquals("[" + id + "]", pending());
		// A finished upload stores server id 900 and sequence 5, and the state returns to 0.
		cts.afterUploadOperation(id, 900, 5);
		assertEquals("0 []", state(id) + " " + pending());
		assertEquals(5, (int) cts.getCTByIdOfSql(900, books, imgs).getSquence());
	}

	@Test
	public void editMarksTheItemForCommitOrUpload() {
		ZhaiCuoBen book = upload(book("物理错题", 14), 501);
		int onServer = record(book);
		cts.afterUploadOperation(onServer, 901, 1);
		int local = record(book);

		CuoTi ct = edit(onServer); // as Tab_ZhaiCuoTi_Activity.editCuoTi
		// Opening an uploaded item for editing sets state -100.
		assertEquals(-100, state(onServer));
		ct.setExtendeDict("{\"changedList\":[\"questionText\"]}");
		cts.updateEditingCT(ct);
		// A saved change gives -102, but the item stays off the commit list until editing ends.
		assertEquals("-102 []", state(onServer) + " " + commits()); // not sent while editing
		cts.editingOperation(false, ct.getNeedToUpdate(), onServer);
		assertEquals("[" + onServer + "]", commits());
		// An update of server item 901 sits at -2 while it runs, and returns to the commit list if
		// it fails.
		cts.beforeUpdateOperation(true, onServer, 901);
		assertEquals("-2 []", state(onServer) + " " + commits());
		cts.beforeUpdateOperation(false, onServer, 901);
		assertEquals("[" + onServer + "]", commits());
		// A finished update returns the state to 0 and clears the extended dict that held the
		// changed list.
		cts.afterUpdateOperation(onServer, 901);
		assertEquals("0 null", state(onServer) + " " + cts.getCTByLocalId(onServer, books, imgs).getExtendeDict());

		// An item that was never uploaded goes to -101 when edited. When editing ends it returns
		// to 1 for a full upload, not to the commit list.
		CuoTi draft = edit(local); // never uploaded: sent again as a whole
		cts.updateEditingCT(draft);
		assertEquals(-101, state(local));
		cts.editingOperation(false, draft.getNeedToUpdate(), local);
		assertEquals("1 [" + local + "] []", state(local) + " " + pending() + " " + commits());
	}

	@Test
	public void practiceSortsItemsIntoTheTwoVirtualBooks() {
		ZhaiCuoBen book = upload(book("英语错题", 14), 503);
		int[] id = { record(book), record(book), record(book) };
		// The three items get server ids 910, 911 and 912 with sequences 1, 2 and 3.
		for (int i = 0; i < 3; i++) cts.afterUploadOperation(id[i], 910 + i, i + 1);
		record(book("高一英语", 13)); // another term

		// 910 was practised once and wrong once, 911 twice and wrong once, and 912 never.
		cts.savePracticeTimes(910, 1); // as Acitvity_Item.savePracticeTimes: wrong once
		cts.savePracticeWrongTimes(910, 1);
		cts.savePracticeTimes(911, 2); // wrong, then right
		cts.savePracticeWrongTimes(911, 1);
		// Virtual book -100 holds only 912, the unpractised item, and -101 holds only 910. 911 and
		// the term-13 item appear in neither.
		assertEquals("[" + id[2] + "][" + id[0] + "]", virtual(-100) + virtual(-101)); // as Acitvity_Item lists them
	}

	/** User 7's book as New_Zhaicuoben_Acivity makes it. */
	private ZhaiCuoBen book(String name, int termId) {
		ZhaiCuoBen zcb = new ZhaiCuoBen();
		zcb.setZcbName(name);
		zcb.setTermId(termId);
		zcb.setUserId(7);
		books.saveZCB(zcb);
		for (ZhaiCuoBen b : books.getZCBByUserId(7)) if (name.equals(b.getZcbName())) return b;
		throw new AssertionError(name);
	}

	/** As CheckZCBBlockTask stores an uploaded book. */
	private ZhaiCuoBen upload(ZhaiCuoBen book, int serverId) {
		// Stores a server id and a time on the book, then rewrites zcbId on its items from the
		// local id to the server id, so lookups by server id find them.
		books.afterUpdateToLocal(book.getId(), "2026-12-16 10:00:00", serverId);
		ContentValues values = new ContentValues();
		values.put("zcbId", "" + serverId);
		cts.updateCTOfAndroid(values, "zcbId=?", new String[] { "" + book.getId() });
		return books.getZCBByLocalId(book.getId());
	}

	/** As Tab_ZhaiCuoTi_Activity saves a new item: user 7's temp item. */
	private int record(ZhaiCuoBen book) {
		// The temp item belongs to user 7, given as a string, and is stored with its book and the
		// book's term.
		CuoTi ct = cts.getCurrentTempCT(books, "", "", "", "7", imgs);
		ct.setZcb(book);
		ct.setTermId(book.getTermId());
		cts.updateCurrentTempCT(ct);
		return ct.getCtLocalId();
	}

	private CuoTi edit(int id) {
		CuoTi ct = cts.getCTByLocalId(id, books, imgs);
		// Enters editing with the state just read. The returned object keeps the values read
		// before that call.
		cts.editingOperation(true, ct.getNeedToUpdate(), id);
		return ct;
	}

	private int state(int id) {
		return cts.getCTByLocalId(id, books, imgs).getNeedToUpdate();
	}

	private String pending() {
		return ids(cts.getNeedToUpdateCT(books, imgs));
	}

	private String commits() {
		return ids(cts.getNeedToCommitCT(books, imgs));
	}

	private String virtual(int bookId) {
		// Virtual books are read for user 7 and term 14 only.
		return ids(cts.selectCTByZcbSPIdOfSql(bookId, "7", "14", books, imgs));
	}

	/**
	 * Local ids in list order, so the assertions check order too.
	 */
	private static String ids(List<CuoTi> list) {
		List<Integer> ids = new ArrayList<>();
		for (CuoTi ct : list) ids.add(ct.getCtLocalId());
		return ids.toString();
	}
}
