/*
 * Reads the device's external image store through a ContentResolver and turns it into albums
 * (buckets) of ImageItem entries carrying the file path, thumbnail path, original width and
 * height, and rotation degree. Callers get one shared instance from newInstance and must call init
 * before any query, because every query goes through the resolver set there. getImageBuckets first
 * builds a map from image id to thumbnail path, then walks every image row and adds it to the
 * bucket for its bucket id. getImageItem looks up a single image by exact path, then finds its
 * thumbnail by the image id.
 */
package com.brinofen.app.help.album;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Images.Thumbnails;

import com.brinofen.app.bean.album.ImageBucket;
import com.brinofen.app.bean.album.ImageItem;
import com.brinofen.app.help.picture.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册Service（获得格局相册）
 */
public class AlbumService {
	
	/**
	 * Created on the first newInstance call and returned unchanged on every later call.
	 */
	private static AlbumService albumService;
	/**
	 * Set only by init and null before it, so a query made before init fails inside its own try
	 * block or throws.
	 */
	private ContentResolver contentResolver;
	
	private AlbumService() {}
	
	public static AlbumService newInstance() {
		if (albumService == null) {
			albumService = new AlbumService();
		}
		return albumService;
	}
	
	/**
	 * Calling this again replaces the resolver on the shared instance for all later callers.
	 */
	public void init(Context context) {
		contentResolver = context.getContentResolver();
	}
	
	/**
	 * 获得缩略图
	 */
	private Map<String, String> getThumbnails() {
		Map<String, String> thumbnailList = new HashMap<String, String>();
		String[] projection = { Thumbnails._ID, Thumbnails.DATA, Thumbnails.IMAGE_ID };
		// Queries every thumbnail row with no filter. getThumbnailsData closes this cursor.
		Cursor cursor = contentResolver.query(Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);
		getThumbnailsData(cursor, thumbnailList);
		return thumbnailList;
	}


	/**
	 * 获得 点击的当个图片
	 */
	public ImageItem getImageItem(String imagePath) {
		ImageItem item = new ImageItem();

		String[] projection = { Media._ID, Media.DATA, Media.DISPLAY_NAME, Media.TITLE, Media.PICASA_ID,
				Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME, Media.WIDTH, Media.HEIGHT };
		String[] thumbnailProjection = { Thumbnails.DATA };
		String thumbnailPath ;
		// Matches rows whose file path equals imagePath exactly. If no row matches, the item keeps
		// its default values. If several rows match, the last row's values remain.
		Cursor cursor = contentResolver.query(Media.EXTERNAL_CONTENT_URI, projection, Media.DATA + "=?", new String[]{imagePath}, null);
		Cursor cursor2 = null;

		try {
			if (cursor.moveToFirst()) {
				int idxId = cursor.getColumnIndex(Media._ID);
				int idxWidth = cursor.getColumnIndex(Media.WIDTH);
				int idxHeight = cursor.getColumnIndex(Media.HEIGHT);
				do {
					int imageId = cursor.getInt(idxId);
					item.setImageId(String.valueOf(imageId));
					float resWidth = cursor.getFloat(idxWidth); // 原图宽度
					item.setResWidth(resWidth);
					float resHeight = cursor.getFloat(idxHeight); //原图高度
					item.setResHeight(resHeight);
				} while (cursor.moveToNext());
			}

			// Runs even when no image row matched, using whatever image id the item holds at that
			// point. If several thumbnail rows share the id, the last path read is kept.
			cursor2 = contentResolver.query(Thumbnails.EXTERNAL_CONTENT_URI, thumbnailProjection,
					Thumbnails.IMAGE_ID + "=?", new String[] { item.getImageId() }, null);

			if (cursor2.moveToFirst()) {
				int idxData = cursor2.getColumnIndex(Thumbnails.DATA);
				do {
					thumbnailPath = cursor2.getString(idxData);
					item.setThumbnailsPath(thumbnailPath);
				} while (cursor2.moveToNext());
			}

		} catch (Exception e) {
			// Any failure, including a null cursor, is only logged, and the partly filled item is
			// still returned.
			e.printStackTrace();
		}finally {
			// Both cursors are closed on every path. cursor2 is still null if the failure came
			// before its query.
			if (cursor != null) {
				cursor.close();
			}
			if (cursor2 != null) {
				cursor2.close();
			}
		}
		return item;
	}

	/**
	 * Fills the map with image id, as a string, mapped to the thumbnail file path. If an image id
	 * appears twice, the later row replaces the earlier one. Closes the cursor it was given.
	 */
	private void getThumbnailsData(Cursor cursor, Map<String, String> thumbnailList) {
		try {
			if (cursor.moveToFirst()) {
				int idxId        = cursor.getColumnIndex(Thumbnails._ID);
				int idxImageId   = cursor.getColumnIndex(Thumbnails.IMAGE_ID);
				int idxData      = cursor.getColumnIndex(Thumbnails.DATA);
				do {
					int thumbnailsId = cursor.getInt(idxId);
					int imageId = cursor.getInt(idxImageId);
					String data = cursor.getString(idxData);
					thumbnailList.put(String.valueOf(imageId), data);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	/**
	 * 获得相册集合List
	 */
	public List<ImageBucket> getImageBuckets() {
		String[] imageProjection = { Media._ID, Media.DATA, Media.DISPLAY_NAME, Media.TITLE, Media.PICASA_ID,
				Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME, Media.WIDTH, Media.HEIGHT };
		Cursor cursor = contentResolver.query(Media.EXTERNAL_CONTENT_URI, imageProjection, null, null, null);
		List<ImageBucket> buckets = new ArrayList<ImageBucket>();
		getImageBucketsData(cursor, buckets);
		return buckets;
	}
	
	
	/**
	 * Groups image rows by the string form of their bucket id. For example, rows with bucket ids
	 * 7, 7 and 9 give two buckets, with image counts 2 and 1.
	 */
	private void getImageBucketsData(Cursor cursor, List<ImageBucket> buckets) {
		
		// Loaded before the image walk so each item's thumbnail is a map lookup. An image with no
		// thumbnail row gets a null thumbnail path.
		Map<String, String> thumbnailList = getThumbnails();
		
		Map<String, ImageBucket> bucketList = new HashMap<String, ImageBucket>();
		
		try {
			if (cursor.moveToFirst()) {
				int idxId        = cursor.getColumnIndex(Media._ID);
				int idxData      = cursor.getColumnIndex(Media.DATA);
				int idxName      = cursor.getColumnIndex(Media.DISPLAY_NAME);
				int idxTitle     = cursor.getColumnIndex(Media.TITLE);
				int idxPicasa    = cursor.getColumnIndex(Media.PICASA_ID);
				int idxBucketId  = cursor.getColumnIndex(Media.BUCKET_ID);
				int idxBucketNm  = cursor.getColumnIndex(Media.BUCKET_DISPLAY_NAME);
				int idxWidth     = cursor.getColumnIndex(Media.WIDTH);
				int idxHeight    = cursor.getColumnIndex(Media.HEIGHT);
				do {
					int imageId = cursor.getInt(idxId);
					String data = cursor.getString(idxData);
					String displayName = cursor.getString(idxName);
					String title = cursor.getString(idxTitle);
					int picasaId = cursor.getInt(idxPicasa);
					int bucketId = cursor.getInt(idxBucketId);
					String bucketDisplayName = cursor.getString(idxBucketNm);
					float resWidth = cursor.getFloat(idxWidth); // 原图宽度
					float resHeight = cursor.getFloat(idxHeight); //原图高度
					ImageBucket b = bucketList.get(String.valueOf(bucketId));
					// A bucket takes its display name from the first row seen for that bucket id.
					if (b == null) {
						b = new ImageBucket();
						b.setBucketName(bucketDisplayName);
						b.setImageList(new ArrayList<ImageItem>());
						bucketList.put(String.valueOf(bucketId), b);
					}
					b.setImageCount(b.getImageCount() + 1);
					ImageItem item = new ImageItem();
					item.setImageId(String.valueOf(imageId));
					item.setImagePath(data);
					item.setThumbnailsPath(thumbnailList.get(String.valueOf(imageId)));
					// Only when the store reports both sizes as 0 are they read from the file
					// through ImageUtils. If just one is 0, the stored values are kept.
					if (resWidth == 0 && resHeight == 0) {
						ImageItem temp = ImageUtils.getImageItemFromPath(item.getImagePath());
						item.setResWidth(temp.getResWidth());
						item.setResHeight(temp.getResHeight());
					} else {
						item.setResWidth(resWidth);
						item.setResHeight(resHeight);
					}

					// The rotation is read from the image file itself for every row.
					item.setDegree(ImageUtils.readPictureRotateDegree(item.getImagePath()));
					b.getImageList().add(item);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// Runs after the try, so buckets gathered before a failure are still returned. Their order
		// follows HashMap iteration, not query order.
		for (Map.Entry<String, ImageBucket> entry : bucketList.entrySet()) {
			buckets.add(entry.getValue());
		}
	}
}
