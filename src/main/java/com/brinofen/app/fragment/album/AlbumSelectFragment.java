/*
 * Shows the device's image buckets in a grid and hands the bucket the user taps to a listener.
 * onCreateView inflates the layout and wires the grid's click handler in initUI. initData then
 * loads the buckets synchronously through AlbumService and binds them to an AlbumSelectAdapter.
 * The click handler indexes the same imageBuckets list the adapter was built from. The callback
 * must be set with setImageBucketClickCallBack before the user taps a bucket.
 */
package com.brinofen.app.fragment.album;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brinofen.app.R;
import com.brinofen.app.adapter.album.AlbumSelectAdapter;
import com.brinofen.app.bean.album.ImageBucket;
import com.brinofen.app.help.album.AlbumService;
import com.brinofen.app.widget.ProgressLayout;

import java.util.List;

/**
 * 选择相册
 */
public class AlbumSelectFragment extends Fragment {

    private View fragmentView;
    private GridView gvAlbumSelect;
    private List<ImageBucket> imageBuckets;
    private CallBackImageBucketClick callBackImageBucketClick;
    private ProgressLayout mProgressLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_album_select_show,container,false);
        // initUI must run before initData, because initData uses the progress layout and grid view
        // that initUI looks up.
        initUI();
        initData();
        return fragmentView;
    }

    private void initUI(){
        mProgressLayout = (ProgressLayout)fragmentView.findViewById(R.id.progress_layout_album_select);
        gvAlbumSelect = (GridView)fragmentView.findViewById(R.id.gv_album_select_show);
        gvAlbumSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes imageBuckets directly, since the adapter was built on that
                // same list and the grid has no header rows.
                ImageBucket imageBucket = imageBuckets.get(position);
                callBackImageBucketClick.callBackImageBucketClick(imageBucket);
            }
        });
    }

    private void initData(){
        // The buckets are loaded on the calling thread, so the progress view is shown and replaced
        // by the content within this one call.
        mProgressLayout.showProgress();
        AlbumService albumService = AlbumService.newInstance();
        albumService.init(getActivity());
        imageBuckets = albumService.getImageBuckets();
        AlbumSelectAdapter albumSelectAdapter = new AlbumSelectAdapter(imageBuckets,getActivity());
        gvAlbumSelect.setAdapter(albumSelectAdapter);
        mProgressLayout.showContent();
    }

    /////////////// 回调 ///////////////////////////
    public interface CallBackImageBucketClick{
        void callBackImageBucketClick(ImageBucket imageBucket);
    }

    public void setImageBucketClickCallBack(CallBackImageBucketClick callBackImageBucketClick){
        this.callBackImageBucketClick = callBackImageBucketClick;
    }

}
