/*
 * Looks up the thirteen views of the middle block (tags, location, like avatars, comments, the
 * you-like goods strip and the essay title) in the inflated row, stores them on the holder, and
 * nulls every one on unbind. The holder's constructor depends on this running first, because it
 * hides the topic list right after binding. unbind drops the holder's references to the views. It
 * nulls the stored target before clearing them, so a repeated call throws.
 */
package com.brinofen.app.activity.display;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinofen.app.R;
import com.brinofen.app.view.FlowLayout;
import com.brinofen.app.widget.listview.NoScrollListView;
import com.brinofen.app.widget.logic.display.ShareDetailLoveAvatarContainer;

public class NewEssayDetailRecycleAdapter$TypeMiddleHolder_ViewBinding implements Unbinder {
  private NewEssayDetailRecycleAdapter.TypeMiddleHolder target;

  @UiThread
  public NewEssayDetailRecycleAdapter$TypeMiddleHolder_ViewBinding(NewEssayDetailRecycleAdapter.TypeMiddleHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent from the layout or
    // the view found is not of the given class, so the layout must contain all thirteen ids.
    target.topicTextNoScrollgridview = Utils.findRequiredViewAsType(source, R.id.topic_text_noScrollgridview, "field 'topicTextNoScrollgridview'", NoScrollListView.class);
    target.tagsFlowLayout = Utils.findRequiredViewAsType(source, R.id.tags_flow_layout, "field 'tagsFlowLayout'", FlowLayout.class);
    target.gpsAddress = Utils.findRequiredViewAsType(source, R.id.gps_address, "field 'gpsAddress'", TextView.class);
    target.mAvatarContainer = Utils.findRequiredViewAsType(source, R.id.display_share_detail_group_love_avatar_container, "field 'mAvatarContainer'", ShareDetailLoveAvatarContainer.class);
    target.likeListImage = Utils.findRequiredViewAsType(source, R.id.like_list_image, "field 'likeListImage'", ImageView.class);
    target.noLoveTip = Utils.findRequiredViewAsType(source, R.id.no_love_tip, "field 'noLoveTip'", TextView.class);
    target.commentNoScrollgridview = Utils.findRequiredViewAsType(source, R.id.comment_noScrollgridview, "field 'commentNoScrollgridview'", NoScrollListView.class);
    target.moreGood = Utils.findRequiredViewAsType(source, R.id.more_good, "field 'moreGood'", Button.class);
    target.youLikeLayout = Utils.findRequiredViewAsType(source, R.id.you_like_layout, "field 'youLikeLayout'", RelativeLayout.class);
    target.youLikeGoodContainer = Utils.findRequiredViewAsType(source, R.id.you_like_good_container, "field 'youLikeGoodContainer'", LinearLayout.class);
    target.youLikeHslayout = Utils.findRequiredViewAsType(source, R.id.you_like_hslayout, "field 'youLikeHslayout'", HorizontalScrollView.class);
    target.essayTitle = Utils.findRequiredViewAsType(source, R.id.essay_title, "field 'essayTitle'", TextView.class);
    target.essayTitleLayout = Utils.findRequiredViewAsType(source, R.id.essay_title_layout, "field 'essayTitleLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewEssayDetailRecycleAdapter.TypeMiddleHolder target = this.target;
    // Checked before any field is touched, so a double unbind fails without changing the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order of clearing does not matter, but it must cover every field assigned in the
    // constructor, so a field added there must be nulled here too.
    target.topicTextNoScrollgridview = null;
    target.tagsFlowLayout = null;
    target.gpsAddress = null;
    target.mAvatarContainer = null;
    target.likeListImage = null;
    target.noLoveTip = null;
    target.commentNoScrollgridview = null;
    target.moreGood = null;
    target.youLikeLayout = null;
    target.youLikeGoodContainer = null;
    target.youLikeHslayout = null;
    target.essayTitle = null;
    target.essayTitleLayout = null;
  }
}
