/*
 * Gives the app one shared access point to the local draft table. The first getInstance call opens
 * a writable database with the given context and creates a single session, and later calls reuse
 * both. Most operations run on ZintaoThreadPool and then post their result to the caller's
 * Activity through runOnUiThread, so callbacks reach the UI thread; loadDraft and the
 * single-argument deleteDraft run on the caller's thread instead. Writes report SUCCESS_CODE or
 * ERROR_CODE from DBConstant.
 */
package com.brinofen.app.db.service;

import android.app.Activity;
import android.content.Context;

import com.brinofen.app.db.DaoMaster;
import com.brinofen.app.db.DaoSession;
import com.brinofen.app.db.bean.Draft;
import com.brinofen.app.db.constant.DBConstant;
import com.brinofen.app.db.draft.DraftDao;
import com.brinofen.app.manager.help.thread.ZintaoRunnable;
import com.brinofen.app.manager.help.thread.ZintaoThreadPool;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class DBService {

	/**
	 * Static, so the database opened on the first call stays open for the process and the contexts
	 * passed to later calls are not used.
	 */
	private static DaoMaster mDaoMaster;
	
	private static DaoSession mDaoSession;
	
	private static DBService mInstance;
	
	//草稿操作类
	private DraftDao mDraftDao;
	
	private DBService() {}
	
	/**
	 * 获取 访问数据库对象
	 * @param context
	 * @return
	 */
	public static DBService getInstance(Context context) {
		// Order matters: the session is built from the master, and the DAO below comes from the
		// session.
		getDaoMaster(context);
		getDaoSession();
		
		if(mInstance == null) {
			mInstance = new DBService();
		}
		// Reassigned on every call, but it is always the same session's DAO.
		mInstance.mDraftDao = mDaoSession.getDraftDao();
		return mInstance;
	}
	
	private static void getDaoMaster(Context context) {
		if(mDaoMaster == null) {
			DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context, DBConstant.DB_NAME, null);
			mDaoMaster = new DaoMaster(helper.getWritableDatabase());
		}
	}
	
	private static void getDaoSession() {
		if(mDaoSession == null) {
			mDaoSession = mDaoMaster.newSession();
		}
	}
	
	
	/********************************************查询数据*******************************************/
	public Draft loadDraft(long data) {
		// Synchronous lookup by primary key; greenDAO returns null when no row has that key.
		return mDraftDao.load(data);
	}
	
	/**
	 * 查询草稿列表
	 * @param activity
	 * @param userId
	 * @param callback
	 */
	public void queryDrafts(final Activity activity, final String userId, final DBServiceCallBack<List<Draft>> callback) {
		ZintaoThreadPool.excuteTask(new ZintaoRunnable() {
			
			List<Draft> drafts;
			
			@Override
			public void run() {
				// Only this user's drafts, newest DraftId first; when nothing matches the callback
				// gets an empty list rather than null.
				QueryBuilder<Draft> draftQueryBuilder = mDraftDao.queryBuilder();
				draftQueryBuilder.where(DraftDao.Properties.UserId.eq(userId));
				draftQueryBuilder.orderDesc(DraftDao.Properties.DraftId);
				drafts = draftQueryBuilder.list();
								
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						callback.dbServiceCallBack(drafts);
					}
				});
			}
		});
	}

	/**
	 * 保存草稿
	 * @param draft
	 */
	public void saveDraft(final Activity activity, final Draft draft, final DBServiceCallBack<Long> callback) {
		ZintaoThreadPool.excuteTask(new ZintaoRunnable() {
			
			long rows;
			
			@Override
			public void run() {
				// insert returns the new row id, so any positive id is reported as SUCCESS_CODE
				// and anything else as ERROR_CODE.
				rows = mDraftDao.insert(draft);
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if(rows > 0) {
							callback.dbServiceCallBack(DBConstant.SUCCESS_CODE);
						} else {
							callback.dbServiceCallBack(DBConstant.ERROR_CODE);
						}
					}
				});
			}
		});
	}
	
	/********************************************删除数据**********************************************/
	/**
	 * 删除草稿
	 * @param key
	 */
	public void deleteDraft(final Activity activity, final long key, final DBServiceCallBack<Long> callback) {
		ZintaoThreadPool.excuteTask(new ZintaoRunnable() {
			
			@Override
			public void run() {
				// Reports SUCCESS_CODE even when no row had this key.
				mDraftDao.deleteByKey(key);		
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						callback.dbServiceCallBack(DBConstant.SUCCESS_CODE);
					}
				});
			}
		});
	}
	
	/**
	 * 根据草稿的字符串id 删除本地草稿
	 * @param activity
	 * @param draftId
	 * @param callback
	 */
	public void deleteDraft(final Activity activity, final String draftId, final DBServiceCallBack<Long> callback) {
		ZintaoThreadPool.excuteTask(new ZintaoRunnable() {
			
			@Override
			public void run() {
				
				// Matches on the DraftId column, not the primary key used by the long overload;
				// every row with that DraftId is removed.
				QueryBuilder<Draft> queryBuilder = mDraftDao.queryBuilder();
				queryBuilder.where(DraftDao.Properties.DraftId.eq(draftId))
					.buildDelete().executeDeleteWithoutDetachingEntities();
				
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						callback.dbServiceCallBack(DBConstant.SUCCESS_CODE);
					}
				});
			}
		});
	}
	
	/**
	 * 根据草稿的字符串id 删除本地草稿
	 * @param draftId
	 */
	public void deleteDraft(final String draftId) {
		
		// Same delete as the asynchronous overload, but it blocks on the caller's thread and has
		// no callback.
		QueryBuilder<Draft> queryBuilder = mDraftDao.queryBuilder();
		queryBuilder
			.where(DraftDao.Properties.DraftId.eq(draftId))
			.buildDelete().executeDeleteWithoutDetachingEntities();
			
	}
	/**
	 * 删除该用户的本地所有草稿
	 * @param activity
	 * @param userId
	 * @param callback
	 */
	public void deleteAllDraft(final Activity activity, final String userId, final DBServiceCallBack<Long> callback) {
		ZintaoThreadPool.excuteTask(new ZintaoRunnable() {
			
			@Override
			public void run() {
				
				// Removes every row whose UserId equals userId. Rows of other users are kept.
				QueryBuilder<Draft> queryBuilder = mDraftDao.queryBuilder();
				queryBuilder.where(DraftDao.Properties.UserId.eq(userId))
					.buildDelete().executeDeleteWithoutDetachingEntities();	
				
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						callback.dbServiceCallBack(DBConstant.SUCCESS_CODE);
					}
				});
			}
		});
	}

	/*******************************************修改数据**********************************************/
	/**
	 * 更新草稿数据
	 * @param draft
	 */
	public void updateDraft(final Activity activity, final Draft draft, final DBServiceCallBack<Long> callback) {
		ZintaoThreadPool.excuteTask(new ZintaoRunnable() {
			
			@Override
			public void run() {
				// update finds the row by the draft's primary key; the result is reported as
				// SUCCESS_CODE without being checked.
				mDraftDao.update(draft);	
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						callback.dbServiceCallBack(DBConstant.SUCCESS_CODE);
					}
				});
			}
		});
	}
	
}
