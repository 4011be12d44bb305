/*
 * Builds the header of an essay detail screen: author avatar and name, a follow button, and a
 * ViewPager of the essay's pictures or videos with a page counter. setHeaderData does all the
 * binding: it stores the post and URL prefix, fills the author row, builds the full-size image URL
 * list, sizes the pager from the first item's dimensions, and installs ImageAdapter plus a page
 * listener that resizes the pager and updates the counter on each swipe. The adapter reads
 * mAttachment and imageUrl from this view, and onClick reads dataBean to follow, unfollow or open
 * the author's profile.
 */
package com.brinofen.app.activity.community.wedgit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.account.ProfileLoginActivity;
import com.brinofen.app.activity.community.bean.PicsBean;
import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.help.IntentUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.manager.profile.account.UserConcernManager;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.widget.CircleImageView;
import com.brinofen.app.widget.logic.display.logic.PictureDetailTagView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class EssayHeaderView extends LinearLayout implements View.OnClickListener{

    private ViewPager mViewPager;
    private CircleImageView mUserAvatar;
    private TextView mUserName;
    private Button mAttention;
    private Context mContext;
    private int heightpager;
    private int widthpager;
    /**
     * Post currently shown; follow requests read its user id and update its isIdol flag after a
     * successful reply.
     */
    private ShareInfo dataBean;
    private TextView mImageNum;
    /**
     * URL prefix joined to every picture path, kept for the adapter's pages.
     */
    private String mAttachment;
    /**
     * Full picture URLs in pager order, one per pics entry, handed to the big-image viewer
     * together with the tapped position.
     */
    private ArrayList<String> imageUrl;

    public EssayHeaderView(Context context) {
        super(context);
        initLayout(context);
    }

    public EssayHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public EssayHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_essay_header_layout,this, true);

         mUserAvatar = (CircleImageView) findViewById(R.id.essay_user_avatar);
         mUserName = (TextView) findViewById(R.id.essay_user_name);
         mAttention = (Button) findViewById(R.id.user_attention);
         mViewPager = (ViewPager) findViewById(R.id.image_pager);
        mImageNum = (TextView) findViewById(R.id.image_num);
    }



    public void setHeaderData(ShareInfo dataBean, final String attachment){
        mAttachment = attachment;
        this.dataBean = dataBean;
        // With a null post only the fields are stored; no listeners or adapter are attached, so
        // the header does not react to taps.
        if (dataBean == null){
            return;
        }
        mUserName.setText(dataBean.getNickname());
        GlideImageLoader.loadAvatarImageWithString(mContext,attachment+dataBean.getLogo(),mUserAvatar);
        // isIdol 0 means the viewer does not follow the author; any other value shows the button
        // as selected.
        if (dataBean.getIsIdol() == 0){
            mAttention.setSelected(false);
        }else {
            mAttention.setSelected(true);
        }
        mAttention.setOnClickListener(this);
        mUserAvatar.setOnClickListener(this);

        final List<PicsBean> dataPager = dataBean.getPics();
        imageUrl = new ArrayList<>();
        if (dataPager!= null && dataPager.size()>0){
            int dataSize = dataPager.size();
            for (int i =0 ;i<dataSize;i++){
                imageUrl.add(attachment+dataPager.get(i).getPic() );
            }
        }
        // Without pictures the pager gets neither a size nor an adapter, and the counter text is
        // left as it was.
        if (dataPager == null || dataPager.isEmpty()){
            return;
        }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // The first item alone picks the initial size: a picture gets a height from its aspect
        // ratio, a video gets full screen width by 210 dp and hides the counter.
        if (TextUtils.isEmpty(dataPager.get(0).getVideo_url())){
            int width = ScreenUtils.getScreenWidth(mContext);
            // W and H arrive as strings and must parse as floats, or Float.parseFloat throws
            // NumberFormatException.
            float with_image = Float.parseFloat(dataPager.get(0).getW());
            float height_image = Float.parseFloat(dataPager.get(0).getH());
            if (with_image > 0 && height_image > 0 && height_image != with_image) {

                // keep the height-to-width ratio between 0.75 and 1.3
                float multiples = height_image / with_image;
                // Worked example on a 1080 px screen: 800x1200 gives 1.5, clamped to 1404 px;
                // 1000x500 gives 0.5, clamped to 810 px; 900x1000 gives 0.9, giving 972 px.
                if (multiples > 1.3f) {
                    params.height = (int) (width * 1.3);
                } else if (multiples < 0.75) {
                    params.height = (int) (width * 0.75);
                } else {
                    params.height = (int) (width * multiples);
                }

            } else {
                // Non-positive or equal dimensions fall back to a square pager whose height equals
                // the screen width.
                params.height = width;
            }
            // params.width is still MATCH_PARENT here, so widthpager holds that constant rather
            // than a pixel count.
            widthpager = params.width;
            heightpager = params.height;

        }else{
            mImageNum.setVisibility(View.GONE);
                params.width = ScreenUtils.getScreenWidth(mContext);
                params.height = Utils.dip2px(getContext(), 210);
        }
        mViewPager.setLayoutParams(params);



        if (dataPager != null){
            ImageAdapter adapter = new ImageAdapter(mContext);
            adapter.setDatas(dataPager);
            mViewPager.setAdapter(adapter);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // Runs on every page change: the counter becomes position plus one over the total,
                // e.g. the third of five pages shows 3/5, and the pager height is recomputed with
                // the same 0.75 to 1.3 clamp using the selected item's W and H.
                @Override
                public void onPageSelected(int position) {
                    for(int i = 0;i<dataPager.size();i++){
                        mImageNum.setText((position+1)+"/"+dataPager.size());

                    }
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                            int width = ScreenUtils.getScreenWidth(mContext);

                    float with_image = Float.parseFloat(dataPager.get(position).getW());
                    float height_image = Float.parseFloat(dataPager.get(position).getH());
                    if (with_image > 0 && height_image > 0 && height_image != with_image) {

                        float multiples = height_image / with_image;
                        if (multiples > 1.3f) {
                            params1.height = (int) (width * 1.3);
                        } else if (multiples < 0.75) {
                            params1.height = (int) (width * 0.75);
                        } else {
                            params1.height = (int) (width * multiples);
                        }

                    } else {
                        params1.height = width;
                    }
                    Logger.e("hhhhhxuanqu" + params1.height);
                    mViewPager.setLayoutParams(params1);

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            mViewPager.setCurrentItem(0);
            // Set directly so the counter reads 1/N before any swipe.
            mImageNum.setText("1/"+dataPager.size());
        }
    }

    /**
     * Creates each pager page on demand from the pics list: a video player for items with a video
     * URL, otherwise a tagged picture view that opens the full-size viewer on tap.
     */
    private class ImageAdapter extends PagerAdapter{

        private Context context;
        private LayoutInflater inflater;
        private List<PicsBean> datas = new ArrayList<>();

        public ImageAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * A null list is ignored, so the adapter keeps its earlier list, which is empty by
         * default.
         */
        public void setDatas(List<PicsBean> datas) {
            if (datas != null){
                this.datas = datas;
            }
        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Any non-empty video URL makes the page a video page; pictures and videos can mix in
            // one pager.
            boolean isVideo = !TextUtils.isEmpty(datas.get(position).getVideo_url());
            View view = null;
            if (isVideo) {
                view = inflater.inflate(R.layout.short_essay_video_header, container, false);
            } else {
                view = inflater.inflate(R.layout.adapter_image_pager_layout, container, false);
            }
            if (view != null) {
                if (isVideo) {
                    JCVideoPlayerStandard videoView = (JCVideoPlayerStandard) view.findViewById(R.id.video_player);
                    videoView.setUp(datas.get(position).getVideo_url(), 1,"");
                    videoView.seekToInAdvance = 0;
                    // Playback starts as soon as the page is built; ViewPager also builds
                    // neighbouring off-screen pages, so a video can start before it is swiped into
                    // view.
                    videoView.startVideo();
                } else {
                    PictureDetailTagView tagView = (PictureDetailTagView) view.findViewById(R.id.display_share_detail_group_image_tag_view);

                    // mContext is cast to Activity, so this view must be created with an Activity
                    // context; the picture URL, its W and H and its tags all come from the same
                    // pics entry.
                    tagView.setRelativeDatasEssay((Activity) mContext, mAttachment + datas.get(position).getPic(), Float.parseFloat(datas.get(position).getW()), Float.parseFloat(datas.get(position).getH()), datas.get(position).getTags(), "ESSAYDETIAL");
                    tagView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position indexes pics, and imageUrl holds one entry per pics item,
                            // so the viewer opens on the tapped page.
                            if (imageUrl != null && imageUrl.size() > 0) {
                                Logger.e("imageUrl" + imageUrl);
                                IntentUtils.toBigImage(mContext, position, imageUrl, false);
                            }


                        }
                    });
                }
                container.addView(view, 0);
            }
            // The page view itself is the key object, which isViewFromObject compares against and
            // destroyItem removes.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }
    }

    /**
     * The two id checks are independent, and only the follow button and the avatar are given this
     * listener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.user_attention){
            // Logged-out users are sent to the login screen and no request is made.
            if (!ZinTaoApplication.isLogin()){
                Intent intent = new Intent(mContext, ProfileLoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
                return;
            }
            // Following oneself is refused with a toast when the post's author id equals the
            // current user id.
            if(dataBean.getUserId().equals(ZinTaoApplication.getUserId_2())){
                ToastUtils.showLongToast(mContext,R.string.dont_concern_self_tip);
                return;
            }

            // isIdol 1 means already followed, so the tap unfollows; any other value sends a
            // follow request.
            if(dataBean.getIsIdol() == 1) {
                cancelConcern();
            } else {
                addConcern();
            }
        }
        if (v.getId() == R.id.essay_user_avatar){
            // The author's id goes to the profile screen under the user_id extra; a null id does
            // nothing.
            if (dataBean != null && dataBean.getUserId() != null){
                Intent intent = new Intent(mContext, ProfileIndexActivity.class);
                intent.putExtra("user_id",dataBean.getUserId());
                mContext.startActivity(intent);
            }

        }
    }
    /**
     * Unfollows the author; the button and isIdol change only when the reply has what 0 and status
     * 1, so the next tap sends a follow. Any other reply, or a request error, just shows the
     * message as a toast.
     */
    private void cancelConcern() {
        UserConcernManager.cancelConcern(mContext,dataBean.getUserId(),ZinTaoApplication.getUserId_2(),new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
            @Override
            public void httpResponseSuccess(int what, BaseBean data) {
                if(what == 0 && data.getStatus() == 1) {
                    ToastUtils.showShortToast(mContext, data.getMessage());
                    mAttention.setSelected(false);
                    dataBean.setIsIdol(0);
                } else {
                    ToastUtils.showLongToast(mContext, data.getMessage());
                }
            }

            @Override
            public void httpResponseEror(int what, String error) {
                ToastUtils.showLongToast(mContext,error);
            }
        });
    }

    //关注别人（添加粉丝）
    private void addConcern() {
        // Mirrors cancelConcern: a successful reply selects the button and sets isIdol to 1 so the
        // next tap unfollows.
        UserConcernManager.addConcern(mContext,dataBean.getUserId(),ZinTaoApplication.getUserId_2(),new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
            @Override
            public void httpResponseSuccess(int what, BaseBean data) {
                if(what == 0 && data.getStatus() == 1) {
                    ToastUtils.showShortToast(mContext, data.getMessage());
                    mAttention.setSelected(true);
                    dataBean.setIsIdol(1);

                } else {
                    ToastUtils.showLongToast(mContext,data.getMessage());
                }
            }

            @Override
            public void httpResponseEror(int what, String error) {
                ToastUtils.showLongToast(mContext,error);
            }
        });
    }
}
