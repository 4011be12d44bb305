/*
 * Checks the draft box through DBService: drafts saved for two users come back per user with the
 * later-saved one first, one draft is read back by its row id, and a delete by draft id removes
 * only that draft. Every DBService call here answers through a callback, so each helper parks the
 * answer in an AtomicReference and idles the test with ShopServer.idleUntil until it is set before
 * asserting on it.
 */
package com.brinofen.app.db;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.brinofen.app.db.bean.Draft;
import com.brinofen.app.db.constant.DBConstant;
import com.brinofen.app.db.service.DBService;
import com.brinofen.app.db.service.DBServiceCallBack;
import com.brinofen.app.testutil.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The draft box (greenDAO table DRAFT on Robolectric's SQLite) through the app's DBService. */
@RunWith(RobolectricTestRunner.class)
public class DraftStoreTest {

    /**
     * Robolectric builds a live activity so that DBService has a Context to work with; JUnit
     * creates these fields again for each test method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final DBService db = DBService.getInstance(activity);

    @Test
    public void draftsAreKeptPerUserNewestFirstAndDeletedByDraftId() {
        save("u1", "100", "旧草稿");
        save("u2", "150", "别人的草稿");
        // Saved last and with the largest draft id, so the order checked below holds whether the
        // list is sorted by save order or by draft id.
        Draft newest = save("u1", "200", "新草稿");

        List<Draft> mine = query("u1");
        assertEquals(2, mine.size());
        assertEquals("新草稿", mine.get(0).getTitle());
        assertEquals("旧草稿", mine.get(1).getTitle());
        // The Draft was built without a row id, so reading it back through newest.getId() relies
        // on saveDraft having set the id on this same object.
        assertEquals("{\"title\":\"新草稿\"}", db.loadDraft(newest.getId()).getDraftJsonData());

        final AtomicReference<Long> deleted = new AtomicReference<>();
        // Deletion is keyed by draft id, not by user; the callback's value is only waited for, not
        // compared with SUCCESS_CODE.
        db.deleteDraft(activity, "200", new DBServiceCallBack<Long>() {
            @Override
            public void dbServiceCallBack(Long code) {
                deleted.set(code);
            }
        });
        ShopServer.idleUntil(() -> deleted.get() != null);
        // Only u1's newer draft is gone; u2's draft has a different draft id and is untouched.
        assertEquals(1, query("u1").size());
        assertEquals(1, query("u2").size());
    }

    /**
     * Builds a draft whose JSON body repeats its title, saves it, and fails the test unless the
     * callback reports DBConstant.SUCCESS_CODE; returns the same object that was passed to
     * saveDraft.
     */
    private Draft save(String userId, String draftId, String title) {
        final Draft draft = new Draft();
        draft.setUserId(userId);
        draft.setDraftId(draftId);
        draft.setTitle(title);
        draft.setDraftJsonData("{\"title\":\"" + title + "\"}");
        final AtomicReference<Long> code = new AtomicReference<>();
        db.saveDraft(activity, draft, new DBServiceCallBack<Long>() {
            @Override
            public void dbServiceCallBack(Long data) {
                code.set(data);
            }
        });
        // idleUntil gives up after a while, so if the callback never comes, code stays null and
        // the assertion below fails instead of the test hanging.
        ShopServer.idleUntil(() -> code.get() != null);
        assertEquals(DBConstant.SUCCESS_CODE, code.get());
        return draft;
    }

    private List<Draft> query(String userId) {
        final AtomicReference<List<Draft>> result = new AtomicReference<>();
        db.queryDrafts(activity, userId, new DBServiceCallBack<List<Draft>>() {
            @Override
            public void dbServiceCallBack(List<Draft> data) {
                result.set(data);
            }
        });
        ShopServer.idleUntil(() -> result.get() != null);
        // An empty list is returned when no answer arrived, so callers fail on a size check rather
        // than on a null.
        return result.get() == null ? new ArrayList<Draft>() : result.get();
    }
}
