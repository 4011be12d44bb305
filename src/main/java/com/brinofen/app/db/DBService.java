/*
 * Gives one shared access point to a greenDAO draft store. getInstance must run before any draft
 * method: it opens the database and session once in static fields, then points the singleton's
 * DraftDao at that session. Most draft methods hand their query to ZintaoThreadPool and then post
 * a DBServiceCallBack call onto the given Activity's UI thread. The single-argument deleteDraft
 * instead runs on the caller's thread and returns nothing. Static fields mean every caller shares
 * one database connection and one session.
 */
package com.brinofen.app.db;

import android.app.Activity;
import android.content.Context;

import com.brinofen.app.db.bean.Draft;
import com.brinofen.app.db.constant.DBConstant;
import com.brinofen.app.db.draft.DraftDao;
import com.brinofen.app.manager.help.thread.ZintaoRunnable;
import com.brinofen.app.manager.help.thread.ZintaoThreadPool;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 数据库Dao操作类(单例模式)
 */
public class DBService {
    /**
     * Created on the first getInstance call and then reused, so all callers share one DraftDao.
     */
    private static DBService mInstance;
	/**
	 * Static, so the database is opened once per process no matter which Context later calls
	 * getInstance.
	 */
	private static DaoMaster mDaoMaster;
	private static DaoSession mDaoSession;
	/**
	 * Reassigned on every getInstance call, always from the same shared session.
	 */
	private DraftDao mDraftDao;
	
	
	
	private DBService(){
		
	}
	
	
	
	/**
	 * 获取实例
	 * @param context
	 * @return
	 */
	public static DBService getInstance(Context context){
		// Must come before getDaoSession, which reads mDaoMaster and would throw on null
		// otherwise.
		getDaoMaster(context);
		getDaoSession();
		if(mInstance == null){
			mInstance = new DBService();
		}
		
		// Runs even when the instance already exists; since the session never changes after
		// creation, the same DAO is fetched again.
		mInstance.mDraftDao = mDaoSession.getDraftDao();
		return mInstance;
	}
	
	/**
	 * 获取Dao主体类
	 * @param context
	 */
	private static void getDaoMaster(Context context){
		if(mDaoMaster == null){
			// greenDAO's DevOpenHelper drops and recreates all tables on a schema version change,
			// so stored drafts do not survive an upgrade.
			DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context, DBConstant.DB_NAME, null);
			mDaoMaster = new DaoMaster(helper.getWritableDatabase());
		}
	}
	
	
	/**
	 * 获取类对应操作Dao
	 */
	private static void getDaoSession(){
		if(mDaoSession == null){
			mDaoSession = mDaoMaster.newSession();
		}
	}
	
	
	/************************* 草稿箱模块 ****************************/
	/**
	 * 读取草稿
	 * @param id
	 */
	public Draft loadDraft(long id){
		// greenDAO's load returns null when no row has this key, and it runs on the caller's
		// thread.
		return mDraftDao.load(id);
	}
	
	
	/**
	 * 查询用户的所有草稿
	 * @param activity
	 * @param userId
	 * @param callback
	 */
	public void queryDrafts(final Activity activity , final String userId , final DBServiceCallBack<List<Draft>> callback){
		ZintaoThreadPool.excuteTask(new ZintaoRunnable() {
			
			@Override
			public void run() {
				QueryBuilder<Draft> qb = mDraftDao.queryBuilder();
				// Only drafts whose UserId equals userId are returned; an unknown user yields an
				// empty list, not null.
				qb.where(DraftDao.Properties.UserId.eq(userId));
				// Highest DraftId first.
				qb.orderDesc(DraftDao.Properties.DraftId);
				final List<Draft> drafts = qb.list();
				// Hands the list to the UI thread, so the callback may touch views.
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
	 * @param activity 上下文
	 * @param draft 草稿数据
	 * @param callback 回调
	 */
	public void saveDraft(final Activity activity , final Draft draft , final DBServiceCallBack<Long> callback){
		ZintaoThreadPool.excuteTask(new ZintaoRunnable() {
			
			@Override
			public void run() {
				// greenDAO insert returns the new row id; the callback gets only a status code,
				// never the id.
				final Long rows = mDraftDao.insert(draft);
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// The Long is unboxed here, so an insert that returns row id 7 reports
						// SUCCESS_CODE and a non-positive id reports ERROR_CODE.
						if (rows > 0) {
							callback.dbServiceCallBack(DBConstant.SUCCESS_CODE);
						}else {
							callback.dbServiceCallBack(DBConstant.ERROR_CODE);
						}
					}
				});
			}
		});
	}
	
	/**
	 * 删除草稿
	 * @param activity 上下文
	 * @param id 需要删除的草稿id
	 * @param callback 回调
	 */
	public void deleteDraft(final Activity activity , final long id , final DBServiceCallBack<Long> callback){
		ZintaoThreadPool.excuteTask(new ZintaoRunnable() {
			
			@Override
			public void run() {
				// No row count is checked, so deleting a missing id still reports SUCCESS_CODE.
				mDraftDao.deleteByKey(id);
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
	 * 删除草稿(使用删除查询操作)
	 * @param activity 上下文
	 * @param draftId 需要删除的草稿id
	 * @param callback 回调
	 */
	public void deleteDraft(final Activity activity , final String draftId , final DBServiceCallBack<Long> callback){
		ZintaoThreadPool.excuteTask(new ZintaoRunnable() {
			
			@Override
			public void run() {
				QueryBuilder<Draft> queryBuilder = mDraftDao.queryBuilder();
				DeleteQuery<Draft> deleteQuery = queryBuilder.where(DraftDao.Properties.DraftId.eq(draftId)).buildDelete();
				// Removes matching rows without detaching any Draft objects already cached in the
				// session, so those objects stay in memory.
				deleteQuery.executeDeleteWithoutDetachingEntities();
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
	 * 删除草稿(使用删除查询操作，在当前线程执行)
	 * @param draftId 需要删除的草稿id
	 */
	public void deleteDraft(final String draftId){
			// Same delete as the String overload above but blocking, with no callback.
			QueryBuilder<Draft> queryBuilder = mDraftDao.queryBuilder();
			DeleteQuery<Draft> deleteQuery = queryBuilder.where(DraftDao.Properties.DraftId.eq(draftId)).buildDelete();
			deleteQuery.executeDeleteWithoutDetachingEntities();
	}
	
	
	
	/**
	 * 删除草稿箱中所有草稿
	 * @param activity
	 * @param userId
	 * @param callback
	 */
	public void deleteAllDraft(final Activity activity , final String userId , final DBServiceCallBack<Long> callback){
		ZintaoThreadPool.excuteTask(new ZintaoRunnable() {
			
			@Override
			public void run() {
				QueryBuilder<Draft> queryBuilder = mDraftDao.queryBuilder();
				// Removes every draft of this user in one statement; success is reported whether
				// or not any rows matched.
				DeleteQuery<Draft> deleteQuery = queryBuilder.where(DraftDao.Properties.UserId.eq(userId)).buildDelete();
				deleteQuery.executeDeleteWithoutDetachingEntities();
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
	 * 更新草稿
	 * @param activity
	 * @param draft
	 * @param callback
	 */
	public void updateDraft(final Activity activity , final Draft draft , final DBServiceCallBack<Long> callback){
		ZintaoThreadPool.excuteTask(new ZintaoRunnable() {
			
			@Override
			public void run() {
				// Matches the row by the draft's key; success is reported without checking how
				// many rows changed.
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
