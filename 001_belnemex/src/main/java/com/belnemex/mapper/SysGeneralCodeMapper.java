package com.belnemex.mapper;

import com.belnemex.domain.SysGeneralCode;

import java.util.List;
import java.util.Map;

/**
 * SysGeneralCodeMapper
 */
public interface SysGeneralCodeMapper {

    /**
     * 查询编码数据
     *
     * @return
     */
    List<SysGeneralCode> queryList();

    /**
     * 查询CAN字段字典: 每行 fieldName, name(名称), unit(单位)
     *
     * @return
     */
    List<Map<String, String>> queryCanInfo();
}
