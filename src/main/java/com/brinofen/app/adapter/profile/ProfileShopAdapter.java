/*
 * Draggable adapter that shows only each store's logo, loaded from the attachment prefix plus the
 * item's logo into profile_store_logo. convert uses both the context and the prefix, so
 * setAttachment must run before rows bind.
 */
package com.brinofen.app.adapter.profile;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinofen.app.R;
import com.brinofen.app.bean.find.StoreListDataBean;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

public class ProfileShopAdapter extends BaseItemDraggableAdapter<StoreListDataBean, BaseViewHolder>{

    private String mAttachement;
    private Context context;
    
    public ProfileShopAdapter(List<StoreListDataBean> data) {
        super(data);
    }

    public ProfileShopAdapter(int layoutResId, List<StoreListDataBean> data) {
        super(layoutResId, data);
    }
    
    /**
     * Stores the URL prefix and the context that convert uses to load logos.
     */
    public void setAttachment(String mAttachement,Context context){
    	
    	this.mAttachement = mAttachement;
    	this.context = context;
    }
	

    @Override
    protected void convert(BaseViewHolder helper, StoreListDataBean item) {
    	
    	GlideImageLoader.loadImageWithString(context, mAttachement+ item.getLogo(),
    			(ImageView) helper.getView(R.id.profile_store_logo));

    }
}
