/*
 * Fills a special-session detail list that has two row types: good rows each showing two
 * SpecialSessionGoodView cells, then one poster row per groupon photo. Callers set the data with
 * setSpecialSessionDetailData, call refreshShowData to notify the list, and register the outer
 * click callback with setGoodViewClickEventCallBack. Good row r shows goods 2r and 2r+1, and
 * poster rows index photos by position minus the good-row count. Clicks raised by a cell's own
 * callback, or through the adapter's onClick using the row position stored in the cell's tag, both
 * reach the outer callback, along with a good id and a groupon id.
 */
package com.brinofen.app.adapter.sale.specialsession;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinofen.app.R;
import com.brinofen.app.bean.sale.specialsession.SpecialSessionDetailData;
import com.brinofen.app.bean.sale.specialsession.SpecialSessionDetailGrouponGoods;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.logic.sale.specialsession.SpecialSessionGoodView;

/**
 * Acts both as the callback its cells report to and as their click listener, and forwards both
 * kinds of event to the outer callback.
 */
public class SpecialSessionDetailAdapter extends BaseAdapter implements SpecialSessionGoodView.CallBackGoodViewClickEvent, View.OnClickListener
{
	// 列表布局类型：商品
	private static final int LAYOUT_TYPE_GOOD = 0;
	// 列表布局类型：广告
	private static final int LAYOUT_TYPE_POSTER = 1;

	/**
	 * Created on the first getView from the parent's context.
	 */
	private LayoutInflater mLayoutInflater;
	/**
	 * Used for Glide image loads and for the screen width that sizes posters.
	 */
	private Activity       mActivity;

	private SpecialSessionDetailData specialSessionDetailData;
	private CallBackGoodViewClickEvent callBackGoodViewClickEvent;

	public SpecialSessionDetailAdapter(Activity activity)
	{
		mActivity = activity;
	}

	@Override
	public int getCount()
	{
		// Returns 0 until data is set; otherwise it is ceil(goods/2) plus the photo count, so 5
		// goods and 2 photos give 2+1+2 = 5 rows.
		return specialSessionDetailData == null ? 0 : specialSessionDetailData.getSpecialSessionDetail().getGrouponGoods().size() / 2 + specialSessionDetailData.getSpecialSessionDetail().getGrouponGoods().size() % 2 + specialSessionDetailData.getSpecialSessionDetail().getSpecialSessionDetailGroupon().getGrouponPhoto().size();
	}

	@Override
	public Object getItem(int position)
	{
		// Rows are resolved from their positions inside getView, so no item object is exposed.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Uses the same good-row count as getCount, which keeps getCount and the layout choice in
	 * agreement.
	 */
	@Override
	public int getItemViewType(int position)
	{
		// item类型

		return position < specialSessionDetailData.getSpecialSessionDetail().getGrouponGoods().size()/2 + specialSessionDetailData.getSpecialSessionDetail().getGrouponGoods().size() % 2 ? LAYOUT_TYPE_GOOD : LAYOUT_TYPE_POSTER;
	}

	@Override
	public int getViewTypeCount()
	{
		// Declaring two types makes the ListView recycle good rows and poster rows in separate
		// pools.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		int layoutType = getItemViewType(position);

		if(mLayoutInflater == null)
		{
			mLayoutInflater = LayoutInflater.from(parent.getContext());
		}

		switch(layoutType)
		{
			case LAYOUT_TYPE_GOOD:
			{
				// 设置商品 view
				convertView = initGoodItemView(convertView, position);
			}
			break;
			// 设置广告 view
			case LAYOUT_TYPE_POSTER:
			{
				convertView = initPosterItemView(convertView, position);
			}
			break;
		}

		return convertView;
	}

	private View initGoodItemView(View convertView, int position)
	{
		ViewHolderGood viewHolderGood;

		if(null != convertView && null != convertView.getTag(R.layout.list_view_special_session_good_item))
		{
			viewHolderGood = (ViewHolderGood) convertView.getTag(R.layout.list_view_special_session_good_item);
		}
		else
		{
			convertView = mLayoutInflater.inflate(R.layout.list_view_special_session_good_item, null, false);
			viewHolderGood = new ViewHolderGood(convertView);
			// 标记是哪种 view
			convertView.setTag(R.layout.list_view_special_session_good_item);
		}

		// 添加点击事件
		viewHolderGood.specialSessionGoodViewLeft.setOnClickListener(this);
		viewHolderGood.specialSessionGoodViewRight.setOnClickListener(this);
		//设置当前位置
		viewHolderGood.specialSessionGoodViewLeft.setTag(position);
		// The row position in the tag lets onClick find goods index 2*position for the left cell
		// or 2*position+1 for the right one.
		viewHolderGood.specialSessionGoodViewRight.setTag(position);

		// 设置数据
		viewHolderGood.specialSessionGoodViewLeft.setAttachmentPath(specialSessionDetailData.getAttachmentPath());
		// Every good row has a left good, since rows only exist up to ceil(goods/2).
		viewHolderGood.specialSessionGoodViewLeft.setData(specialSessionDetailData.getSpecialSessionDetail().getGrouponGoods().get(2 * position));
		viewHolderGood.specialSessionGoodViewRight.setAttachmentPath(specialSessionDetailData.getAttachmentPath());

		// With an even count every row has a right good; for 4 goods, row 1 shows indices 2 and 3.
		if(specialSessionDetailData.getSpecialSessionDetail().getGrouponGoods().size() % 2 == 0)
		{
			viewHolderGood.specialSessionGoodViewRight.setData(specialSessionDetailData.getSpecialSessionDetail().getGrouponGoods().get(2 * position + 1));
		}
		else if(2 * position + 1 < specialSessionDetailData.getSpecialSessionDetail().getGrouponGoods().size())
		{
			// An odd list whose row is not the last still has a right good, so the cell is made
			// visible again in case it was hidden.
			viewHolderGood.specialSessionGoodViewRight.setData(specialSessionDetailData.getSpecialSessionDetail().getGrouponGoods().get(2 * position + 1));
			viewHolderGood.specialSessionGoodViewRight.setVisibility(View.VISIBLE);
		}
		else
		{
			// On the last row of an odd list, 5 goods at row 2 would need index 5, so the right
			// cell is hidden but keeps its space.
			viewHolderGood.specialSessionGoodViewRight.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	class GoodItemClickListener implements View.OnClickListener
	{
		private SpecialSessionDetailGrouponGoods grouponGood;

		public GoodItemClickListener(SpecialSessionDetailGrouponGoods grouponGood)
		{
			this.grouponGood = grouponGood;
		}

		@Override
		public void onClick(View v)
		{
			// Sends event code 2 with the good's gid and gnId, the same as the adapter's own
			// onClick.
			callBackGoodViewClickEvent.callBackGoodViewClickEvent(2, grouponGood.getGid(), grouponGood.getGnId());
		}
	}

	private View initPosterItemView(View convertView, int position)
	{
		ViewHolderPoster viewHolderPoster;

		if(null != convertView && null != convertView.getTag(R.layout.list_view_special_session_poster_item))
		{
			viewHolderPoster = (ViewHolderPoster) convertView.getTag(R.layout.list_view_special_session_poster_item);
		}
		else
		{
			convertView = mLayoutInflater.inflate(R.layout.list_view_special_session_poster_item, null, false);
			viewHolderPoster = new ViewHolderPoster(convertView);
            // 标记是哪种 view
			convertView.setTag(R.layout.list_view_special_session_poster_item);
		}

		// Photo index is position minus the good rows; with 3 good rows, position 4 loads photo 1
		// from attachment path plus image name.
		GlideImageLoader.loadImageWithString(mActivity, specialSessionDetailData.getAttachmentPath() + specialSessionDetailData.getSpecialSessionDetail().getSpecialSessionDetailGroupon().getGrouponPhoto().get(position - (specialSessionDetailData.getSpecialSessionDetail().getGrouponGoods().size() / 2 + specialSessionDetailData.getSpecialSessionDetail().getGrouponGoods().size() % 2)).getImg(), viewHolderPoster.imagePoster);

		return convertView;
	}

	/**
	 * Does not notify the list; call refreshShowData afterwards to redraw.
	 */
	public void setSpecialSessionDetailData(SpecialSessionDetailData specialSessionDetailData)
	{
		this.specialSessionDetailData = specialSessionDetailData;
	}

	public void setGoodViewClickEventCallBack(CallBackGoodViewClickEvent clickEventCallBack)
	{
		this.callBackGoodViewClickEvent = clickEventCallBack;
	}

	public void refreshShowData()
	{
		notifyDataSetChanged();
	}

	@Override
	public void callBackGoodViewClickEvent(int event, String goodId, String grouponId)
	{
		// Passes cell-originated events through unchanged, so the outer callback must be set
		// before cells raise events.
		callBackGoodViewClickEvent.callBackGoodViewClickEvent(event, goodId, grouponId);
	}

	@Override
	public void onClick(View v)
	{
		// The tag holds the row position that initGoodItemView stored on both cells.
		int index = (Integer)v.getTag();
		SpecialSessionDetailGrouponGoods grouponGood = null;

		switch (v.getId())
		{
			// The clicked cell's id picks the left or right good of the row.
			case R.id.special_session_good_view_left:
			{
				grouponGood = specialSessionDetailData.getSpecialSessionDetail().getGrouponGoods().get(2 * index);
			}
			break;
			case R.id.special_session_good_view_right:
			{
				grouponGood = specialSessionDetailData.getSpecialSessionDetail().getGrouponGoods().get(2 * index + 1);
			}
			break;
		}

		// Event code 2 together with the good id and groupon id is the contract with the outer
		// callback.
		callBackGoodViewClickEvent.callBackGoodViewClickEvent(2, grouponGood.getGid(), grouponGood.getGnId());
	}

	class ViewHolderGood
	{
		public SpecialSessionGoodView specialSessionGoodViewLeft;
		public SpecialSessionGoodView specialSessionGoodViewRight;

		public ViewHolderGood(View convertView)
		{
			specialSessionGoodViewLeft = (SpecialSessionGoodView) convertView.findViewById(R.id.special_session_good_view_left);
			// Each cell reports its own events back to this adapter.
			specialSessionGoodViewLeft.setCallBackGoodViewClickEvent(SpecialSessionDetailAdapter.this);
			specialSessionGoodViewRight = (SpecialSessionGoodView) convertView.findViewById(R.id.special_session_good_view_right);
			specialSessionGoodViewRight.setCallBackGoodViewClickEvent(SpecialSessionDetailAdapter.this);
		}
	}

	class ViewHolderPoster
	{
		public ImageView imagePoster;

		public ViewHolderPoster(View convertView)
		{
			imagePoster = (ImageView) convertView.findViewById(R.id.image_special_session_poster_item);

			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imagePoster.getLayoutParams();
			// Posters span the screen width at a 720:326 ratio, so a 720-pixel screen gives a
			// height of 326; the existing params object is changed in place.
			params.width = ScreenUtils.getScreenWidth(mActivity);
			params.height = params.width * 326 / 720;
		}
	}

	/**
	 * Carries an event code, the good's id and its groupon id to the screen that owns the list.
	 */
	public interface CallBackGoodViewClickEvent
	{
		public void callBackGoodViewClickEvent(int event, String goodId, String grouponId);
	}
}
