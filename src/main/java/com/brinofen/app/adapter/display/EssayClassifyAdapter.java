/*
 * Lists essay categories. Each row shows a category name, a button that opens
 * EssayClassListActivity for that category, and a container holding one EssayClassifyView per
 * sub-entry. With no data, the list shows a single placeholder row from CommonEmptyViewHolder
 * instead. resetDatas must run before rows are bound, because it supplies the data, the Context
 * used to start activities and build child views, and the attachment path passed to each child
 * view.
 */
package com.brinofen.app.adapter.display;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.display.EssayClassListActivity;
import com.brinofen.app.adapter.empty.CommonEmptyViewHolder;
import com.brinofen.app.bean.display.ShareClassifysecondInfo;
import com.brinofen.app.bean.display.Sub;
import com.brinofen.app.widget.logic.display.EssayClassifyView;

import java.util.List;

public class EssayClassifyAdapter extends BaseAdapter {

    private List<ShareClassifysecondInfo> sharenfos;

    private LayoutInflater mLayoutInflater;

    private String mAttachmentPath;

    @Override
    public int getCount() {
        // A null or empty list still reports one row, so getView can show the placeholder message.
        if (sharenfos == null || sharenfos.size() == 0)
            return 1;
        return sharenfos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (mLayoutInflater == null)
            mLayoutInflater = LayoutInflater.from(parent.getContext());

        if (sharenfos == null || sharenfos.size() <= 0) {
            convertView = CommonEmptyViewHolder.getEmptyView(mLayoutInflater, convertView, "当前没有更多随笔分类~~", parent);
        } else {
            ViewHolder holder;
            // Holders are stored under the layout id as a keyed tag, so only views built here as
            // category rows are reused. Any recycled view without a holder under this key causes a
            // new row to be inflated.
            if (convertView != null && convertView.getTag(R.layout.essay_classify_item) != null) {
                holder = (ViewHolder) convertView.getTag(R.layout.essay_classify_item);
            } else {
                convertView = mLayoutInflater.inflate(R.layout.essay_classify_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(R.layout.essay_classify_item, holder);
            }
            this.bindDatas(position, parent, holder);
        }
        return convertView;
    }

    /**
     * Stores the list itself rather than a copy. The context kept here is used both to start
     * EssayClassListActivity and to construct the child views.
     */
    public void resetDatas(List<ShareClassifysecondInfo> sharenfos,Context context,String mAttachmentPath) {
        this.context = context;
        this.sharenfos = sharenfos;
        this.mAttachmentPath = mAttachmentPath;
        this.notifyDataSetChanged();
    }

    private Context context;

    private void bindDatas(int position, ViewGroup parent, ViewHolder holder) {
        final ShareClassifysecondInfo topicHotInfo = sharenfos.get(position);
        if (topicHotInfo != null) {
            holder.essay_name.setText(topicHotInfo.getName());
            // The listener captures this row's entry and is replaced on every bind, so a recycled
            // row opens the category it currently shows. It passes the category's classify id as
            // "class_id" and its name as "name".
            holder.essay_more.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, EssayClassListActivity.class);
                    intent.putExtra("class_id", topicHotInfo.getClassify_id());
                    intent.putExtra("name", topicHotInfo.getName());
                    context.startActivity(intent);
                }
            });
            displayEssayClassDatas(holder, topicHotInfo);
        }
    }

    private void displayEssayClassDatas(ViewHolder holder, ShareClassifysecondInfo topicHotInfo) {
        // The container is cleared first because the row may be recycled; without this,
        // sub-entries from an earlier category would remain alongside the new ones.
        holder.essay_container.removeAllViews();
        List<Sub> subs = topicHotInfo.getSub();
        if (subs != null && subs.size() > 0) {
            int size = subs.size();
            for (int i = 0; i < size; i++) {
                Sub entity = subs.get(i);
                if (entity != null) {
                	// The second argument is true only for the last index; with three sub-entries,
                	// only i == 2 passes true. Null entries are skipped but still count toward
                	// size, so if the last entry is null, no view receives true.
                	EssayClassifyView view = new EssayClassifyView(context,i==size-1);
                    view.displayShareData(context,mAttachmentPath,entity);
                    holder.essay_container.addView(view);
                }

            }
        }
    }

    private class ViewHolder {
        private TextView essay_name;
        private Button essay_more;
        private LinearLayout essay_container;

        public ViewHolder(View convertView) {
            essay_name = (TextView) convertView.findViewById(R.id.essay_name);
            essay_more = (Button) convertView.findViewById(R.id.essay_more);
            essay_container = (LinearLayout) convertView.findViewById(R.id.essay_container);
        }
    }
}
