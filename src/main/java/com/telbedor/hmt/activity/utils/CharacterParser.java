/*
 * Converts text to toneless lowercase pinyin through a single shared instance whose pinyin4j
 * output format is set once in the private constructor. getSelling walks the input one char at a
 * time, so each Chinese character contributes one syllable and anything pinyin4j cannot convert is
 * copied through unchanged.
 */
package com.telbedor.hmt.activity.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转换为拼音（由pinyin4j完成），其他字符原样保留
 */
public class CharacterParser {
    private static CharacterParser characterParser = new CharacterParser();
    private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public static CharacterParser getInstance() {
        return characterParser;
    }

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /** 词组的拼音，例如"张三"为"zhangsan"；多音字取第一个读音 */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        // A null input throws; an empty input returns an empty string.
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // The array is null when pinyin4j has no reading or the format call failed, and then
            // the character is kept, so "李a1" becomes "lia1".
            if (pinyin != null && pinyin.length > 0) {
                buffer.append(pinyin[0]);
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
