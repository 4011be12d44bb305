/*
 * Prepares a draft (cover, detail items, tags and topics) for publishing and offers helpers for
 * the image-editing screens. For publishing, publishEssay gathers the local picture paths on a
 * pool thread and calls upload2Service. That method writes each tag's combined description and
 * serializes the draft with Gson. It then strips unneeded keys, puts the cover, content and
 * topic-id JSON strings into a PublishInfo, and starts the OSS upload on the UI thread. The other
 * methods swap the width and height of rotated images, count pictures, build topic lists, launch
 * the camera or album, and crop a square cover file.
 */
package com.brinofen.app.help.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.brinofen.app.R;
import com.brinofen.app.activity.album.AlbumActivity;
import com.brinofen.app.activity.plus.CustomCameraActivity;
import com.brinofen.app.activity.plus.picture.PicturesConstant;
import com.brinofen.app.bean.display.TagInfo;
import com.brinofen.app.bean.display.topic.TopicInfo;
import com.brinofen.app.bean.plus.draft.DraftContentInfo;
import com.brinofen.app.bean.plus.draft.DraftCoverInfo;
import com.brinofen.app.bean.plus.draft.DraftInfo;
import com.brinofen.app.bean.plus.draft.DraftTopicInfo;
import com.brinofen.app.bean.plus.editimage.PublishInfo;
import com.brinofen.app.help.TimeUtil;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.help.aliyun.UploadFileManager;
import com.brinofen.app.manager.help.thread.ZintaoRunnable;
import com.brinofen.app.manager.help.thread.ZintaoThreadPool;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.google.gson.Gson;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 修改图片用到的工具类
 */
public class EditUtil {
	/**
	 * 去掉无用的字段
	 * 
	 * @param draftInfo
	 * @return
	 */
	public static String removeUselessJsonData(DraftInfo draftInfo) {
		// The key names removed below must match what Gson writes for DraftInfo and its children.
		// A JSONException, such as a missing key, stops the remaining removals and is only
		// printed.
		String publicJsonData = new Gson().toJson(draftInfo);

		JSONObject jsonObj = null;

		try {
			jsonObj = new JSONObject(publicJsonData);
			// 封面
			jsonObj.getJSONObject("cover_content").remove("cate_name");
			jsonObj.getJSONObject("cover_content").remove("share_title");
			jsonObj.getJSONObject("cover_content").remove("hasResetWidthAndHeight");
			jsonObj.getJSONObject("cover_content").remove("degree");
			
			// Each cover tag object has the keys listed in removeUselessTagJsonData removed.
			JSONArray coverJsonArray = jsonObj.getJSONObject("cover_content").getJSONArray("tags");
			for (int i = 0; i < coverJsonArray.length(); i++) {
				removeUselessTagJsonData(coverJsonArray.getJSONObject(i));
			}

			// 详情
			JSONArray detailJsonArray = jsonObj.getJSONArray("detail_content");
			for (int i = 0; i < detailJsonArray.length(); i++) {
				JSONObject obj = detailJsonArray.getJSONObject(i);
				// tp is read with getString and then parsed, so either a numeric or a string tp
				// works. tp 1 items drop w, y and the rotation fields. tp 2 items drop the
				// rotation fields and strip each tag. Other tp values are left unchanged.
				if (Integer.parseInt(obj.getString("tp")) == 1) {
					obj.remove("w");
					obj.remove("y");
					obj.remove("hasResetWidthAndHeight");
					obj.remove("degree");
				} else if (Integer.parseInt(obj.getString("tp")) == 2) {
					obj.remove("hasResetWidthAndHeight");
					obj.remove("degree");
					JSONArray jsonArray = obj.getJSONArray("tags");
					for (int j = 0; j < jsonArray.length(); j++) {
						removeUselessTagJsonData(jsonArray.getJSONObject(j));
					}
				}
			}

			// Topic entries lose their image and name but keep topic_id, which getTopicJsonArray
			// reads later.
			JSONArray topicJSon = jsonObj.getJSONArray("topics");
			for (int i = 0; i < topicJSon.length(); i++) {
				JSONObject obj = topicJSon.getJSONObject(i);
				obj.remove("topic_img");
				obj.remove("topic_name");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObj.toString();
	}

	/**
	 * 去掉无用的 信息
	 * 
	 * @param jsonObject
	 */
	private static void removeUselessTagJsonData(JSONObject jsonObject) {
		// JSONObject.remove ignores keys that are absent, so any tag can go through this same
		// list.
		jsonObject.remove("xRealPosition");
		jsonObject.remove("yRealPosition");
		jsonObject.remove("isInView");
		jsonObject.remove("xBeautyPosition");
		jsonObject.remove("yBeautyPosition");
		jsonObject.remove("isEditAgain");
		jsonObject.remove("brandDescription");
		jsonObject.remove("goodDescription");
		jsonObject.remove("otherDescription");
		jsonObject.remove("identification");
		jsonObject.remove("brandTagRecommend");
		jsonObject.remove("goodTagRecommend");
		jsonObject.remove("scaleTagWidth");
		jsonObject.remove("scaleTagHeight");
		jsonObject.remove("measureWidth");
		jsonObject.remove("measureHeight");
		jsonObject.remove("rightXBottomPosition");
		jsonObject.remove("rightYBottomPosition");
	}

	/**
	 * 获取主题Json
	 * 
	 * @param topicJsonData
	 * @return
	 */
	private static String getTopicJsonArray(String topicJsonData) {
		StringBuffer sb = null;
		try {
			// Builds a JSON array of quoted ids by hand, e.g. [{"topic_id":"7"},{"topic_id":"9"}]
			// becomes ["7","9"]. An empty array gives [].
			JSONArray array = new JSONArray(topicJsonData);
			sb = new StringBuffer();
			sb.append("[");
			for (int i = 0; i < array.length(); i++) {
				// A comma goes before every id except the first.
				if (i != 0)
					sb.append(",");
				String id = array.getJSONObject(i).getString("topic_id");
				sb.append("\"");
				sb.append(id);
				sb.append("\"");
			}
			sb.append("]");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return sb.toString();
	}

	/**
	 * 上传所有的图片到OSS
	 * 
	 * @param activity
	 *            上下文
	 * @param draftInfo
	 *            草稿Info
	 * @param shareId
	 *           要转连的分享Id
	 * @param isEdit
	 *            是否编辑
	 * 
	 */
	public static void publishEssay(final Activity activity, final DraftInfo draftInfo, final boolean isEdit, final String shareId) {

		// Path collection runs on the pool thread. upload2Service later posts the upload call
		// itself back to the UI thread.
		ZintaoThreadPool.excuteTask(new ZintaoRunnable() {

			@Override
			public void run() {

				// The cover picture comes first, followed by the type 2 content pictures in draft
				// order. For example, a cover and two images give three paths, the same count as
				// getPicItemCount.
				List<String> coverpathname = new ArrayList<String>();
				coverpathname.add(draftInfo.getDraftCoverInfo().getPic());
				for (DraftContentInfo draftContentInfo : draftInfo.getDraftContentInfos()) {
					if (draftContentInfo.getType() == 2) { // 图片
						coverpathname.add(draftContentInfo.getPic());
					}
				}

				upload2Service(activity, coverpathname, draftInfo, isEdit,shareId);
			}
		});
	}

	/**
	 * 发布晒货
	 * 
	 * @param activity
	 * @param fileList
	 * @param draftInfo
	 * @param isEdit
	 * @param shareId
	 * 
	 */
	public static void upload2Service(final Activity activity, final List<String> fileList, DraftInfo draftInfo, boolean isEdit, String shareId) {

		// 合并Tag描述之后的数据源
		reCombineTagInfos(draftInfo);

		// Descriptions are merged into each tag's description before serialization. This matters
		// because the separate brand, goods and other description keys are removed from the JSON
		// here.
		String publicJsonData = EditUtil.removeUselessJsonData(draftInfo);

		Logger.e("publicJsonData========>" + publicJsonData);

		try {
			final PublishInfo publishInfo = new PublishInfo();

			JSONObject jsonObj = new JSONObject(publicJsonData);
			// getString on a nested object or array returns its JSON text, so the cover and
			// content reach PublishInfo as JSON strings.
			String coverJsonData = jsonObj.getString("cover_content");
			String detailJsonData = jsonObj.getString("detail_content");
			// 主题
			String topicJsonData = jsonObj.getString("topics");
			// The stripped topic objects are replaced with a plain array of quoted ids.
			topicJsonData = getTopicJsonArray(topicJsonData);

			// Appending "" turns the numeric class id into a string.
			publishInfo.setClassId(draftInfo.getClassId() + "");
			publishInfo.setCover(coverJsonData);
			publishInfo.setContent(detailJsonData);
			publishInfo.setFilePaths(fileList);
			publishInfo.setShareTitle(draftInfo.getTitle());
			publishInfo.setTopic(topicJsonData);
			publishInfo.setUserId(draftInfo.getUserId());
			// 是否是编辑图片
			publishInfo.setIs_edit(isEdit);
			 // 编辑时的分享Id
			 publishInfo.setShare_id(shareId);
			//位置.
			 publishInfo.setLocation(draftInfo.getLocation());
			 // 分享类型,为空时默认"1"
			 if (TextUtils.isEmpty(draftInfo.getShare_type())) {
					// A null or empty share type falls back to "1".
					publishInfo.setShare_type("1");
				}else {
					publishInfo.setShare_type(draftInfo.getShare_type()); //1晒货,2砍单
				}
			// Reached only if all the JSON parsing above succeeded. Otherwise the outer catch
			// prints the error and no upload is started.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						UploadFileManager.uploadManyFiles2Oss(activity, publishInfo);

					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 重新组合Tag的描述信息
	 * 
	 * @param draftInfo
	 *            草稿信息
	 */
	private static void reCombineTagInfos(DraftInfo draftInfo) {
		// The cover tag list is used without a null check. Content tag lists are null-checked
		// below.
		List<TagInfo> tagInfos = draftInfo.getDraftCoverInfo().getDraftTagInfos();

		int coverTagSize = tagInfos.size();
		for (int i = 0; i < coverTagSize; i++) {
			TagInfo info = tagInfos.get(i);
			reCombineSingleTagInfo(info);
		}

		List<DraftContentInfo> draftContentInfos = draftInfo.getDraftContentInfos();
		int draftContentTagSize = draftContentInfos.size();
		for (int i = 0; i < draftContentTagSize; i++) {
			List<TagInfo> draftContentTagInfos = draftContentInfos.get(i).getTagInfos();
			// Content items whose tag list is null are skipped.
			if (draftContentTagInfos != null) {
				int draftContentTagInfoSize = draftContentTagInfos.size();
				for (int j = 0; j < draftContentTagInfoSize; j++) {
					reCombineSingleTagInfo(draftContentTagInfos.get(j));
				}
			}
		}

	}

	/**
	 * 重新组合单个Tag的描述信息
	 * 
	 * @param tagInfo
	 */
	private static void reCombineSingleTagInfo(TagInfo tagInfo) {

		// Types outside 1 to 4 keep their existing description. Type 4 joins the two texts with
		// <|>, so brand "A" and goods "B" give "A<|>B".
		switch (tagInfo.getType()) {
		case 1:// type=1 品牌
			tagInfo.setDescription(tagInfo.getBrandDescription());
			break;
		case 2:// type=2 商品
			tagInfo.setDescription(tagInfo.getGoodDescription());
			break;
		case 3:// type=3 其它
			tagInfo.setDescription(tagInfo.getOtherDescription());
			break;
		case 4:// type=4 品牌+商品
			tagInfo.setDescription(tagInfo.getBrandDescription() + "<|>" + tagInfo.getGoodDescription());
			break;
		}

	}

	/**
	 * 显示对话框
	 * 
	 * @param context
	 * @param message
	 * @param listener
	 */
	public static void showConfirmedDialog(Context context, String message, MaterialDialog.OnClickListener listener) {

		// The dialog has only a positive button, and its clicks go to the given listener.
		new MaterialDialog(context).setTitle(context.getResources().getString(R.string.editimage_dialog_title))
						.setMessage(message).setPositiveButton(context.getResources().getString(R.string.editimage_dialog_confirmed), listener).show();

	}

	/**
	 * 处理三星宽高互调问题
	 * 
	 * @param draftInfo
	 *            草稿信息
	 */
	public static void resetWidthAndHeightForSamSung(DraftInfo draftInfo) {
		List<DraftContentInfo> draftContentInfos = draftInfo.getDraftContentInfos();
		for (DraftContentInfo draftContentInfo : draftContentInfos) {
			if (draftContentInfo.getType() == 2) {// 只处理晒图
				int degree = draftContentInfo.getDegree();// 旋转角度
				// 如果旋转角度是90或270度,而且没有宽高交换过 则交换宽高
				if ((degree == 90 || degree == 270) && !draftContentInfo.isHasResetWidthAndHeight()) {
					float width = draftContentInfo.getWidth();
					float height = draftContentInfo.getHeight();
					draftContentInfo.setWidth(height);
					draftContentInfo.setHeight(width);
					draftContentInfo.setHasResetWidthAndHeight(true);
				}
			}
		}
		
	}

	/**
	 * 跳转到自定义相机
	 * 
	 * @param activity
	 * @param requestCode
	 */
	public static void startCustomCamera(Activity activity,int requestCode) {
		Intent intent = new Intent(activity, CustomCameraActivity.class);
		activity.startActivityForResult(intent, requestCode);

	}

	/**
	 * 自定义相册
	 * 
	 * @param activity
	 * @param requestCode
	 * @param imageLimitCount
	 */
	public static void startCustomAlbum(Activity activity,int requestCode,int imageLimitCount) {
		
		Intent intent = new Intent(activity, AlbumActivity.class);
		
		// setFlags replaces any flags already on the intent with this single constant.
		intent.setFlags(PicturesConstant.INTENT_FLAG_TO_ALBUM_FROM_EDITIMAGE);

		// The picture limit is passed under the extra key "imageLimitCount".
		intent.putExtra("imageLimitCount", imageLimitCount);
		activity.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * 图片数量(晒图数量加封面)
	 * 
	 * @param draftInfo 草稿信息
	 */
	public  static int getPicItemCount(DraftInfo draftInfo) {
		// Counts type 2 items and adds one for the cover. For example, text, image, image gives 3.
		List<DraftContentInfo> contentList=draftInfo.getDraftContentInfos();
		int picCount = 0;
		for (DraftContentInfo info : contentList) {
			if (info.getType() == 2) {//2晒货,1文本
				picCount++;
			}
		}
		picCount++;// 封面
		return picCount;
	}
	
	/**
	 * 用服务器返回的主题信息,拼装成草稿需要的辅助信息类型DraftTopicInfo
	 * 
	 * @param ali_url
	 * @param topicinfo
	 * @return
	 */
	public static DraftTopicInfo createDrafTopicDatas(String ali_url, TopicInfo topicinfo) {
		   DraftTopicInfo topic=new DraftTopicInfo();
		   topic.setTopicId(topicinfo.getTopicId());
		   // The image URL is ali_url followed by the topic's image path, and the name is wrapped
		   // in #, so "Shoes" becomes "#Shoes#".
		   topic.setTopicImg(ali_url + topicinfo.getTopicImg());
		   topic.setTopicName("#" + topicinfo.getTopicName() + "#");
		return topic;
	}
	
	/**
	 * Like createDrafTopicDatas, but no image is set on the entries.
	 */
	public static List<DraftTopicInfo> createDrafTopicList(List<TopicInfo> datas) {
		List<DraftTopicInfo> draftTopicList=new ArrayList<DraftTopicInfo>();
		for (int i = 0; i < datas.size(); i++) {
			DraftTopicInfo topic=new DraftTopicInfo();
			topic.setTopicId(datas.get(i).getTopicId());
			topic.setTopicName("#" + datas.get(i).getTopicName() + "#");
			draftTopicList.add(topic);
		}
		return draftTopicList;
	}
	
	/**
	 * Copies the topic image path as given, without any URL prefix.
	 */
	public static List<DraftTopicInfo> createTopicList(List<TopicInfo> datas) {
		ArrayList<DraftTopicInfo>topicList=new ArrayList<DraftTopicInfo>();
		for (int i = 0; i < datas.size(); i++) {
			DraftTopicInfo topicinfo=new DraftTopicInfo();
				topicinfo.setTopicId((datas.get(i).getTopicId()));
				topicinfo.setTopicImg(datas.get(i).getTopicImg());
				topicinfo.setTopicName("#" + datas.get(i).getTopicName() + "#");
				topicList.add(topicinfo);
		}
			return topicList;
	}
	
	/**
	 * 从list中删除相同的topic
	 * @param draftTopicList
	 * @param draftTopic
	 */
	public static void deleteExistTopic(List<DraftTopicInfo> draftTopicList,DraftTopicInfo draftTopic){
		// Scans the whole list and keeps the last matching index, so at most one entry is removed
		// even when several share the id.
		int position=-1;
		for (int i = 0; i < draftTopicList.size(); i++) {
			if (draftTopicList.get(i).getTopicId().equals(draftTopic.getTopicId())) {
				position=i;
			}
		}
		if (position!=-1) {
			draftTopicList.remove(position); //把查找到的相同数据从数据集中删除
		}
	}
	
	
	/**
	 * 制作图片的方形封面（上传用）
	 * @param draftInfo;会更新覆盖草稿coverInfo中的pic属性
	 * @param context
	 * 
	 */
	public static void getSquareCover(DraftInfo draftInfo,Context context) {
		// 获取封面信息
		DraftCoverInfo draftCoverInfo = draftInfo.getDraftCoverInfo();

		//1.压缩图片
		int zoomSize=500;
		// 500 squared gives 250000, which is passed to getCompressBitmap along with the cover's
		// rotation degree.
		int finalZoomSize=(int) Math.pow(zoomSize, 2);
		Bitmap bitmap = ImageUtils.getCompressBitmap(draftCoverInfo.getPic(),context,-1,finalZoomSize,draftCoverInfo.getDegree());

		// Takes the largest centred square. For a 400x600 bitmap, minValue is 400, the x offset is
		// 0 and the y offset is 100.
		int minValue = Math.min(bitmap.getWidth(), bitmap.getHeight());
		// 2.1 封面截取最大的方形count
		// 2.2 为了方便 直接截取中间的minValue
		int barcode_x = (int) ((bitmap.getWidth() - minValue) / 2.0f);
		int barcode_y = (int) ((bitmap.getHeight() - minValue) / 2.0f);

			// 2.3 直接截取中间的minValue
			bitmap = Bitmap.createBitmap(bitmap, barcode_x, barcode_y, minValue, minValue);

			// The square is saved under a timestamped file name, and both the cover pic and the
			// draft's cover path point to PHOTO_PATH plus that name.
			String coverPathName = TimeUtil.getTimeStampPhotoFileName();

		ImageUtils.saveBitmap2SDCard(bitmap, coverPathName,context);
		// The new file is treated as upright: its degree is reset to 0 and the width/height swap
		// flag is cleared.
		draftCoverInfo.setHasResetWidthAndHeight(false);
		draftCoverInfo.setDegree(0);
		draftCoverInfo.setPic(ImageUtils.PHOTO_PATH + coverPathName);
		draftInfo.setCoverPath(ImageUtils.PHOTO_PATH + coverPathName);
	}
	
	
}
