/*
 * Builds one big-expression emoji group at class load and returns that same instance from every
 * getData call. Entry i pairs icons[i] with bigIcons[i], is named 测试(i+1) and is coded em(1001+i),
 * so i=0 gives em1001.
 */
package com.evteza.module_main.support.domain;

import com.evteza.module_main.R;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.Arrays;

public class EmojiconExampleGroupData {

	private static int[] icons = new int[] {
	};
	
	private static int[] bigIcons = new int[] {
	};
	
	/**
	 * Must stay below icons and bigIcons: static fields initialize in textual order, so createData
	 * would otherwise read null arrays.
	 */
	private static final EaseEmojiconGroupEntity DATA = createData();
	
	private static EaseEmojiconGroupEntity createData(){
        EaseEmojiconGroupEntity emojiconGroupEntity = new EaseEmojiconGroupEntity();
		EaseEmojicon[] datas = new EaseEmojicon[icons.length];
		for(int i = 0; i < icons.length; i++){
			datas[i] = new EaseEmojicon(icons[i],null, EaseEmojicon.Type.BIG_EXPRESSION);
			datas[i].setBigIcon(bigIcons[i]);
			datas[i].setName("测试"+(i+1));
			datas[i].setIdentityCode("em"+(1000+i+1));
		}
        emojiconGroupEntity.setEmojiconList(Arrays.asList(datas));
        emojiconGroupEntity.setIcon(R.drawable.ee_2);
		emojiconGroupEntity.setType(EaseEmojicon.Type.BIG_EXPRESSION);
		return emojiconGroupEntity;
	}
	
	public static EaseEmojiconGroupEntity getData(){
		return DATA;
	}
}
