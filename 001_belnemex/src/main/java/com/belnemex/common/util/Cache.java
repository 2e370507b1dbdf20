/*
 * Holds process-wide lookup tables as public static HashMaps, so any code in the program reads and
 * writes the same instances without creating a Cache. The map fields are not final, so a caller
 * can also replace a whole map.
 */
package com.belnemex.common.util;

import com.belnemex.common.sxssfexcel.ExportDataFileModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局变量
 */
public class Cache {
    /**
     * Maps a string key to a list of ExportDataFileModel entries. Nothing in this class fills or
     * clears it.
     */
    public static Map<String, List<ExportDataFileModel>> exportDataMap = new HashMap<String, List<ExportDataFileModel>>();
    //can点的字典名称
    public static Map<String, String> canInfoMap = new HashMap<String, String>();
    //can点的字典ID
    public static Map<String, String>canInfoIdMap=new HashMap<String,String>();
    //can点的字典单位
    public static Map<String, String>canInfoUnitMap=new HashMap<String,String>();
    //can点字典的值域
    public static Map<String, Map<String, String>> canGroupInfoMap = new HashMap<String, Map<String, String>>();
    //报警代码
    public static Map<String, String> alarmCodeMap = new HashMap<String, String>();
    //can指令解析单位
    public static Map<String, String> canUnitMap = new HashMap<String, String>();
}
