/*
 * Binds topic entries into list rows, showing each topic name between "# " and " #" in a fixed
 * colour, and reports row taps to one registered listener. The base adapter calls convert for each
 * row, which sets the text and colour and then wires the tap handler. The class also implements
 * the drag helper's item-move listener.
 */
package com.brinofen.app.adapter.community.topic;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import com.brinofen.app.R;
import com.brinofen.app.adapter.community.CommonRecycleViewAdapter;
import com.brinofen.app.bean.display.topic.TopicInfo;
import com.brinofen.app.help.ItemDragHelperCallback;
import com.brinofen.app.help.OnNoDoubleClickListener;
import com.brinofen.app.help.ViewHolderHelper;
import com.brinofen.app.help.log.Logger;

public class SelectTopicAdapter extends CommonRecycleViewAdapter<TopicInfo> implements ItemDragHelperCallback.OnItemMoveListener {
    private ItemDragHelperCallback mItemDragHelperCallback;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Set this before rows are bound. The tap handler is attached only if a listener exists when
     * the row is bound, so rows bound earlier get no handler until they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setItemDragHelperCallback(ItemDragHelperCallback mItemDragHelperCallback) {
        this.mItemDragHelperCallback = mItemDragHelperCallback;
    }

    public SelectTopicAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(final ViewHolderHelper helper, TopicInfo item) {
        // For a topic named "cats", the row reads "# cats #".
        helper.setText(R.id.news_channel_tv, "# "+item.getTopicName()+" #");
        helper.setTextColor(R.id.news_channel_tv, ContextCompat.getColor(mContext,R.color.topic_details));

        handleOnClick(helper, item);
    }

    private void handleLongPress(ViewHolderHelper helper, TopicInfo item) {
        //拖拽热区
        if (mItemDragHelperCallback != null) {
            helper.itemView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //不进行长按拖拽 return false 进行长按拖拽 return true
                    return false;
                }
            });
        }
    }

    /**
     * The position is read from the holder when the tap happens, not captured at bind time, so the
     * listener gets the row's current layout position. The tap is delivered through
     * OnNoDoubleClickListener's onNoDoubleClick callback.
     */
    private void handleOnClick(final ViewHolderHelper helper, TopicInfo item) {
        if (mOnItemClickListener != null) {
            helper.itemView.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    Logger.e("weizhi "+ helper.getLayoutPosition());
                    mOnItemClickListener.onItemClick(v, helper.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        return true;
    }

    /**
     * Receives the tapped row view and its layout position.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
