/*
 * Shows one list row per user entry: an avatar loaded from the attachment path plus the user's
 * logo, the nickname, a fan count, a follow button and a row of that user's shares. setDatas only
 * stores the list, so refreshDatas has to be called to redraw. Avatar and follow-button taps go to
 * the single listener set through setOnClickConcernListener. That field is read when the tap
 * happens, so the listener can be set after rows are bound. Rows assume the parent's context is an
 * Activity.
 */
package com.brinofen.app.adapter.koubei;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.koubei.master.MasterDatas;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.logic.koubei.master.MasterRowListLayout;
import com.brinofen.app.widget.CircleImageView;

import java.util.List;

public class KouBeiMasterAdapter extends BaseAdapter {
    private List<MasterDatas> mMasterDatas;
    private LayoutInflater mLayoutInflater;
    private String mAttachmentPath;
    private OnClickMasterItemListener clickMasterItemListener;


    public void setAttachmentPath(String mAttachmentPath) {
        this.mAttachmentPath = mAttachmentPath;
    }

    /**
     * Keeps the given list reference without notifying the view; call refreshDatas afterwards.
     */
    public void setDatas(List<MasterDatas> datas) {
        mMasterDatas = datas;
    }

    public void refreshDatas() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMasterDatas == null ? 0 : mMasterDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mMasterDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is created once, from the first parent seen, and reused for later rows.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.list_view_master, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        initDatas(position, parent, viewHolder);

        return convertView;
    }

    private void initDatas(int position, ViewGroup parent, ViewHolder viewHolder) {
        MasterDatas masterShareData;
        // A null entry at this position skips all binding for the row.
        if (mMasterDatas != null && (masterShareData = mMasterDatas.get(position)) != null) {
            dealWithUserAvatar(parent, viewHolder, masterShareData);
            viewHolder.tvUserName.setText(masterShareData.getNickname());
            // Text is the label 粉丝 followed by the fan total, e.g. "粉丝 12".
            viewHolder.tvUserFansNum.setText("粉丝 " + masterShareData.getFansSum());
            dealWithConcern(viewHolder, masterShareData);
            // The share row is only updated when the entry carries shares.
            if (masterShareData.getShare() != null) {
                viewHolder.masterRowLayout.setMasterRowDatas((Activity) parent.getContext(), mAttachmentPath, masterShareData.getShare());
            }
        }
    }

    private void dealWithUserAvatar(ViewGroup parent, ViewHolder viewHolder, final MasterDatas masterShareData) {
        GlideImageLoader.loadImageWithString(parent.getContext(), mAttachmentPath + masterShareData.getLogo(),
                viewHolder.circleUserAvatar);
        // A new listener is set on every bind so that a recycled view reports the entry it
        // currently shows.
        viewHolder.circleUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickMasterItemListener != null) {
                    clickMasterItemListener.onClickAvatar(masterShareData);
                }
            }
        });
    }

    private void dealWithConcern(ViewHolder viewHolder, final MasterDatas masterShareData) {
        // isDo 0 selects the button and 1 deselects it; any other value leaves the state the
        // recycled view already had.
        if (masterShareData.getIsDo() == 0) {
            viewHolder.btConcernStatus.setSelected(true);
        } else if (masterShareData.getIsDo() == 1) {
            viewHolder.btConcernStatus.setSelected(false);
        }

        viewHolder.btConcernStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickMasterItemListener != null) {
                    clickMasterItemListener.onClickConcern(masterShareData);
                }
            }
        });
    }

    class ViewHolder {
        CircleImageView circleUserAvatar;
        TextView tvUserName;
        TextView btConcernStatus; // 关注按钮
        TextView tvUserFansNum;
        MasterRowListLayout masterRowLayout;

        public ViewHolder(View rootView) {
            circleUserAvatar = (CircleImageView) rootView.findViewById(R.id.list_view__item_master_user_avatar);
            tvUserName = (TextView) rootView.findViewById(R.id.list_view_item_master_user_name);
            tvUserFansNum = (TextView) rootView.findViewById(R.id.list_view_item_master_user_fans_num);
            btConcernStatus = (TextView) rootView.findViewById(R.id.list_view_item_master_concern_status);
            masterRowLayout = (MasterRowListLayout) rootView.findViewById(R.id.list_view_item_master_share_item);
        }
    }

    /**
     * The same listener receives both avatar and follow-button taps.
     */
    public void setOnClickConcernListener(OnClickMasterItemListener listener) {
        clickMasterItemListener = listener;
    }

    /**
     * Callbacks receive the MasterDatas entry of the row that was tapped.
     */
    public interface OnClickMasterItemListener {
        public void onClickAvatar(MasterDatas masterDatas);
        public void onClickConcern(MasterDatas masterDatas);
    }
}
