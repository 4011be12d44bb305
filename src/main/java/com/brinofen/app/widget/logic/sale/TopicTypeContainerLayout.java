/*
 * Inflates a layout holding four text labels and fills them from a GrouponDataInfo's topic-type
 * map, one entry per label. setTopicTypeDatas gives each label the next entry's name and a click
 * listener bound to that entry's key. A click looks up the matching GrouponInfo and opens the
 * special-session detail screen with its id.
 */
package com.brinofen.app.widget.logic.sale;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.sale.specialsession.SpecialSessionDetailNewActivity;
import com.brinofen.app.bean.sale.GrouponDataInfo;
import com.brinofen.app.bean.sale.GrouponInfo;

import java.util.Map;

public class TopicTypeContainerLayout extends LinearLayout{
	
	/**
	 * Four fixed slots, filled by initViews; setTopicTypeDatas never writes past index 3.
	 */
	private TextView[] containers = new TextView[4];

	public TopicTypeContainerLayout(Context context) {
		super(context);
		initViews(context);
	}
	
	public TopicTypeContainerLayout(Context context, AttributeSet attrs) {
		super(context,attrs);
		initViews(context);
	}

	public TopicTypeContainerLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	
	private void initViews(Context context) {
		// Passing true attaches the inflated children to this layout, so the findViewById calls
		// below can find them.
		LayoutInflater.from(context).inflate(R.layout.topic_type_container_layout, this,true);
		
		containers[0] = (TextView) findViewById(R.id.activity_sale_header_znk);
		containers[1] = (TextView) findViewById(R.id.activity_sale_header_milk);
		containers[2] = (TextView) findViewById(R.id.activity_sale_header_help);
		containers[3] = (TextView) findViewById(R.id.activity_sale_header_thing);
	}

	/**
	 * @param grouponDataInfo the grouponDataInfo to set
	 */
	public void setTopicTypeDatas(final GrouponDataInfo grouponDataInfo) {
		if (null!=grouponDataInfo) {
			Map<Integer, String> map = grouponDataInfo.getTopTypes();
			if (null!=map) {
				int i=0;
				// Labels are filled in the map's key iteration order; a two-entry map sets only
				// slots 0 and 1, leaving slots 2 and 3 with their earlier text and listener.
				for (final Integer key : map.keySet()) {
					// only as many topic types as there are slots can be shown
					if (i >= containers.length) {
						break;
					}
				    containers[i].setText(map.get(key));
				    containers[i].setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Each loop pass captures its own final key, so every label opens its
							// own type.
							forwardSpecialSession(grouponDataInfo,key);
						}
					});
					i++;
				}
			}
		}
	}

	private void forwardSpecialSession(GrouponDataInfo grouponDataInfo,
			Integer key) {
		GrouponInfo grouponInfo = grouponDataInfo.getGrouponInfoByType(key);
		// If the key has no matching GrouponInfo, the click does nothing.
		if (null!=grouponInfo) {
			Intent intent =new Intent(getContext(),SpecialSessionDetailNewActivity.class);
			intent.putExtra("specialSessionId", grouponInfo.getId());
			// If the detail activity is already in the task, the activities above it are finished
			// rather than a second copy being stacked.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			getContext().startActivity(intent);		
		}
	}

}
