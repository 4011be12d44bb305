/*
 * Holds the five string fields of an item shared into a chat message and converts them to and from
 * JSON. getJSONObject writes the fields inside a nested "share" object, and
 * getEntityFromJSONObject reads that same shape back, so the key names in both methods must stay
 * identical.
 */
package com.brinofen.app.activity.chat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @param shareTitle 分享出去的标题
 * @param shareCoverContent 分享的内容
 * @param shareId 分享的ID
 * @param shareCoverPic 分享的地址
 * @param share_type 分享的类型
 */
public class ShareMessageEntity {
	
	private String shareTitle;
	
	private String shareCoverContent;
	
	private String shareId;
	
	private String shareCoverPic;
	
	private String share_type;

	
	public ShareMessageEntity(String shareTitle, String shareCoverContent,
			String shareId, String shareCoverPic, String share_type) {
		super();
		this.shareTitle = shareTitle;
		this.shareCoverContent = shareCoverContent;
		this.shareId = shareId;
		this.shareCoverPic = shareCoverPic;
		this.share_type = share_type;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareCoverContent() {
		return shareCoverContent;
	}

	public void setShareCoverContent(String shareCoverContent) {
		this.shareCoverContent = shareCoverContent;
	}

	public String getShareId() {
		return shareId;
	}

	public void setShareId(String shareId) {
		this.shareId = shareId;
	}

	public String getShareCoverPic() {
		return shareCoverPic;
	}

	public void setShareCoverPic(String shareCoverPic) {
		this.shareCoverPic = shareCoverPic;
	}

	public String getShare_type() {
		return share_type;
	}

	public void setShare_type(String share_type) {
		this.share_type = share_type;
	}
	

	/**
	 * Produces {"share": {shareTitle, shareCoverContent, shareId, shareCoverPic, share_type}}. On
	 * a JSONException the trace is printed and the wrapper is returned as filled so far, so the
	 * result is never null.
	 */
	public JSONObject getJSONObject(){
		JSONObject shareJson = new JSONObject();
		JSONObject shareFomartJson = new JSONObject();
		try {
			shareJson.put("shareTitle", shareTitle);
			shareJson.put("shareCoverContent", shareCoverContent);
			shareJson.put("shareId", shareId);
			shareJson.put("shareCoverPic", shareCoverPic);
			shareJson.put("share_type", share_type);
			shareFomartJson.put("share", shareJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return shareFomartJson;
	}
	
	/**
	 * Reads the shape getJSONObject writes. "share" and its four keys other than share_type are
	 * required: if any is missing, getString throws, the trace is printed and null is returned, so
	 * callers must check for null.
	 */
	public static ShareMessageEntity getEntityFromJSONObject(JSONObject shareJson){
		ShareMessageEntity messageEntity = null;
		try{
			JSONObject shareJSONArray = shareJson.getJSONObject("share");
			String shareTitle = shareJSONArray.getString("shareTitle");
			String shareCoverContent = shareJSONArray.getString("shareCoverContent");
			String shareId = shareJSONArray.getString("shareId");
			String shareCoverPic = shareJSONArray.getString("shareCoverPic");
			// share_type is optional. For example, a "share" object holding only the other four
			// keys yields an entity whose share_type is "".
			String share_type = "";
			if(shareJSONArray.has("share_type")){
				share_type = shareJSONArray.getString("share_type");
			}
			messageEntity = new ShareMessageEntity(shareTitle, shareCoverContent, shareId, shareCoverPic, share_type);
			messageEntity.setShareTitle(shareTitle);
			messageEntity.setShareCoverContent(shareCoverContent);
			messageEntity.setShareId(shareId);
			messageEntity.setShareCoverPic(shareCoverPic);
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return messageEntity;
	}
	
}
