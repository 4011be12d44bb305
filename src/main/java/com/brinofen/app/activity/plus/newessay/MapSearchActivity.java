/*
 * Screen for picking a place name from Baidu place suggestions. Text changes, the keyboard search
 * action and the first data load all call getBaiduMapList, which sends one GET to the suggestion
 * endpoint for the current city. The response handler replaces mDataList with each result's name
 * and refreshes MapAddressAdapter. Tapping a row returns result code 101 with the chosen name in
 * the baidugps_address extra, the no_show_address view returns the same code with an empty string,
 * and cancel just finishes. The Volley queue is created on the first search and stopped in
 * onDestroy.
 */
package com.brinofen.app.activity.plus.newessay;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.help.KeyBoardUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.widget.logic.plus.pictures.CleanableEditText;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapSearchActivity extends BaseActivity {

    @BindView(R.id.clear_edittext)
    CleanableEditText clearEdittext;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.address_listview)
    ListView addressListview;
    @BindView(R.id.no_show_address)
    TextView noShowAddress;
    /**
     * Names from the latest parsed response, in response order; the adapter and the row click both
     * index into it by list position.
     */
    private ArrayList<String> mDataList = new ArrayList<>();
    MapAddressAdapter adapter;
    /**
     * Created lazily on the first search so every search shares one queue; nulled in onDestroy.
     */
    private RequestQueue mQueue;

    @Override
    protected int getCurrentLayoutId() {
        return R.layout.activity_map_search;
    }

    @Override
    protected void initializeViews() {
        ButterKnife.bind(this);

        // Each text change, including a deletion that leaves the box empty, sends a request for
        // the whole current text; nothing is skipped or delayed.
        clearEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getBaiduMapList(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only the search action is handled: empty text shows a toast, otherwise the keyboard is
        // hidden and a search runs. Returning true consumes the action; any other action returns
        // false and falls through to default handling.
        clearEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    String editStr = clearEdittext.getText().toString();
                    if(editStr.isEmpty()){
                        Toast.makeText(MapSearchActivity.this,"请输入搜索内容",Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    KeyBoardUtils.hideSoftKeyboard(clearEdittext);
                    getBaiduMapList(editStr);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void requestRelativeDatas() {
        adapter = new MapAddressAdapter();
        addressListview.setAdapter(adapter);

        // The first search uses the getCPCity("feature") value as the keyword; the region comes
        // from getCPCity("city") inside getBaiduMapList.
        getBaiduMapList(ZinTaoApplication.getCPCity("feature"));

        addressListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                // The launching intent is reused as the result carrier. The name at the tapped
                // position goes back with code 101, the same code the no_show_address path uses,
                // so the caller tells them apart by the extra's value.
                Intent intent = getIntent();
                intent.putExtra("baidugps_address",mDataList.get(index));
                setResult(101,intent);
                finish();
            }
        });
    }

    /**
     * Loads Baidu place suggestions for the keyword in the current city.
     *
     * @param key search keyword
     */
    private void getBaiduMapList(String key) {
        // String.valueOf turns a null key or city into the text "null" before encoding, so the
        // encoder is never handed null.
        String city = ZinTaoApplication.getCPCity("city");
        String query;
        String region;
        try {
            query = URLEncoder.encode(String.valueOf(key), "UTF-8");
            region = URLEncoder.encode(String.valueOf(city), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            query = key;
            region = city;
        }
        // Both values are URL-encoded; for example, a key of "coffee shop" becomes
        // query=coffee+shop. output=json asks for the JSON body parsed below.
        String BaiduMap = ServerConfig.MAP_BASE_URL + "/place/v2/suggestion?query=" + query
                + "&region=" + region
                + "&output=json&ak=YOUR_BAIDU_AK&mcode=YOUR_BAIDU_MCODE";
        StringRequest baiduMapRequest = new StringRequest(Request.Method.GET, BaiduMap,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseJson) {
                        try {
                            // The list is cleared before parsing, so a non-zero status, an empty
                            // result or a parse failure leaves the list empty rather than showing
                            // the previous search.
                            mDataList.clear();

                            JSONObject jsonObject = new JSONObject(responseJson);
                            int status = jsonObject.getInt("status");

                            // Status 0 is treated as success; any other status shows the
                            // response's "message" text in a toast. If "message" is missing,
                            // getString throws and the catch below refreshes the list instead.
                            if (status == 0) {
                                JSONArray array = jsonObject.getJSONArray("result");
                                if(array.length() > 0){
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = array.getJSONObject(i);
                                        // getString throws if an entry has no "name", ending the
                                        // loop; the names added before it stay in the list and the
                                        // catch's notify shows them.
                                        mDataList.add(obj.getString("name"));
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.notifyDataSetChanged();
                                    Toast.makeText(MapSearchActivity.this,"未搜索到，请试试其他关键字",Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                adapter.notifyDataSetChanged();
                                String failedMsg = jsonObject.getString("message");
                                Toast.makeText(MapSearchActivity.this, failedMsg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network errors are only logged; the list keeps whatever it held before
                        // this request.
                        Logger.e("TAG" + volleyError.getMessage(), volleyError);
                    }
                }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    String jsonString = new String(response.data, "UTF-8");
                    return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
            }
        };

        // Each response replaces the whole list, so what is shown is whichever response was
        // delivered last.
        if (mQueue == null) {
            // One network thread, so the requests go out in the order they were typed.
            mQueue = new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")), new BasicNetwork(new HurlStack()), 1);
            mQueue.start();
        }
        mQueue.add(baiduMapRequest);
    }

    @Override
    protected void clearRequestTask() {

    }

    @Override
    protected void onDestroy() {
        // Stopping halts the queue's dispatcher threads; nulling the field means a later search
        // would build a fresh queue.
        if (mQueue != null) {
            mQueue.stop();
            mQueue = null;
        }
        super.onDestroy();
    }

    /**
     * Cancel finishes without calling setResult, so the caller receives the platform default
     * RESULT_CANCELED and no data.
     */
    @OnClick({R.id.cancel, R.id.no_show_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.no_show_address:
                Intent intent = getIntent();
                intent.putExtra("baidugps_address","");
                setResult(101,intent);
                finish();
                break;
        }
    }

    /**
     * Reads mDataList directly rather than holding a copy, so each notifyDataSetChanged call after
     * the list is replaced makes the ListView re-query count and rows.
     */
    class MapAddressAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int i) {
            return mDataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Uses the position as the row id; there is no stable id behind the names.
            return i;
        }

        @Override
        public View getView(int position, View converView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            View view = converView;
            // Rows are recycled: title_view is inflated only when no old row is offered, and the
            // holder stored as the tag saves the findViewById lookup on reuse.
            if(view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(MapSearchActivity.this).inflate(R.layout.title_view, null);
                holder.mName = (TextView) view.findViewById(R.id.tv_imagetext);
                view.setTag(holder);
            } else{
                holder = (ViewHolder) view.getTag();
            }

            holder.mName.setText(mDataList.get(position));

            return view;
        }

        class ViewHolder{
            private TextView mName;
        }
    }
}
