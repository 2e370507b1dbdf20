/*
 * Declares a parameterless lookup of the general code table that returns a String and may throw.
 */
package com.belnemex.service;

public interface SysGeneralCodeService {

    /**
     * 查询通用字典表码表
     * @return
     */
    String querySysGeneralCodeByCode() throws Exception;

}
