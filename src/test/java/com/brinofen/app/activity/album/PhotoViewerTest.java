/*
 * Checks that a picture deleted in the full-size viewer is also gone from the form's picture grid
 * once the viewer returns its result. Two real PNG files are written to a temporary folder and
 * handed to the form as its picked images. A tap on the first grid cell starts the viewer, whose
 * intent is parcelled before use, and the viewer's result is passed back to the form by hand.
 */
package com.brinofen.app.activity.album;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.widget.GridView;

import com.brinofen.app.R;
import com.brinofen.app.activity.group.PlantGrassRequestActivity;
import com.brinofen.app.bean.album.ImageItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** The photo viewer that a form's picked pictures open in, where pictures are deleted. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aPictureDeletedInTheViewerIsGoneFromTheFormAfterLeaving() throws Exception {
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(picture("a.png"));
        picked.add(picture("b.png"));
        PlantGrassRequestActivity form = Robolectric.buildActivity(PlantGrassRequestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlantGrassRequestActivity.class).putExtra("imageSelected", picked))
                .setup().get();
        GridView grid = form.findViewById(R.id.gv_request_for_plant_grass_upload_images);
        // Position 0 is the first picture; the grid also holds an add cell after the pictures.
        grid.performItemClick(null, 0, 0);
        Intent toViewer = shadowOf(form).getNextStartedActivity();

        // The viewer gets a parcelled copy of the intent, so a delete there cannot change the
        // form's list in place; only the returned result can.
        OriginalPhotoActivity viewer = Robolectric.buildActivity(OriginalPhotoActivity.class, handedOver(toViewer)).setup().get();
        viewer.findViewById(R.id.image_original_photo_delete).performClick();
        viewer.findViewById(R.id.app_black_action_bar_back_id).performClick();
        // The viewer's result code and intent are handed to the form explicitly, then the looper
        // is run so the grid redraws.
        shadowOf(form).receiveResult(toViewer, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        ShadowLooper.idleMainLooper();

        // one picture and the add cell
        assertEquals(2, grid.getAdapter().getCount());
    }

    private ImageItem picture(String name) throws Exception {
        File file = folder.newFile(name);
        // Writes a real 40 by 40 PNG, so the path points at an image that can be decoded.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", file);
        ImageItem image = new ImageItem();
        image.setImagePath(file.getAbsolutePath());
        return image;
    }

    /** The intent as the started screen gets it: marshalled, so its extras are copies. */
    private static Intent handedOver(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // Rewinds the parcel before reading; the finally recycles it even if reading throws.
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
