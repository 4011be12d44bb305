/*
 * Photo helpers for posts: decode with sampling and EXIF rotation, filter and save bitmaps, copy
 * images on a background thread, build ImageItem records, and map tag points from original image
 * pixels into centerCrop display areas. All tag mapping goes through mapCenterCrop:
 * resCoordinate2Target and resetTagsPosition fill the list position and the in-view flag, while
 * initTagsXYPosition fills the square editor position. TagDataTransform splits published tags into
 * draft fields, and getMixedTextAndImage reads those fields back to build the label text.
 */
package com.brinofen.app.help.picture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.brinofen.app.R;
import com.brinofen.app.bean.album.ImageItem;
import com.brinofen.app.bean.display.TagInfo;
import com.brinofen.app.bean.plus.draft.DraftContentInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.TimeUtil;
import com.brinofen.app.help.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 晒图用的图片工具：压缩、旋转、滤镜、保存，以及标签坐标在原图与显示区之间的换算。
 * 标签的xPosition/yPosition是原图（未旋转）像素坐标；显示区中图片按centerCrop居中铺满，
 * 换算后的位置写到xRealPosition/yRealPosition（列表显示区）或xBeautyPosition/yBeautyPosition（美图编辑区）。
 */
public class ImageUtils {

	/** 美图处理后照片的保存目录（以/结尾） */
	public static final String PHOTO_PATH = getPhotoFileDir() + "/photo/";

	/**
	 * 应用的图片目录
	 */
	public static String getPhotoFileDir() {
		// PHOTO_PATH is computed from this once, when the class is loaded.
		return Environment.getExternalStorageDirectory().getPath() + "/zintao";
	}

	/* ---------------- 位图 ---------------- */

	/**
	 * 按最短边与最大像素数限制采样读取图片，再按degree旋转；读取失败为null
	 *
	 * @param minSideLength 最短边，-1为不限
	 * @param maxNumOfPixels 最大像素数，-1为不限
	 */
	public static Bitmap getCompressBitmap(String path, Context context, int minSideLength, int maxNumOfPixels,
			int degree) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass decodes only the header, which gives the size without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// A missing or unreadable file leaves non-positive sizes, so null is returned before any
		// full decode.
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		options.inSampleSize = computeSampleSize(options.outWidth, options.outHeight, minSideLength, maxNumOfPixels);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		// The full decode can still return null, and getRotatingBitmap passes null through.
		return degree == 0 ? bitmap : getRotatingBitmap(degree, bitmap);
	}

	/**
	 * 采样倍数：不小于满足限制的最小倍数，8以上取8的倍数
	 */
	static int computeSampleSize(int width, int height, int minSideLength, int maxNumOfPixels) {
		double w = width, h = height;
		// lowerBound is the smallest factor that meets the pixel limit, and upperBound is the
		// largest that keeps both sides at least minSideLength; when they conflict, the pixel
		// limit wins. Example: 4000x3000 with a limit of 1,000,000 pixels gives ceil(sqrt(12)) =
		// 4, kept as 4; with 100,000 pixels it gives 11, rounded up to 16.
		int lowerBound = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		int upperBound = minSideLength == -1 ? 128
				: (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
		int initialSize;
		if (upperBound < lowerBound) {
			initialSize = lowerBound;
		} else if (maxNumOfPixels == -1 && minSideLength == -1) {
			initialSize = 1;
		} else if (minSideLength == -1) {
			initialSize = lowerBound;
		} else {
			initialSize = upperBound;
		}
		// Up to 8 the factor is rounded up to a power of two, so 3 becomes 4; above 8 it is
		// rounded up to a multiple of 8.
		if (initialSize <= 8) {
			int size = 1;
			while (size < initialSize) {
				size <<= 1;
			}
			return size;
		}
		return (initialSize + 7) / 8 * 8;
	}

	/**
	 * 顺时针旋转degree度
	 */
	public static Bitmap getRotatingBitmap(int degree, Bitmap bitmap) {
		if (bitmap == null || degree % 360 == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		// createBitmap can return the same object, which must not be recycled; otherwise the
		// source is recycled, so callers must use only the returned bitmap.
		if (rotated != bitmap) {
			bitmap.recycle();
		}
		return rotated;
	}

	/**
	 * 照片EXIF中的旋转角度：0、90、180、270
	 */
	public static int readPictureRotateDegree(String path) {
		try {
			ExifInterface exif = new ExifInterface(path);
			// Flipped and transposed orientations are not mapped and count as 0, as does any read
			// error.
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}

	/**
	 * 位图按centerCrop铺满 width x height 时的缩放比例
	 */
	public static float getScale(Bitmap bitmap, int width, int height) {
		// The larger factor makes the bitmap cover both sides; for example, 1000x500 into 500x500
		// gives max(0.5, 1) = 1.
		return Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
	}

	/**
	 * 按宽度铺满screenWidth时图片的显示高度
	 */
	public static int getDisplayHeight(int screenWidth, float width, float height) {
		if (width <= 0) {
			return 0;
		}
		// Example: a 4000x3000 image at screen width 1080 is shown 810 pixels high; a width of
		// zero or less yields 0.
		return (int) (screenWidth * height / width);
	}

	/**
	 * 叠加颜色矩阵滤镜（4x5矩阵）
	 */
	public static Bitmap convertBitmap2FliterBitmap(Bitmap bitmap, float[] colorMatrix) {
		// The result is a new ARGB_8888 bitmap; the source is left unchanged and stays with the
		// caller.
		Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(colorMatrix)));
		new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
		return result;
	}

	/**
	 * 以JPEG保存到PHOTO_PATH下的name
	 */
	public static void saveBitmap2SDCard(Bitmap bitmap, String name, Context context) {
		File dir = new File(PHOTO_PATH);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, name);
		OutputStream out = null;
		boolean saved = false;
		try {
			out = new FileOutputStream(file);
			// compress returning false counts as a failed save, just like an IOException.
			saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} catch (IOException e) {
			saved = false;
			e.printStackTrace();
		} finally {
			closeQuietly(out);
		}
		if (!saved) {
			// The file is removed on failure, so no partial JPEG is left behind.
			file.delete();
			return;
		}
		// The media scan broadcast makes the saved photo show up in gallery apps.
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
	}

	/**
	 * 在后台把网络（或本地）图片保存到dir，完成后提示
	 */
	public static void saveImageURI(final Context context, final String url, final String dir) {
		// The worker keeps only the application context, so an activity passed in is not held
		// while the copy runs.
		final Context app = context.getApplicationContext();
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				File folder = new File(dir);
				folder.mkdirs();
				final File file = new File(folder, "IMG_" + TimeUtil.getCurrentTimeStamp() + ".jpg");
				InputStream in = null;
				OutputStream out = null;
				boolean saved = false;
				try {
					in = url.startsWith("http") ? new URL(url).openStream() : new FileInputStream(url);
					out = new FileOutputStream(file);
					byte[] buffer = new byte[8192];
					int len;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
					saved = true;
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					closeQuietly(in);
					closeQuietly(out);
				}
				final boolean ok = saved;
				// The broadcast and toast are posted to the main looper because Toast needs a
				// thread with a Looper, which this worker thread lacks.
				main.post(new Runnable() {
					@Override
					public void run() {
						if (ok) {
							app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
							ToastUtils.showShortToast(app, "图片已保存到" + file.getParent());
						} else {
							ToastUtils.showShortToast(app, "保存失败");
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Close errors are logged and swallowed so they do not change the outcome of the copy.
	 */
	private static void closeQuietly(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/* ---------------- ImageItem ---------------- */

	/**
	 * 本地图片的路径、原始宽高与旋转角度
	 */
	public static ImageItem getImageItemFromPath(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Only the header is decoded; width and height are stored as the decoder reports them,
		// unrotated, with the EXIF degree kept separately.
		BitmapFactory.decodeFile(path, options);
		ImageItem item = new ImageItem();
		item.setImagePath(path);
		item.setResWidth(options.outWidth);
		item.setResHeight(options.outHeight);
		item.setDegree(readPictureRotateDegree(path));
		return item;
	}

	public static ArrayList<ImageItem> getImageItemListFromPath(ArrayList<String> paths) {
		ArrayList<ImageItem> items = new ArrayList<ImageItem>();
		for (String path : paths) {
			// The output keeps the order of the input paths, one item per path.
			items.add(getImageItemFromPath(path));
		}
		return items;
	}

	public static ArrayList<String> getImagesList(List<ImageItem> items) {
		ArrayList<String> paths = new ArrayList<String>();
		for (ImageItem item : items) {
			paths.add(item.getImagePath());
		}
		return paths;
	}

	/* ---------------- 标签 ---------------- */

	/**
	 * 把已发布内容的标签转成草稿标签：按类型拆出品牌、款式、文字描述（组合标签为"品牌<|>款式"），
	 * 并给每个标签一个标识
	 */
	public static List<TagInfo> TagDataTransform(List<TagInfo> tags) {
		List<TagInfo> result = new ArrayList<TagInfo>();
		if (tags == null) {
			return result;
		}
		// One timestamp per call plus the index gives each tag an identification that is distinct
		// within the call: the stamp followed by 0, 1, 2 and so on.
		String stamp = TimeUtil.getCurrentTimeStamp();
		for (int i = 0; i < tags.size(); i++) {
			TagInfo tag = tags.get(i);
			String description = tag.getDescription();
			switch (tag.getType()) {
			case TagInfo.TYPE_BRAND:
				// The TagInfo objects from the input are changed in place, and the returned list
				// holds those same objects.
				tag.setBrandDescription(description);
				break;
			case TagInfo.TYPE_GOODNAME:
				tag.setGoodDescription(description);
				break;
			case TagInfo.TYPE_COMBINE:
				// 与DisplayTagView相同：第一段为品牌，最后一段为款式
				String[] parts = tag.getSplitTips();
				// With fewer than two parts, the whole description is kept as the brand.
				if (parts != null && parts.length >= 2) {
					tag.setBrandDescription(parts[0]);
					tag.setGoodDescription(parts[parts.length - 1]);
				} else {
					tag.setBrandDescription(description);
				}
				break;
			default:
				// Any other type keeps its text as the free description.
				tag.setOtherDescription(description);
				break;
			}
			tag.setIdentification(stamp + i);
			result.add(tag);
		}
		return result;
	}

	/**
	 * 把原图（width x height）上的点(x, y)换算到按centerCrop显示的 targetWidth x targetHeight 区域，
	 * 结果写到标签的xRealPosition/yRealPosition，点落在区域外时标签不在可视范围内
	 */
	public static TagInfo resCoordinate2Target(TagInfo tagInfo, float x, float y, float width, float height,
			float targetWidth, float targetHeight) {
		float[] target = mapCenterCrop(x, y, width, height, targetWidth, targetHeight);
		tagInfo.setxRealPosition((int) target[0]);
		tagInfo.setyRealPosition((int) target[1]);
		// The in-view test uses the unrounded values and includes the edges; the stored positions
		// are truncated to whole pixels.
		tagInfo.setInView(target[0] >= 0 && target[0] <= targetWidth && target[1] >= 0 && target[1] <= targetHeight);
		return tagInfo;
	}

	/**
	 * 打开美图编辑前：按图片的旋转角度，把标签换算到屏幕宽的正方形编辑区（xBeautyPosition/yBeautyPosition）
	 */
	public static DraftContentInfo initTagsXYPosition(Context context, DraftContentInfo info) {
		List<TagInfo> tags = info.getTagInfos();
		if (tags == null) {
			return info;
		}
		// For 90 and 270 degree photos, width and height are swapped before the crop is computed.
		boolean swap = info.getDegree() == 90 || info.getDegree() == 270;
		float width = swap ? info.getHeight() : info.getWidth();
		float height = swap ? info.getWidth() : info.getHeight();
		// The editor area is a square with the screen width on both sides.
		float side = ScreenUtils.getScreenWidth(context);
		for (TagInfo tag : tags) {
			float[] target = mapCenterCrop(tag.getxPosition(), tag.getyPosition(), width, height, side, side);
			tag.setxBeautyPosition(target[0]);
			tag.setyBeautyPosition(target[1]);
		}
		return info;
	}

	/**
	 * 列表中显示：把标签换算到宽为屏幕宽减20dp、高为其0.75的显示区
	 */
	public static DraftContentInfo resetTagsPosition(Context context, DraftContentInfo info) {
		List<TagInfo> tags = info.getTagInfos();
		if (tags == null) {
			return info;
		}
		// Example: a 1080-pixel screen at density 3 loses 60 pixels, giving a 1020 by 765 area.
		float targetWidth = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 20);
		for (TagInfo tag : tags) {
			resCoordinate2Target(tag, tag.getxPosition(), tag.getyPosition(), info.getWidth(), info.getHeight(),
					targetWidth, 0.75f * targetWidth);
		}
		return info;
	}

	private static float[] mapCenterCrop(float x, float y, float width, float height, float targetWidth,
			float targetHeight) {
		// Without a usable source size, the point is returned unchanged instead of dividing by
		// zero.
		if (width <= 0 || height <= 0) {
			return new float[] { x, y };
		}
		// Scaling by the larger factor covers the area, and the overflow is split evenly between
		// both sides. Example: 4000x3000 into 1080x1080 gives scale 0.36, a scaled width of 1440
		// and 180 cut from each side, so (2000, 1500) maps to (540, 540) and (200, 0) maps to
		// (-108, 0), outside the area.
		float scale = Math.max(targetWidth / width, targetHeight / height);
		return new float[] { x * scale - (width * scale - targetWidth) / 2,
				y * scale - (height * scale - targetHeight) / 2 };
	}

	/**
	 * 标签显示的文字：品牌、款式前面加上推荐标志图标，组合标签两段之间空格分开
	 */
	public static CharSequence getMixedTextAndImage(Context context, TagInfo tagInfo) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		switch (tagInfo.getType()) {
		case TagInfo.TYPE_BRAND:
			appendPart(context, builder, tagInfo.getBrandDescription(), tagInfo.isBrandTagRecommend(),
					R.mipmap.edit_tag_brand_icon);
			break;
		case TagInfo.TYPE_GOODNAME:
			appendPart(context, builder, tagInfo.getGoodDescription(), tagInfo.isGoodTagRecommend(),
					R.mipmap.edit_tag_good_icon);
			break;
		case TagInfo.TYPE_COMBINE:
			appendPart(context, builder, tagInfo.getBrandDescription(), tagInfo.isBrandTagRecommend(),
					R.mipmap.edit_tag_brand_icon);
			// Two spaces separate the brand and style halves of a combined tag.
			builder.append("  ");
			appendPart(context, builder, tagInfo.getGoodDescription(), tagInfo.isGoodTagRecommend(),
					R.mipmap.edit_tag_good_icon);
			break;
		default:
			builder.append(nonNull(tagInfo.getOtherDescription()));
			break;
		}
		// If only blanks or an icon placeholder were built, the raw description is shown with its
		// "<|>" separator turned into two spaces.
		if (TextUtils.isEmpty(builder.toString().trim()) && tagInfo.getDescription() != null) {
			return tagInfo.getDescription().replace("<|>", "  ");
		}
		return builder;
	}

	private static void appendPart(Context context, SpannableStringBuilder builder, String text, boolean recommend,
			int iconRes) {
		if (recommend) {
			Drawable icon = context.getResources().getDrawable(iconRes);
			// ImageSpan draws with the drawable's bounds, so they are set to its intrinsic size
			// first.
			icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
			int start = builder.length();
			builder.append(" ");
			// The icon replaces one placeholder space, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text
			// appended next outside the span.
			builder.setSpan(new ImageSpan(icon), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		builder.append(nonNull(text));
	}

	private static String nonNull(String text) {
		return text == null ? "" : text;
	}
}
