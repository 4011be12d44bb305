/*
 * Lets the user pick a limited number of images from one bucket and returns the picks to the
 * screen that opened the album. prepareData reads the bucket, the limit and a caller flag from the
 * arguments. initUI wires grid taps and the done button, and initData binds the bucket's images to
 * an ImageOfAlbumAdapter. Grid taps and the adapter callback toggle an ImageItem's select flag,
 * keep imageItemsSelected in step with it and refresh the done button's count. On done,
 * initCompleteIntent uses flagFrom to deliver the selected list as an activity result or an
 * EventBus post, then finishes the host activity.
 */
package com.brinofen.app.fragment.album;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.brinofen.app.R;
import com.brinofen.app.activity.plus.picture.PicturesConstant;
import com.brinofen.app.activity.profile.order.refund.ApplyForSalesReturnActivity;
import com.brinofen.app.adapter.album.ImageOfAlbumAdapter;
import com.brinofen.app.bean.album.ImageBucket;
import com.brinofen.app.bean.album.ImageItem;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.widget.ProgressLayout;
import com.ypy.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册图片展示
 */
public class ImageOfAlbumFragment extends Fragment implements ImageOfAlbumAdapter.CallBackImageClick,View.OnClickListener {

    private View fragmentView;
    private GridView gvImageOfAlbum;
    private List<ImageItem> imageItems; //该bucket文件夹下的所有图片
    private List<ImageItem> imageItemsSelected; //选中的图片
    private ImageBucket imageBucket;
    private ImageOfAlbumAdapter imageOfAlbumAdapter;
    /**
     * Maximum number of images that may be selected at once, read from the imageLimitCount
     * argument with -1 as its default.
     */
    private int limitImageCount;
    /**
     * Caller flag read from toAlbumFlag; initCompleteIntent compares it against PicturesConstant
     * values to decide how the selection is delivered.
     */
    private int flagFrom;
    private ProgressLayout mProgressLayout;
    private Button btnSelectedComplete;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_image_of_album,container,false);
        // prepareData runs first because initUI's click handler and initData both rely on
        // imageBucket, imageItems and the selected list that it sets up.
        prepareData();
        initUI();
        initData();
        return fragmentView;
    }

    private void prepareData(){
        flagFrom = getArguments().getInt("toAlbumFlag",-1);
        limitImageCount = getArguments().getInt("imageLimitCount",-1);
        // The bucket arrives as a Serializable argument; its image list is used both by the
        // adapter and for position lookups in both click paths.
        imageBucket = (ImageBucket)getArguments().getSerializable("imageBucket");
        imageItems = imageBucket.getImageList();
        imageItemsSelected = new ArrayList<>();//需要的初始化。不然点击的时候add数据报错
    }

    private void initUI(){
        mProgressLayout = (ProgressLayout)fragmentView.findViewById(R.id.progress_layout_image_of_album);
        gvImageOfAlbum = (GridView) fragmentView.findViewById(R.id.gv_image_of_album);
        btnSelectedComplete = (Button)fragmentView.findViewById(R.id.btn_image_selected_complete);
        btnSelectedComplete.setOnClickListener(this);
        gvImageOfAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem imageItem = imageBucket.getImageList().get(position);
                Logger.e("imageItem>>path" + imageItem.getImagePath());
                ImageView imageIcon = (ImageView)view.findViewById(R.id.image_image_of_album_selected);
                FrameLayout frameLayout = (FrameLayout)view.findViewById(R.id.fl_image_of_album_bg);
                // Only new selections are blocked at the limit; an already selected image can
                // still be tapped to deselect it. Example: with a limit of 3 and 3 selected,
                // tapping an unselected image shows the tip and returns, while tapping a selected
                // one falls through and toggles it off.
                if (imageItemsSelected.size() >= limitImageCount && !imageItem.isSelect()) {    // 超过限制不可选
                    Utils.toastShowTips(getActivity(),"图片选择已达上限~");
                    return;
                }else{
                    imageItem.setSelect(!imageItem.isSelect());
                }
                // The icon, the background and the selected list are updated to match the new
                // flag, so the list always holds exactly the items whose flag is true.
                if(imageItem.isSelect()){
                    imageIcon.setImageResource(R.mipmap.icon_image_select); //已选择
                    frameLayout.setBackgroundResource(R.drawable.shape_image_of_album_selected);
                    imageItemsSelected.add(imageItem);
                }else{
                    imageIcon.setImageResource(-1);
                    frameLayout.setBackgroundColor(0x00FFFFFF);
                    imageItemsSelected.remove(imageItem);
                }
                // While any image is selected the button shows the count through a format string;
                // when none is, it shows its plain label.
                if(imageItemsSelected.size()>0){
                    btnSelectedComplete.setText(String.format(getResources().getString(R.string.btn_image_selected_complete_selected),imageItemsSelected.size()));
                }else{
                    btnSelectedComplete.setText(getResources().getString(R.string.btn_image_selected_complete_normal));
                }
            }
        });
    }

    private void initData(){
        mProgressLayout.showProgress();
        // The adapter gets the same list that the click handlers index by position, so grid
        // positions and items line up.
        imageOfAlbumAdapter = new ImageOfAlbumAdapter(imageItems,getActivity());
        gvImageOfAlbum.setAdapter(imageOfAlbumAdapter);
        mProgressLayout.showContent();
    }

    /////////////// 回调 ///////////////////////////////////////

    @Override
    public void callBackImageClick(int position, boolean isIconResId) {
        Toast.makeText(getActivity(),position+"",Toast.LENGTH_SHORT).show();
        // This is the adapter-driven version of the toggle. isIconResId true means the item is
        // shown as selected and is deselected; otherwise it is selected, subject to the same limit
        // check as a grid tap.
        if(imageItemsSelected.size()>=limitImageCount && !isIconResId){
            Utils.toastShowTips(getActivity(),"图片选择已达上限~");
            return;
        }
        ImageItem imageItem = imageBucket.getImageList().get(position);
        if(isIconResId){
            imageBucket.getImageList().get(position).setSelect(false);//取消选择
            imageItemsSelected.remove(imageItem);
        }else{
            imageBucket.getImageList().get(position).setSelect(true);//选择
            imageItemsSelected.add(imageItem);
        }
        // The grid is redrawn from the items' flags, whereas a grid tap edits the tapped cell's
        // views directly.
        imageOfAlbumAdapter.notifyDataSetChanged();
        if(imageItemsSelected.size()>0){
            btnSelectedComplete.setText(String.format(getResources().getString(R.string.btn_image_selected_complete_selected),imageItemsSelected.size()));
        }else{
            btnSelectedComplete.setText(getResources().getString(R.string.btn_image_selected_complete_normal));
        }
    }

    /////////////////////////////////////////////////////////////
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_image_selected_complete:
                // Completing with nothing selected only shows a tip and leaves the screen open.
                if(imageItemsSelected.size()>0){
                    initCompleteIntent(imageItemsSelected);
                }else{
                    Utils.toastShowTips(getActivity(),"请选择图片~");
                }
                break;
        }
    }

    private void initCompleteIntent(List<ImageItem> imageItemsSelected){
        switch (flagFrom){
            // Hands the list back to the after-sales return screen with result code 6, under the
            // imageSelected extra key.
            case PicturesConstant.INTENT_FLAG_TO_APPLY_SALES:
                Intent intent = new Intent(getActivity(), ApplyForSalesReturnActivity.class);
                intent.putExtra("imageSelected",(Serializable) imageItemsSelected);
                getActivity().setResult(6, intent);
                getActivity().finish();
                break;
            // Returns the list under the same imageSelected key, with PicturesConstant's album-OK
            // result code.
            case PicturesConstant.INTENT_FLAG_TO_ALBUM_FROM_EDITIMAGE:
                Intent intentReport = new Intent();
                intentReport.putExtra("imageSelected",(Serializable) imageItemsSelected);
                getActivity().setResult(PicturesConstant.RESULT_CODE_FOR_PHOTO_ALBUM_OK,intentReport);
                getActivity().finish();
                break;
            case PicturesConstant.INTENT_FLAG_TO_SEND_PIC_RECORD:
                // Posts the list as an EventBus event instead of an activity result; EventBus
                // delivers it to subscribers according to the event's class.
                EventBus.getDefault().post(imageItemsSelected);
                getActivity().finish();
                break;
        }
    }

}
