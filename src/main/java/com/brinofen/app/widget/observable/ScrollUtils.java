/*
 * Holds one static helper that swaps a colour's alpha byte for a 0 to 1 fraction.
 */
package com.brinofen.app.widget.observable;

/**
 * 滚动相关的计算
 */
public final class ScrollUtils {

    private ScrollUtils() {
    }

    /**
     * 给颜色加上透明度.
     *
     * @param alpha     0~1,超出范围按边界值处理
     * @param baseColor 原颜色,其透明度被替换
     */
    public static int getColorWithAlpha(float alpha, int baseColor) {
        // For example, alpha 0.5 gives (int) 127.5 = 127, so 0x7F goes in the top byte; 1.3 would
        // give 331, which is clamped to 255.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        // Addition acts as OR here, since a and rgb share no bits.
        return a + rgb;
    }
}
