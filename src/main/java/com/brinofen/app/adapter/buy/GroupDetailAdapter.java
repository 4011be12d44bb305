/*
 * Binds one member row of a group: nickname, an avatar loaded from the attach prefix plus the logo
 * path, and the join time formatted with a date pattern and followed by a suffix. The prefix and
 * context are fixed when the adapter is built.
 */
package com.brinofen.app.adapter.buy;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinofen.app.R;
import com.brinofen.app.bean.buy.group.GroupDetailData;
import com.brinofen.app.help.DateUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

public class GroupDetailAdapter extends BaseQuickAdapter<GroupDetailData, BaseViewHolder> {
	private String attach;
	private Context context;

	public GroupDetailAdapter(int layoutResId, @Nullable List<GroupDetailData> data, String attach, Context context) {
		super(layoutResId, data);
		this.attach = attach;
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, GroupDetailData item) {
		if(item != null){
			helper.setText(R.id.user_name,item.getNickname());
			GlideImageLoader.loadAvatarImageWithString(context,attach + item.getLogo(), (ImageView) helper.getView(R.id.user_logo));
			// Writes the formatted join time to the error log with a fixed prefix. The next line
			// formats the same timestamp again for display.
			Logger.e("asd" + DateUtils.timeStamp2Date(item.getJoin_time(),"yyyy-MM-dd HH:mm:ss"));
			// The timestamp is turned into "yyyy-MM-dd HH:mm:ss" text by DateUtils, and "参团" is
			// appended.
			helper.setText(R.id.join_time,DateUtils.timeStamp2Date(item.getJoin_time(),"yyyy-MM-dd HH:mm:ss") + "参团");
		}
	}
}
