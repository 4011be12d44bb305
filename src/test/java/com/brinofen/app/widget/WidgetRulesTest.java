/*
 * Exercises, under Robolectric, four widget rules of the app: how ProgressLayout switches between
 * its progress, empty, error and content states, how ActionSheetDialog, MaterialDialog and
 * CommonMsgDialog call back and close, and what DisplayTagView does with a null tag. Every test
 * works on the fresh activity that setUp builds before it. Views are located through two helpers:
 * textChild matches a direct child by its text, and shown keeps only visible direct children of
 * one type. Before reading visibility, shown runs the main looper until it is idle, so work posted
 * there has run first.
 */
package com.brinofen.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.brinofen.app.widget.dialog.ActionSheetDialog;
import com.brinofen.app.widget.dialog.CommonMsgDialog;
import com.brinofen.app.widget.logic.display.logic.DisplayTagView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Loading/empty/error states of the 117 network screens, the dialogs that call back, a picture tag. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    private Activity activity;

    @Before
    public void setUp() {
        // setup() drives the activity through its lifecycle until it is visible, so views attached
        // with setContentView can report isShown() as true.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void progressLayoutShowsOneStateAtATimeAndRetriesFromTheError() {
        ProgressLayout layout = new ProgressLayout(activity);
        TextView content = new TextView(activity);
        // This child is hidden by the screen itself, not by the layout; the last block checks that
        // showContent leaves it GONE instead of making every child visible.
        View hiddenByScreen = new View(activity);
        hiddenByScreen.setVisibility(View.GONE);
        layout.addView(content);
        layout.addView(hiddenByScreen);
        // isShown() is true only for views attached to a window, so the layout must be the
        // activity's content before any state is checked.
        activity.setContentView(layout);
        // A one-element array is used because the anonymous callback can capture only a final
        // local, yet it must still be able to count retries.
        final int[] retries = {0};
        layout.setOnTryLoadDatasCallback(new ProgressLayout.IonRetryLoadDatasCallback() {
            @Override
            public void onRetryLoadDatas() {
                retries[0]++;
            }
        });

        layout.showProgress();
        assertFalse(content.isShown());
        // The progress state must hide the content and show exactly one ProgressBar.
        assertEquals(1, shown(layout, ProgressBar.class).size());

        layout.showEmptyText("暂无内容");
        assertFalse(content.isShown());
        assertTrue(shown(layout, ProgressBar.class).isEmpty());
        TextView empty = (TextView) shown(layout, TextView.class).get(0);
        assertEquals("暂无内容", empty.getText().toString());
        // The empty state is also a clickable TextView, so a click on it proves that only the
        // error state triggers the retry callback.
        empty.performClick();
        assertEquals("the empty text does not retry", 0, retries[0]);

        layout.showErrorText("加载失败\n点我刷新");
        List<View> texts = shown(layout, TextView.class);
        // Only one TextView may be visible: the content TextView stays hidden and the empty text
        // has been replaced by the error text.
        assertEquals(1, texts.size());
        assertEquals("加载失败\n点我刷新", ((TextView) texts.get(0)).getText().toString());
        texts.get(0).performClick();
        assertEquals(1, retries[0]);

        layout.showContent();
        assertTrue(content.isShown());
        assertEquals("a child the screen hid stays hidden", View.GONE, hiddenByScreen.getVisibility());
        // Exactly one visible TextView remains: the content view, which means the empty and error
        // texts are hidden again.
        assertEquals(1, shown(layout, TextView.class).size());
        assertTrue(shown(layout, ProgressBar.class).isEmpty());
    }

    @Test
    public void actionSheetCallsBackWithTheItemNumberFromOne() {
        final List<Integer> clicked = new ArrayList<Integer>();
        ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                clicked.add(which);
            }
        };
        // The items are added in order and the callback numbers them from 1, so "去相册", the second
        // item, must report 2.
        ActionSheetDialog sheet = new ActionSheetDialog(activity).builder().setTitle("请选择客服")
                .addSheetItem("相 机", ActionSheetDialog.SheetItemColor.Blue, listener)
                .addSheetItem("去相册", ActionSheetDialog.SheetItemColor.Blue, listener);
        sheet.show();
        // The sheet opens an ordinary Dialog, so ShadowDialog.getLatestDialog() returns it and its
        // views can be searched.
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout items = (LinearLayout) dialog.findViewById(R.id.action_sheet_items);
        textChild(items, "去相册").performClick();
        assertEquals(2, (int) clicked.get(0));
        assertFalse(dialog.isShowing());

        // The test keeps the dialog reference found above, so it expects show() to reopen that
        // same Dialog rather than build a new one.
        sheet.show();
        dialog.findViewById(R.id.action_sheet_cancel).performClick();
        // The list still holds the single entry from the item click, so cancel reached no
        // listener.
        assertEquals("cancel calls nobody back", 1, clicked.size());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmDialogsCallBackAndClose() {
        final List<String> calls = new ArrayList<String>();
        // The negative button gets a null listener on purpose; the last check of this block shows
        // that such a button simply closes the dialog.
        MaterialDialog material = new MaterialDialog(activity).setTitle("提示").setMessage("删除地址?")
                .setPositiveButton("删除", new MaterialDialog.OnClickListener() {
                    @Override
                    public void onClick(MaterialDialog dialog) {
                        calls.add("positive");
                    }
                }).setNegativeButton("取消", null);
        material.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.material_dialog_positive).performClick();
        assertEquals("positive", calls.get(0));
        // The positive listener only records the call and never dismisses, so the dialog must
        // still be open.
        assertTrue("a listener decides when to dismiss", dialog.isShowing());
        dialog.findViewById(R.id.material_dialog_negative).performClick();
        assertFalse("a button without listener just closes", dialog.isShowing());

        CommonMsgDialog common = new CommonMsgDialog(activity, "温馨提示", "确认收货吗？");
        common.show();
        // Both listeners are set after show(), so the test expects the dialog to look up its
        // listeners when a button is clicked, not when it is shown.
        common.setOnSubmitListener(new CommonMsgDialog.OnSubmitListener() {
            @Override
            public void ok() {
                calls.add("ok");
            }
        });
        common.setOnCustomCancelListener(new CommonMsgDialog.OnCustomCancelListener() {
            @Override
            public void cancel() {
                calls.add("cancel");
            }
        });
        common.findViewById(R.id.common_msg_dialog_ok).performClick();
        assertEquals("ok", calls.get(1));
        // The ok button must both call the submit listener and close the dialog.
        assertFalse(common.isShowing());
        common.show();
        common.findViewById(R.id.common_msg_dialog_cancel).performClick();
        // After being shown again, the cancel button reports through the custom cancel listener as
        // the third call.
        assertEquals("cancel", calls.get(2));
        common.setHideCancle();
        assertEquals(View.GONE, common.findViewById(R.id.common_msg_dialog_cancel).getVisibility());
    }

    @Test
    public void aPictureTagWithoutTagInfoIsLeftAsItWas() {
        DisplayTagView tag = new DisplayTagView(activity);
        // The tag starts out GONE so that any change setTagInfo(null) made to its visibility would
        // show up here.
        tag.setVisibility(View.GONE);
        tag.setTagInfo(null);
        assertEquals(View.GONE, tag.getVisibility());
    }

    /**
     * Searches only direct children and matches a TextView by its exact text. For example, "去相册"
     * returns that item's row.
     */
    private static View textChild(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) return child;
        }
        // The loop found no match. Because text is non-null here, assertNull always fails, and the
        // message names the text that was missing.
        assertNull("no child with text " + text, text);
        return null;
    }

    /**
     * Collects the direct children of group that are instances of type and currently shown.
     * Grandchildren are never included.
     */
    private static List<View> shown(ViewGroup group, Class<?> type) {
        // The looper is run until idle first, so visibility changes posted to the main thread have
        // already taken effect.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> out = new ArrayList<View>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // isShown() also requires every ancestor to be visible and attached, so a hidden
            // parent excludes the child as well.
            if (type.isInstance(child) && child.isShown()) out.add(child);
        }
        return out;
    }
}
