/*
 * Comparator used to sort peasants by their precomputed sort letter and, on a tie, by the pinyin
 * of the householder name as produced by CharacterParser.
 */
package com.telbedor.hmt.activity.utils;

import com.telbedor.hmt.activity.model.Peasant;

import java.util.Comparator;

/**
 * 按首字母排列农户，首字母不是英文字母的（#）排在最后；首字母相同的按姓名拼音排列
 */
public class PinyinComparator implements Comparator<Peasant> {

    @Override
    public int compare(Peasant o1, Peasant o2) {
        // Example: "B" sorts before "#", and two names under "Z" compare as pinyin strings. o1's
        // sort letters must not be null, since equals is called on them.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            CharacterParser parser = CharacterParser.getInstance();
            return parser.getSelling(o1.getHouseHolderName()).compareTo(parser.getSelling(o2.getHouseHolderName()));
        } else if (o1.getSortLetters().equals("#")) {
            return 1;
        } else if (o2.getSortLetters().equals("#")) {
            return -1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
