/*
 * Receives the pixel width and height of a bitmap Glide has decoded.
 */
package com.brinofen.app.manager.image;

public interface ImageInfoCallback
{
    void onImageWidthWithHeight(int imgWidth, int imgHeight);
}
