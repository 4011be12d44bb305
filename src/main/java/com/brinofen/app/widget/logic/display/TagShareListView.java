/*
 * Shows one card in a two-column grid of shared posts: a square cover thumbnail, a title, a like
 * count with an icon showing whether the post is liked, and a comment count. init inflates the
 * layout and sizes the card to half the screen width after three 5dp gaps. setRelativeData stores
 * the ShareInfo, binds the texts and the image, and registers this view as the click listener for
 * the card, the like area and the comment area. onClick sends card and comment taps to the post
 * detail page and like taps to the IonClickLoveAction callback, which receives the stored
 * ShareInfo.
 */
package com.brinofen.app.widget.logic.display;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.DisplayToDetailHelp;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

public class TagShareListView extends LinearLayout implements View.OnClickListener {

    private TextView mLoveNum;
    private TextView mContent;
    private ImageView mImageView;
    private TextView mCommentNum;
    
    private RelativeLayout mLoveLayout;
    private RelativeLayout mCommentLayout;
    
    /**
     * Post most recently bound by setRelativeData; it can be null, and the click paths read it
     * when the click happens.
     */
    private ShareInfo mSharenfo;
    private IonClickLoveAction clickLoveAction;
    
    public TagShareListView(Context context, AttributeSet attrs) {
        super(context, attrs);  
        init(context);
    }
    
    public TagShareListView(Context context) {
        super(context);
        init(context);
    }
    
    @Override
    public void setVisibility(int visibility) {
        // Only INVISIBLE clears the displayed thumbnail bitmap; GONE and VISIBLE leave the image
        // as it is.
        if(visibility == View.INVISIBLE){
            mImageView.setImageBitmap(null);
        }
        super.setVisibility(visibility);
    }
    
    @Override
    public void onClick(View v) {
        // Any click that is neither the card nor the comment area counts as a like, which holds
        // because mLoveLayout is the only other view given this listener.
        if(v == this){
            //item点击
            forward2ShareDetail(false);
        }else if(v == mCommentLayout){
            //评论
            forward2ShareDetail(true);
        }else{
            //点赞
            if(clickLoveAction != null)
                clickLoveAction.onClickLoveAction(mSharenfo);
        }  
    }
    
    
    public void setOnClickLoveAction(IonClickLoveAction clickLoveAction){
        this.clickLoveAction = clickLoveAction;
    }
    
    
    
    /**
     * Callback the host sets to handle like taps; it receives the ShareInfo held at click time,
     * which can be null after a null bind.
     */
    public static interface IonClickLoveAction{
        public void onClickLoveAction(ShareInfo info);
    }
    
    
    private void forward2ShareDetail(boolean isWriteComment) {
        // Card and comment taps both open the detail page by share id; when no post is bound,
        // nothing happens.
        if(mSharenfo != null)
            DisplayToDetailHelp.urlToDisplayDetial(getContext(), mSharenfo.getShareId());
    }
    
    
    private void init(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.tag_share_list_view_layout, this,true);
        
        //2个在一起, 3个水平间距
        int contentWidth = (int) ((ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 5)*3 )/2f);
        // Example: on a 1080px screen where 5dp is 15px, (1080 - 45)/2 = 517.5, which truncates to
        // 517.
        LinearLayout.LayoutParams contentParams =  new LinearLayout.LayoutParams(contentWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLoveNum = (TextView) findViewById(R.id.tag_share_list_love);
        mContent = (TextView) findViewById(R.id.tag_share_list_content);
        mImageView = (ImageView) findViewById(R.id.tag_share_list_thumb);
        mCommentNum = (TextView) findViewById(R.id.tag_share_list_comment);
        
        mLoveLayout = (RelativeLayout) findViewById(R.id.tag_share_list_love_layout);
        mCommentLayout = (RelativeLayout) findViewById(R.id.tag_share_list_comment_layout);
        
        // Because inflate with attachToRoot true returns the root, contentView is this card
        // itself, so this line sets the card's own width.
        contentView.setLayoutParams(contentParams);
          
        // The thumbnail gets its own params object, so this view keeps its wrap_content height.
        // Width and height are equal, which makes the thumbnail square.
        LinearLayout.LayoutParams thumbParams = new LinearLayout.LayoutParams(contentWidth, contentWidth);
        mImageView.setLayoutParams(thumbParams);
    }
    
    
    public void setRelativeData(Activity context, String prefix, ShareInfo info) {
        this.mSharenfo = info;
        // A null info stores null and binds nothing, so the views keep the previous post's text
        // and image.
        if(info != null){
            registerListener();
            setLoveStatus(context, info);
            mContent.setText(info.getShareTitle());
            mCommentNum.setText(String.valueOf(info.getCommentNum()));
            // Without a cover, the thumbnail is not reloaded and can still show an earlier post's
            // image.
            if(info.getCoverContentInfo() != null)
                GlideImageLoader.loadImageWithString(context, prefix + info.getCoverContentInfo().getPic(), mImageView);
        }
    }

    private void setLoveStatus(Activity context, ShareInfo info) {
        Drawable drawable = null;
        // Only the value 1 counts as liked; any other value shows the not-liked icon.
        if(info.getIsLove() == 1){
            //已点过赞
            drawable = context.getResources().getDrawable(R.mipmap.tag_list_yet_love_icon);
        }else{
            drawable = context.getResources().getDrawable(R.mipmap.tag_list_love_icon);
        }
        mLoveNum.setText(String.valueOf(info.getLoveNum()));
        // setCompoundDrawables draws a drawable only with bounds already set, so the bounds are
        // set to the intrinsic size first.
        drawable.setBounds(0, 0,drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()); 
        mLoveNum.setCompoundDrawables(drawable, null, null, null);
    }
    
    /**
     * Called on every bind; setting the same listener again just replaces it.
     */
    private void registerListener(){
        mLoveLayout.setOnClickListener(this);
        mCommentLayout.setOnClickListener(this);
        setOnClickListener(this);
    }
}
