package com.belnemex.mapper;

import com.belnemex.domain.SysGeneralCode;

import java.util.List;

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
}
