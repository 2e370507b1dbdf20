package com.belnemex.service;

import com.belnemex.common.obj.ParamModel;
import com.belnemex.domain.OrgTree;

import java.util.List;

public interface OrganizationTreeService {

    /**
     * 根据企业id查询该企业下所有子企业
     *
     * @param orgId
     * @return
     */
    public OrgTree initAsynchronousTree(String orgId);

    /**
     * 查询该企业的所有子企业
     *
     * @param orgId
     * @return
     */
    public List<OrgTree> queryAsynchronousTree(String orgId);

    /**
     * 查询企业树并同步树结构(封堵树断层问题,根据名称精准查询树)
     *
     * @param paramModel
     * @return
     */
    public OrgTree querySynchronizedOrgTree(ParamModel paramModel);
}
