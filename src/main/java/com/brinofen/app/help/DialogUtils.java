/*
 * Builds and shows Material Dialogs in several shapes: a tip with one button, a confirm with two,
 * a confirm with a save-draft checkbox, a text-input prompt, and an item list. Each method
 * creates, styles and shows its dialog in one builder chain and hands all user actions to the
 * caller's callback, so the caller decides what each button or choice does.
 */
package com.brinofen.app.help;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ArrayRes;
import android.text.InputType;
import android.widget.CompoundButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brinofen.app.R;

public class DialogUtils {

    /**
     * 显示一个提示框（内容）
     *
     * @param context
     * @param content
     * @param callback
     */
    public static void showMaterialTipDialog(Context context, String content, MaterialDialog.SingleButtonCallback callback) {
        // onAny sends every button press to the one callback, which receives the DialogAction and
        // must check which button fired.
        MaterialDialog dialog = new MaterialDialog.Builder(context).title("提示").content(content).positiveText("确定").onAny(callback).backgroundColorRes(R.color.white).contentColorRes(R.color.tx_wangwang_color).titleColorRes(R.color.text_color).show();
    }

    /**
     * 显示一个提示框（提示+确定+取消）
     *
     * @param context
     * @param content
     * @param callback
     */
    public static void showMaterialCommonDialog(Context context, String content, MaterialDialog.SingleButtonCallback callback) {
        MaterialDialog dialog = new MaterialDialog.Builder(context).title("提示")
                .content(content).positiveText("确定")
                .negativeText("取消").onAny(callback).backgroundColorRes(R.color.white)
                .contentColorRes(R.color.tx_wangwang_color).titleColorRes(R.color.text_color).show();
    }

    /**
     * 显示一个带复选框的提示
     *
     * @param context
     * @param content
     * @param callback
     * @param checkedChange
     */
    public static void showCheckBoxDialog(Context context, String content, MaterialDialog.SingleButtonCallback callback, CompoundButton.OnCheckedChangeListener checkedChange) {
        // The checkbox starts unchecked; checkedChange reports toggles separately from the button
        // callback, and widgetColor tints the checkbox red.
        MaterialDialog dialog = new MaterialDialog.Builder(context).title("提示")
                .content(content).positiveText("确定")
                .negativeText("取消").checkBoxPrompt("是否保存草稿", false, checkedChange)
                .onAny(callback).widgetColor(Color.RED).contentColorRes(R.color.tx_wangwang_color).titleColorRes(R.color.text_color).show();
    }

    /**
     * 输入框
     *
     * @param context
     * @param titleText
     * @param infoText
     * @param hintText
     * @param prefillText
     * @param callback
     */
    public static void showTitleInputDialog(Context context, String titleText, String infoText, String hintText, String prefillText, MaterialDialog.InputCallback callback) {
        // inputRange(0, 30) caps the entered text at 30 characters; the callback receives the text
        // the user entered.
        MaterialDialog dialog = new MaterialDialog.Builder(context).title(titleText).content(infoText)
                .inputRange(0, 30).negativeText("取消").inputType(InputType.TYPE_CLASS_TEXT).input(hintText, prefillText, callback).show();
    }

    /**
     * 显示一个列表式的提示
     *
     * @param context
     * @param listType
     * @param callback
     */
    public static void showListDialog(Context context, @ArrayRes int listType, MaterialDialog.ListCallback callback) {
        // The title comes from a string resource and the rows from the given array resource; the
        // callback receives the tapped position and its text.
        MaterialDialog dialog = new MaterialDialog.Builder(context).title(R.string.operation).items(listType).itemsCallback(callback).show();
    }
}
