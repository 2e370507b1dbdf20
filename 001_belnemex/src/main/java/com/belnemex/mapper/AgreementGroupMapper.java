/*
 * Declares the reads for agreement groups: two lookups with no filter and one keyed by an
 * agreement id, each returning a list of AgreementGroup.
 */
package com.belnemex.mapper;

import com.belnemex.domain.AgreementGroup;

import java.util.List;

public interface AgreementGroupMapper {
    /**
     * 查询能创建设备分组的协议
     *
     * @return
     */
    List<AgreementGroup> queryCanByGroup();

    /**
     * 查询分组归属单位字段
     *
     * @return
     */
    List<AgreementGroup> queryFiledUnit();

    /**
     * 根据协议ID查询设备编号和分组属性字段
     *
     * @param agreementId
     * @return
     */
    List<AgreementGroup> queryCanGroupByAgreementId(String agreementId);
}
