package com.evteza.module_main.support.domain;

/**
 * Plain holder with public fields and no checks. Every field may be left at its default.
 */
public class VideoEntity {
    public int ID;//当前视频的编号    
    public String title;//当前视频的标题    
    public int duration;//当前视频的时长    
    public int size;//当前视频的文件符大小
    public String filePath;//当前视频的文件路径
}
