/*
 * Maps each uppercase initial in a contact list to the index where that initial's run starts, so a
 * sorted list can jump to a letter; empty names count as "#".
 */
package com.telbedor.hmt.activity.utils;

import com.telbedor.hmt.activity.model.Contacts;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LetterIndexUtil {
	/**
	 * 获取每个首字母在列表中首次出现的位置
	 * 
	 * @param list
	 * @return
	 */
	public static Map<String, Integer> getLetterIndex(List<Contacts> list) {
		String letter = "";
		String previousLetter = "";
		Map<String, Integer> map = new HashMap<String, Integer>();
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i) != null) {
					if (list.get(i).getName() != null
							&& !list.get(i).getName().equals("")) {
						// 取首字母
						letter = ("" + list.get(i).getName().charAt(0))
								.toUpperCase();
						if (i > 0) {
							if (list.get(i - 1).getName() != null
									&& !list.get(i - 1).getName().equals("")) {
								// 取上一项的首字母
								previousLetter = ("" + list.get(i - 1).getName().charAt(0))
										.toUpperCase();
							}
						}
					} else {
						letter = "#";
					}
				}
				// A letter is recorded whenever it differs from previousLetter: "Amy", "Anna",
				// "Bob" gives A→0 and B→2. If a letter's run appears again later, the later start
				// index replaces the earlier one.
				if (!letter.equals(previousLetter)) {
					map.put(letter, i);
				}
			}
		}
		return map;
	}

}
