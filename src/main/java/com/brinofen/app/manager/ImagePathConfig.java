package com.brinofen.app.manager;

/**
 * 存放图片路径相关配置信息
 *
 */
public class ImagePathConfig {

    /**
     * @Fields LOCAL_PATH : 本地获取图片标志
     */
    public static String LOCAL_PATH = "storage";

    /**
     * @Fields CACHE_PATH : 获取网络图片 标志
     */
    public static String CACHE_PATH = "cache";
    /**
     * Base prefix for attachment images. It ends with a slash, so a relative path is appended
     * directly.
     */
    public static String Attachment = "http://image.mallapp.example/Attachment/";

    /**
     * @Fields PATH_100 : 100宽
     */
    public static String PATH_100 = "@!w100_mfit";
    /**
     * @Fields PATH_200 : 200宽
     */
    public static String PATH_200 = "@!w200_mfit";
    /**
     * @Fields PATH_250 : 250宽
     */
    public static String PATH_250 = "@!w250_mfit";
    /**
     * @Fields PATH_640 : 640宽
     */
    public static String PATH_640 = "@!w640_mfit";
    /**
     * @Fields PATH_350 : 350宽
     */
    public static String PATH_350 = "@!w350_mfit";
    /**
     * @Fields PATH_750 : 750宽
     */
    public static String PATH_750 = "@!w750_mfit";
}
