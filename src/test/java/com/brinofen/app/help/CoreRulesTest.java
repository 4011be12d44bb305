/*
 * Pins down static helper rules with fixed inputs: ID-card validation messages, phone and postcode
 * checks, the sale countdown split into days, hours, minutes and seconds, the relative date
 * display, the mapping of tag positions onto a center-cropped picture, and the conversion of
 * published tags into draft tags. Each test calls the helpers directly and compares exact strings
 * or numbers.
 */
package com.brinofen.app.help;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brinofen.app.bean.display.TagInfo;
import com.brinofen.app.help.picture.ImageUtils;
import com.brinofen.app.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Rules the address, register, sale-countdown and tag-editing jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void idCardValidation() {
        // An empty string means valid: the 18-digit form is accepted with its final X in either
        // case, and so is the 15-digit form, which has no check digit.
        assertEquals("", CheckIdCardUtil.IDCardValidate("11010519491231002X"));
        assertEquals("", CheckIdCardUtil.IDCardValidate("11010519491231002x"));
        assertEquals("", CheckIdCardUtil.IDCardValidate("110105491231002"));
        // Same digits as the valid number but ending in 1 instead of X, so only the check digit is
        // wrong.
        assertEquals("身份证无效，不是合法的身份证号码", CheckIdCardUtil.IDCardValidate("110105194912310021"));
        // The birthday 1949-02-31 does not exist, so the birthday message is returned.
        assertEquals("身份证生日无效", CheckIdCardUtil.IDCardValidate("11010519490231002X"));
        // Only the two leading digits differ from the valid number, so the region code is what
        // fails.
        assertEquals("身份证地区编码错误", CheckIdCardUtil.IDCardValidate("99010519491231002X"));
        assertEquals("身份证号码长度应该为15位或18位", CheckIdCardUtil.IDCardValidate("1101051949"));
    }

    @Test
    public void phonePostcodeAndCountdown() {
        // Eleven digits starting with 13 pass; a 12 prefix or only ten digits fail.
        assertTrue(Utils.checkPhoneNum("13800138000"));
        assertFalse(Utils.checkPhoneNum("12800138000"));
        assertFalse(Utils.checkPhoneNum("1380013800"));
        assertTrue(CheckPostCodeUtils.isPostCode("100080"));
        assertFalse(CheckPostCodeUtils.isPostCode("10008"));

        // 1 day 2 h 3 min 4 s
        assertArrayEquals(new long[] {1, 2, 3, 4}, Utils.formatDHMS(93784));
        // 93784 s is 86400 + 7200 + 180 + 4; the whole day is written with 天 before a zero-padded
        // hh:mm:ss, while 59 s, under one day, shows no day part.
        assertEquals("1天02:03:04", Utils.getTimeFuture(93784));
        assertEquals("00:00:59", Utils.getTimeFuture(59));
        // A negative duration gives all zeros rather than negative fields.
        assertArrayEquals(new long[] {0, 0, 0, 0}, Utils.formatDHMS(-5));
    }

    @Test
    public void aTimeFromAnEarlierYearOnTheSameDayShowsItsDate() {
        // Times are passed in seconds, the current time first; the two dates share month and day
        // and differ only in year, so the earlier one is shown as a full date rather than as
        // today.
        Calendar now = Calendar.getInstance();
        now.set(2023, Calendar.JUNE, 15, 12, 0, 0);
        Calendar lastYear = Calendar.getInstance();
        lastYear.set(2022, Calendar.JUNE, 15, 10, 30, 0);
        assertEquals("2022.06.15", DateUtils.convertDisplayWithTimestamp(
                now.getTimeInMillis() / 1000, lastYear.getTimeInMillis() / 1000));
        // The same day in the same year is shown as 今天 with its hour and minute.
        lastYear.set(2023, Calendar.JUNE, 15, 10, 30, 0);
        assertEquals("今天 10:30", DateUtils.convertDisplayWithTimestamp(
                now.getTimeInMillis() / 1000, lastYear.getTimeInMillis() / 1000));
    }

    @Test
    public void tagCoordinatesFollowTheCenterCropOfTheDisplayBox() {
        // a 2000 x 1000 picture in a 1000 x 750 box: scale 0.75, 250 px cut from each side
        TagInfo centre = ImageUtils.resCoordinate2Target(new TagInfo(), 1000, 500, 2000, 1000, 1000, 750);
        // The box scale is max(1000/2000, 750/1000) = 0.75, so the picture becomes 1500 x 750 and
        // 250 px is cut from each side: x = 1000 × 0.75 − 250 = 500 and y = 500 × 0.75 = 375.
        assertEquals(500, centre.getxRealPosition());
        assertEquals(375, centre.getyRealPosition());
        assertTrue(centre.isInView());
        TagInfo cut = ImageUtils.resCoordinate2Target(new TagInfo(), 100, 500, 2000, 1000, 1000, 750);
        // x = 100 × 0.75 − 250 = −175 falls in the cut-off strip, so the tag is marked as out of
        // view.
        assertEquals(-175, cut.getxRealPosition());
        assertFalse(cut.isInView());
    }

    @Test
    public void publishedTagsBecomeDraftTags() {
        // A combined tag carries brand and goods joined by <|>; TagDataTransform splits them into
        // the brand and goods descriptions, while a plain text tag lands in the other description.
        TagInfo combine = new TagInfo(1, 2, "香奈儿<|>口红", true);
        combine.setType(TagInfo.TYPE_COMBINE);
        TagInfo text = new TagInfo(3, 4, "好看", true);
        List<TagInfo> tags = ImageUtils.TagDataTransform(Arrays.asList(combine, text));
        assertEquals("香奈儿", tags.get(0).getBrandDescription());
        assertEquals("口红", tags.get(0).getGoodDescription());
        assertEquals("好看", tags.get(1).getOtherDescription());
        // Each converted tag gets its own identification.
        assertFalse(tags.get(0).getIdentification().equals(tags.get(1).getIdentification()));
    }
}
