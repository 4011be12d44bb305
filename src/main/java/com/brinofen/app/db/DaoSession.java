/*
 * Creates one greenDAO session whose single DAO handles Draft entities, with its own cache of
 * loaded objects; clear() empties that cache.
 */
package com.brinofen.app.db;

import android.database.sqlite.SQLiteDatabase;

import com.brinofen.app.db.bean.Draft;
import com.brinofen.app.db.draft.DraftDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig draftDaoConfig;
    
    private final DraftDao draftDao;
    

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        
        // Cloning gives this session a config of its own, so the identity scope set next is not
        // shared with other sessions built from the same config map.
        draftDaoConfig = daoConfigMap.get(DraftDao.class).clone();
        draftDaoConfig.initIdentityScope(type);

        
        draftDao = new DraftDao(draftDaoConfig, this);
     

        registerDao(Draft.class, draftDao);
    }
    
    public void clear() {
    	draftDaoConfig.getIdentityScope().clear();
    }

    public DraftDao getDraftDao() {
        return draftDao;
    }

}
